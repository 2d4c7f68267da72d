/*
 * Holds one static check used when repairing reading-history anchors; it keeps no state and looks
 * only at the bookmark's content string.
 */
package com.baidu.bdreader.manager;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bdreader.model.WKBookmark;

/**
 * 书籍修复功能的控制类，但功能都不是通用的修复功能，
 * 只用来兼容有特殊修复功能的修复
 */
public class BDReaderFixCenter{


	
	/**
	 * 修复历史锚点时使用
	 * 判断传入的历史锚点是否为旧版本结构
	 * @param b 传入旧版本历史锚点
	 * @return 为空或内容包含Ver_时返回true
	 */
	public static boolean isOldHistory(Context ctx, WKBookmark b){
		// The null test comes first so getContent is never called on a null bookmark.
		if (b == null || TextUtils.isEmpty(b.getContent())) {
			return true;
		}
		if (b.getContent().contains("Ver_")) {
			return true;
		}else {
			return false;
		}
	}

}
