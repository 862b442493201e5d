/*
 * Shows a downloaded PDF course file and, when the intent marks it as counted study, runs a
 * one-second countdown that starts from the intent's PlayTime. initData checks that the URL ends
 * in .pdf and hands it to LoadPDFAsyncTask. The completion callback renders the file and starts
 * the countdown thread, which posts ticks to mHandler on the main thread. When the countdown
 * reaches zero a completion record is sent; on success a popup opens, its confirm button sends the
 * study record, and that request's success closes the popup and the activity. EventBus string
 * events about camera failures open a permission dialog.
 */
package com.evdelia.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.evdelia.R;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.Httpost;
import com.evdelia.Utils.InitTimetoTakePic;
import com.evdelia.Utils.LoadPDFAsyncTask;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.getDataUtils;
import com.evdelia.control.InPutBreakPointControl;
import com.evdelia.control.SavaPdfControl;
import com.evdelia.control.VideoRecordControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.weidget.CommonPopupWindow;

import java.io.File;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrowseActivity extends BaseActivity {

    private PDFView pdfView;
    private SavaPdfControl savaPdfControl;
    private Context context;
    private InPutBreakPointControl inPutBreakPointControl;

    private boolean isXW = false;
    private TextView time_tv;
    /**
     * Counts ticks that left a non-negative time; when the countdown completes it equals the
     * starting PlayTime seconds, and VideoRecord sends it as ValidCount.
     */
    private int endTime = 0;
    /**
     * Set only when the countdown hits exactly zero; VideoRecord sends endTime as ValidCount only
     * when this is true, otherwise "0".
     */
    private boolean isFlag = false;
    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * tick messages sent from the worker thread are handled there and may update views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                // Each what==1 message is one second. With PlayTime 3 the ticks leave time at 2, 1
                // and 0. The third tick sets isFlag, sends the completion upload and brings
                // endTime to 3. The fourth drives time to -1 and clears flag, so the thread's loop
                // ends.
                time--;
                if (time < 0) {
                    flag = false;
                } else {
                    if (time <= 10) {
                        time_tv.setTextColor(0xffff0000);
                        if (time == 0) {
                            isFlag = true;
                            UpLoadgSavePdfOK();
                        }
                    }
                    endTime++;
                    time_tv.setText("学习倒计时:" + getDataUtils.miaoToTiem(time));
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Loop condition for the tick thread; cleared when time goes negative and in onDestroy.
     */
    private boolean flag = true;
    /**
     * Remaining seconds, parsed from the PlayTime extra in initView and decremented once per tick.
     */
    private int time;
    private Httpost httpost;
    private InitTimetoTakePic itt;
    VideoRecordControl videoRecordControl;
    private String StudyMonths;
    /**
     * Start of this viewing, set in initData and sent as PlayStartTime, so it must be set before
     * VideoRecord runs.
     */
    private Date stateData = null;

    @Override
    protected int getLayoutId() {
        return R.layout.browse_activity;
    }

    @Override
    public void doRequestSuccess(String msg, BaseBean baseBean) {
        // Both controls report through this callback, and mControlCode tells which request
        // succeeded: the completion upload opens the congratulation popup, and the study record
        // upload ends the screen.
        DialLogUtils.closeDialog();
        if (baseBean.mControlCode == BaseBean.ControlCode.InPutBreakPointControl) {
            toPopwin("恭喜您学习已完成！");

        }
        if (baseBean.mControlCode == BaseBean.ControlCode.VieoRecordControl) {
            // window was created by toPopwin on the completion upload's success, which comes
            // before the record upload can be started from its button.
            window.dismiss();
            finish();
        }
    }

    @Override
    public void doRequestFall(String msg, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        $toast(msg);
    }

    /**
     * 上传学习完成信息
     */
    private void UpLoadgSavePdf() {
        savaPdfControl = new SavaPdfControl(this, this);
        savaPdfControl.VidoId = getIntent().getStringExtra("VidoId");
        savaPdfControl.StudyPlanId = getIntent().getStringExtra("StudyPlanId");
        savaPdfControl.StuId = (String) SpUtils.get(this, "StuId", "");
        savaPdfControl.doRequest();
    }

    //上传课程信息
    private void UpLoadgSavePdfOK() {
        // Called when the countdown reaches zero; reports the course as finished with progress
        // 100% and IsFinish "1".
        inPutBreakPointControl = new InPutBreakPointControl(this, this);
        inPutBreakPointControl.StartTime = System.currentTimeMillis() + "";
        inPutBreakPointControl.StuId = (String) SpUtils.get(this, "StuId", "");
        inPutBreakPointControl.VideoId = getIntent().getStringExtra("VidoId");
        inPutBreakPointControl.StudyPlanId = getIntent().getStringExtra("StudyPlanId");
        // A missing, empty or "0" Company preference stops here with a toast, so no request goes
        // out and the completion popup never appears.
        String acctioncompany = (String) SpUtils.get(BrowseActivity.this, "Company", "");
        if (acctioncompany == null || acctioncompany.equals("")) {
            $toast2("企业信息不正确,请联系管理员修改");
            return;
        }
        if (acctioncompany.equals("0")) {
            $toast2("企业信息不正确,请联系管理员修改");
            return;
        }
        inPutBreakPointControl.CompanyId = (String) SpUtils.get(this, "Company", "");
        // NowTime is whole minutes by integer division: a PlayTime of "150.0" gives 150 seconds
        // and NowTime "2".
        int PlayTime = Double.valueOf(getIntent().getStringExtra("PlayTime")).intValue();
        inPutBreakPointControl.NowTime = PlayTime / 60 + "";
        inPutBreakPointControl.PlayProgress = "100%";
        inPutBreakPointControl.IsFinish = "1";
        inPutBreakPointControl.doRequest();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; this lets getmessge receive the camera
        // failure events.
        EventBus.getDefault().register(this);
        httpost = Httpost.getInistenct(getApplicationContext());
        httpost.GetrequestUrl(HttpUrl.BaseURL() + HttpUrl.getIntentenct().GetParams);
        try {
            // PlayTime arrives as a decimal string of seconds, and a missing or unparsable value
            // leaves 0. With 0 the first tick makes time -1, so the countdown stops without ever
            // sending the completion upload.
            time = Double.valueOf(getIntent().getStringExtra("PlayTime")).intValue();
        } catch (Exception e) {
            time = 0;
        }

        isXW = getIntent().getBooleanExtra("isStudy", false);
        pdfView = $findViewById(R.id.pdfView);
        time_tv = $findViewById(R.id.time_tv);
        FrameLayout camera_previe = $findViewById(R.id.camera_previe);
        itt = InitTimetoTakePic.getInstance(this);
        // The camera helper gets the preview container here and the video, plan, courseware and
        // photo size extras next.
        itt.initView(camera_previe);
        itt.setData(getIntent().getStringExtra("VidoId"), getDataUtils.time(), getIntent().getStringExtra("StudyPlanId"), getIntent().getStringExtra("CoursewareId"), getIntent().getStringExtra("photoSize"));
        StudyMonths = getIntent().getStringExtra("StudyMonth");
    }

    /**
     * 上传记录
     */
    private void VideoRecord() {
        videoRecordControl = new VideoRecordControl(this, this);
        videoRecordControl.StudyPlanId = getIntent().getExtras().getString("StudyPlanId");// Pdf学习计划编号
        videoRecordControl.StuId = (String) SpUtils.get(this, "StuId", "");// 学生编号
        videoRecordControl.VidoId = getIntent().getExtras().getString("VidoId");// Pdf编号
        if (isFlag) {//如果学习计时完成
            videoRecordControl.ValidCount = endTime + "";
        } else {
            videoRecordControl.ValidCount = "0";
        }
        // The end time is taken now, when the popup's confirm button is pressed, while the start
        // time comes from initData.
        videoRecordControl.PlayStartTime = stateData.getTime() + "";// Pdf学习开始时间
        videoRecordControl.PlayEndTime = getDataUtils.time11().getTime() + "";// Pdf学习结束时间
        videoRecordControl.StudyMonth = StudyMonths;//学习月份
        videoRecordControl.doRequest();
    }


    protected void isStudyCountHour() {//判断是否计学时
        // A missing isStudy extra counts as studying here, so the countdown runs by default.
        boolean isStudy = getIntent().getBooleanExtra("isStudy", true);
        if (isStudy) {
            // Reached from the PDF download callback, so the countdown begins only after the file
            // has been downloaded.
            newThread().start();
        } else {
            time_tv.setText("不计学时");
            time_tv.setTextColor(0xff000000);
        }
    }

    private Thread newThread() {
        // Posts one what==1 message roughly every second until flag is false; an interrupt is only
        // logged and the loop goes on. The thread never touches views itself; mHandler does.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while (flag) {
                    try {
                        Thread.sleep(1000);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        return t;
    }

    @Override
    protected void setListener() {
        setBack_iv();
        ((TextView) $findViewById(R.id.center_tv)).setText(getIntent().getStringExtra("Title"));
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void initData() {
        // context must be set before loadPdf, since the download task and setView both use it.
        context = this;
        stateData = getDataUtils.time11();
        String url = getIntent().getStringExtra("VideoUrl");//得到播放连接路径
        // Only a .pdf or .PDF suffix is accepted; anything else shows a toast and neither
        // downloads nor starts the countdown.
        if (url.endsWith(".pdf") || url.endsWith(".PDF")) {//判断是否为PDF文件
            loadPdf(url);
        } else {
            $toast("播放文件与类型不符。");
        }
    }

    private void loadPdf(String url) {
        // The current millisecond timestamp gives each download its own local file name.
        String fileName = System.currentTimeMillis() + ".pdf";
        LoadPDFAsyncTask async = new LoadPDFAsyncTask(context, fileName, new LoadPDFAsyncTask.OnLoadPDFListener() {
            @Override
            public void onCompleteListener(File file) {
                DialLogUtils.closeDialog();
                // Renders first, then starts the countdown; the countdown starts even if
                // loadPadfData only showed its missing-file toast.
                loadPadfData(file);
                isStudyCountHour();
            }

            @Override
            public void onProgressListener(Integer totalSize, Integer downloadedSize) {

            }

            @Override
            public void onFailureListener() {
                DialLogUtils.closeDialog();
                // This callback may run on the download thread, so the toast is shown on the UI thread.
                runOnUiThread(() -> $toast("打开失败请重试"));
            }
        });
        async.execute(url);
    }

    public void loadPadfData(File file) {
        // A null or missing file only shows a toast and returns.
        if (file == null || !file.exists()) {
            $toast("无法打开文件");
            return;
        }
        try {
            PDFView.Configurator configurator = pdfView.fromFile(file);
            configurator.onError(new OnErrorListener() {
                @Override
                public void onError(Throwable t) {
                    // Only errors whose message contains "cannot create document" delete the
                    // downloaded file and ask the user to retry; other load errors are ignored
                    // here.
                    if (t.getMessage().toString().contains("cannot create document")) {//如果不是一个有效文件则删除
                        file.delete();
                        $toast("打开失败请重试");
                    }
                }
            });
            configurator.onLoad(new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {

                }
            });
            configurator.onPageError(new OnPageErrorListener() {
                @Override
                public void onPageError(int page, Throwable t) {

                }
            });
            configurator.onRender(new OnRenderListener() {
                @Override
                public void onInitiallyRendered(int nbPages) {

                }
            });
            configurator.onTap(new OnTapListener() {
                @Override
                public boolean onTap(MotionEvent event) {
                    return false;
                }
            });
            configurator.enableAntialiasing(true);
            // All listeners and options are set on the configurator before load(), which starts
            // rendering with them.
            configurator.load();
        } catch (Exception e) {
            // If configuring or loading throws, the file is only marked for deletion when the VM
            // exits.
            file.deleteOnExit();
        }
    }

    /**
     * Completion popup; created in toPopwin and dismissed when the study record upload succeeds.
     */
    private CommonPopupWindow window;

    private void toPopwin(final String content) {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The popup is two thirds of the display width, e.g. 720 px on a 1080 px screen, and its
        // height wraps the content.
        window = new CommonPopupWindow.Builder(this)
                .setView(R.layout.appupdata_xml)
                .setWidthAndHeight(wm.getDefaultDisplay().getWidth() * 2 / 3, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.5f)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        setView(view, content);
                    }
                })
                .setOutsideTouchable(false)
                .create();
        window.setFocusable(false);
        // Shown in the center of the window that holds time_tv.
        window.showAtLocation(time_tv, Gravity.CENTER, 0, 0);
    }

    private void setView(View view, String content) {
        TextView exit_app_title;//内容
        TextView exit_tv_yes;//确定
        TextView no_exit_no;//取消或者下次更新

        exit_app_title = view.findViewById(R.id.exit_app_title);
        exit_tv_yes = view.findViewById(R.id.exit_tv_yes);
        no_exit_no = view.findViewById(R.id.no_exit_no);

        // The layout has a second button; it is hidden, so confirm is the only action.
        exit_app_title.setText(content);

        exit_tv_yes.setText("确定");
        exit_tv_yes.setTextColor(context.getResources().getColor(R.color.queding_background));

        no_exit_no.setText("稍后更新");
        no_exit_no.setVisibility(View.GONE);


        exit_tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
           // Without isStudy the click does nothing and the popup stays open. With it, the study
           // record upload runs and its success closes the screen.
           boolean isStudy =getIntent().getBooleanExtra("isStudy",true);
           if (isStudy)
                VideoRecord();

            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing flag stops the tick loop at its next check. Removing queued messages keeps
        // pending ticks from updating views after destruction.
        flag = false;
        if (videoRecordControl != null) {
            videoRecordControl.onDestley();
            videoRecordControl = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for any String posted on the default bus. Only the two camera
     * failure strings open a dialog; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getmessge(String str) {
        if ("com.open.camera.fail".equals(str)) {
            getDialog("播放视频需要拍照权限，否则会影响您的学时审核！现在设置");

        } else if ("com.get.photo.fail".equals(str)) {
            getDialog("图片拍照失败，请确认相机权限是否开启");

        }

    }

    private void getDialog(String str) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("温馨提示");
            dialog.setMessage(str);
            // The dialog cannot be dismissed by back or outside taps. Cancel closes this activity,
            // and the positive button opens the system app details screen for the package so the
            // camera permission can be granted.
            dialog.setCancelable(false);
            dialog.setNegativeButton("取消", (dialog1, which) -> {
                dialog1.dismiss();
                finish();
            });
            dialog.setPositiveButton("去设置！", (dialog1, which) -> {
                dialog1.dismiss();
                Uri packageURI = Uri.parse("package:com.evdelia");//用于跳转到应用权限
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            });
            // No dialog is shown once the activity is finishing.
            if (!BrowseActivity.this.isFinishing())
                dialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
