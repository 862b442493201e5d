package com.evdelia.newFdUI.apiService;

import android.content.Context;

import com.evdelia.modle.bean.BaseBean;
import com.evdelia.modle.bean.ImgUpBean;
import com.evdelia.modle.bean.UpLoadPhotoBean;

import java.io.File;

public interface ServerApi {
    /**
    *  Base64且文件格式为BODY
     * @param imageDate 图片数据
     */
    void uploadBase64Body(Context context, String imageDate, BeanCallback<UpLoadPhotoBean> callback);



    /**
     * 提交练习:上传关键点签名图片
     * @param stuId 员工id
     * @param startPlayTime 练习开始时间
     * @param studyPlanId 计划id
     * @param coursewareId 课件Id
     * @param imageDate 图片数据
     */
    void upLoaderPricaerBody(Context context, String stuId,String startPlayTime,String studyPlanId,String coursewareId, String imageDate, BeanCallback<UpLoadPhotoBean> callback);


    /**
     * 上传签名,上传头像
     * @param imageDate 图片数据
     */
    void imageUploadBody(Context context, String imageDate, BeanCallback<ImgUpBean> callback);


    /**
     * 视频截屏上传
     * @param fileName 图片文件
     */
    void fileUpload(Context context, File fileName, BeanCallback<BaseBean> callback);

}
