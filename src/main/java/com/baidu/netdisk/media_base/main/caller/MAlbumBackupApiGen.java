/*
 * Album backup calls, declared under the class name given in @Caller: status and observer updates,
 * starting backup, opening or building an intent for the common backup setting activity through
 * several overloads, creating photo and video path processors and a path helper around one, and
 * queries for photos needing backup, a backup video and a last success time.
 */
package com.baidu.netdisk.media_base.main.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.backup.IMediaBackupPathProcessor;
import com.baidu.netdisk.backup.IMediaPathHelper;
import com.baidu.netdisk.backup.albumbackup.OnGetNeedBackupPhotosListener;
import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.backup.album.main.provider.MAlbumBackupApi")
public interface MAlbumBackupApiGen{
	public void updateObserverStatus() ;
	public int getAllBackupStatusValue() ;
	public void startBackup() ;
	public void saveLastTimeAlbumBackUpOpen() ;
	public void startCommonBackupSettingActivity(Activity activity,String from) ;
	public void startCommonBackupSettingActivity(Activity activity,Intent intent) ;
	public void startCommonBackupSettingActivity(Activity activity) ;
	public Intent getCommonBackupSettingActivityIntent(Context context) ;
	public Class<?> getCommonBackupSettingActivityClass() ;
	public Intent getCommonBackupSettingActivityIntent(Context context,String from) ;
	/**
	 * Takes the IMediaBackupPathProcessor type that the photo and video creators below return.
	 */
	public IMediaPathHelper createMediaPathHelper(IMediaBackupPathProcessor processor) ;
	public IMediaBackupPathProcessor createPhotoBackupPathProcessor() ;
	public IMediaBackupPathProcessor createVideoBackupPathProcessor() ;
	public void getNeedBackupPhotos(OnGetNeedBackupPhotosListener callback) ;
	public String queryAlbumBackupVideo(String filename,String absoluteli) ;
	public long getLastSuccessTime(String filepath,int type) ;
}
