/*
 * Fills two cached template strings for a book cover: one gets the title, author, publisher, ISBN
 * and rights text put in place of its placeholder tokens, and the other gets the cover and logo
 * sizes, converted from pixels to dips, plus the image file names. Both templates live in static
 * fields set by replaceJson and injectCoverPageJson, which must run before parse or
 * parseCoverPage. hasReady is true only once both are non-empty. Each parse method returns a
 * single space when its template is empty or an exception is thrown.
 */
package com.baidu.bdreader.parser;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bdreader.R;
import com.baidu.bdreader.utils.DeviceUtils;

public class CoverParser {
	
	/**数据替换接口**/
	private static final String NAME = "{{name1}}";//书名
	private static final String NAMEPRE = "{{name0}}";
	private static final String AUTHOR = "{{author1}}";//作者
	private static final String AUTHORPRE = "{{author0}}";
	private static final String PUBLISH = "{{Publish1}}";//出版社
	private static final String PUBLISHPRE = "{{Publish0}}";
	private static final String NUMBER = "{{Number1}}";//编码
	private static final String NUMBERPRE = "{{Number0}}";
	private static final String RIGHT = "{{Right}}";//版权信息
	private static final String COVER = "{{cover}}";//封面图片地址
	
	/**封面替换接口**/
	private static final String COVER_W = "{{cover_w}}";//封面宽
	private static final String COVER_H = "{{cover_h}}";//封面高
	private static final String LOGO_W = "{{logo_w}}";//logo宽
	private static final String LOGO_H = "{{logo_h}}";//logo高
	
	/**封面图片存放路径**/
	public static final String COVERPATH = "book_cover.jpg";
	public static final String COVERLOGOPATH = "book_logo.jpg";
	
	/**
	 * Shared static state for every caller; it stays empty until injected, and each later
	 * injection overwrites it.
	 */
	private static String mJson = "";
	private static String mCoverPageJson = "";
	
	/**
	 * 判断json和html是否已经加载完成
	 */
	public static boolean hasReady() {
		return !TextUtils.isEmpty(mJson) && !TextUtils.isEmpty(mCoverPageJson);
		
	}
	
	/**
	 * 注入json
	 * @param jsonStr
	 */
	public static void replaceJson(String jsonStr) {
		mJson = jsonStr;
	}
	
	/**
	 * 注入对应书籍的封面html代码片段
	 * @param coverJson
	 */
	public static void injectCoverPageJson(String coverJson) {
		mCoverPageJson = coverJson;
	}
	
	/**
	 * 根据传入的字符串进行json数据替换
	 * @param n   书名
	 * @param aut 作者
	 * @param pub 出版社
	 * @param num 编码
	 * @param k   版权
	 * @return 替换过的json字符串
	 */
	public static String parse(String n, String aut, String pub, String num, String k) {
		
		try {
			String preJson = mJson;
			if (TextUtils.isEmpty(preJson)) {
				return " ";
			}
			
			// Each label token ("0" suffix) gets its label only when the matching value is
			// non-empty, so an empty field removes both its label and its value; empty rights text
			// becomes an en quad instead of nothing.
			String j = preJson.replace(NAMEPRE, TextUtils.isEmpty(n) ? "" : "书\u2000名： ")
					.replace(NAME, TextUtils.isEmpty(n) ? "" : n)
					.replace(AUTHORPRE, TextUtils.isEmpty(aut) ? "" : "作\u2000者： ")
					.replace(AUTHOR, TextUtils.isEmpty(aut) ? "" : aut)
					.replace(PUBLISHPRE, TextUtils.isEmpty(pub) ? "" : "出版社： ")
					.replace(PUBLISH, TextUtils.isEmpty(pub) ? "" : pub)
					.replace(NUMBERPRE, TextUtils.isEmpty(num) ? "" : "ISBN ： ")
					.replace(NUMBER, TextUtils.isEmpty(num) ? "" : num)
					.replace(RIGHT, TextUtils.isEmpty(k) ? "\u2000" : ""+ k);
			
			return j;
		} catch (Exception e) {
		}
		return " ";
	}

	/**
	 * 每本书一个独立的封面页html
	 * @param cover_w 封面宽(px)
	 * @param cover_h 封面高(px)
	 * @param logo_w  logo宽(px)
	 * @param logo_h  logo高(px)
	 * @param path    封面图片地址，为空时保留默认
	 * @return 替换过的封面页html
	 */
	public static String parseCoverPage (Context context, int cover_w, int cover_h, int logo_w, int logo_h, String path) {
		
		try {
			String mm = mCoverPageJson;
			if (TextUtils.isEmpty(mm)) {
				return " ";
			}
			
			// The int cast drops the fractional part of each dip value before it is written into
			// the template.
			String j = mm.replace(COVER_W, "" + (int)DeviceUtils.px2dip(context,cover_w))
					.replace(COVER_H, "" + (int)DeviceUtils.px2dip(context,cover_h))
					.replace(LOGO_W, "" + (int)DeviceUtils.px2dip(context,logo_w))
					.replace(LOGO_H, "" + (int)DeviceUtils.px2dip(context,logo_h))
			;
			// The default image file name is left in the template when no path is given.
			if (!TextUtils.isEmpty(path)) {
				j = j.replace(COVERPATH, path);
			}
			
			// The logo file name is replaced by the drawable's numeric resource id, not by a path.
			j =j.replace(COVERLOGOPATH, "" + R.drawable.book_logo);
			
			return j;
		} catch (Exception e) {
			
		}
		
		// Reached only after an exception, which is swallowed.
		return " ";
	}

}
