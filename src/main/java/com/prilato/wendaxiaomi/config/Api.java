/*
 * Holds the backend endpoint URLs as static strings, each made by adding a path to BASEURL.
 * BASEURL comes from the api.baseurl system property when it is set, or from the built-in default
 * when it is not. It is read once, when the class is initialized. The presenters in this document
 * pass these strings to OkGo post requests.
 */
package com.prilato.wendaxiaomi.config;

/**
 * Every field is non-final and is built in declaration order during class initialization, so each
 * endpoint keeps the BASEURL value of that moment; assigning BASEURL later changes no other field.
 * To target another server, set the api.baseurl property before Api is first used. EXPLORE and
 * RILICHAXUN hold the same path.
 */
public class Api {
	//基础域名地址
	public static String BASEURL=System.getProperty("api.baseurl", "http://service.example"); // the backend stand-in sets api.baseurl
	//登录地址
	public static String LOGIN=BASEURL+"/?/api/account/login_process/1";
	//上传头像地址
	public static String HEADPIC=BASEURL+"/?/api/account/avatar_upload/1";
	//获取用户信息
	public static String PERSON=BASEURL+"/?/api/account/get_userinfo/1";
	//更换用户资料
	public static String CHANGEPERSON=BASEURL+"/?/api/account/change_user_info/1";
	//首页地址
	public static String HOME=BASEURL+"/?/api/home/index/1";
	//获取专家详情
	public static String PUBLISHQUESTION=BASEURL+"/?/api/publish/get_expert_info/1";
	//发布问题
	public static String QUESTION=BASEURL+"/?/api/publish/publish_question/1";
	//上传问题附件
	public static String ATTACHQUESTION=BASEURL+"/?/api/publish/attach_upload/question";
	//个人回答问题列表的接口地址
	public static String EXPLORE=BASEURL+"/?/api/explore/index/1";
	//个人回答问题详情接口地址
	public static String QUESTIONDES=BASEURL+"/?/api/question/index/1";
	//个人收藏的接口地址
	public static String SHOUCANG=BASEURL+"/?/api/article/index/1";
	//获取个人的问题
	public static String MYQUESTION=BASEURL+"/?/api/home/get_my_question/1";
	//获取个人的收藏
	public static String MYCOLLECT=BASEURL+"/?/api/home/get_my_favorite/1";
	//判断是否已经登陆
	public static String ZDLOGIN=BASEURL+"/?/api/account/check_login/1";
	//注册
	public static String REGISTER=BASEURL+"/?/api/account/register_process/1";
	//找回密码获取验证码
	public static String IMGCODE=BASEURL+"/?/api/account/get_captcha/1";
	//获取短信验证码
	public static String DUCODE=BASEURL+"/?/api/account/sendMessage/1";
	//修改密码
	public static String XIUGAIMIMA=BASEURL+"/?/api/account/modify_password/1";
	//搜索
	public static String SHOUSUO=BASEURL+"/?/api/search/index/1";
	//大手真知
	public static String DASHOUZHENGJI=BASEURL+"/?/api/home/join_answer/1";
	//问题建议
	public static String WENTIJIANYI=BASEURL+"/?/api/home/suggestion/1";
	//banner
	public static String HOMEBANNER=BASEURL+"/?/api/home/get_banner_info/1";
	//日历咨询
	public static String RILICHAXUN=BASEURL+"/?/api/explore/index/1";
	//获取是否购买
	public static String ISBUY=BASEURL+"/?/api/home/check_buy/1";
	//购买问问币
	public static String ISBUYWW=BASEURL+"/?/api/home/buy/1";
	//余额记录
	public static String YUEJILU=BASEURL+"/?/api/home/money_log/1";
	//积分记录
	public static String JIFENJILU=BASEURL+"/?/api/home/score_log/1";
	//消息
	public static String MESSAGE=BASEURL+"/?/api/home/get_notify";
	//邀请页面
	public static String PLESSYEMIAN=BASEURL+"/?/api/home/invite_page/1";
	//版本控制
	public static String BANBENKONGZHI=BASEURL+"/?/api/home/app_version/1";
}
