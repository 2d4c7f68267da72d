/*
 * Callback contract for reporting a playback failure: code plus description.
 */
package com.baidu.bdreader.tts.controller;

public interface IPlayerError {
	
	void playError(int errorCode, String description);
	
}
