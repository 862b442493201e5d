/*
 * Shows a horizontal progress dialog that cannot be cancelled, downloads the APK at url into the
 * app's external Downloads folder through DownloadUtil, and opens the package installer on the
 * file. The download callbacks are posted to a main-looper Handler, because the dialog and the
 * toast must be touched on the UI thread. On failure the dialog closes and a toast is shown;
 * nothing is retried.
 */
package com.evdelia.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evdelia.newFdUI.version.CompatibleUtil;

import java.io.File;

/**
 * Downloads a new app version with a progress dialog and opens the installer.
 */
public class UpdateManager {
    private final Context mContext;
    private final String url;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ProgressDialog dialog;

    public UpdateManager(Context context, String url) {
        this.mContext = context;
        this.url = url;
    }

    public void DownApk() {
        dialog = new ProgressDialog(mContext);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载新版本...");
        dialog.setCancelable(false);
        dialog.setMax(100);
        dialog.show();
        String dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // The file name is what follows the last '/', e.g. a url ending in /app/v2.apk saves
        // v2.apk; a url with no '/' is used whole.
        String name = url.substring(url.lastIndexOf('/') + 1);
        DownloadUtil.get().download(url, dir, name, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                handler.post(() -> {
                    dialog.dismiss();
                    installApk(file);
                });
            }

            @Override
            public void onDownloading(int progress) {
                handler.post(() -> dialog.setProgress(progress));
            }

            @Override
            public void onDownloadFailed(Exception e) {
                handler.post(() -> {
                    dialog.dismiss();
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start even when mContext is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CompatibleUtil.setIntentDataAndType(mContext, intent, "application/vnd.android.package-archive", file, false);
        mContext.startActivity(intent);
    }
}
