/*
 * Static constants shared across the app: app ids and ad slot ids for third-party SDKs, string
 * keys, the package name and activity class names of another app, and remote addresses for
 * articles, the mall and the growth system.
 */
package com.ixvitro.paperplane;

/**
 * 静态常量提取
 **/

public class Global {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	// 视频长度
	public static final String MAX_VIDEO_DURATION = "maxVideoDuration";
	public static final String APPID = "YOUR_TX_APP_ID";
	/**
	 * APPID and APPID_NEW hold different values; APPID_NEW matches the id that BaseApplication
	 * passes to AdcdnMobSDK.initSdk.
	 */
	public static final String APPID_NEW = "YOUR_ADCDN_APP_ID";

	// 腾讯广告位
	public static final String AD_APP_TX_VIDEO = "YOUR_TX_VIDEO_POS_ID";
	/**
	 * Holds the same value as AD_APP_TX_THREE_IMAGE, so both constants name the same slot.
	 */
	public static final String AD_APP_TX_FOUR = "YOUR_TX_IMAGE_POS_ID";
	public static final String AD_APP_TX_ONE = "YOUR_TX_ONE_POS_ID";
	public static final String AD_APP_TX_TWO = "YOUR_TX_TWO_POS_ID";
	public static final String AD_APP_TX_THREE = "YOUR_TX_THREE_POS_ID";
	public static final String AD_APP_TX_THREE_IMAGE = "YOUR_TX_IMAGE_POS_ID";
	public static final String AD_APP_TX_FIVE = "YOUR_TX_FIVE_POS_ID";
	/**
	 * A separate slot from AD_APP_TX_VIDEO, whose name differs by only one letter.
	 */
	public static final String AD_APP_TX_VIDE = "YOUR_TX_VIDE_POS_ID";

	public static final int REQUEST_SCAN = 0;

	public static final String VIDEO_DAY = "video_day";
	public static final String VIDEO_MARK = "video_mark";

	// 绑定钱包图片
	public static final String CURRENT_PICTURE = "Current_picture";
	// 提取钱包地址
	public static final String EXTRACT_ADDRESS = "Extract_address";
	// 绑定当前地址
	public static final String BIND_CURRENT_WALLET = "Bing_current_wallet";
	// 将要招行的地址
	public static final String CURRENT_WALLET_ADDRESS = "current_wallet_address";
	// 链接特殊字符串
	public static final String LINK_SPECIAL_CHARACTERS = "&*\uffe5";
	// bibi兑换
	public static final String DBK_BIBI_EXCHANGE = "com.cc.coolcoins.find.ppad.utils.DAppCoinConfirmPaymentDialog";

	// 前往DBK首页
	public static final String DBK_LOGIN_MAIN = "com.cc.coolcoins.new_version.MineActivity_New";
	// 前往DBK登录
	public static final String DBK_LOGIN_ACTIVITY = "com.cc.coolcoins.PaperPlane.LoginActivity";
	// 前往DBK充值提现
	public static final String DBK_RECHARGE_INTERFACE = "com.cc.coolcoins.PaperPlane.PPRechargeWirhdrawActivity";
	// DBK包名
	public static final String DBK_PACK_NAME = "com.cc.coolcoins";
	// 前往DBK dapp
	public static final String DBK_JUMP_DAPP = "com.cc.coolcoins.find.ppad.DAppActivity";

	// DBK下载链接
	public static String DBK_DOWNLOAD_LINK = "https://downloads.example/url/DBK_v.20180620_1.00Beta.apk";

	public static final String DBK_DOWNLOAD_MACK = "DBK_download_mack";
	// 图片path
	public static final String PICTURE_PATH = "picture_path";
	// 文章跳转链接
	public static final String NEBULAWORLD_ARTICLE = "http://articles.example/article/";
	// 商城地址
	public static final String MALL_DOMAIN_NAME = "http://203.0.113.10:8011";
	// 商城接口
	public static final String MALL_PATH = "/spserver/index/login";
	// 成长体系中的周集赞
	public static final String GROWTH_SYSTEM = "http://203.0.113.11:8000/sunshine/main/indexauth";

}
