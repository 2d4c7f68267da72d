package com.baidu.netdisk.ui.open;

import android.content.Context;

import com.baidu.netdisk.ui.manager.DialogCtrListener;

import java.util.List;

/**
 * Shows a prompt about third-party app folders. The user's choice comes back through
 * DialogCtrListener.
 */
public interface IProviderHelper {
	/**
	 * 弹框提示第三方文件夹
	 * 
	 * 
	 * @param context
	 *            上下文
	 * @param appList
	 *            第三方程序列表
	 * @param firstname
	 *            标题
	 * @param firstline
	 *            第一行提示语
	 * @param firstType
	 *            第一行名称类型
	 * @param listener
	 *            处理回调接口
	 */
	void showProviderDialog(Context context, List<String> appList, String firstname,
			String firstline, int firstType, DialogCtrListener listener);
}
