/*
 * Backup-lock calls that BackupLockHelper obtains through the communication proxy's create call;
 * the @Caller value carries a provider class name as a string. Each data kind has a request taking
 * a caller and type that returns a Pair of Boolean and Long, and a release taking an id and type;
 * getLockIDFromConfig maps an int type to a String.
 */
package com.baidu.netdisk.media_base.main.caller;

import android.util.Pair;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller(value = "com.baidu.netdisk.backup.album.main.provider.BackupLockCommonApi")
public interface BackupLockCommonApiGen{
	public Pair<Boolean,Long> requestPimLock(String caller,String type) ;
	public void releasePimLock(String id,String type) ;
	public Pair<Boolean,Long> requestAppBackupLock(String caller,String type) ;
	public void releaseAppBackupLock(String id,String type) ;
	public Pair<Boolean,Long> requestSmsBackupLock(String caller,String type) ;
	public void releaseSmsBackupLock(String id,String type) ;
	/**
	 * It returns nothing, unlike the request methods.
	 */
	public void asyncRequestUnlockWithRetry(String caller,String type) ;
	public Pair<Boolean,Long> requestCalllogBackupLock(String caller,String type) ;
	public void releaseCalllogBackupLock(String id,String type) ;
	public Pair<Boolean,Long> requestFileBackupLock(String caller,String type) ;
	public void releaseFileBackupLock(String id,String type) ;
	public Pair<Boolean,Long> requestAudioBackupLock(String caller,String type) ;
	public void releaseAudioBackupLock(String id,String type) ;
	public Pair<Boolean,Long> requestWechatBackupLock(String caller,String type) ;
	public void releaseWechatBackupLock(String id,String type) ;
	public Pair<Boolean,Long> requestDocumentBackupLock(String caller,String type) ;
	public void releaseDocumentBackupLock(String id,String type) ;
	public String getLockIDFromConfig(int type) ;
}
