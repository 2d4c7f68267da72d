package com.baidu.bdreader.sdf;

/**
 * Page type codes as plain ints; the values are compared as numbers, so existing codes must keep
 * their values.
 */
public class WKLdfPageTypes {
	// normal
	public static final int BDPAGETYPES_NORMAL = 0;
	// 封面
	public static final int BDPAGETYPES_COVER = 1;
	// 每章首页
	public static final int BDPAGETYPES_TITLEPAGE = 2;
	// 版权页
	public static final int BDPAGETYPES_RIGHT = 3;
	// 购买页
	public static final int BDPAGETYPES_BUYPAGE = 4;
	// 推荐
	public static final int BDPAGETYPES_RECOMMEND = 5;
	// 章购买页 buy in chapter start
	public static final int BDPAGETYPES_CHAPTERBUY = 6;
	// singleTitle
	public static final int BDPAGETYPES_SINGLETITLE = 7;
}
