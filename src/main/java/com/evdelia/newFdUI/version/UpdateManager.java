/*
 * Compares a remote version string with a given current one and, when the remote is newer, runs an
 * update flow. The flow shows a non-cancelable dialog, checks the install permission, downloads
 * the APK on a background thread and hands it to the installer. One shared instance holds the
 * context, dialog views, file paths, callback and an intercept flag. Download callbacks report
 * progress and results by sending codes to mHandler, which updates the progress bar, dismisses the
 * dialog, shows toasts or starts the install. checkAppUpdate must run first so that mContext and
 * the callback are set.
 */
package com.evdelia.newFdUI.version;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelia.MainActivity;
import com.evdelia.R;
import com.evdelia.Utils.DownloadUtil;
import com.evdelia.activity.LoginActivity2;

import java.io.File;
import java.text.DecimalFormat;

public class UpdateManager {

	// 单例
	private static UpdateManager updateManager;
	/**
	 * Last download percentage, written by the download callback and read by mHandler on
	 * DOWN_UPDATE. It is static, so it is not tied to one instance.
	 */
	private static int cProgress ;

	// 下载apk地址
	private String apkUrl = "";
	// 保存apk下载路径
	private String savePath = "";
	// apk下载文件全路径
	private String apkFilePath = "";
	// 临时下载文件路径
	private String tmpFilePath = "";

	private Dialog noticeDialog;

	private TextView mProgressText;

	private ProgressDialog mProDialog;

	private Dialog latestOrFailDialog;

	private Context mContext;

	// 当前版本号
	private String curVersionName = "";
	private int curVersionCode;

	private static final int DIALOG_TYPE_LATEST = 0;
	private static final int DIALOG_TYPE_FAIL = 1;
	/**
	 * Message codes for mHandler. The DOWN_ and DIALOG_TYPE_ values overlap numerically but are
	 * used in separate places.
	 */
	private static final int DOWN_NOSDCARD = 0;
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;
	private static final int DOWN_FAILED = 3;
	private static final int DOWN_FILE_ERR = 4;
	private static final String TAG = "UpdateManager";
	/**
	 * Set when the user closes the notice dialog; a download that finishes afterwards is renamed
	 * into place but not installed.
	 */
	private boolean interceptFlag;
    private ProgressBar mProgress;

	/**
	 * 获得单例
	 */
	public static UpdateManager getInstance() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
        // Reset on every call so that a dialog closed during an earlier check does not suppress
        // the install for the next download.
        updateManager.interceptFlag = false;
		return updateManager;
	}

	/**
	 * Bound to the Looper of the thread that constructs the instance, so these cases, which touch
	 * views and dialogs, run there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			// 不能创建SDcard
			case DOWN_NOSDCARD:
                noticeDialog.dismiss();
				showToast(R.string.download_failed_no_sd_card);
				break;

			// 下载过程中
			case DOWN_UPDATE:
                mProgress.setProgress(cProgress);
                mProgressText.setText(cProgress+"%");
				break;

			// 下载完成
			case DOWN_OVER:
                noticeDialog.dismiss();
                installApk();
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
	 * Posts the toast through mHandler so that it can be called from the download thread.
	 */
	private void showToast(final int stringId) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(mContext, stringId, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 检查APP是否需要更新
	 */
	public void checkAppUpdate(Context context,String newversion,String curversion,String url,OnCheckFinished checkFinishedCallback) {
	    mContext = context;
		callBack = checkFinishedCallback;
		versionNumber(newversion,curversion,url);
	}

    /**
     * Does nothing when the current version is null or empty. Shows the notice dialog only when
     * current is strictly older than the new version, for example current 1.2 against new 1.10.
     */
    public void versionNumber(String newversion,String curversion,String url) {
        if(curversion==null||curversion.equals("")){
            return;
        }
        if (compareVersion(curversion, newversion) < 0) {
            showNoticeDialog(url,newversion);
        }
    }

    /** Compares dotted versions part by part as numbers; a part's letters ("V1") and spaces are ignored. */
    public static int compareVersion(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        // Missing trailing parts count as 0, so "1.0" equals "1". For "1.2" against "1.10", the
        // first parts tie at 1, then 2 < 10 returns -1, whereas a plain string comparison would
        // rank 1.2 higher.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String sx = i < x.length ? x[i].replaceAll("\\D", "") : "";
            String sy = i < y.length ? y[i].replaceAll("\\D", "") : "";
            long p = sx.isEmpty() ? 0 : Long.parseLong(sx);
            long q = sy.isEmpty() ? 0 : Long.parseLong(sy);
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }


	/**
	 * Dismisses any earlier result dialog first so that at most one is shown. A type other than
	 * the two constants shows the dialog with no message.
	 */
	private void showLatestOrFailDialog(int type) {
		if (latestOrFailDialog != null) {
			latestOrFailDialog.dismiss();
			latestOrFailDialog = null;
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.tips);
		if (DIALOG_TYPE_LATEST == type) {
			builder.setMessage(R.string.version_newest);
		} else if (DIALOG_TYPE_FAIL == type) {

			builder.setMessage(R.string.version_get_failed);

		}
		builder.setPositiveButton(R.string.confirm, null);
		latestOrFailDialog = builder.create();
		latestOrFailDialog.show();
	}

	/**
	 * 获取程序当前版本号
	 */
	private void getCurrentVersion() {
		// On NameNotFoundException the version fields keep their earlier values.
		try {
			PackageInfo packageInfo = mContext.getPackageManager()
					.getPackageInfo(mContext.getPackageName(), 0);
			curVersionName = packageInfo.versionName;
			curVersionCode = packageInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
	}

	/**
	 * 弹出提示更新对话框
	 */
	public void showNoticeDialog(String url, String newVersion) {
	    // The URL is stored even when the dialog is already showing. A later download then uses
	    // this URL while the visible dialog keeps its old version text.
	    apkUrl=url;
		if (noticeDialog != null&&noticeDialog.isShowing()) {
			return;
		}

        noticeDialog = new Dialog(mContext,R.style.dialog_style);
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_version, null);
        TextView version = (TextView) view.findViewById(R.id.version);
        version.setText(newVersion);
        // Closing sets the flag so that a running download is not installed, notifies the callback
        // and opens the login screen. The download itself keeps running.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noticeDialog.dismiss();
                interceptFlag = true;
                if (callBack!=null){
                    callBack.onNeedToUpdate();
                }
                Intent intent = new Intent(mContext, LoginActivity2.class);
                mContext.startActivity(intent);

            }
        });
        final View llProgress = view.findViewById(R.id.ll_progress);
        mProgress = (ProgressBar) view.findViewById(R.id.update_progress);
        mProgressText = (TextView) view.findViewById(R.id.update_progress_text);
        final View update= view.findViewById(R.id.update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Without the unknown-sources permission, the button stays visible so the user can
            	// tap again after returning from settings. Settings is started for result with
            	// code 10088, which requires mContext to be a MainActivity for this cast.
            	if (getPermissionInstall(mContext)){
				    //获取了安装应用程序的权限
				    Toast.makeText(mContext, "安装未知应用权限已开启", Toast.LENGTH_SHORT).show();
				    update.setVisibility(View.GONE);
				    llProgress.setVisibility(View.VISIBLE);
                    downloadApk();
                }else{
				    Toast.makeText(mContext, "请打开安装未知应用的权限", Toast.LENGTH_SHORT).show();
				    Uri packageURI = Uri.parse("package:com.evdelia");
				    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
				    ((MainActivity) (mContext)).startActivityForResult(intent,10088);
                }

            }
        });


		noticeDialog.setContentView(view);
		noticeDialog.setCancelable(false);
		noticeDialog.show();
	}

	/**
	 * Before Android O there is no per-app install permission, so true is returned; any exception
	 * also yields true.
	 */
	public static boolean getPermissionInstall(Context context) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
				return context.getPackageManager().canRequestPackageInstalls();
			}else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 开启线程下载最新版本
	 */
	private Thread downLoadThread;
	/**
	 * Each call starts a new thread. The update button is hidden before this call, so the dialog
	 * cannot start a second one.
	 */
	private void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * 下载最新版本实现
	 */
	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {

			try {
				// The saved file name is the last path segment of the URL; for example,
				// .../app.apk gives app.apk and app.apk.tmp.
				String[] arr = apkUrl.split("/");
				String fileName = arr[arr.length - 1];
				String tmpFileName = fileName + ".tmp";
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {

					// Paths are set only when external storage is mounted. Otherwise apkFilePath
					// keeps its previous value, which is empty on a first run, and the check below
					// reports DOWN_NOSDCARD.
					savePath = mContext.getExternalCacheDir().getAbsolutePath()+"/";

					File file = new File(savePath);
					if (!file.exists()) {
						file.mkdirs();
					}
					apkFilePath = savePath + fileName;
					tmpFilePath = savePath + tmpFileName;
				}

				// 没有挂载SD卡，无法下载文件
				if (apkFilePath == null || apkFilePath.length() == 0) {
					mHandler.sendEmptyMessage(DOWN_NOSDCARD);
					return;
				}
				final File apkFile = new File(apkFilePath);
				// An APK already at the target path that is larger than 1067008 bytes is installed
				// without downloading it again.
				if (apkFile.exists()&&apkFile.length() > 1067008L) {
					noticeDialog.dismiss();
					installApk();
					return;
				}

				// The download goes to the public Downloads directory and is then renamed to the
				// cache path that installApk reads.
				DownloadUtil.get().download(apkUrl,Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+Environment.DIRECTORY_DOWNLOADS, fileName, new DownloadUtil.OnDownloadListener() {
							@Override
							public void onDownloadSuccess(File file) {
								// 下载成功
								Log.v("TAG", "下載成功,文件已存入手机内部存储设备根目录下Download文件夾中" + file);
								// A downloaded file of 107008 bytes or less is reported as a file
								// error and is not renamed.
								if (file.length() <= 107008L) {
									mHandler.sendEmptyMessage(DOWN_FILE_ERR);
									return;
								}
                                boolean b = file.renameTo(apkFile);
								// If the rename succeeded but the user closed the dialog, no
								// message is sent and the file stays at apkFilePath.
								if (b&&!interceptFlag){
                                    mHandler.sendEmptyMessage(DOWN_OVER);

								} else if (!b) {
									mHandler.sendEmptyMessage(DOWN_FILE_ERR);
								}
							}
							@Override
							public void onDownloading(int progress) {
								// 下载中
								Log.v("TAG", "下載進度" + progress);
								// Progress goes through the static field because sendEmptyMessage
								// carries only the code.
								cProgress = progress;
								new DecimalFormat("0.00");
								mHandler.sendEmptyMessage(DOWN_UPDATE);
							}

							@Override
							public void onDownloadFailed(Exception e) {
								mHandler.sendEmptyMessage(DOWN_FAILED);
							}
						});

			} catch (Exception e) {
				// Any exception on this thread, such as a null cache directory, ends in
				// DOWN_FAILED.
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWN_FAILED);
			}
		}
	};


	/**
	 * 安装apk
	 */
	private void installApk() {
		try {
			// Returns silently if the file is missing. NEW_TASK lets a non-Activity context start
			// the installer, and errors while starting it are swallowed.
			File apkfile = new File(apkFilePath);
			if (!apkfile.exists()) {
				return;
			}
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			CompatibleUtil.setIntentDataAndType(mContext,i,
					"application/vnd.android.package-archive", apkfile,
					true);
			mContext.startActivity(i);
		} catch (Exception e) {
		}
	}
	
	/**
	 * Clears the reference so that the next showNoticeDialog builds a fresh dialog.
	 */
	public void onDestroy(){
		if(noticeDialog!= null){
			noticeDialog.dismiss();
			noticeDialog = null;
		}
	}

	/**
	 * Called only when the user closes the notice dialog, not when a check finds no update.
	 */
	public interface OnCheckFinished {

		/**
		 * 关闭更新对话框时回调
		 */
		public void onNeedToUpdate();
	}

	private OnCheckFinished callBack;

	public void setCallBack(OnCheckFinished callBack) {
		this.callBack = callBack;
	}
}
