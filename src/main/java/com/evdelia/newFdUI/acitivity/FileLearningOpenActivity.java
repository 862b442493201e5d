/*
 * Shows a document inside a TbsReaderView and reports a study record once it has been open for a
 * while. initData reads the URL, title and plan id from the intent and takes the file name from
 * the URL's last path segment. initDoc then opens a copy already in the download folder, or first
 * downloads it there with OkGo. displayFile opens the file only when the reader accepts its
 * extension, then starts a one-second timer. Once more than five seconds have passed, the timer
 * posts message 1 to the handler, which sends the study-record request; a returnCode of 2 on that
 * request sends the user to the login screen.
 */
package com.evdelia.newFdUI.acitivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.tencent.smtt.sdk.TbsReaderView;
import com.evdelia.R;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.control.SetFilePlayNotesControl;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class FileLearningOpenActivity extends BaseActivity implements TbsReaderView.ReaderCallback {

    private String Title = "";
    private FrameLayout frameLayout;
    private TbsReaderView mTbsReaderView;

    /**
     * Download folder on external storage. It ends with "/" because onSuccess builds the path to
     * open by plain concatenation with the file name.
     */
    private String download = Environment.getExternalStorageDirectory() + "/fivexinfangda/document/";
    private String studyPlanId = "";
    private String VideoURL = "";
    private String fileName = "";
    /**
     * Temp folder handed to the reader as tempPath; displayFile creates it when absent.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    private File urlFile;

    private MyTimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Set only in startTimer, so the five-second check in MyTimerTask measures time since the
     * document was opened.
     */
    private long mLastActionTime;

    ProgressDialog mProgressDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_learning_open;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        setBack_iv();
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false))
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        frameLayout = (FrameLayout) $findViewById(R.id.fl);
        deleteFile();
    }

    /**
     * Deletes each entry directly inside the download folder. listFiles returns null when the
     * folder is missing or unreadable, and then nothing happens; File.delete does not remove a
     * folder that still has content.
     */
    private void deleteFile() {
        File files = new File(download);
        File[] fileDelete = files.listFiles();
        if (fileDelete != null) {
            for (int i = 0; i < fileDelete.length; i++) {
                fileDelete[i].delete();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        VideoURL = getIntent().getStringExtra("VideoURL");
        Title = getIntent().getStringExtra("TITLE");
        // The course, plan and user ids read here are kept until the timer fires, when
        // setFilePlayNotes copies them into the request.
        studyPlanId = getIntent().getStringExtra("studyPlanId");
        courseid = getIntent().getStringExtra("courseid");
        userId = (String) SpUtils.get(this, "StuId", "");
        setCent_tv(Title);
        // The file name is the text after the last "/", e.g. ".../docs/guide.pdf" gives
        // "guide.pdf". It names both the cached copy and the download target.
        String[] str = VideoURL.split("/");
        fileName = str[str.length - 1];
        initDoc(VideoURL);
    }

    @Override
    public void widgetClick(View v) {

    }

    private void initDoc(final String VideoURL) {
        // A previous reader view is stopped before a new one is added to the layout.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        mTbsReaderView = new TbsReaderView(this, this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(mTbsReaderView, layoutParams);

        // The progress dialog stays up until displayFile runs or the download fails.
        showdiag();

        urlFile = new File(download, fileName);
        // A copy already present under the same name is opened without downloading again.
        if (urlFile.exists()) {
            displayFile(urlFile.toString(), fileName);
        } else {
            OkGo.<File>get(VideoURL).tag(this)
                    .execute(new FileCallback(download, fileName) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            // The path is rebuilt from the folder and the saved file's name, so it
                            // points at the file the callback wrote.
                            displayFile(download + response.body().getName(), response.body().getName());
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            if (mProgressDialog != null) {
                                mProgressDialog.dismiss();
                            }
                            Toast.makeText(FileLearningOpenActivity.this, "文件下载超时", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }


    /**
     * fileStyle carries the full path to open; name is used only for its extension.
     */
    private void displayFile(String fileStyle, String name) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        File fileTbs = new File(tbsReaderTemp);
        if (!fileTbs.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            // mkdir creates one folder level only. A failure is just logged, and opening carries
            // on.
            boolean mkdir = fileTbs.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        Bundle bundle = new Bundle();
        Log.d("print", "filePath" + fileStyle);
        Log.d("print", "tempPath" + tbsReaderTemp);
        bundle.putString("filePath", fileStyle);
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen gets the extension from getFileType. When it returns false the file is not
        // opened and the timer never starts, so no study record is sent.
        final boolean result = mTbsReaderView.preOpen(getFileType(name), false);
        Log.d("print", "查看文档---" + result);
        if (result) {
            mTbsReaderView.openFile(bundle);
            startTimer();
        }

        // The listener only logs the preOpen result, and a new one is added on every call.
        mTbsReaderView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Log.d("print", "-------1-------ChangeListener" + result);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Log.d("print", "-------2-------ChangeListener" + result);
            }
        });
    }

    /**
     * Returns the text after the last '.', e.g. "notes.v2.docx" gives "docx". A null or empty
     * name, a name with no '.', or "file." all give "".
     */
    private String getFileType(String paramString) {
        String str = "";

        if (TextUtils.isEmpty(paramString)) {
            return str;
        }
        int i = paramString.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }
        str = paramString.substring(i + 1);
        return str;
    }

    @Override
    protected void onDestroy() {
        // Stops the reader, cancels the timer and drops a pending message 1, so no study record is
        // sent after the screen closes. cancelAll stops every OkGo request, not only this screen's
        // download.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        handler.removeMessages(1);
        OkGo.getInstance().cancelAll();
        super.onDestroy();
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }

    /**
     * Builds the dialog once and reuses it; show is skipped while the dialog is already visible.
     */
    public void showdiag() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
            mProgressDialog.setCanceledOnTouchOutside(false);// 点击外部不销毁
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置风格为圆形进度条
            mProgressDialog.setMessage("加载数据中");
        }
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the timer's thread every second. Once more than 5000 ms have passed since
            // mLastActionTime, it hands off to the handler and cancels the timer, so one tick
            // triggers the request.
            if ((System.currentTimeMillis() - mLastActionTime) > 5 * 1000) {
                removeTimer();
                stopTimer();
            }
        }

    }

    private void startTimer() {
        // Timer(true) runs its thread as a daemon; the task starts with no delay and repeats every
        // 1000 ms.
        mTimer = new Timer(true);
        mTimerTask = new MyTimerTask();
        mTimer.schedule(mTimerTask, 0, 1000);
        mLastActionTime = System.currentTimeMillis();
    }

    /**
     * 发送Message到Handler
     */
    private void removeTimer() {
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }

    private void stopTimer() {
        mTimer.cancel();
    }


    /**
     * Created with the activity on the main thread, so handleMessage runs there even though
     * message 1 is sent from the timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                //执行你要的操作
                setFilePlayNotes();
            }
        }
    };
    SetFilePlayNotesControl setFilePlayNotesControl;
    private String userId = "";
    private String courseid = "";

    /**
     * Builds a fresh control with the course, plan and user ids. Its result arrives in
     * doRequestFall or doRequestSuccess tagged with the SetFilePlayNotesControl code.
     */
    private void setFilePlayNotes() {
        setFilePlayNotesControl = new SetFilePlayNotesControl(this, this);
        setFilePlayNotesControl.courseid = courseid;
        setFilePlayNotesControl.studyPlanId = studyPlanId;
        setFilePlayNotesControl.userId = userId;
        setFilePlayNotesControl.doRequest();

    }

    @Override
    public void doRequestFall(String tag, BaseBean bean) {
        if (bean.mControlCode == BaseBean.ControlCode.SetFilePlayNotesControl) {
            // On returnCode 2 this shows the message, broadcasts on "cn.abel.action.broadcast",
            // opens LoginActivity2 and finishes this screen. Other failure codes are ignored.
            if (bean.returnCode == 2) {//dialog + 弹窗
                $toast2(bean.returnMsg);
                Intent intent = new Intent();
                intent.setAction("cn.abel.action.broadcast");
                intent.putExtra("author", "这是广播发送的消息");
                sendBroadcast(intent);
                $startActivity(LoginActivity2.class);
                this.finish();
            }
        }
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean bean) {
        // A successful study record needs no further action here.
        if (bean.mControlCode == BaseBean.ControlCode.SetFilePlayNotesControl) {

        }
    }
}
