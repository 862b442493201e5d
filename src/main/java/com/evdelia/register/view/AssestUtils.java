package com.evdelia.register.view;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the files at the top of the app's assets into getFilesDir(), skipping ones already
 * there. Folders are left out.
 */
public class AssestUtils {
    private final Context context;

    public AssestUtils(Context context) {
        this.context = context;
    }

    public void init() {
        try {
            String[] names = context.getAssets().list("");
            if (names == null) {
                return;
            }
            byte[] buf = new byte[8192];
            for (String name : names) {
                File out = new File(context.getFilesDir(), name);
                if (out.exists()) {
                    continue;
                }
                InputStream in;
                try {
                    in = context.getAssets().open(name);
                } catch (IOException e) {
                    continue; // a folder
                }
                try (InputStream is = in; OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = is.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
