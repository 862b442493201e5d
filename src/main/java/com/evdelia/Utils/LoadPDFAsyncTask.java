/*
 * Downloads a file from the URL passed to execute into a fixed folder on external storage, or
 * reuses the copy already saved there under the given name. It reports the result through
 * OnLoadPDFListener. onPreExecute calls DialLogUtils.showDialog before any work starts.
 * doInBackground then does the disk and network work off the main thread and returns either the
 * file or null. Progress, completion and failure reach the listener on the main thread, and each
 * listener call is guarded by a null check.
 */
package com.evdelia.Utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步加载Pdf
 */
public class LoadPDFAsyncTask extends AsyncTask<String, Integer, File> {

    /**
     * Every download goes into this one folder, so two tasks given the same fileName share one
     * cached file.
     */
    private String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zxp" + File.separator + "pdf";
    private String fileName;
    private OnLoadPDFListener onLoadPDFListener;
    private  Context context;

    public LoadPDFAsyncTask(Context context, String fileName, OnLoadPDFListener onLoadPDFListener) {
        this.fileName = fileName;
        this.onLoadPDFListener = onLoadPDFListener;
        this.context = context;
    }

    /**
     * Leaves context and listener null; a listener can still be attached with setOnLoadPDFListener
     * before execute.
     */
    public LoadPDFAsyncTask(String fileName) {
        this.fileName = fileName;
    }

    public void setOnLoadPDFListener(OnLoadPDFListener onLoadPDFListener) {
        this.onLoadPDFListener = onLoadPDFListener;
    }

    public interface OnLoadPDFListener {
        void onCompleteListener(File file);

        void onFailureListener();

        void onProgressListener(Integer progress, Integer countSize);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        DialLogUtils.showDialog(context,"请稍后");
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (onLoadPDFListener != null) {
            onLoadPDFListener.onFailureListener();
        }
    }

    /**
     * AsyncTask's default version of this overload calls onCancelled(), so a cancelled task
     * reports failure to the listener.
     */
    @Override
    protected void onCancelled(File file) {
        super.onCancelled(file);
    }

    @Override
    protected File doInBackground(String... strings) {

        // Only the first argument is read; a null or empty URL yields null, which onPostExecute
        // reports as a failure.
        String mUrl = strings[0];
        if (TextUtils.isEmpty(mUrl)) {
            return null;
        }
        File fileDir = new File(filePath);

        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        File localFile = new File(filePath + File.separator + fileName);

        // 已下载过则直接使用本地文件
        if (localFile.exists()) {
            return localFile;
        }

        try {
            URL url = new URL(mUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();

            // This is -1 when the server sends no length, and the listener receives that value
            // unchanged as countSize.
            int countSize = connection.getContentLength();
            int responseCode = connection.getResponseCode();
            // For any other status nothing is written, and localFile is returned without existing,
            // so onPostExecute still reports failure.
            if (responseCode == 200) {
                try (InputStream inputStream = connection.getInputStream();
                     FileOutputStream fileOutputStream = new FileOutputStream(localFile)) {
                    int temp = 0;
                    int len;
                    byte[] bytes = new byte[1024];
                    while ((len = inputStream.read(bytes)) != -1) {
                        temp += len;
                        fileOutputStream.write(bytes, 0, len);
                        // Sent after every chunk. For example, if each read fills the 1024-byte
                        // buffer, a 3000-byte body reports 1024, 2048 and then 3000.
                        publishProgress(temp, countSize);
                    }
                } finally {
                    connection.disconnect();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // 删除未下载完整的文件,避免下次被当作已下载
            localFile.delete();
            // onPostExecute then sees null and reports failure through the listener.
            return null;
        }

        return localFile;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (onLoadPDFListener != null) {
            onLoadPDFListener.onProgressListener(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        if (onLoadPDFListener != null) {
            if (file != null && file.exists()) {
                onLoadPDFListener.onCompleteListener(file);
            } else {
                onLoadPDFListener.onFailureListener();
            }
        }
    }
}
