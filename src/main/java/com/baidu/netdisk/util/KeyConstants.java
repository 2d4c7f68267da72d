/*
 * Holds shared string constants for an auto-play record key and an open-file tag.
 */
package com.baidu.netdisk.util;

public class KeyConstants {

	/**
	 * 自动播放记录Key
	 */
	public static final String AUTO_PLAY_RECORD_KEY = "auto_play_record";
	/**
	 * OpenFile的TAG
	 */
	public static final String OPEN_FILE_TAG="OpenFile_Tag";
}
