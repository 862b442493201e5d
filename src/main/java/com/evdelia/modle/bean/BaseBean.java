/*
 * Base class for the beans in this package. It carries the status fields each subclass shares and
 * the ControlCode enum, whose constants a bean can hold in controlCode or mControlCode. Because
 * BaseBean is Serializable, every subclass is serializable too, so each field a subclass adds must
 * hold a serializable type.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
	/**
	 * Plain constants with no fields or methods. Serialization writes enum constants by name, so
	 * renaming one breaks reading beans serialized before the rename, while reordering changes
	 * only ordinal(). Look-alike constants such as JianGuanControl and JianGuanControl1,
	 * StudyFinishControl and StduyFinishControl, or NotesControl and NotesControl11 are distinct
	 * values, so a comparison must use the exact one.
	 */
	public enum ControlCode {
		// 登录
		LoginControl,
		HomeInfoControl,PostOrderAddControl,
		//安全学习
		SafetyLearnControl,
		GetCompanyControl,
		GetCityControl,
		GetShengFenControl,
		GetShengFenCityControl,
		GetNewKeJianControl,
		GetNewKeJianItemControl,
		GetOrganControl,
		GetClassListControl,
		StudyWaringControl,
		PostPerfectControl,
		GetNeedwsControl,
		GetYeanControl,
		UserInfoControl,
		TheYearControl,
		FuWuDanWeiControl,
		SetPassControl,
		GetGongSiControl,
		GetMouthControl,
		GetKeJianControl,
		GetBenYeKeJianControl,
		UpdateValidReasonControl,
		WangJiMiMaControl,
		AqxxVideoControl,
		GetQiYeLieBiaoNewControl,
		GetSectionControl,
		TrainListControl,
		OderListControl,
		ExamListControl,
		PublicVideoControl,
		FaceCheckControl,
		RegisterControl,
		GetQiYeLieBiaoControl,
		TongZhiControl,
		UpDataPhotoZCControl,
		GenXinTongZhiControl,
		AppUpDataControl,
		OCRIdCardBean,
		BreakpointControl,
		InPutBreakPointControl,
		UpDataBreakTimeControl,
		JianGuanControl,
		GetZheXianControl,
		PhoneInfoControl,
		AppFunctionControl,
		JianGuanControl1,
		EnterpriseControl,
		PeopleControl,
		DataFragmentControl,
		DataActivityControl,
		//更换头像
		UpDataPhoteControl,
		SearchControl,

		SearchFragmentControl,
		PictureImageControl,
		SavePdfControl,
		PhotosizeControl,
		FinishPeopleControl,
		FinishEnterpriseControl,
		ThisMouthEnterpsControl,
		TheMouthEnterpriseCOntrol,
		SumThePeopleControl,
		// 初页的带条形图类别的那个集合控制类
		StudyFinishControl,
		SearEnterpriseControl,
		VieoRecordControl,
		JianGuanHomeControl,
		AddressPortControl,
		StduyFinishControl,
		//订单号
		OrderControl,
		NoteControl,
		OrderStatusControl,
		PayAliControl,
		PayWxControl,
		NotesControl,
		IsPayControl,
		CostControl,
		GetIsStudyFinishControl,
		NotesControl11,
		NotReadCountControl,
		AddNoticeStatus,
		LoginCompanyControl,
		CompanyLoginControl,
		GetExamByVideoIdControl,
		GetPamrasByKeyControl,
		//获取租赁列表
		RentalSafetyEducationControl,
		//获取合格证信息
		HeGeZhengInfoControl,
		//合格证打印
		HeGeZhengPrintControl,
		//培训班级配置
		GetTrainingConfigControl,
		//（升级码）是否需要升级
		GetAppUpgradeConfigControl,
		//合格证上传
		UpImageUploadControl,
		//合格证修改上传
		ModifyImageUploadControl,
		//安全用电获取车牌号
		GetChePaiControl,
		//获取合格证信息用车牌号
		GetModifyChePaiControl,
		//根据文件夹获取文件夹
		GetCoursewareFolderControl,
		//获取课件参数和学习计划
		GetCoursewareSectionControl,
		//获取课件和课件参数
		GetCoursewareControl,
		//照片的人脸识别
		CompareFacePhoto,
		//获取课件文件
		GetFileCoursewareControl,
		//文件播放记录
		SetFilePlayNotesControl,
		UpLoaderPhoto,
		OperationLogControl,
		CompareFaceUrl,
		UpImageNewControl,
		//消息数量
		MessageControl
	}

	/**
	 * Two separate fields of the same type, both null by default; setting one leaves the other
	 * untouched, so code must read the one it set.
	 */
	public ControlCode controlCode;
	public ControlCode mControlCode;

	public int errorcode; //错误码，0 成功。其他为异常错误码
	/**
	 * returnMsg and message start as empty strings rather than null, so a bean with no server data
	 * can still be read as text.
	 */
	public String returnMsg ="" ;//大于等于0的错误码，为操作业务返回信息内容
	public int returnCode; //信息代码
	public String message="";//	由于其他原因（异常）返回的操作信息
}
