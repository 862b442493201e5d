/*
 * Drives an ID-card capture. onCreate builds the layout in code and, on a fresh start, launches
 * the camera, which writes into a fixed file in app storage. onActivityResult shows a downscaled
 * preview and sends the photo, Base64-encoded, to the OCR control. The BaseOCRInfo callbacks then
 * either return the result or ask for another shot.
 */
package com.evdelia.register;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evdelia.Utils.BaseOCRInfo;
import com.evdelia.Utils.DialLogUtils;
import com.evdelia.control.GetIDCardOCRControl;
import com.evdelia.modle.bean.OCRIdCardBean;
import com.evdelia.newFdUI.version.CompatibleUtil;

import java.io.File;
import java.nio.file.Files;

/**
 * Photographs the ID card with the device camera, has it read by the OCR service and returns
 * extras bitmapPath and IDCARD with RESULT_OK.
 */
public class CameraActivity extends AppCompatActivity implements BaseOCRInfo {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PERMISSION = 2;
    /**
     * The same file every time, so each new shot overwrites the last one and the path returned on
     * success points to it.
     */
    private File photo;
    private ImageView imageView;
    private TextView tv_state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = new File(getFilesDir(), "idcard.jpg");
        imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        tv_state = new TextView(this);
        tv_state.setText("请拍摄身份证正面");
        Button bt_take = new Button(this);
        bt_take.setText("拍摄身份证");
        bt_take.setOnClickListener(v -> takePhoto());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        root.addView(tv_state);
        root.addView(bt_take);
        root.addView(imageView);
        setContentView(root);
        // Skipped when state is restored, so recreating the activity, for example on rotation,
        // does not launch the camera a second time.
        if (savedInstanceState == null) {
            takePhoto();
        }
    }

    private void takePhoto() {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the full-size photo into the file through the URI CompatibleUtil
        // gives for it, with write access granted by the flag below.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, CompatibleUtil.getUriForFile(this, photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto();
            } else {
                tv_state.setText("需要相机权限才能拍摄身份证");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // Both checks are needed, because RESULT_OK alone does not show that the photo was
        // written.
        if (resultCode != RESULT_OK || !photo.exists()) {
            tv_state.setText("未拍摄照片，请重新拍摄");
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of each dimension, so a 4000x3000 photo previews as 1000x750 and
        // uses about a sixteenth of the memory.
        options.inSampleSize = 4;
        imageView.setImageBitmap(BitmapFactory.decodeFile(photo.getPath(), options));
        try {
            GetIDCardOCRControl control = new GetIDCardOCRControl(this, this);
            // The OCR request gets the full file bytes, not the downscaled preview, encoded
            // without line breaks.
            control.ImageDate = Base64.encodeToString(Files.readAllBytes(photo.toPath()), Base64.NO_WRAP);
            DialLogUtils.showDialog(this, "正在识别...");
            control.doResult();
        } catch (Exception e) {
            tv_state.setText("照片读取失败，请重新拍摄");
        }
    }

    @Override
    public void doRequestSuccess(String msg, OCRIdCardBean bean) {
        Intent intent = new Intent();
        intent.putExtra("bitmapPath", photo.getAbsolutePath());
        intent.putExtra("IDCARD", bean.getId_number());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void doRequestFall(String msg, OCRIdCardBean bean) {
        tv_state.setText("身份证识别失败，请重新拍摄");
    }
}
