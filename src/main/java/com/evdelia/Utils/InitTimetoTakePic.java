package com.evdelia.Utils;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evdelia.control.FaceCheckControl;
import com.evdelia.control.UpLoaderPhoto;
import com.evdelia.ijkwedget.PeoperFaceListener;
import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.PeoperFaceBean;
import com.evdelia.modle.json.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Silent photo during learning: the front camera takes a picture through a small preview, the
 * picture is kept under youge1/LearningIMG, uploaded for the study record (when setData gave the
 * study) and compared with the registered photo (Sp "PhotoImage") by the face-compare service.
 * The answer, or a failing PeoperFaceBean, goes to the listener on the main thread. Camera
 * problems are also posted on EventBus: "com.open.camera.notCanUser" (no permission),
 * "com.open.camera.fail" (camera will not open), "com.get.photo.fail" (no picture).
 */
public class InitTimetoTakePic implements BaseInfo {
    private static InitTimetoTakePic instance;
    private final Context context;
    private FrameLayout frame;
    private SurfaceView preview;
    private String videoId, startPlayTime, studyPlanId, coursewareId;
    private PeoperFaceListener listener;
    private File paiFile;

    private InitTimetoTakePic(Context context) {
        this.context = context;
        paiFile = new File(dir(), "pai.jpg");
    }

    /**
     * A screen gets a fresh helper bound to it; the same screen keeps its helper.
     */
    public static InitTimetoTakePic getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new InitTimetoTakePic(context);
        }
        return instance;
    }

    public void initView(FrameLayout frameLayout) {
        frame = frameLayout;
        preview = new SurfaceView(context);
        frame.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * photoSize is the caller's picture size code; the camera's JPEG is kept as taken.
     */
    public void setData(String videoId, String startPlayTime, String studyPlanId, String coursewareId, String photoSize) {
        this.videoId = videoId;
        this.startPlayTime = startPlayTime;
        this.studyPlanId = studyPlanId;
        this.coursewareId = coursewareId;
    }

    public String getPai() {
        return paiFile.getAbsolutePath();
    }

    public File getPaiFile() {
        return paiFile;
    }

    /**
     * Takes one picture and has it checked. mode is 1 at every caller.
     */
    public void start(int mode, PeoperFaceListener listener) {
        this.listener = listener;
        if (!PermissionUtils.hasCameraPermissions(context)) {
            fail("com.open.camera.notCanUser", "相机不可用");
            return;
        }
        Camera camera;
        try {
            camera = Camera.open(frontCameraId());
        } catch (Exception e) {
            fail("com.open.camera.fail", "相机不可用");
            return;
        }
        // The screen removes the preview after a passed check; put it back for this capture.
        if (preview.getParent() == null) {
            frame.addView(preview);
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
            camera.startPreview();
            camera.takePicture(null, null, (data, cam) -> {
                cam.release();
                onPicture(data);
            });
        } catch (Exception e) {
            camera.release();
            fail("com.get.photo.fail", "图片拍照失败");
        }
    }

    private void onPicture(byte[] data) {
        paiFile = new File(dir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(paiFile)) {
            out.write(data);
        } catch (IOException e) {
            fail("com.get.photo.fail", "图片拍照失败");
            return;
        }
        String image = CommUtils.fileToBase64(paiFile);
        if (videoId != null) {
            UpLoaderPhoto upLoaderPhoto = new UpLoaderPhoto(this, context);
            upLoaderPhoto.VidoId = videoId;
            upLoaderPhoto.StuId = (String) SpUtils.get(context, "StuId", "");
            upLoaderPhoto.StartPlayTime = startPlayTime;
            upLoaderPhoto.StudyPlanId = studyPlanId;
            upLoaderPhoto.CoursewareId = coursewareId;
            upLoaderPhoto.ImageDate = image;
            upLoaderPhoto.doRequest();
        }
        FaceCheckControl faceCheckControl = new FaceCheckControl(this, context);
        faceCheckControl.ImgUrl = (String) SpUtils.get(context, "PhotoImage", "");
        faceCheckControl.threshold = Httpost.getInistenct(context).getOCRThreshold() + "";
        faceCheckControl.ImageDate = image;
        faceCheckControl.doRequest();
    }

    // Only the face-compare answer goes to the listener; the upload's answer is not needed.
    @Override
    public void doRequestSuccess(String msg, BaseBean bean) {
        answer(bean);
    }

    @Override
    public void doRequestFall(String msg, BaseBean bean) {
        answer(bean);
    }

    private void answer(BaseBean bean) {
        if (bean.mControlCode != BaseBean.ControlCode.FaceCheckControl) {
            return;
        }
        if (bean instanceof PeoperFaceBean) {
            listener.onCallback((PeoperFaceBean) bean);
        } else {
            // no answer from the service
            fail(null, "人脸比对失败，请检查网络后重试");
        }
    }

    private void fail(String event, String msg) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
        listener.onCallback(JsonUtils.getParseInstance().onGetObject(
                "{\"result\":0,\"msg\":\"" + msg + "\"}", PeoperFaceBean.class));
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    private static File dir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "youge1/LearningIMG");
        dir.mkdirs();
        return dir;
    }
}
