// Stand-in for the Reservoir key-value cache: one file per key under <cache dir>/reservoir, each
// holding the value as Gson JSON. The size given to init is not enforced (nothing is evicted).
package com.anupcowkur.reservoir;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Reservoir {
    private static final Gson GSON = new Gson();
    private static File dir;

    public static synchronized void init(Context context, long maxSize) {
        dir = new File(context.getCacheDir(), "reservoir");
        dir.mkdirs();
    }

    private static File fileFor(String key) throws IOException {
        return new File(dir, URLEncoder.encode(key, "UTF-8"));
    }

    public static synchronized boolean contains(String key) throws IOException {
        return fileFor(key).exists();
    }

    public static synchronized void put(String key, Object object) throws IOException {
        Files.write(fileFor(key).toPath(), GSON.toJson(object).getBytes(StandardCharsets.UTF_8));
    }

    public static synchronized <T> T get(String key, Class<T> classOfT) throws IOException {
        File file = fileFor(key);
        if (!file.exists()) {
            throw new IOException("no value for key " + key);
        }
        return GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), classOfT);
    }
}
