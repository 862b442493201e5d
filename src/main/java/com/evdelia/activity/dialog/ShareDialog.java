/*
 * Shows a borderless, full-width share dialog whose close icon dismisses it and whose ll_bo row
 * saves the R.mipmap.icon_scan image to the device gallery. The bitmap is decoded on the UI thread
 * and written as a PNG under the folder chosen by getDCIM on a new background thread. The outcome
 * is reported through a toast posted back to the main looper. After a write that throws nothing,
 * the system media scanner is told about the new file.
 */
package com.evdelia.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.evdelia.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareDialog extends DialogFragment {


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share);
        dialog.setCanceledOnTouchOutside(false);		//拒绝点击后消失

        Window dialogWindow = dialog.getWindow();
        // ColorDrawable(0) is fully transparent, so the default dialog frame disappears and only
        // the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // MATCH_PARENT width with CENTER gravity stretches the window across the screen and
        // centres it vertically.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        initView(dialog);
        return dialog;
    }

    private void initView(Dialog dialog) {
        LinearLayout ll_bo= (LinearLayout) dialog.findViewById(R.id.ll_bo);
        ImageView iv_close=(ImageView)dialog.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll_bo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage(R.mipmap.icon_scan);
            }
        });


    }

    private void saveImage(int i) {
        // Decoding happens on the UI thread before the thread starts; only the file write and the
        // result check run in the background.
        Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), i);
        // The application context is read here, before the thread starts, so the background code
        // never calls getActivity() and the toast does not depend on the dialog still being
        // attached.
        final Context context = getActivity().getApplicationContext();
        //创建子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean save = saveImageToGallery(bitmap, context);
                if (save) {
                    // Toast needs a Looper, so the toast is posted to the main thread.
                    showToast(context, "保存成功");
                } else {
                    showToast(context, "保存失败");
                }
            }
        }).start();

    }

    private void showToast(final Context context, final String text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public boolean saveImageToGallery(Bitmap bmp, Context context) {
        // 首先保存图片
        File dir = new File((String) getDCIM());
        // mkdir creates only the last folder level, and its result is not checked; a folder that
        // cannot be made shows up as a FileNotFoundException below, which returns false.
        if (!dir.exists()){
            dir.mkdir();
        }
        // Names the file after the current time in milliseconds, as "<millis>.png", so saves made
        // in different milliseconds get different names.
        String fileName=System.currentTimeMillis()+".png";
        File file = new File(dir, fileName);
        boolean isSuccess;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // PNG is lossless and ignores the quality argument of 100; compress returns false
                // when the bitmap could not be written, and that value becomes the method's
                // result.
                isSuccess=bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                // The stream is closed in finally even when compress or flush throws, and the
                // IOException is then handled by the catch below.
                fos.close();
            }
            //通知系统相册刷新
            Uri uri = Uri.fromFile(file);
            // The scan broadcast goes out after the stream is closed and whenever no exception
            // occurred, even when compress reported false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (isSuccess){
            return true;
        }else {
            return false;
        }

    }

    public <string> string getDCIM(){
        // Returns "" when external storage is not mounted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            return (string) "";
        }
        // A lower-case "dcim" folder is preferred if it already exists; otherwise the upper-case
        // "DCIM" one is used and created when missing, and "" is returned if creating it fails.
        String path=Environment.getExternalStorageDirectory().getPath()+ "/dcim";
        if (new File(path).exists()){
            return (string) path;
        }
        path=Environment.getExternalStorageDirectory().getPath()+ "/DCIM";
        File file = new File(path);
        if (!file.exists()){
            if (!file.mkdir())
                return (string) "";
        }
        return (string) path;
    }


}
