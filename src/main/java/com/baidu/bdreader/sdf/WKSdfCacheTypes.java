/*
 * Integer codes for how layout data is loaded: a whole book locally, or a partial local or online
 * update of one or several chapters.
 */
package com.baidu.bdreader.sdf;

public class WKSdfCacheTypes {
	/**
	 * 全本加载
	 */
	public static final int LOCAL_FULL = 0;

	/**
	 * 本地部分更新，一个章节
	 */
	public static final int LOCAL_PARTIALONECHARPTER = 1;

	/**
	 * 本地部分更新，多个章节
	 */
	public static final int LOCAL_PARTIALMULTICHARPTER = 2;

	/**
	 * 在线更新，仅一个章节
	 */
	public static final int ONLINE_PARTIALONECHARPTER = 3;

	/**
	 * 在线更新，多于一个章节
	 */
	public static final int ONLINE_PARTIALMULTICHARPTER = 4;
}
