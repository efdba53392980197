/*
 * Holds shared constants for the embedded app: string function IDs that select a feature, integer
 * codes for permission requests and activity results, and a few intent-extra keys and URLs. Most
 * fields are static final. AppType, the REQUEST_* fields from 1000 up, the two extra keys and the
 * two payment URLs are plain static fields, so any caller can reassign them at runtime and every
 * reader sees the latest value.
 */
package com.zalrivex.app.bean;

public class Constants {
	/**
	 * 内嵌APP的类型
	 */
	public static int AppType						=0;
	/**
	 * AppType, just above, is mutable shared state. Function IDs are strings, so they are compared
	 * as text: "1" and "01" would be different IDs.
	 */
	public static final String FunId_login 						= "1";
	public static final String FunId_sign_out 					= "2";
	public static final String FunId_back_main 					= "3";
	public static final String FunId_app_share 					= "21";
	public static final String FunId_error_refresh				= "31";
	public static final String FunId_alert_dialog 				= "35";
	public static final String FunId_show_toast 				= "36";
	public static final String FunId_switch_target				= "37";
	public static final String FunId_get_version_info 			= "65";
	public static final String FunId_get_version_update			= "66";
	public static final String FunId_get_login_user_info		= "67";
	public static final String FunId_payment_bestpay 			= "64";
	public static final String FunId_payment_alipay 			= "68";
	public static final String FunId_payment_wechatpay			= "69";
	public static final String FunId_open_video_player			= "70";
	public static final String FunId_open_other_app				= "71";
	public static final String FunId_get_WIFI_OR_GPRS			= "72";
	public static final String FunId_open_landscape				= "78";//打开遥控坐骑界面
	public static final String FunId_GetLocation				= "53";//获取地理位置
	public static final String FunId_PopupWithType				= "54";//显示分享界面
	public static final String FunId_GetDeviceInfo				= "55";//获取设备信息 (IMEI;ModelSe;Uuid)
	public static final String FunId_HandleWithPush				= "56";//通知栏推送
	public static final String FunId_HandleWithPdf				= "57";//通过其他APP打开网络文件
	public static final String FunId_HandleWithPhone			= "58";//调用系统电话
	public static final String FunId_HandleWithCodeScan			= "59";//调用扫描界面
	public static final String FunId_UploadImage				= "51";//上传图片(可选是否压缩)
	public static final String FunId_ClosePopupWindow			= "62";//关闭分享界面

	/**
	 * These string IDs reuse digits such as "201", but they cannot clash with the int request
	 * codes below, since a String never equals an int.
	 */
	public static final String FunId_IM_login			 		= "201";
	public static final String FunId_IM_sign_out	 			= "202";
	public static final String FunId_IM_chat_home				= "203";
	public static final String FunId_IM_chat_buddy		 		= "204";
	public static final String FunId_IM_chat_buddy_msg	 		= "205";
	
	public static final String FunId_StartGpsListen				= "101";//打开位置监听
	public static final String FunId_StopGpsListen				= "102";//关闭位置监听
	
	/**
	 * Permission request codes use 201 to 206. Each must stay unique so a permission callback can
	 * tell which request it is answering.
	 */
	public static final int  REQUEST_BAIDU_LOCATION_CODE		= 201;//权限申请:百度地图定位权限
	public static final int  REQUEST_GPS_CODE					= 202;
	public static final int  REQUEST_CAMMER_CODE				= 203;//权限申请
	public static final int  REQUEST_CALLPHONE_CODE				= 204;//权限申请
	public static final int  REQUEST_WRITE_SDCARD_CODE			= 205;//权限申请
	public static final int  REQUEST_START_BAIDU_TUISONG_DODE	= 206;//权限申请:百度云推送申请权限后启动百度定位
	
	public static String IntentString_BaiduYunPushMessage		="BaiduYunPush";
	/**
	 * Activity-result codes start at 1000, apart from the 201 to 206 permission codes, so one
	 * handler can switch on either set without ambiguity.
	 */
	public static int REQUEST_BESTPAY_BACK 								=1000;
	public static int REQUEST_ASK_CAMERA 								=1001;
	public static int REQUEST_ASK_GALLERY 								=1002;
	public static int REQUEST_ASK_CROP 									=1003;
	public static int REQUEST_ASK_IMAGEPREVIEW							=1004;
	public static int REQUEST_POPUP_TYPE_WITHHEADER						=1100;
	public static int REQUEST_POPUP_TYPE_NOHEADER						=1101;
	public static int REQUEST_POPUP_PDF_TYPE_1							=1106;
	
	public static int REQUEST_SCANCODE									=1200;
	public static String  EXTRA_PDFFILENAME								="extra_pdfFildName";

	/**
	 * Both start as empty strings, and any code reading them gets that value until something
	 * assigns them.
	 */
	public static String BESTPAY_SUCCESS_URL="";//和直接跳到js的界面进行交互
	public static String BESTPAY_FAIL_URL="";
	
}
