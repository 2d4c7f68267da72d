/*
 * Reports the three stages of a plugin installation: start, success and failure.
 */
package com.baidu.netdisk.preview.video.controller;

public interface IVideoPluginInstallCallbacker {
	
	void onInstallStart();
	void onInstallSuccess();
	void onInstallFailure();
}
