/*
 * Implements the download-center hook with no behaviour: each intent getter returns null and the
 * init callback does nothing, so callers must cope with a null Intent.
 */
package com.baidu.searchbox.novel.download.center;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.novel.download.ioc.IDownloadDownloadCenter;

public class DownloadCenterImpl implements IDownloadDownloadCenter {

	@Override
	public Intent getDownloadCenterIntent(Context context) {
		return null;
	}

	@Override
	public Intent getDownloadListIntent(Context context) {
		return null;
	}

	@Override
	public Intent getDownloadSettingsIntent(Context context) {
		return null;
	}

	@Override
	public void onDownloadCenterInit() {
	}

}
