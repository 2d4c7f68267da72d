/*
 * Three-outcome callback: success with a file name, failure, or opening the source file.
 */
package com.baidu.netdisk.ui.preview.unzip;

public interface OnCloudUnzipFinishListener {
	void onSuccess(String fileName);

	void onFailed();

	void onOpenSourceFile();
}
