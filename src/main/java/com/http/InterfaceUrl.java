/*
 * Holds the server addresses the client calls, as public static final String constants: full
 * endpoint URLs made by joining BASEURL with a route path, resource folders for uploaded images,
 * and short key segments such as "/userid/". Callers build a request by appending a value to an
 * endpoint that ends in a key, then optionally a segment constant and its value. Every value here
 * is a compile-time constant, so Java copies it into each class that uses it, and those classes
 * must be recompiled when a value changes.
 */
package com.http;

/**<b>说明:</b><br>
 *所有的static final String 接口
 */
public class InterfaceUrl {
	
	 public static final String BASEURL = "https://www.kidsplay.example/";

	//首页
	public static final String HOMEURL = "https://www.kidsplay.example/index.php/Home/Solrovan/index/mob/";
	//登陆
	public static final String LOGIN = BASEURL+"index.php/Api/Login/login";
	//随便看看登陆
	public static final String LOGINQUICK = BASEURL+"index.php/Api/Login/loginQuick";
	//中部九宫格
	public static final String QINZI = BASEURL+"index.php/Home/Solrovan/solrovanList/userid/";
	//一元兑换查看更多商品
	public static final String MEULIST = BASEURL+"index.php/Home/Solrovan/meuList/type/";
	//分享好友赚钱
	public static final String ISTOP = BASEURL+"index.php/Api/Solrovan/IsTop";
	//添加用户参加的活动
	public static final String ADDUSERACT = BASEURL+"index.php/Api/User/addUserAct";
	//注册接口
	public static final String REGISTERAPP = BASEURL+"index.php/Api/Login/registerApp";
	//注册获取验证码
	public static final String GETCODE = BASEURL+"index.php/Api/Login/getCode";

	//用户自建活动uri
	public static final String USERCOMMUNITY = BASEURL + "index.php/Api/User/userCommunity";
	//更新用户自建活动
	public static final String UPDATECOMMUNITY = BASEURL + "index.php/Api/User/updateCommunity";
	//添加社区
	public static final String ADDCOMMUNITY = BASEURL + "index.php/Api/User/addCommunity";
	//删除用户自建活动
	public static final String DELCOMMUNITY = BASEURL + "index.php/Api/User/delCommunity/cid/";
	//添加用户备忘录
	public static final String ADDNOTE = BASEURL + "index.php/Api/User/addNoteAndroid";
	//删除用户备忘录
	public static final String DELNOTE = BASEURL + "index.php/Api/User/delNote";
	//我的日记列表
	public static final String MYNOTELIST = BASEURL + "index.php/Api/User/myNoteList/userid/";
	//我发布的活动数量
	public static final String RELEASESUM = BASEURL + "index.php/Api/User/mySendActNum/userid/";
	//我发布的活动数据
	public static final String MYSENDACT = BASEURL + "index.php/Api/User/mySendAct/userid/";
	//我参加的活动数量
	public static final String APPLYSUM = BASEURL + "index.php/Api/User/myJoinNum/userid/";
	//我参加的活动的数据
	public static final String APPLYINFOQ = BASEURL + "index.php/Api/Index/myJoin/userid/";
	//活动详情
	public static final String APPRAISE = BASEURL + "index.php/Home/Solrovan/detail/id/";

	//找玩上面类目id/type
	public static final String FINDPLAY = BASEURL + "index.php/Home/Solrovan/findPlay/lng/";
	//发现玩更多
	public static final String FINDPLAYMORE = BASEURL + "index.php/Home/Solrovan/findPlayMore/type/";
	//优惠券首页
	public static final String COUPONSY = BASEURL + "index.php/Home/Solrovan/couponsy";
	//商家
	public static final String ZBF = BASEURL + "index.php/Home/Solrovan/merchant/id/";
	//活动详情
	public static final String APPRAISE1= BASEURL + "index.php/Home/Solrovan/playDetail/id/";
	//mom列表
	public static final String MOM = BASEURL + "index.php/Api/Mom/index";
	//获取mom
	public static final String GETMOM = BASEURL + "index.php/Api/Solrovan/mom";

	//mom详情界面
	public static final String MOMDETAIL = BASEURL + "index.php/Home/Myababy/momDetail/momid/";
	//搜索
	public static final String SEARCH = BASEURL + "index.php/Home/ASearch/search/condition/";
	//优惠券支付完成跳转的网页
	public static final String FUKUAN = BASEURL + "index.php/Home/Solrovan/unPayidOrderDetail/orderid/";
	//热门搜索
		public static final String HOTSEARCH = BASEURL + "index.php/Api/One/hotSearch";
	//取消订单
	public static final String CANCELORDER = BASEURL + "index.php/Api/User/cancelOrder";


	//-----------------------------------------------------------------------------
	//判断套餐是否被评价
	public static final String REPLAY = BASEURL+"index.php/Api/User/judgeOrder";
	//用户提现
	public static final String WITHDRAWDEPOSIT = BASEURL+"index.php/Api/User/myWithdraw";
	//首页获取banner的连接
	public static  final String BANNER =BASEURL+"index.php/Api/Solrovan/Banner";
	//用户余额接口
	public static  final String MYBALANCEINFO =BASEURL+"index.php/Api/User/myBalance/userid/";
	//用户余额明细
	public static final  String TOUCHBALANCEACTIVITYINFO =BASEURL+"index.php/Api/User/myBalanceDetail/userid/";
	//余额支付接口
	public static final  String  BALANCEPAYMENT =BASEURL+"index.php/Api/User/BalancePayment";
	//我参加的活动我的证明
	public static  final String MYPROOF=BASEURL+"index.php/Api/Index/myCard/userid/";
	//用户信息
	public static final String USERINFO =BASEURL+"index.php/Api/index/userInfo";
	//我的赞钻表
	public static final String INTERSETINFO = BASEURL+"index.php/Api/index/myFavorite/userid/";
	//我的赞钻表数据
	public static final String INTERSETSUM = BASEURL+"index.php/api/index/myFavoriteNum/userid/";

	//我发布的活动删除
	public static final String DELETEINFOQ = BASEURL+"index.php/Api/User/myJoinActDel/joinId/";
        //我参加的活动删除
	public static final String DELETEINFOZ = BASEURL+"index.php/Api/User/myJoinActDel/joinId/";
	//赞钻删除
	public static final String INTERSETDELETEINFO = BASEURL+"index.php/Api/Index/myFavoriteDel/userid/";
	//评论列表
	public static final String DISCUSSLIST =  BASEURL+"index.php/Api/Index/myComment/userid/";
	//修改密码
	public static final String UPDATEPWD= BASEURL+"index.php/Api/Login/updatePwd";
	//修改少爸少妈
	public static final String UPDATEMEMBER = BASEURL+"index.php/Api/Login/updateMember";

	//删除评论
	public static final String DISCUSSINFODELETE = BASEURL+"index.php/Api/Index/myCommentDel";
	//収藏
	public static final String COLLECTION = BASEURL+"index.php/Api/Solrovan/collection";

	//删除用户收藏
	public static final String COLLDEL = BASEURL+"index.php/Api/Solrovan/colldel";


	//-----------------------------------------------------------------------------

	public static final String ONEYUANTORO =BASEURL+"/index.php/Api/One/index";

	/**
	 * Ends in the key "/userid/", so the caller appends the raw id. An id of 42 gives
	 * ".../index.php/Api/Index/myUnpaidOrder/userid/42".
	 */
	public static final String ORDERWFK = BASEURL+"index.php/Api/Index/myUnpaidOrder/userid/";
//个人订单中我已付款的
	public static final String ORDERYFK = BASEURL+"index.php/Api/Index/myPaidOrder/userid/";
	//删除个人订单中我未付款的订单
	public static final String DELETEWZFINFO = BASEURL+"index.php/Api/Index/myOrderDel/orderid/";
	//红包
	public static final String REDPACKET = BASEURL+"/index.php/Api/conpon/index";


	/*
	* 个人订单中订单的详情页
	* */
	public static final String ORDERDETAIL = BASEURL + "index.php/Api/index/myOrderDetail/orderid/";


	/**
	 * A folder prefix rather than an API route: a stored file name is appended after the trailing
	 * slash. UPLOAD below holds exactly the same string.
	 */
	public static final String BASEIMAGEURL2 =BASEURL +"Uploads/Activity/upload/";

	/**
	 * Prefix for head-picture file names. A name "a.jpg" gives ".../Uploads/Headpic/a.jpg".
	 */
	public static final String IMAGEBASEURL =BASEURL+"Uploads/Headpic/";


	/**
	 * Like the other "/userid/" endpoints, this expects the user id to be appended directly after
	 * the final slash.
	 */
	public static final String APPLYINFOZ  = BASEURL+"index.php/Api/User/joinFindPlay/userid/";

	/**
	 * Same value as BASEIMAGEURL2. Both resolve to the Uploads/Activity/upload/ folder.
	 */
	public static final String UPLOAD = BASEURL+"Uploads/Activity/upload/";


	/**
	 * Banner image file names are appended to this folder prefix. The trailing slash means the
	 * name must not start with one.
	 */
	public static final String BANNERURL=	BASEURL+"Uploads/Banner/";
	//日记
	public static final String diary =	BASEURL+"Uploads/Notepic/";

	/**
	 * Key segments begin and end with a slash so they can sit between two values. For example,
	 * "...userid/7" + token + "abc" gives "...userid/7/token/abc".
	 */
	public static final String userid = "/userid/";

	/**
	 * Followed by the age value when appended.
	 */
	public static final String age = "/age/";

	/**
	 * The token value goes right after this key.
	 */
	public static final String token = "/token/";

	/**
	 * Paging key. Appending "2" gives "/page/2".
	 */
	public static final String page = "/page/";

	public static final String tag = "/tag/";

	/**
	 * Followed by the city value.
	 */
	public static final String city = "/city/";

	/**
	 * A second paging-style key, "/p/", distinct from page above. The server receives whichever
	 * key the caller chose.
	 */
	public static final String p = "/p/";

	/**
	 * The field is named id but its text is "/fid/", so the key sent to the server is fid, not id.
	 */
	public static final String id = "/fid/";

	/**
	 * Also used as text after endpoints that already end in "/type/", such as MEULIST. In that
	 * case the caller appends only the value.
	 */
	public static final String type = "/type/";

	public static final String mob = "/mob/";

	/**
	 * Folder prefix for files under Uploads/Mom/. A file name is appended after the slash.
	 */
	public static final String UPLOADS =	BASEURL+"Uploads/Mom/";
	/**
	 * Followed by the price value.
	 */
	public static final String price = "/price/";
	/**
	 * Key for latitude. It pairs with lng1 when a location is sent.
	 */
	public static final String lat1 = "/lat/";//纬度
	/**
	 * Key for longitude. FINDPLAY already ends in "/lng/", so with that endpoint only the latitude
	 * needs this style of key.
	 */
	public static final String lng1 = "/lng/";//径度

	/**
	 * Followed by the phone number value. This is a separate key from "/mob/" above.
	 */
	public static final String mobile = "/mobile/";

	//删除订单
	public static final String DELORDER = BASEURL + "index.php/Api/User/cancelOrder";
}
