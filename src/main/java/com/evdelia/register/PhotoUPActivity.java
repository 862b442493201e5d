/*
 * Lets the user capture a square, compressed photo, preview it, upload it as Base64 through
 * UpDataPhotoZCControl and hand the server's image URL and token back to the caller. Capture goes
 * through the TakePhoto base class and lands in takeSuccess, which sets selectFilePath. The upload
 * button reads that path, and the control answers through the BaseInfo callbacks doRequestSuccess
 * and doRequestFall. Before capture the camera is probed, and a settings dialog is shown instead
 * when it cannot be used. A successful upload is returned with result code 1241 and the activity
 * finishes.
 */
package com.evdelia.register;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.evdelia.R;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.CameraPremissutils;
import com.evdelia.Utils.CommUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.control.UpDataPhotoControl;
import com.evdelia.control.UpDataPhotoZCControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ImgUpBean;
import com.evdelia.weidget.ImageViewPlus;

import java.io.File;
import java.util.ArrayList;

public class PhotoUPActivity extends TakePhotoActivity implements View.OnClickListener, BaseInfo {

    private ImageView back;
    private TextView right_iv, center_tv, Photograph_tv, Upload_tv;
    private ImageViewPlus touxiang_iv2;

    private Context context;


    /**
     * selectFilePath is null until a capture succeeds, and the upload button refuses to act while
     * it is null or empty.
     */
    private String selectFilePath, img_path, isUpload;
    private TakePhoto takePhoto;
    private UpDataPhotoControl upDataPhotoControl = null;
    UpDataPhotoZCControl upDataPhotoControlZC;

    boolean isshow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(this).inflate(R.layout.photograph_activity, null));
        initView();
        initData();
    }

    private void initView() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);//设置透明
        StatusBarUtil.setStatusBarColor(this, 0xff6DA0F3);//设置顶部颜色
        boolean success = StatusBarUtil.setStatusBarDarkTheme(this, false);
        if (!success) {
            StatusBarUtil.setStatusBarColor(this, 0xff6DA0F3);//设置顶部颜色
        }
        context = this;

        back = this.findViewById(R.id.back);
        right_iv = this.findViewById(R.id.right_iv);
        center_tv = this.findViewById(R.id.center_tv);
        touxiang_iv2 = this.findViewById(R.id.touxiang_iv2);
        Photograph_tv = this.findViewById(R.id.Photograph_tv);
        Upload_tv = this.findViewById(R.id.Upload_tv);


        back.setOnClickListener(this);
        Photograph_tv.setOnClickListener(this);
        right_iv.setOnClickListener(this);
        Upload_tv.setOnClickListener(this);
    }

    private void initData() {
        right_iv.setText("上传");
        center_tv.setText("照片上传");

        // Passing "2" takes the branch that hides Upload_tv without reading isUpload, and the GONE
        // that follows also removes it from the layout space.
        setSkipButton("2");
        Upload_tv.setVisibility(View.GONE);
    }

    /**
     * For "0" and for every state other than "2", Upload_tv is shown only when isUpload differs
     * from "0"; "2" always makes it invisible.
     */
    private void setSkipButton(String state) {
        switch (state) {
            case "0":
                if (isUpload.equals("0")) {
                    Upload_tv.setVisibility(View.INVISIBLE);
                } else {
                    Upload_tv.setVisibility(View.VISIBLE);
                }
                break;
            case "2":
                Upload_tv.setVisibility(View.INVISIBLE);
                break;
            default:
                if (isUpload.equals("0")) {
                    Upload_tv.setVisibility(View.INVISIBLE);
                } else {
                    Upload_tv.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_iv:
                if (selectFilePath == null || selectFilePath.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请先拍照", Toast.LENGTH_SHORT).show();
                } else {
                    isshow = false;
                    // The upload sends the compressed file from the latest successful capture.
                    uppDataPhotoS(new File(selectFilePath));
                }
                break;
            case R.id.Photograph_tv:

                // When CameraPremissutils reports the camera unusable, capture is not started and
                // the permission dialog opens instead.
                if (!CameraPremissutils.isCameraUseable()) {
                    getDialog();
                } else {
                    takePhoto = getTakePhoto();
                    // Each capture writes to a new timestamped file in the temp folder of external
                    // storage, and missing folders are created first.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists())
                        file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    configCompress(takePhoto);
                    configTakePhotoOption(takePhoto);
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                }
                break;
        }
    }



    private void getDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("温馨提示：开启拍照权限");
        dialog.setMessage("播放视频需要拍照权限，否则会影响您的学时审核！现在设置");
        // The dialog cannot be dismissed by the back key or an outside tap, so the user must pick
        // one of the two buttons.
        dialog.setCancelable(false);
        dialog.setNegativeButton("取消", (dialog1, which) -> dialog1.dismiss());
        dialog.setPositiveButton("去设置！", (dialog12, which) -> {
            dialog12.dismiss();
            // The package: Uri makes the settings screen open on this app's own details page,
            // where permissions can be granted.
            Uri packageURI = Uri.parse("package:" + getApplicationContext().getPackageName());
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
            startActivity(intent);
        });
        dialog.create().show();
    }

    /**
     * takeCancel and takeFail only delegate to the base class, so selectFilePath keeps any earlier
     * successful photo.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }


    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        // Only the first image is used, and its compressed path is both previewed and later
        // uploaded.
        selectFilePath = images.get(0).getCompressPath();
        Glide.with(this)
                .load(new File(selectFilePath))
                .into(touxiang_iv2);
    }

    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Compression is limited to a size of 100 * 1024 = 102400 and 800 pixels without keeping the
     * raw file; the configured call comes after the null one, so it runs last.
     */
    private void configCompress(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(null, false);
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(100 * 1024)
                .setMaxPixel(800)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // An aspect of 800 by 800 is 1:1, so the cropped photo is square.
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * A new control is created for each upload, behind a wait dialog that the callbacks close. A
     * null file sends an empty ImageDate, though onClick always passes a File built from
     * selectFilePath.
     */
    private void uppDataPhotoS(File file) {

        DialLogUtils.showDialog(this.context, "请稍后...");
        upDataPhotoControlZC = new UpDataPhotoZCControl(this, context);
        if (file == null) {
            upDataPhotoControlZC.ImageDate = "";
        } else {
            upDataPhotoControlZC.ImageDate = CommUtils.fileToBase64(file);
        }
        upDataPhotoControlZC.doRequest();
    }

    /**
     * The wait dialog is closed on every failure, but the toast appears only when returnCode is 0.
     */
    @Override
    public void doRequestFall(String tag, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        if (baseBean.returnCode == 0) {
            Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doRequestSuccess(String tag, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // Only the UpDataPhotoZCControl response is handled; its bean is an ImgUpBean whose
        // returnDate supplies the uploaded image URL and token.
        if (baseBean.mControlCode == BaseBean.ControlCode.UpDataPhotoZCControl) {
            ImgUpBean upBean1 = (ImgUpBean) baseBean;
            goMain(upBean1.returnDate.imgUrl, upBean1.returnDate.token);
            finish();
        }
    }

    /**
     * Returns both values with result code 1241, the code RegisterActivity tests for, under the
     * IMGPATH and TOKEN keys it reads.
     */
    private void goMain(String IMGPATH, String TOKEN) {
        Intent intent = new Intent();
        intent.putExtra("IMGPATH", IMGPATH);
        intent.putExtra("TOKEN", TOKEN);
        setResult(1241, intent);
        finish();
    }
}
