/*
 * Lets the user take a front-camera photo and upload it as Base64 inside a JSON body, or send the
 * upload request without a new file. The camera is started with either a file uri or a MediaStore
 * uri. onActivityResult copies the captured image into the app's files directory and keeps that
 * path in selectFilePath; takeSuccess can also set it from the TakePhoto library's compressed
 * output. Submit passes that file to uploadBase64Body, whose OkHttp callbacks are moved to the UI
 * thread and reported through OnDownloadListener. On success, SharedPreferences flags are written
 * and the screen finishes, first returning to the main activity when the TYPE extra was true.
 */
package com.evdelia.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.evdelia.R;
import com.evdelia.Utils.AppManager;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.Utils.CameraPremissutils;
import com.evdelia.Utils.CommUtils;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.GildeUtils;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.SpUtils;
import com.evdelia.Utils.StatusBarUtil;
import com.evdelia.Utils.UtilsTools;
import com.evdelia.control.UpDataPhotoControl;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.UpLoadPhotoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;
import com.evdelia.weidget.ImageViewPlus;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends TakePhotoActivity so the library's takeSuccess, takeFail and takeCancel callbacks arrive
 * here, and implements BaseInfo so request controls can report back through doRequestSuccess and
 * doRequestFall.
 */
public class PhotographActivity extends TakePhotoActivity implements View.OnClickListener, BaseInfo {
    private TextView submit_tv, Photograph_tv, Upload_tv;;
    private ImageView back;
    private TextView center_tv;
    private Intent intentPhoto;
    /**
     * isUpload holds the "IsUpload" preference read in initData; img_path holds the stored
     * "PhotoImage" value that is shown when the screen opens.
     */
    private String isUpload,img_path;
    /**
     * A new control is built on each upload and given StuId and ImageDate; the request itself is
     * sent by uploadBase64Body.
     */
    private UpDataPhotoControl upDataPhotoControl = null;
    private Context context;

    private ImageViewPlus touxiang_iv2;
    private TakePhoto takePhoto;
    /**
     * Path of the image to upload, set by takeSuccess or onActivityResult; submit refuses to
     * upload while it is null or empty.
     */
    private String selectFilePath;
    /**
     * Output uri handed to the camera in openCamera and read back in onActivityResult, so it must
     * stay unchanged between the two calls.
     */
    private Uri image_uri;

    /**
     * Taken from the boolean "TYPE" extra (default false); when true, a successful upload first
     * calls finishAllToMainActivity and then finishes this screen.
     */
    private Boolean ISMAIN=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflate = LayoutInflater.from(this).inflate(R.layout.photograph_activity, null);
        setContentView(inflate);
        initView();
        initData();
    }

    /**
     * The same code, 1, serves as the permission request code and the camera activity request code
     * that onActivityResult matches.
     */
    public static final int PHOTO_REQUEST_CAREMA = 1;
    /**
     * 初始化控件
     */
    private void initView() {
        context = this;
        submit_tv = (TextView) findViewById(R.id.submit_tv);
        back = (ImageView) findViewById(R.id. back);
        center_tv = findViewById(R.id.center_tv);
        touxiang_iv2 = findViewById(R.id.touxiang_iv2);


        Photograph_tv = findViewById(R.id. Photograph_tv);
        Upload_tv = findViewById(R.id. Upload_tv);

        back.setOnClickListener(this);
        Photograph_tv.setOnClickListener(this);
        Upload_tv.setOnClickListener(this);
        submit_tv.setOnClickListener(this);

    }




    /**
     * 初始化数据
     */
    private void initData() {

        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, false)) {
            StatusBarUtil.setStatusBarColor(this, 0xff6da0f3);
        }
        // The title reads as an upload screen while no "PhotoImage" is stored and as an edit
        // screen once one exists.
        String photoImage = (String) SpUtils.get(this,"PhotoImage","");
        if (photoImage.equals("")){
            center_tv.setText("照片上传");
        }else {
            center_tv.setText("照片修改");
        }

        isUpload = (String) SpUtils.get(this,"IsUpload","");
        // A missing "Status" extra would leave status null, and both setSkipButton and the equals
        // call below need a value.
        String status = getIntent().getStringExtra("Status");
        setSkipButton(status);
        ISMAIN = getIntent().getBooleanExtra("TYPE", false);
        // This block sets Upload_tv visibility again after setSkipButton, so its result is the one
        // that stays: GONE for status "2", otherwise shown only when a "PhotoImage" value is
        // stored.
        if (status.equals("2")){
            Upload_tv.setVisibility(View.GONE);
        }else {
            if (SpUtils.get(this,"PhotoImage","").equals("")){
                Upload_tv.setVisibility(View.GONE);
            }else {
                Upload_tv.setVisibility(View.VISIBLE);
            }
        }



        img_path = (String) SpUtils.get(this, "PhotoImage", "");
        // R.drawable.touxiang is passed as the placeholder image for the stored path, which may be
        // an empty string on a first visit.
        GildeUtils.loadImageViewLoding(this, img_path, touxiang_iv2, R.drawable.touxiang);
    }




    /**
     跳过显示隐藏
     */
    private void setSkipButton(String status) {

        // Status "2" hides Upload_tv; for any other status it is hidden when IsUpload is "0" and
        // shown otherwise.
        switch (status){
            case "2":
                Upload_tv.setVisibility(View.INVISIBLE);
                break;
            default:

                if (isUpload.equals("0")){
                    Upload_tv.setVisibility(View.INVISIBLE);
                }else {
                    Upload_tv.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
            case R.id. Photograph_tv:
                //检查相机是否可用，不可用则弹出提示
                if (!CameraPremissutils.isCameraUseable()){
                    UtilsTools.getDialog(this);
                }else{
                    takePhoto = getTakePhoto();
                    // The name uses the current time in milliseconds, so successive shots get
                    // distinct names. On API 24 and above, openCamera uses only the file's name,
                    // as the MediaStore display name.
                    File file = new File(Environment.getExternalStorageDirectory(),
                            "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    openCamera(file);
                }

                break;

            case R.id.Upload_tv:
                // isshow true tells the success handlers not to overwrite the stored "PhotoImage"
                // with the server's returnDate.
                isshow =true;
                uppDataPhoto(null);
                break;
            case R.id.submit_tv:
                // Submitting needs a captured image path; without one a toast asks the user to
                // take a photo first.
                if (selectFilePath == null || selectFilePath.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "请先拍照", Toast.LENGTH_SHORT).show();
                    return;
                }
                isshow =false;
                uppDataPhoto(new File(selectFilePath));
                break;
        }
    }

    /**
     * Set before each upload: true for the Upload_tv path and false for submit. The success
     * handlers save returnDate only when it is false.
     */
    boolean isshow= false;


    public void back() {
        finish();
    }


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
        // Only the first image of the result is used, and its compressed path rather than the
        // original.
        selectFilePath= result.getImages().get(0).getCompressPath();
        Glide.with(this).load(new File(selectFilePath)).into(touxiang_iv2);
    }

    /**
     * 定义相机类型
     * @param takePhoto
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        // Uses the library's own gallery and asks it to correct image orientation.
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * 压缩图片
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // The second onEnableCompress call below passes the built config; both calls pass false as
        // the second argument.
        takePhoto.onEnableCompress(null, false);//压缩图片
        // Size limit of 100 * 1024 = 102400 and a pixel limit of 800, with the uncompressed
        // original not kept.
        int maxSize = 100 * 1024;
        int width = 800;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width)
                .enableReserveRaw(false)
                .create();
        takePhoto.onEnableCompress(config, false);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Equal aspect values of 800 and 800 give a square, 1:1 crop, done without the library's
        // own crop tool.
        builder.setAspectX(800).setAspectY(800);
        builder.setWithOwnCrop(false);
        return builder.create();
    }
    
    
    /**
     * Shows a wait dialog, which the HTTP callbacks close. A null file is the Upload_tv path, for
     * which ImageDate is set to an empty string.
     */
    private void uppDataPhoto( File file ){
        DialLogUtils.showDialog(context, "请稍后...");
        upDataPhotoControl = new UpDataPhotoControl(this, context);
        upDataPhotoControl.StuId = (String) SpUtils.get(this, "StuId", "");
        if (file==null) {
            upDataPhotoControl.ImageDate ="";
        }else {
            upDataPhotoControl.ImageDate = CommUtils.fileToBase64(file);
        }




        // The Base64 text is computed again here rather than taken from ImageDate, and the same
        // "StuId" preference is used as the student id.
        uploadBase64Body(context,  CommUtils.fileToBase64(file),  (String) SpUtils.get(this, "StuId", ""),new OnDownloadListener() {
            @Override
            public void ondSuccess(UpLoadPhotoBean bean) {
                // returnDate is stored as the new "PhotoImage" only when it is non-empty and the
                // upload came from submit. isFirst and REGISTE are set to true in either case.
                if(!TextUtils.isEmpty(bean.returnDate)&&isshow==false)SpUtils.put(PhotographActivity.this, "PhotoImage",bean.returnDate);
                SpUtils.put(PhotographActivity.this,"isFirst",true);
                SpUtils.put(PhotographActivity.this,"REGISTE",true);
                if (ISMAIN){
                    AppManager.finishAllToMainActivity(PhotographActivity.this);
                }
                Toast.makeText(PhotographActivity.this, "上传成功。", Toast.LENGTH_SHORT).show();
                finish();

            }

            @Override
            public void onFail() {
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
      
    }

    @Override
    public void doRequestFall(String mainUrl, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // The dialog is always closed, but a failure toast appears only when returnCode is 0.
        if (baseBean.returnCode ==0){
            Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doRequestSuccess(String mainUrl, BaseBean baseBean) {
        DialLogUtils.closeDialog();
        // Mirrors the success listener in uppDataPhoto for results from UpDataPhotoControl;
        // results from UpDataPhotoZCControl are accepted but do nothing.
        if ( baseBean .mControlCode == BaseBean.ControlCode.UpDataPhoteControl){
            UpLoadPhotoBean upLoadPhotoBean = (UpLoadPhotoBean) baseBean;
            if(!TextUtils.isEmpty(upLoadPhotoBean.returnDate)&&isshow==false)SpUtils.put(PhotographActivity.this, "PhotoImage",upLoadPhotoBean.returnDate);
                SpUtils.put(PhotographActivity.this,"isFirst",true);
                SpUtils.put(PhotographActivity.this,"REGISTE",true);
                if (ISMAIN){
                    AppManager.finishAllToMainActivity(PhotographActivity.this);
                }
                Toast.makeText(getApplicationContext(), "上传成功。", Toast.LENGTH_SHORT).show();
                finish();

        }else if (baseBean.mControlCode == BaseBean.ControlCode.UpDataPhotoZCControl){

        }

    }


    private void openCamera(File file) {
        ContentValues values;
        int currentapiVersion = Build.VERSION.SDK_INT;
        intentPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Below API 24 a plain file uri is passed to the camera. From API 24 on, a MediaStore
        // entry is inserted and its content uri is used instead.
        if (currentapiVersion<24){
            image_uri = Uri.fromFile(file);
        }else{
            values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            int readCameraPermission = ContextCompat.checkSelfPermission(PhotographActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Without WRITE_EXTERNAL_STORAGE the method asks for both camera and storage
            // permission and returns without starting the camera, so the user has to tap again
            // once permission is granted.
            if (readCameraPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(PhotographActivity.this, new String[]
                        {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PHOTO_REQUEST_CAREMA);
                return;
            }
            image_uri =getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT, image_uri);
        // These are non-standard extras that some camera apps read to open the front camera.
        intentPhoto.putExtra("android.intent.extras.CAMERA_FACING", 1);
        intentPhoto.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        intentPhoto.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        startActivityForResult(intentPhoto, PHOTO_REQUEST_CAREMA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super is called first so TakePhotoActivity still gets its own results; only request code
        // 1 with RESULT_OK is handled here.
        if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
            Log.d("image_uri", String.valueOf(selectFilePath =    getFilePathForN(context,image_uri)));
            Glide.with(this).load(selectFilePath).into(touxiang_iv2);
        }
    }

    /**
     * Reads the uri's DISPLAY_NAME, copies the uri's content to a file of that name in the app's
     * files directory, and returns its path, or null if any step throws.
     */
    private String getFilePathForN(Context context, Uri imageUri) {
        Cursor returnCursorstate = null;
        InputStream iStream = null;
        OutputStream outputStream = null;
        try {
            returnCursorstate = context.getContentResolver().query(imageUri,
                    null,
                    null,
                    null,
                    null);
            /*
             * Get the column indexes of the data in the Cursor,
             * move to the first row in the Cursor, get the data,
             * and display it.
             */
            int nameIndex = returnCursorstate.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            returnCursorstate.moveToFirst();

            String name = (returnCursorstate.getString(nameIndex));
            File file = new File(context.getFilesDir(), name);

            iStream = context.getContentResolver().openInputStream(imageUri);
            outputStream = new FileOutputStream(file);
            int read = 0;
            // Copies in chunks of 1024 * 1024 = 1048576 bytes, writing only the count each read
            // returns, until read gives -1.
            int bufferSize = 1024 * 1024;
            byte[] buffers = new byte[bufferSize];
            while ((read = iStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            // Closing before return ensures the copy has been written out. The finally block
            // closes the same objects again, which is harmless for cursors and streams.
            returnCursorstate.close();
            iStream.close();
            outputStream.close();
            return file.getPath();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(returnCursorstate);
            closeQuietly(iStream);
            closeQuietly(outputStream);
        }
        // A null result leaves selectFilePath null, so a later submit shows the take-a-photo toast
        // instead of uploading.
        return null;
    }

    /**
     * Shared by the finally block in getFilePathForN so that a null or failing close does not hide
     * the original result.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gson's syntax errors are subclasses of JsonParseException, so malformed JSON yields null,
     * which uploadBase64Body treats as a failure.
     */
    private UpLoadPhotoBean parseUploadBean(String body) {
        try {
            return new Gson().fromJson(body, UpLoadPhotoBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Both methods are called on the UI thread, so implementations may show toasts and finish the
     * activity directly.
     */
    interface OnDownloadListener{
        void ondSuccess(UpLoadPhotoBean bean);
        void onFail();
    }
    /**
     * Sends {stuId, imageDate} as JSON with the stored "token" header and maps the reply to onFail
     * or ondSuccess. A new OkHttpClient is created for each call.
     */
    public void uploadBase64Body(Context context, String studentimagedate, String stuId, OnDownloadListener onogDownloadListener ){
        String token = (String) SpUtils.get(context, "token", "");
        // 创建一个OkHttpClient对象
        OkHttpClient client = new OkHttpClient();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stuId", stuId);
            // Every "+" in the Base64 text is sent as the three characters "%2B"; for example,
            // "a+b" is sent as "a%2Bb".
            jsonObject.put("imageDate", studentimagedate.replace("+", "%2B"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Despite its name, url holds the JSON body text that is posted and logged.
        String url = jsonObject.toString();



        LogUtils.e("url==",url);
        RequestBody THRequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                url);
        Request request = new Request.Builder().post(THRequestBody)
                .addHeader("Content-Type", "application/json;charset=UTF-8")
                .addHeader("token", token)
                .url(HttpUrl.BaseURL() + HttpUrl.getIntentenct().UploadStudentimgBody )
                .build();


        LogUtils.e("url==", HttpUrl.getIntentenct().UploadStudentimgBody );
        // 发送异步请求并获取响应
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                DialLogUtils.closeDialog();
                PhotographActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onogDownloadListener.onFail();
                    }
                });
            }
            @Override
            public void onResponse( Call call,  Response response) throws IOException {
                DialLogUtils.closeDialog();
                String body =  response.body().string();
                LogUtils.e("url==",body);
                 final UpLoadPhotoBean mBaseBean = parseUploadBean(body);
                // A null parse or returnCode 0 calls onFail, and returnCode 1 calls ondSuccess.
                // Any other code calls neither, so only the dialog closes.
                if (mBaseBean == null || mBaseBean.returnCode==0){
                    PhotographActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onogDownloadListener.onFail();
                        }
                    });

                } else if (mBaseBean.returnCode == 1) {
                    PhotographActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onogDownloadListener.ondSuccess(mBaseBean);
                        }
                    });

                }
            }
        });

    }



}
