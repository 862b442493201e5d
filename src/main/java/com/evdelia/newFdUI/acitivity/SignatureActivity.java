/*
 * Collects a hand-drawn signature in a SignatureView and, depending on the "isFlag" extra, either
 * writes it to a PNG file and returns that file's path to the caller, or uploads it so the
 * account's signature image can be changed. In the upload path, UpImageUploadBody sends the bitmap
 * as a Base64 string. Its returned image URL is kept in imgSignatureUrl and passed to
 * modifyImageUpload, whose control reports back through doRequestSuccess or doRequestFall.
 * imgSignatureUrl is the state shared by these steps: it must be set before the
 * ModifyImageUploadControl reply arrives, because that reply saves it under "signaturephoto"
 * before the screen finishes.
 */
package com.evdelia.newFdUI.acitivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdelia.R;
import com.evdelia.Utils.Base64Utils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.FinishActivityManager;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.activity.BaseActivity;
import com.evdelia.control.ModifyImageUploadControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ImgUpBean;
import com.evdelia.newFdUI.apiService.BeanCallback;
import com.evdelia.newFdUI.apiService.UploadImageModel;
import com.evdelia.newFdUI.view.SignatureView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * @description :签名
 */
public class SignatureActivity extends BaseActivity {

    /**
     * Drawing surface, created in code and added to fl_view; its isF flag tells the OK handler
     * whether anything was drawn.
     */
    private SignatureView mView ;
    /**
     * Read from the "isFlag" extra with default 0; 1 saves to a file and returns the path, 2
     * uploads, and any other value makes OK do nothing even after signing.
     */
    private int isFlag ;

    private ImageView back ;
    private TextView center_tv;

    ModifyImageUploadControl modifyImageUploadControl ;//修改签名control

    /**
     * Kept in a field so the ModifyImageUploadControl success branch can persist the URL after the
     * second request completes.
     */
    private String  imgSignatureUrl ;

    @Override
    protected int getLayoutId() {
        return R.layout.signature_view;
    }

    @Override
    protected void initView() {

        FinishActivityManager.getManager().addActivity(this);

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xFF6DA0F3);
        }

        FinishActivityManager.getManager().addActivity(this);
        back= (ImageView) findViewById(R.id.back);
        back.setOnClickListener(v -> finish());
        center_tv= (TextView) findViewById(R.id.center_tv);
        center_tv.setText("签名");
        isFlag = getIntent().getIntExtra("isFlag",0);

        FrameLayout fl_view= (FrameLayout)findViewById(R.id.fl_view);

        mView = new SignatureView(this);
        fl_view.addView(mView);
        mView.requestFocus();

        Button btn_clear= (Button)findViewById(R.id.btn_clear);
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.clear();
            }
        });

        Button btn_ok= (Button)findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached bitmap is read before the isF check, but only the two isFlag branches
                // use it.
                Bitmap bitmap = mView.getCachebBitmap();

                if(mView.isF){
                    if(isFlag==1){
                        // isReplace is true, so an earlier signaPhoto.png is overwritten and each
                        // confirmation yields a fresh file at the same path.
                        File file=saveBitMapToFile(SignatureActivity.this,"signaPhoto.png",bitmap,true);
                        if(file==null){
                            Toast.makeText(getApplicationContext(),"签名失败！",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("newFilePath",file.getPath());
                        // The caller receives result code 10000 with the "newFilePath" extra; the
                        // result is set before finish so it is delivered with the close.
                        setResult(10000,intent);
                        finish();
                    }else if (isFlag==2){
                        UpImageUploadBody(bitmap);//上传信息
                    }
                }else {
                    Toast.makeText(getApplicationContext(),"请签名！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns null for a null context or bitmap, an empty name, or any exception while writing;
     * otherwise returns the File inside a "phonelive_bitmap" folder. The folder is on external
     * storage when it is mounted, else in the app's files directory. A name ending ".jpg" is
     * written as JPEG at quality 75, any other, such as "signaPhoto.png", as PNG at 100. After a
     * write the bitmap is recycled, so the caller must not reuse it.
     */
    public static File saveBitMapToFile(Context ctx, String fileName, Bitmap b,boolean isReplace){
        if(ctx==null || b==null){
            return null;
        }
        if(TextUtils.isEmpty(fileName)){
            return null;
        }

        File retFile = null;
        FileOutputStream stream = null;
        try{
            String filePath = null;
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "phonelive_bitmap" + File.separator + fileName;
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "phonelive_bitmap" + File.separator);
                if(!file.exists()){
                    file.mkdirs();
                }
            }else{
                filePath = ctx.getFilesDir().getAbsolutePath()
                        + File.separator + "phonelive_bitmap" + File.separator + fileName;
                File file = new File(ctx.getFilesDir().getAbsolutePath()
                        + File.separator + "phonelive_bitmap" + File.separator);
                if(!file.exists()){
                    // Only the last folder level is created here, since getFilesDir already
                    // returns an existing directory.
                    file.mkdir();
                }
            }
            retFile = new File(filePath);
            boolean exist = retFile.exists();
            // an existing file is kept and returned as is unless it may be replaced
            if(!exist || isReplace){
                // Deleting first means the stream starts from an empty file; when the file is
                // missing, delete just returns false.
                retFile.delete();

                stream = new FileOutputStream(retFile);
                if(fileName.endsWith(".jpg")){
                    b.compress(Bitmap.CompressFormat.JPEG,75,stream);
                }else{
                    b.compress(Bitmap.CompressFormat.PNG,100,stream);
                }
                stream.flush();
                b.recycle();
            }
            // Also logged when an existing file was kept without writing.
            Log.i("FileSave","saveDrawableToFile " + fileName + " success, save path is " + filePath);
        }catch(Exception e){
            Log.e("FileSave","saveDrawableToFile: " + fileName+ " , error",e);
            // Any failure, including compress or flush, yields null, which the OK handler turns
            // into the failure toast.
            retFile = null;
        }finally {
            // stream stays null when nothing was written or opening failed, so close runs only on
            // an opened stream.
            if(stream!=null){
                try {
                    stream.close();
                }catch (Exception ex){
                    Log.e("FileSave","saveDrawableToFile, close error",ex);
                }
            }
        }
        return retFile;
    }

    /**
     * 上传签名图片
     */
    public void UpImageUploadBody(Bitmap bitmap) {
        // The dialog shown here is closed in either callback. A null bitmap is sent as an empty
        // string rather than skipped.
        DialLogUtils.showDialog(this, "请稍后...");
        String mPngImageStr="";
        if (bitmap==null){
            mPngImageStr="";
        }else {
            mPngImageStr= Base64Utils.Bitmap2StrByBase64(bitmap);
        }
        new UploadImageModel().imageUploadBody(this,mPngImageStr, new BeanCallback<ImgUpBean>() {
            @Override
            public void onError(String msg) {
                // Both callbacks post their work through runOnUiThread, so the dialog, toast and
                // finish calls run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialLogUtils.closeDialog();
                        Toast.makeText(getApplicationContext(),"签名失败！",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

            }

            @Override
            public void onSuccess(ImgUpBean mBaseBean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DialLogUtils.closeDialog();
                        // Only returnCode 1 counts as success; any other code ends the screen with
                        // the failure toast, just like onError.
                        if (mBaseBean.returnCode == 1) {
                            imgSignatureUrl = mBaseBean.returnDate.imgUrl;
                            // Second step: the uploaded URL goes to modifyImageUpload, whose
                            // answer arrives in doRequestSuccess.
                            modifyImageUpload(imgSignatureUrl);
                        }else {
                            Toast.makeText(getApplicationContext(),"签名失败！",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });

            }
        });

    }

    /**
     * 修改签名
     */
    private void modifyImageUpload(String mImageUrl) {
        DialLogUtils.showDialog(this, "请稍后...");

        modifyImageUploadControl=new ModifyImageUploadControl(this,this);
        // A null URL is sent as an empty ImagePath; the control is built with this activity for
        // both constructor arguments.
        if (mImageUrl==null){
            modifyImageUploadControl.ImagePath="";
        }else {
            modifyImageUploadControl.ImagePath=mImageUrl;
        }

        modifyImageUploadControl.doRequest();
    }

    @Override
    public void doRequestSuccess(String message, BaseBean mBaseBean) {
        // One callback serves every control, so the branch is chosen by mControlCode. The
        // UpImageUploadControl branch takes the URL from an ImgUpBean and starts the modify step,
        // like the onSuccess path in UpImageUploadBody.
        if(mBaseBean.mControlCode== BaseBean.ControlCode.UpImageUploadControl){
            ImgUpBean imgUpBean = (ImgUpBean) mBaseBean;
            imgSignatureUrl=imgUpBean.returnDate.imgUrl;
            modifyImageUpload(imgSignatureUrl);
        }

        if(mBaseBean.mControlCode== BaseBean.ControlCode.ModifyImageUploadControl){
            // The URL is stored under "signaturephoto" only after the modify request succeeds.
            SpUtils.put(this,"signaturephoto",imgSignatureUrl);
            Toast.makeText(getApplicationContext(),"签名成功！",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void doRequestFall(String message, BaseBean mBaseBean) {
        // A failure in any request shows the failure toast and closes the screen without setting a
        // result.
        Toast.makeText(getApplicationContext(),"签名失败！",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void widgetClick(View view) {

    }

}
