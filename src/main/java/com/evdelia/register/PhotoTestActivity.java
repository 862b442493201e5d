/*
 * Captures one photo through the TakePhoto base activity, crops it to a square, compresses it and
 * shows it in the avatar view. On confirmation it posts a fixed success string on the default
 * EventBus and closes. A tap on Photograph_tv builds a fresh output file, applies the compression
 * and capture options, then starts capture with crop. The library answers through takeSuccess,
 * takeFail or takeCancel. takeSuccess stores the compressed path in selectFilePath, which is the
 * only state the confirm button checks.
 */
package com.evdelia.register;

import android.content.Context;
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
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.control.UpDataPhotoControl;
import com.evdelia.control.UpDataPhotoZCControl;
import com.evdelia.weidget.ImageViewPlus;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PhotoTestActivity extends TakePhotoActivity implements View.OnClickListener {

    private ImageView back;
    private TextView right_iv, center_tv, Photograph_tv, Upload_tv;
    private ImageViewPlus touxiang_iv2;

    private Context context;


    /**
     * selectFilePath stays null until the first takeSuccess, and after that holds the compressed
     * path of the latest successful capture.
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
        // If the dark-theme call reports failure, the bar color is applied a second time so the
        // header still gets the same color.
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
        // The upload button stays hidden on this screen; no other line here changes its
        // visibility.
        Upload_tv.setVisibility(View.GONE);


        back.setOnClickListener(this);
        Photograph_tv.setOnClickListener(this);
        right_iv.setOnClickListener(this);
        Upload_tv.setOnClickListener(this);
    }

    private void initData() {
        right_iv.setText("确定");
        center_tv.setText("拍照");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_iv:
                // Confirming is refused until a capture has succeeded, because selectFilePath is
                // only set in takeSuccess.
                if (selectFilePath == null || selectFilePath.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请先拍照", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the constant string is posted, so subscribers learn that a photo exists
                    // but receive neither its path nor the image.
                    EventBus.getDefault().post("get.img.success");
                    finish();
                }
                break;
            case R.id.Photograph_tv:
                try {
                    takePhoto = getTakePhoto();
                    // The millisecond timestamp gives each capture its own file name under the
                    // temp folder of external storage, and mkdirs creates that folder on first
                    // use.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists())
                        file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    configCompress(takePhoto);
                    configTakePhotoOption(takePhoto);
                    // Compression and photo options are set on the TakePhoto instance before this
                    // call so that they apply to this capture.
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());

                } catch (Exception e) {
                    // Any exception while preparing or starting capture ends in a toast and a
                    // printed stack trace instead of a crash.
                    Toast.makeText(getApplicationContext(), "打开相机失败，请检查权限", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * takeCancel and takeFail only delegate to the base class and leave selectFilePath untouched,
     * so an earlier successful photo can still be confirmed.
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
        // Only the first image of the result is used, and with compression enabled its compressed
        // path is what gets stored and previewed.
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

    private void configCompress(TakePhoto takePhoto) {
        // Compression gets a size limit of 100 * 1024 = 102400 and a pixel limit of 800, and
        // enableReserveRaw(false) asks the library not to keep the uncompressed original; the call
        // with the built config runs last.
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
        // An aspect of 800 by 800 is a 1:1 ratio, so the crop result is square.
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

}
