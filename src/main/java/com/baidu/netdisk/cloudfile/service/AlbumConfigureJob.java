/*
 * Fetches the album configuration for one account through the cloud file API. It hands the parsed
 * result to the caller's receiver under code 1, then saves the maximum directory count, maximum
 * file count and 3D-depth flag in app config. Remote, IO and JSON failures each go to an error
 * handler with the same receiver and are logged, and they are not rethrown.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.AlbumConfigureInformation;
import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;

import org.json.JSONException;

/**
 * 
 * 获取相册配置信息job
 *
 */
public class AlbumConfigureJob extends BaseReportJob {

	private static final String TAG = "GetAlbumConfigureJob";

	private final Context mContext;
	
	private final Intent mIntent;

	private final ResultReceiver resultReceiver;

	private final String mBduss;

	private final String mUid;
	
	public AlbumConfigureJob(Context context,
			Intent intent, ResultReceiver resultReceiver, String bduss, String uid) {
		super(TAG);
		this.mContext = context;
		this.mIntent = intent;
		this.resultReceiver = resultReceiver;
		this.mBduss = bduss;
		mUid = uid;
	}

	@Override
	protected void performExecute() throws Exception {
		AlbumConfigureInformation response;
		try {
			response = new CloudFileApi(mBduss, mUid).getAlbumConfigure();
			// The receiver is optional; when it is null the config values below are still saved.
			if (null != resultReceiver) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("com.torsavio.RESULT", response);
				resultReceiver.send(1, bundle);
			}
			
			// Both limits are written before a single commit, and the debug lines after it read
			// the values back from AppConfig2 rather than from the response.
			AppConfig2.getInstance().putInt("album_config_max_dir_number",
					response.maxDirNum);
			AppConfig2.getInstance().putInt("album_config_max_file_number",
					response.maxFileNum);
			AppConfig2.getInstance().commit();
			
			AppConfig4.getInstance().putBoolean("is_show_story_3d_depth", response.isShowDepth);
			
			Logger2.d(TAG,"maxDirNum=" + AppConfig2.getInstance().getInt("album_config_max_dir_number"));
			Logger2.d(TAG,"maxFileNum=" + AppConfig2.getInstance().getInt("album_config_max_file_number"));
		} catch (RemoteException e) {
			NetworkErrorHandler.handleError(e, resultReceiver);
			Logger2.d(TAG,"error=" + e.getMessage());
		} catch (IOException e) {
			CloudFileServiceHelper.handleError(e, resultReceiver);
			Logger2.d(TAG,"error=" + e.getMessage());
		} catch (JSONException e) {
			CloudFileServiceHelper.handleError(e, resultReceiver);
			Logger2.d(TAG,"error=" + e.getMessage());
		}
	}
}
