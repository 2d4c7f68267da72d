/*
 * Client side of the media-library interface. Each method packs its arguments into an explicit
 * Intent, attaches a LiveResultReceiver and passes the Intent to ContextKt.startService. It
 * returns the receiver's LiveData so the caller sees the result later. The action strings, the
 * category and the type-prefixed extra keys are the ones MediaLibraryService.onHandle reads, so
 * renaming a key on one side requires renaming it on the other. No state is kept between calls;
 * each request gets its own Intent and receiver.
 */
package com.baidu.netdisk.medialibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.medialibrary.model.RecordListResult;
import com.torsavio.kotlin.service.LiveResultReceiver;
import com.torsavio.kotlin.service.Result;
import com.torsavio.kotlin.service.extension.ContextKt;

import kotlin.Unit;

/**
 * 提供相册信息归档回调查询等接口
 */
public final class RemoteMediaLibraryService implements IMediaLibraryService {
    private final Context mContext;

    public RemoteMediaLibraryService(Context context) {
        mContext = context;
    }

	/**
     * 分页获取相册信息归档
     * @param evidence 分页获取的相册信息归档所属的用户身份凭证信息
     * @param cursor 分页查询的游标
     * @param limit 每页up限制
     * @return 相册信息归档以及本次查询分页相关的信息
     */
    @Override
    public LiveData<Result<RecordListResult>> fetchRecordCardList(Evidence evidence,String cursor,int limit) {
        Intent args = new Intent();
        // The Intent's component names one service class, while startService below is given the
        // same package with a different service class name plus the shared error handler.
        ComponentName componentName = new ComponentName(
                "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService");
        args.setComponent(componentName);
        
        // getData reads the result stored under "com.torsavio.RESULT"; if the bundle has no such
        // key, Bundle.getParcelable yields null.
        LiveResultReceiver<RecordListResult> resultReceiver = new LiveResultReceiver<RecordListResult>(){
			@Override
				protected RecordListResult getData(Bundle bundle) {
			return bundle.getParcelable("com.torsavio.RESULT");
		}
		};
        // The receiver goes in as a Parcelable extra under the key onHandle reads back, which is
        // how the remote side can reply to this request.
        args.putExtra("android.os.ResultReceiverresultReceiver",resultReceiver);
		args.setAction("com.baidu.netdisk.medialibrary.ACTION_FETCHRECORDCARDLIST");
		// Action and category together mark which handler and which case in onHandle should take
		// the request.
		args.addCategory("MediaLibraryService");
        args.putExtra("__com.baidu.netdisk.account.Evidence__evidence",evidence);
        args.putExtra("__java.lang.String__cursor",cursor);
        args.putExtra("__int__limit",limit);
        ContextKt.startService(mContext, args, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        // Returned right away, before any result exists; observers get a value only once the
        // receiver is sent one.
        return resultReceiver.asLiveData();
    }

	/**
     * 根据相册信息归档id删除相册信息归档
     * @param evidence 用户身份凭证信息
     * @param cardId 相册信息归档id
     * @return 删除结果
     */
    @Override
    public LiveData<Result<Unit>> deleteRecordCard(Evidence evidence,String cardId) {
        Intent args = new Intent();
        ComponentName componentName = new ComponentName(
                "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService");
        args.setComponent(componentName);
        
        LiveResultReceiver<Unit> resultReceiver = new LiveResultReceiver<Unit>(){
			@Override
				protected Unit getData(Bundle bundle) {
			// The double cast is needed because getParcelable's bound type cannot be cast straight
			// to Unit. A null result passes through, but a non-null value that is not Unit would
			// throw ClassCastException here.
			return (Unit) (Object) bundle.getParcelable("com.torsavio.RESULT");
		}
		};
        args.putExtra("android.os.ResultReceiverresultReceiver",resultReceiver);
		args.setAction("com.baidu.netdisk.medialibrary.ACTION_DELETERECORDCARD");
		args.addCategory("MediaLibraryService");
        args.putExtra("__com.baidu.netdisk.account.Evidence__evidence",evidence);
        args.putExtra("__java.lang.String__cardId",cardId);
        ContextKt.startService(mContext, args, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        // Observers learn only that a Result arrived; the payload itself carries no data beyond
        // Unit.
        return resultReceiver.asLiveData();
    }

	/**
     * 根据文件元数据内部的fsid查询指定的云盘文件的元数据
     * @param evidence 用户身份凭证信息
     * @param fsId 待查询的文件的fsId
     * @return 指定的云盘文件的元数据
     */
    @Override
    public LiveData<Result<CloudFile>> queryCloudFile(Evidence evidence,long fsId) {
        Intent args = new Intent();
        ComponentName componentName = new ComponentName(
                "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskService");
        args.setComponent(componentName);
        
        LiveResultReceiver<CloudFile> resultReceiver = new LiveResultReceiver<CloudFile>(){
			@Override
				protected CloudFile getData(Bundle bundle) {
			return bundle.getParcelable("com.torsavio.RESULT");
		}
		};
        args.putExtra("android.os.ResultReceiverresultReceiver",resultReceiver);
		args.setAction("com.baidu.netdisk.medialibrary.ACTION_QUERYCLOUDFILE");
		args.addCategory("MediaLibraryService");
        args.putExtra("__com.baidu.netdisk.account.Evidence__evidence",evidence);
        // Stored as a long under "__long__fsId" to match onHandle's getLongExtra, which defaults
        // to -1L if the key is missing.
        args.putExtra("__long__fsId",fsId);
        ContextKt.startService(mContext, args, "com.baidu.netdisk.youth", "com.baidu.netdisk.youth.service.NetdiskJobService", ServiceErrorHandler.getInstance());
        // As in the other methods, the LiveData comes back immediately and fills in
        // asynchronously.
        return resultReceiver.asLiveData();
    }
}
