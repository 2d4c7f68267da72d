package com.baidu.bdreader.manager;

/**
 * 文件描述：回调
 */
public interface ICallback {

	/**
	 * ICallback
	 * 
	 * @param id
	 *            功能id
	 * @param msg
	 *            返回的obj
	 */
	public void onSuccess(int id, Object msg);

	/**
	 * ICallback
	 * 
	 * @param errorCode
	 *            错误码
	 * @param msg
	 *            返回的错误obj
	 */
	public void onFail(int errorCode, Object msg);
}
