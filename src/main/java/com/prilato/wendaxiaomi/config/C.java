/*
 * Shared constants: small int values, the numeric strings "0" to "3", and the keys under which
 * session and user data are stored and read through PrefUtils.
 */
package com.prilato.wendaxiaomi.config;

/**
 * 这个类主要放一些预设的参数和tag
 */
public class C {
	/*****************通用***************/
	public  static  final int TWO=2;
	public static  final int THREE=3;
	public static final int FOUR=4;
	/*****************页面参数***************/
	public  static final int ZEOR=0;
	public  static final int ONE=1;
	/*****************偏好设置key***************/
	public static String Zeor="0";
	/**
	 * BasePresenter compares each reply's errno with One, so only an errno of "1" counts as
	 * success; because this field is not final, reassigning it would change that check everywhere.
	 */
	public static String One="1";
	public static String Two="2";
	public  static String Three="3";
	public static final String AVATARFILE="avatarFile";
	/**
	 * UID and TOKEN are the keys whose stored values the presenters send as the uid and token
	 * request parameters.
	 */
	public static final String TOKEN="token";
	public static final String UID="uid";
	public static final String USERLOGIN="login";
	public static final String NICKNAME="nickname";
	public static final String PHONE="phone";
	public static final String BALANCE="balance";
	public static final String SCRIT="scrit";
	public static final String XTMESSAGE="xtmessage";
	public static final String MONEY="money";
	public static final String TIME="time";
	public  static final  String ARTICLES="article";
	public static final String QUESTION="question";
	public static final String VIDEO="video";
	public static final String ISREMMER_SCRIT="isremmerscrit";
	public static final String ISVIP="isvip";
	public static final String SESSION="session";
	public static final String USERNAME="userName";
	public static final String REGISTERID="registerid";
}
