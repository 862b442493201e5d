// Stand-in for the TakePhoto library's TakePhoto: the camera is the device's own camera app
// (MediaStore.ACTION_IMAGE_CAPTURE writing into the given file). Compression, crop and photo
// options are stored but not applied: the result's compressed path is the captured file itself.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.util.ArrayList;

public class TakePhoto {
    static final int REQUEST_CAPTURE = 0x7a01;

    private final TakePhotoActivity activity;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;
    private TakePhotoOptions takePhotoOptions;
    private CropOptions cropOptions;
    private Uri outputUri;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.takePhotoOptions = options;
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.cropOptions = options;
        this.outputUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        try {
            activity.startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (RuntimeException e) {
            activity.takeFail(new TResult(new ArrayList<>()), "无法打开相机：" + e.getMessage());
        }
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // Success follows the camera directly, with one image at the output URI's path. The
        // library would first run its crop step when crop options are given and apply any
        // compression before it calls takeSuccess.
        if (resultCode == Activity.RESULT_OK && outputUri != null) {
            ArrayList<TImage> images = new ArrayList<>();
            images.add(new TImage(outputUri.getPath()));
            activity.takeSuccess(new TResult(images));
        } else {
            activity.takeCancel();
        }
    }
}
