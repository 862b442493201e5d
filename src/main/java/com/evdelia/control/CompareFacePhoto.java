/*
 * Holds two face-photo tasks. doRequest posts a student id and a Base64 image to the face-compare
 * endpoint through doRequest8, and a static helper writes a Bitmap to a file under a
 * phonelive_bitmap folder. The helper needs no instance and shares no state with the request.
 */
package com.evdelia.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.loopj.android.http.RequestParams;
import com.evdelia.Utils.BaseInfo;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.UpLoadPhotoBean;
import com.evdelia.newFdUI.apiService.HttpUrl;

import java.io.File;
import java.io.FileOutputStream;

public class CompareFacePhoto extends BaseControl {
    public String ImageDate;//图片 BASE64
    public String StuId;//用户ID

    public CompareFacePhoto(BaseInfo baseInfo, Context context) {
        super(baseInfo, context);
        mControlCode = BaseBean.ControlCode.CompareFacePhoto;
    }


    /**
     * 提交数据到服务器
     */
    public void doRequest() {
        RequestParams params = new RequestParams();
        params.put("StuId", StuId);
        params.put("imageDate", ImageDate);
        mBasesModel.doRequest8(HttpUrl.getIntentenct().CompareFace, params, UpLoadPhotoBean.class);
    }

    /**
     * Returns the file, or null when the context or bitmap is null, filePath is empty, or writing
     * throws. An existing file is returned untouched unless isForceRecreat is true.
     */
    public static File saveBitMapToFile(Context context, String filePath, Bitmap resource, boolean isForceRecreat) {
        if (context == null || resource == null) {
            return null;
        }
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        FileOutputStream stream = null;
        try {
            String savePath;
            File outFile;
            // Uses external storage when it is mounted and app-private storage otherwise. For
            // example, filePath a.jpg with storage mounted gives the external root followed by
            // /phonelive_bitmap/a.jpg.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {   // check sdcard exist
                savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "phonelive_bitmap" + File.separator + filePath;
                File folderFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "phonelive_bitmap" + File.separator);
                if (!folderFile.exists()) {
                    // mkdirs creates any missing parents on external storage; the private branch
                    // uses mkdir because getFilesDir already exists.
                    folderFile.mkdirs();
                }
            } else {
                savePath = context.getFilesDir().getAbsolutePath() + File.separator + "phonelive_bitmap" + File.separator + filePath;
                File folderFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + "phonelive_bitmap" + File.separator);
                if (!folderFile.exists()) {
                    folderFile.mkdir();
                }
            }

            outFile = new File(savePath);
            // 文件已存在且不强制重建时，直接返回已有文件
            if (!outFile.exists() || isForceRecreat) {
                outFile.delete();
                // Only a name ending in .jpg is saved as JPEG at quality 75. Any other name, even
                // .jpeg, is written as PNG, where the quality value has no effect.
                if (filePath.endsWith(".jpg")) {
                    stream = new FileOutputStream(outFile);
                    resource.compress(Bitmap.CompressFormat.JPEG, 75, stream);   // 保存成JPG图，质量75
                    stream.flush();
                } else {
                    stream = new FileOutputStream(outFile);
                    resource.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.flush();
                }


                // Recycles the caller's bitmap after writing, so it must not be drawn again; the
                // branch that keeps an existing file leaves the bitmap intact.
                resource.recycle();
            }
            Log.i("FileSave", "saveDrawableToFile " + filePath + " success, save path is " + savePath);
            return outFile;
        } catch (Exception e) {
            Log.e("FileSave", "saveDrawableToFile: " + filePath + " , error", e);
        } finally {
            // Closes the stream on every path and logs a close failure instead of throwing it.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    Log.e("FileSave", "saveDrawableToFile, close error", e);
                }
            }
        }

        return null;
    }
}
