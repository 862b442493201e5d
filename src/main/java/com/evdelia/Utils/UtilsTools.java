/*
 * Bundles app helpers: an MD5 hex digest, the installed version name, a camera-permission prompt
 * and an app update flow. The update flow starts in versionNumber, which compares version strings
 * and, when a newer one exists, shows a non-cancelable dialog; its update button checks install
 * permission and downloads the APK through DownloadUtil. Download callbacks only send message
 * codes to a shared Handler, which moves the progress bar, dismisses the dialog, shows toasts or
 * calls installApk. Static fields carry the context, dialog views, progress and file path between
 * these steps, so showNoticeDialog must run before any download message is handled.
 */
package com.evdelia.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelia.R;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.newFdUI.version.CompatibleUtil;

import java.io.File;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

public class UtilsTools {

    public interface OnCheckFinished {
        void onNeedToUpdate();
    }

    /**
     * Message codes for mHandler; the download callbacks send these and handleMessage switches on
     * them.
     */
    private static final int DOWN_OVER = 2;//下载完成
    private static final int DOWN_UPDATE = 1;//下载中
    private static final int DOWN_FAILED = 3;//下载失败
    private static final int DOWN_NOSDCARD = 0;
    private static final int DIALOG_TYPE_FAIL = 1;//下载失败弹窗
    private static final int DIALOG_TYPE_LATEST = 0;
    private static final int DOWN_FILE_ERR = 4;//文件异常

    /**
     * The single update dialog; showNoticeDialog replaces it and onDestroy clears it.
     */
    private static Dialog noticeDialog;

    /**
     * Latest progress percentage from the download callback, read by mHandler on DOWN_UPDATE.
     */
    private static int cProgress;
    private static String apkFileSize ;
    private static String tmpFileSize ;

    private Thread downLoadThread;
    /**
     * Set by downFile to the saved APK location and read later by installApk.
     */
    private static String apkFilePath = "";

    /**
     * These three are set by showNoticeDialog and read by mHandler and showToast, so they stay
     * null until that dialog has been built once.
     */
    private static ProgressBar mProgress;
    private static TextView mProgressText;
    private static Context mContext;

    /**
     * Set true by the dialog's close button and false by its update button; a download that
     * finishes while it is true is not installed.
     */
    private static boolean interceptFlag;


    //md5加密
    public static  String MD5(String str) {
        char[] HEXCODE = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            // getBytes uses the platform default charset, so non-ASCII input is hashed as encoded
            // in that charset.
            byte[] btInput = str.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            char[] hexChars = new char[md.length * 2];
            int k = 0;
            for (byte byte0 : md) {
                // byte0 is sign-extended to int, and masking after the shift keeps only the high
                // nibble: for -85 (0xAB), 0xFFFFFFAB >>> 4 & 0xf is 0xA, giving 'A', then 0xAB &
                // 0xf gives 'B'. The 16-byte digest becomes 32 uppercase hex characters.
                hexChars[k++] = HEXCODE[byte0 >>> 4 & 0xf];
                hexChars[k++] = HEXCODE[byte0 & 0xf];
            }
            return new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //获取版本信息
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        // Stays empty if the package lookup fails.
        String versionName = "";

        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    public static void showNoticeDialog(final Context context, final String urlString, String versionNow) {
        mContext = context;
        // Returns while a dialog is still showing, so repeated version checks don't stack dialogs;
        // mContext has already been replaced by then.
        if (noticeDialog != null && noticeDialog.isShowing()){
            return;
        }
        noticeDialog= new  Dialog(context, R.style.dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
        final TextView update =  view.findViewById(R.id.update);
        TextView version =  view.findViewById(R.id.version);
        version.setText(versionNow);

        final View llProgress =  view.findViewById(R.id.ll_progress);
        mProgress =  view.findViewById(R.id.update_progress);
        mProgressText =  view.findViewById(R.id.update_progress_text);
        View iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses the dialog, sets interceptFlag so a download still running is
                // not installed, and opens LoginActivity2.
                noticeDialog.dismiss();
                interceptFlag = true;
                Intent intent = new Intent(context, LoginActivity2.class);
                context.startActivity(intent);
            }
        });
        update.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the button for the progress row and clears interceptFlag before starting
                // the download, so a finished download will install.
                update.setVisibility(View.GONE);
                llProgress.setVisibility(View.VISIBLE);
                interceptFlag = false;
                downloadFile2(context, urlString);

            }
        });

        noticeDialog.setContentView(view);
        // Back presses and outside taps don't close it; the close button or a download outcome
        // message dismisses it.
        noticeDialog.setCancelable(false);
        noticeDialog.show();
    }

    /**
     * Posts to mHandler so the toast runs on that handler's thread, using mContext from the last
     * showNoticeDialog call.
     */
    private static void showToast(final int str) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Bound to the Looper of the thread that initialized this class; every outcome code except
     * DOWN_UPDATE dismisses noticeDialog first.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(cProgress);
                    mProgressText.setText(cProgress + "%");
                    break;
                case DOWN_OVER:
                    noticeDialog.dismiss();
                    if (!interceptFlag) {
                        installApk(mContext);
                    }
                    break;
                case DOWN_NOSDCARD:
                    noticeDialog.dismiss();
                    showToast(R.string.download_failed_no_sd_card);
                    break;
                case DOWN_FAILED:
                    noticeDialog.dismiss();
                    showToast(R.string.version_download_failed);
                    break;
                case DOWN_FILE_ERR:
                    noticeDialog.dismiss();
                    showToast(R.string.version_download_err);
                    break;
            }
        }
    };


    /**
     * 下载文件
     *
     * @param URL 下载链接
     */
    private static void downloadFile2(Context context, String URL) {
        // The file name is the text after the last slash: for .../files/app-2.apk it is app-2.apk.
        String str[] = URL.split("/");
        String fileName = str[str.length - 1];
        Uri packageURI;
        // Without install permission it opens the unknown-sources settings screen and downloads
        // nothing; the context must be an Activity for the cast in that branch.
        if (getPermissionInstall(context)) {
            Toast.makeText(context, "安装未知应用权限已开启", Toast.LENGTH_SHORT).show();
            downFile(fileName, URL, context);
        } else {
            Toast.makeText(context, "请打开安装未知应用的权限", Toast.LENGTH_SHORT).show();
            packageURI = Uri.parse("package:" + "com.evdelia");
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            ((Activity) context).startActivity(intent);
        }

    }

    /**
     * An instance method, but it dismisses and clears the shared static dialog.
     */
    public void onDestroy() {
        if (null != noticeDialog) {
            noticeDialog.dismiss();
            noticeDialog = null;
        }
    }

    public static boolean getPermissionInstall(Context context) {

        try {

            // canRequestPackageInstalls exists from API 26; older versions, and any exception,
            // fall through to true.
            if (Build.VERSION.SDK_INT >= 26) {

                return context.getPackageManager().canRequestPackageInstalls();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return true;
    }

    //下载文件
    public static void downFile(String fileName, String URL, final Context context) {
        // Saves into the Download folder of external storage and records the full path in
        // apkFilePath for installApk.
        String downPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download";
        String downName = fileName;
        apkFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Download/" + fileName;

        DownloadUtil.get().download(URL, downPath, downName, new DownloadUtil.OnDownloadListener() {
            /**
             * 下载成功
             */
            @Override
            public void onDownloadSuccess(File file) {

                Log.v("TAG", "下載成功,文件已存入手机内部存储设备根目录下Download文件夾中" + file);

                // A file of 107008 bytes or fewer is reported as DOWN_FILE_ERR instead of being
                // installed.
                if (file.length() > 107008) {
                    mHandler.sendEmptyMessage(DOWN_OVER);
                } else {
                    mHandler.sendEmptyMessage(DOWN_FILE_ERR);
                }

            }


            @Override
            public void onDownloading(int time) {
                Log.v("TAG", "下載進度" + time);

                // The value is treated as a percentage: mHandler shows it on the progress bar and
                // as text such as 42%.
                cProgress = time;
                DecimalFormat df = new DecimalFormat("0.00");
                apkFileSize = df.format((float) 2 * 1024 / 1024 / 1024) + "MB";
                tmpFileSize = df.format((float) time / 1024 / 1024) + "MB";


                mHandler.sendEmptyMessage(DOWN_UPDATE);

            }

            /**
             * 下载失败
             */
            @Override
            public void onDownloadFailed(Exception e) {
                // The exception itself is dropped; only the failure code reaches the handler.
                mHandler.sendEmptyMessage(DOWN_FAILED);

            }


        });

    }

    //安装文件
    public static void installApk(Context context) {

        File file;

        String path = context.getExternalCacheDir().getAbsolutePath();

        try {
            // Uses apkFilePath from the last downFile call and returns silently if no file is
            // there.
            file = new File(apkFilePath);
            if (!file.exists()){
                return;
            }
            // The APK is opened only if its package name and signature set match the installed
            // app.
            if (!isSignedLikeInstalled(context, file)) {
                Toast.makeText(context, R.string.version_download_err, Toast.LENGTH_SHORT).show();
                return;
            }

            Intent it = new Intent(Intent.ACTION_VIEW);
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CompatibleUtil fills in the data URI and the APK MIME type; the NEW_TASK flag lets
            // this start from a non-Activity context.
            CompatibleUtil.setIntentDataAndType(context, it, "application/vnd.android.package-archive", file, true);

            context.startActivity(it);
        } catch (Exception e) {
            Log.d("--00--", e.toString());
        }
    }

    //校验安装包的包名和签名与当前应用一致
    private static boolean isSignedLikeInstalled(Context context, File file) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // Rejects an archive that can't be parsed, has no signatures or belongs to another
        // package.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            // Sets make the comparison ignore order and duplicates: signatures {A, B} match {B, A}
            // but not {A}.
            return new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //弹出用户未打开手机权限
    public static void getDialog(final Context context) {
        // Non-cancelable prompt; the positive button opens this app's details settings page, where
        // permissions can be granted.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        //设置对话框标题
        builder.setTitle("温馨提示：开启拍照权限");
        //设置对话框内容
        builder.setMessage("播放视频需要拍照权限，否则会影响您的学时审核！现在设置");
        builder.setCancelable(false);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("去设置！", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转到权限列表
                dialog.dismiss();
                Uri packageURI = Uri.parse("package:" + context.getApplicationContext().getPackageName());
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);

                context.startActivity(intent);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public static void versionNumber(String versionNow, String versionCurrent, String testApkUrl, Context context) {
        // A null or empty current version means no check is made.
        if (versionCurrent == null || versionCurrent.equals("")) {
            return;
        }
        // Drops every V and dot and parses the rest as one integer: V1.2.3 becomes 123 and 1.10.0
        // becomes 1100; any other non-digit makes Integer.valueOf throw NumberFormatException.
        int verinew = Integer.valueOf(versionNow.replaceAll("V", "").replaceAll("\\.", ""));
        int vercurrent = Integer.valueOf(versionCurrent.replaceAll("V", "").replaceAll("\\.", ""));
        // The dialog appears only when the current number is strictly lower, for example 122
        // against 123.
        if (vercurrent < verinew) {
            showNoticeDialog(context, testApkUrl, versionNow);

        }
    }


    private static void downloadApk() {

    }
}
