package com.evdelia.modle.bean;

import java.io.Serializable;

/**
 * APP更新请求的json转成的对象
 * 
 */
public class AppUpdateBean extends BaseBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored objects readable after fields are added.
	 */
	private static final long serialVersionUID = -2269293078522634320L;
	
	/**
	 * The payload sits in data here, not returnDate as in the other beans.
	 */
	public AppUpdateInfoData data;
	
	/**
	 * This is a non-static inner class, so each instance holds a reference to its AppUpdateBean.
	 * Java serialization writes that outer object too.
	 */
	public class AppUpdateInfoData implements Serializable {
		private static final long serialVersionUID = 5251433249676403737L;
		public String Id;
		// 项目名称
		public String ProjectName;
		// 项目唯一编号(Android Anroid_GaoXiao——Android 高校平台应用 <br>
		// IOS IOS_GaoXiao——IOS高校平台应用 Win WinPhone_GaoXiao——WinPhone
		// 高校平台应用)
		public String APKCode;
		// 请求名称 Android保持文件格式xxxx.apk 如：Android_cxt_gaoxiao.apk IOS保持文件文件格式
//		xxxx.ipa 如：IOS_cxt_gaoxiao.ipa WinPhone保持文件格式xxxx.xap 如：wp8.xap
		public String APKName;
		// 请求版本
		public String APKVersion;
		// 更新日志
		public String UpdateLog;
		// 是否强制升级(0否 1是)
		public String IsCompelUpdate;
		// 升级类型(0本地升级 1仓库升级)
		public String UpdateType;
		// 在线升级的Key 根据APKName ProjectName APKCode UpdateType从仓库中获取的扩展文本值
//		如：UpdateType为0时，不返回升级Key值
		public String DownloadUrl;
		// 更新时间
		public String UpdateTime;
	}
}
