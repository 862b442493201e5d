/*
 * Test screen that loads an image file from external storage into an ImageView and, on a button
 * tap, sends that file as Base64 data through FaceCheckControl. Results come back through
 * doRequestSuccess and doRequestFall.
 */
package com.evdelia.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evdelia.R;
import com.evdelia.Utils.Base64Utils;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.control.FaceCheckControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.PeoperFaceBean;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class TestCheckFaceActivity extends BaseActivity implements BaseInfo {
    FaceCheckControl facecheckcontrol;

    @Override
    protected void initView() {
        // The same fixed file both feeds the preview and is uploaded on tap; if it is absent, the
        // preview stays empty.
        final String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/youge1/LearningIMG/123.jpg";
        findViewById(R.id.tv_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FaceCheckPricaer(new File(path));
            }
        });
        ImageView iv_img = (ImageView) findViewById(R.id.iv_img);
        Glide.with(this).load(new File(path)).into(iv_img);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void setListener() {

    }

    @Override
    public void doRequestSuccess(String tag, BaseBean baseBean) {
        // The control code identifies which request answered, so the cast to PeoperFaceBean is
        // attempted only for face-check responses, and any cast failure is swallowed.
        if (baseBean.mControlCode == BaseBean.ControlCode.FaceCheckControl) {
            try {
                PeoperFaceBean peoperFaceBean = (PeoperFaceBean) baseBean;
                peoperFaceBean.getMsg();
            }catch (Exception e){

            }
        }


    }


    @Override
    public void doRequestFall(String tag, BaseBean error) {
        Log.e("===111", tag);

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * A new control is built on each tap, so repeated taps send independent requests.
     */
    private void FaceCheckPricaer(File file) {
        facecheckcontrol = new FaceCheckControl(this, this);
        facecheckcontrol.ImgUrl = "http://files.example:13004//ue/ue/ueditor/jsp/upload/image/20200707/20200707101547.jpg";
        facecheckcontrol.ImageDate = Base64Utils.ImageToBase64ByLocal(file.getPath());

        facecheckcontrol.doRequest();
    }

    /**
     * Encodes the bitmap as JPEG at quality 50. Base64.DEFAULT inserts line breaks into long
     * output, so the string contains newlines.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//按50的质量压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test;
    }

}
