/*
 * Lazily created singleton that keeps one Context for the download code; getContext returns null
 * until setContext is called, and each later call replaces the stored one.
 */
package com.baidu.searchbox.novel.download.holder;

import android.content.Context;

public class DownloadContextHolder {
	
	private Context context;
	
	private static volatile DownloadContextHolder instance;
	
	private DownloadContextHolder() {
	}
	
	public static DownloadContextHolder getInstance() {
		if(null == instance) {
			synchronized (DownloadContextHolder.class) {
				if(null == instance) {
					instance = new DownloadContextHolder();
				}
			}
		}
		return instance;
	}
	
	public Context getContext() {
		return this.context;
	}
	
	public void setContext(Context context) {
		this.context = context;
	}

}
