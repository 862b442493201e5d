/*
 * Holds the app's server addresses. Static host strings and port suffixes are joined into base
 * URLs in two ways: once when the class loads (JXJYURL, BaseURLImg, BaseURLNew and the face,
 * update and OCR URLs), or on each call to BaseURL(), which picks a port from the saved ISBASEURL
 * setting. Endpoint paths are instance fields on the one shared object returned by
 * getIntentenct(). Callers join a base URL with a path, as UploadImageModel does. Reassigning a
 * static host or port later changes what BaseURL() returns, but not the strings already built at
 * class load.
 */
package com.evdelia.newFdUI.apiService;

import com.evdelia.MyApplication;
import com.evdelia.Utils.LogUtils;
import com.evdelia.Utils.SpUtils;

public class HttpUrl {

    public static String BasePort = ":13003";
    public static String BasePortImg = ":13004";
    public static String BasePorts = ":13005";
    public static String BasePortaq = ":13014";
    public static String BasePortdl = ":13007";
    public static String BaseTwoClass = ":13013";
    /**
     * IP uses https and IPs uses http. The image base URL is built from IPs, while every BaseURL()
     * choice is built from IP.
     */
    public static String IP = "https://www.service.example";
    public static String IPs = "http://www.service.example";
    // 考试地址
    public static String IPExam = "http://www.service.example";


    /**
     * Lazily created shared instance behind getIntentenct(). The method is synchronized, so two
     * threads calling it at the same time still get the same object.
     */
    private static HttpUrl httpUrlIntenct;

    /**
     * 考试端口
     */
    public static String PORTexam = IPExam + "/test?";
    public static String PORCTexam = IPExam + "/cTest?";

    /**
     * Fixed at class load to IP + BasePort. It does not follow the ISBASEURL setting that
     * BaseURL() reads.
     */
    public static String JXJYURL = IP + BasePort; // 驾驶视频端口
    public static String BaseURLImg = IPs + BasePortImg; // 图片端口

    public static synchronized HttpUrl getIntentenct() {
        if (httpUrlIntenct == null) {
            httpUrlIntenct = new HttpUrl();
        }
        return httpUrlIntenct;
    }

    /**
     * Static snapshot equal to what BaseURL() returns for setting 0. UploadImageModel.fileUpload
     * uses it, so that upload always goes to port 13003 whatever port is selected.
     */
    public static String BaseURLNew = IP + BasePort; // 驾驶视频端口与社保端口

    // 根据保存的 ISBASEURL 选择服务端口
    public static String BaseURL() {
        // Read again on every call, so a changed setting takes effect on the next request without
        // rebuilding anything.
        int serbase = (int) SpUtils.get(MyApplication.context, "ISBASEURL", 0);
        LogUtils.d("---------tag------>",serbase+"");
        String BaseURLNew;
        // Each saved value maps to one port, e.g. 2 gives IP + ":13014" and 4 gives IP + ":13013".
        switch (serbase) {
            case 0:
                BaseURLNew = IP + BasePort;
                break;
            case 1:
                BaseURLNew = IP + BasePorts;
                break;
            case 2:
                BaseURLNew = IP + BasePortaq;
                break;
            case 3:
                BaseURLNew = IP + BasePortdl;
                break;
            case 4:
                BaseURLNew = IP + BaseTwoClass;
                break;
            // Any value outside 0 to 4 falls back to the same port as case 0.
            default:
                BaseURLNew = IP + BasePort;
                break;
        }
        return BaseURLNew;
    }

    /**
     * All three service hosts below read the same system property. When it is set, they share one
     * host and differ only in port and path. When it is unset, each uses its own default.
     */
    public static String FACE_IP = System.getProperty("evdelia.serviceHost", "203.0.113.10");
    public static String FACE_PORT = "8061";
    /**
     * Built once at class load from FACE_IP and FACE_PORT, so reassigning either static field
     * later leaves this URL unchanged.
     */
    public static String PostFaceChecking = "https://" + FACE_IP + ":" + FACE_PORT + "/face_compare/";
    /**
     * A complete URL with its own host and port 8080, not a path to be joined with a base URL.
     */
    public static String AppUpData = "http://" + System.getProperty("evdelia.serviceHost", "203.0.113.20") + ":8080/appCommon/apk/updateApk.do?";
    public static String GetIDCardOCR = "https://" + System.getProperty("evdelia.serviceHost", "203.0.113.30") + ":11003/identity_card_api/";

    public String getVidoPort() {
        return VidoPort;
    }

    public void setVidoPort(String vidoPort) {
        this.VidoPort = vidoPort;
    }

    public String getImgePort() {
        return ImgePort;
    }

    public void setImgePort(String imgePort) {
        this.ImgePort = imgePort;
    }

    public String getPORT() {
        return PORT;
    }

    /**
     * Changing PORT here does not update URL, which was already built from the old value.
     */
    public void setPORT(String PORT) {
        this.PORT = PORT;
    }

    /**
     * These instance fields start empty. Because fields initialise in declaration order, URL below
     * is built while PORT is still "".
     */
    public String VidoPort = "";
    public String ImgePort = "";
    public String PORT = "";
    /**
     * Evaluated once when the instance is created, as IP + "" (getPORT() returns the still-empty
     * PORT), so URL equals IP.
     */
    public String URL = IP + getPORT();
    /**
     * From here on, each field is a path to be joined with a base URL. Paths ending in "?" take a
     * query string directly after them.
     */
    public String LogIn = "/UserInfoService/StuLoginById?";
    public String CostDetailsURL = "/GetDataService/getPayActiveInfo?";
    public String GenXinTongZhi = "/GetDataService/SetNewsClickNum?";
    public String GetMouth = "/GetDataService/GetStudyMonthList?";
    /**
     * Unlike their neighbours, these three paths include the ".asmx" segment, so they reach a
     * different route on the same base URL.
     */
    public String ZheXianList = "/GetDataService.asmx/GetHomeDataByCompany?";
    public String WangjiMiMA = "/GetDataService.asmx/IsCertificateNo?";
    public String getAddressPort = "/GetDataService.asmx/LoginGetPortNumberCity?";
    public String SearchUrl = "/GetDataService/SearchStuBaseInfo?";
    public String NianFenJiHua = "/GetDataService/GetStudyPlan?";
    public String StudyYear = "/GetDataService/GetStudyYearList?";
    public String UpDataPhoto = "/GetDataService/UploadStudentimg?";
    public String UploadStudentimgBody = "/GetDataService/UploadStudentimgBody";
    public String PhotoSizeUrl = "/GetDataService/GetImgPhotoSize?";
    public String getIndexNotReadCount = "/NoticesService/getIndexNotReadCount?";
    public String TongZhi = "/NoticesService/getNotices?";
    public String AddNoticeStatusURL = "/NoticesService/AddNoticeStatus?";
    public String NotesURL = "/GetDataService/getPushMessage?";
    public String StudyFinishURL = "/GetDataService/IsStudyPlanFinish?";
    public String GetPhotoTiem = "/GetDataService/GetPotoTime?";
    public String GetVideoSetTime = "/GetDataService/GetVideoSetTime?";
    public String IsPay = "/GetDataService/getDeductionState?";
    public String GetVidoTime = "/GetDataService/GetVideoTimer?";
    public String PictureDetailsControl = "/GetDataService/GetVideoImageList?";
    public String HomeInfo = "/GetDataService/IndexInfo?";
    public String EnterpriseUrl = "/GetDataService/GetStuLearHoursRatio?";
    public String VideoRecordURL = "/GetDataService/SaveVideoPlayNotesDetail?";
    public String UpLoadPhote = "/GetDataService/UploadJPG?";
    public String JianGuanHomeData = "/GetDataService/getAllBaseDataHistory?";
    public String SearchEnterpriseUrl = "/GetDataService/searchCompanyByName?";
    public String GetKejina = "/GetDataService/GetStudyPlanToCourseware?";
    public String DataUrl = "/GetDataService/GetCompanyProgress?";
    public String PeopleUrl = "/GetDataService/GetStuVideoLearList?";
    /**
     * JianGuanList1, theMouthEnterpriseURL and SumThePeopleURL all hold the same path as DataUrl.
     * Editing one does not change the others.
     */
    public String JianGuanList1 = "/GetDataService/GetCompanyProgress?";
    public String theMouthEnterpriseURL = "/GetDataService/GetCompanyProgress?";
    public String SumThePeopleURL = "/GetDataService/GetCompanyProgress?";
    public String getIsStudyFinishURL = "/GetDataService/getIsStudyFinish?";
    public String GetGongsiLieBiao = "/GetDataService/GetCompanyList?";
    /**
     * Same path as GetGongsiLieBiao, stored in a separate field.
     */
    public String SumThisEnterpriseURL = "/GetDataService/GetCompanyList?";
    public String StudyFinishURl = "/GetDataService/getStudyFinishTotalInfo?";
    public String FinishPeopleUrl = "/GetDataService/getFinishStuInfo?";
    public String FuWuDanwei = "/GetDataService/SetTransferCompany?";
    public String InPutBreakPoint = "/GetDataService/SetVideoTimer?";
    public String SearchFragmentUrL = "/GetDataService/getAllBaseData?";
    public String FinishEnterpriseUrl = "/GetDataService/getFinishCompanyList?";
    public String setPass = "/GetDataService/UpdateUserPassword?";
    public String GetAqxxVideo = "/GetDataService/getAqxxVideo?";

    // 注册

    //照片上传
    public String UpDataPhotoZC = "/user/avatar?";
    //企业列表
    public String GetQIYELieBiao = "/company/list?";
    //注册
    public String PostRegister = "/user/register?";
    //省份
    public String GetShengfen = "/data/province?";
    //城市
    public String GetCity = "/data/city?";
    //考点
    public String GetOrgan = "/data/organ?";
    public String children = "/company/children?";
    //公司选择框
    public String GetCompany = "/data/company?";

    // 订单

    public String PostPayAli = "/alipay/order?";
    public String PostPayWx = "/wxpay/order?";
    public String GetParams = "/params/getParams?";
    public String GetISRegister = "/user/exist?";
    public String GetUserInfo = "/user/info?";
    public String PostOrder = "/order/view?";
    public String PostOrderStatus = "/order/status?";
    public String GetPublicVdeio = "/GetDataService/getPublicCourseware?";
    public String GetTrainList = "/GetDataService/train/list?";
    public String GetExamList = "/GetDataService/check/list?";
    public String GetOrderList = "/order/list?";
    /**
     * Same path as getCoursewareFolder further down.
     */
    public String GetClassList = "/GetDataService/getCoursewareFolder?";
    public String GetDangYuKeJian = "/GetDataService/GetStudyMonthToCourseware0930?";
    public String GetCompanyInfo = "/user/getCompanyInfo?";
    public String GetNeedws = "/user/needws?";
    public String PostPerfect = "/user/perfect?";
    public String GetStudyWaring = "/safeStudy/employeeInfo/studyWaring";
    public String GetSection = "/company/section?";

    public String GetSafetylearn = "/GetDataService/aqxx/list?";
    public String PostSafetylearnPay = "/order/add?";

    /**
     * A complete URL with its own host and port, like AppUpData. The host comes from the same
     * system property.
     */
    public String AppFunction = "http://" + System.getProperty("evdelia.serviceHost", "203.0.113.20") + ":8080/appCommon/apk/functionVisit.do";
    public String getExamByVideoId = "/GetDataService/getExamByVideoId?";
    public String getParamsByKey = "/params/getParamsByKey?";
    public String CertificateURL = "/safeStudy/examResult/certificate?";
    public String CertificatePrintURL = "/safeStudy/examResult/generatePDF?";
    public String GetTrainingConfig = "/tbTrainingConfig/selectTrainingConfig";
    public String GetAppUpgradeConfig = "/tbAppUpgrade/selectAppUpgradeConfig";
    public String UpImageUpload = "/user/imageUpload?";
    public String UploadBase64 = "/GetDataService/UploadBase64?";
    public String UpdateSignaturephoto = "/user/updateSignaturephoto?";
    public String GetChePai = "/safeStudy/studyPlanSummary/searchInformation?";
    public String GetModifyTheLicensePlateNumber = "/safeStudy/studyPlanSummary/modifyTheLicensePlateNumber?";

    public String getCoursewareFolder = "/GetDataService/getCoursewareFolder?";
    public String getCoursewareSection = "/GetDataService/getCoursewareSection?";
    public String getCourseware = "/GetDataService/getCourseware?";//安全常识视频
    public String CompareFace = "/GetDataService/compareFace?";//人脸识别
    public String getFileCourseware = "/GetDataService/getFileCourseware?";//获取安全常识平面知识（课件）
    public String setFilePlayNotes = "/tbFilePlayNotes/setFilePlayNotes?";// 提交平面类课件，练习记录
    public String operationlogController = "/OperationlogController/add?";// 接口调用信息记录
    public String compareFaceUrl = "/GetDataService/compareFaceUrl?";// 人脸识别（不带base64的图片）

    //----------以上是安全常识 ----------
    public String UploadBase64Body = "/GetDataService/UploadBase64Body";//上传Base64图片
    /**
     * Paths without a trailing "?", such as this one, UploadBase64Body and UpImageUploadBody, take
     * their data in a JSON POST body in UploadImageModel rather than in a query string.
     */
    public String UpLoadPhoteBody = "/GetDataService/UploadJPGBody"; // 上传编辑器、上传专题、上传签名文件
    public String UpImageUploadBody = "/user/imageUploadBody";
    /**
     * Used by the multipart file upload, which joins it with BaseURLNew instead of BaseURL().
     */
    public String fileUpload = "/GetDataService/fileUpload";

    public String getMonthCoursewares0810 = "/GetDataService/getMonthCoursewares0810?";
    public String getNews = "/safeStudy/TbNews/getNews?";
}
