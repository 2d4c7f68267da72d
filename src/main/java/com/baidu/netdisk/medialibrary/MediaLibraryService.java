/*
 * Runs media-library requests by queueing jobs on a JobScheduler, with results delivered through
 * an android.os.ResultReceiver instead of the returned LiveData. The returned LiveData is always
 * null. onHandle is the entry point: it reads the action and typed extras from an Intent, stores
 * the caller's receiver in mResultReceiver, then calls the matching interface method. That method
 * builds the job with the stored receiver and clears the field. Because the receiver travels
 * through a field rather than a parameter, the store in onHandle and the call after it must stay
 * next to each other with no other request between them.
 */
package com.baidu.netdisk.medialibrary;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import androidx.lifecycle.LiveData;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.executor.job.JobScheduler;
import com.baidu.netdisk.medialibrary.job.DeleteRecordCardJob;
import com.baidu.netdisk.medialibrary.job.FetchRecordCardListJob;
import com.baidu.netdisk.medialibrary.job.QueryCloudFileJob;
import com.baidu.netdisk.medialibrary.model.RecordListResult;
import com.torsavio.kotlin.service.IHandlable;
import com.torsavio.kotlin.service.Result;

import kotlin.Unit;

/**
 * 提供相册信息归档回调查询等接口
 */
public final class MediaLibraryService implements IMediaLibraryService, IHandlable<IMediaLibraryService>{
    private final Context mContext;
    private final JobScheduler mScheduler;
    /**
     * Holds a value only between onHandle's store and the job creation that follows; each
     * interface method resets it to null once its job is queued.
     */
    private ResultReceiver mResultReceiver;

    /**
     * Both collaborators are kept for the object's life; every job is built with mContext and
     * queued on mScheduler.
     */
    public MediaLibraryService(JobScheduler scheduler, Context context) {
        mScheduler = scheduler;
        mContext = context;
    }

	/**
     * 分页获取相册信息归档，结果通过ResultReceiver返回
     * @param evidence 分页获取的相册信息归档所属的用户身份凭证信息
     * @param cursor 分页查询的游标
     * @param limit 每页up限制
     */
    @Override
    public LiveData<Result<RecordListResult>> fetchRecordCardList(Evidence evidence,String cursor,int limit) {
        // 执行分页获取的相册信息归档
        mScheduler.addJob(new FetchRecordCardListJob(mContext,evidence,cursor,limit,
                mResultReceiver != null ? mResultReceiver : new ResultReceiver(null)));
        // Cleared after the job is queued so the next call cannot reuse this receiver; a direct
        // call without onHandle gives the job a receiver that no one hears.
        mResultReceiver = null;
        // Results never come back through this return value; they reach the caller only through
        // the ResultReceiver given to the job.
        return null;
    }

	/**
     * 根据相册信息归档id删除相册信息归档，结果通过ResultReceiver返回
     * @param evidence 用户身份凭证信息
     * @param cardId 相册信息归档id
     */
    @Override
    public LiveData<Result<Unit>> deleteRecordCard(Evidence evidence,String cardId) {
        // 执行根据相册信息归档id删除相册信息归档
        mScheduler.addJob(new DeleteRecordCardJob(mContext,evidence,cardId,
                mResultReceiver != null ? mResultReceiver : new ResultReceiver(null)));
        // Same reset as in fetchRecordCardList, so a later direct call does not pick up this
        // request's receiver.
        mResultReceiver = null;
        return null;
    }

	/**
     * 根据文件元数据内部的fsid查询指定的云盘文件的元数据，结果通过ResultReceiver返回
     * @param evidence 用户身份凭证信息
     * @param fsId 待查询的文件的fsId
     */
    @Override
    public LiveData<Result<CloudFile>> queryCloudFile(Evidence evidence,long fsId) {
        // 执行根据文件元数据内部的fsid查询指定的云盘文件的元数据
        mScheduler.addJob(new QueryCloudFileJob(mContext,evidence,fsId,
                mResultReceiver != null ? mResultReceiver : new ResultReceiver(null)));
        // Reset after queuing, as in the other two methods; the job already holds its own
        // reference to the receiver.
        mResultReceiver = null;
        return null;
    }
	
    @Override
    public void onHandle(Intent args) {
        // A null action returns at once, and any action not matched below falls through the
        // switch, so the Intent is ignored.
        String action = args.getAction();
        if (action == null) {
            return;
        }
        switch (action) {
            case "com.baidu.netdisk.medialibrary.ACTION_DELETERECORDCARD":
                // Unparceling the receiver and Evidence needs a class loader that can see them. If
                // the extras bundle has none, this class's loader is set on the Intent before any
                // getParcelableExtra call. Any Throwable in this block is swallowed, including one
                // from a null extras bundle, and extraction still goes ahead.
                try {
        			ClassLoader cl = args.getExtras().getClassLoader();
        			if (cl == null) {
        				cl = this.getClass().getClassLoader();
        				args.setExtrasClassLoader(cl);
        			}
        			cl.loadClass(ResultReceiver.class.getName());
        			cl.loadClass(com.baidu.netdisk.account.Evidence.class.getName());
        		} catch (Throwable t) {}
               // The key matches the one RemoteMediaLibraryService writes; if the extra is absent
               // this stores null, and deleteRecordCard then uses a new ResultReceiver(null).
               mResultReceiver = args.getParcelableExtra("android.os.ResultReceiverresultReceiver");
            deleteRecordCard((com.baidu.netdisk.account.Evidence) args.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"),args.getStringExtra("__java.lang.String__cardId"));
            break;
            case "com.baidu.netdisk.medialibrary.ACTION_QUERYCLOUDFILE":
                try {
        			ClassLoader cl = args.getExtras().getClassLoader();
        			if (cl == null) {
        				cl = this.getClass().getClassLoader();
        				args.setExtrasClassLoader(cl);
        			}
        			cl.loadClass(ResultReceiver.class.getName());
        			cl.loadClass(com.baidu.netdisk.account.Evidence.class.getName());
        		} catch (Throwable t) {}
               mResultReceiver = args.getParcelableExtra("android.os.ResultReceiverresultReceiver");
            // A missing fsId extra reaches queryCloudFile as -1L rather than failing.
            queryCloudFile((com.baidu.netdisk.account.Evidence) args.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"),args.getLongExtra("__long__fsId", -1L));
            break;
            case "com.baidu.netdisk.medialibrary.ACTION_FETCHRECORDCARDLIST":
                try {
        			ClassLoader cl = args.getExtras().getClassLoader();
        			if (cl == null) {
        				cl = this.getClass().getClassLoader();
        				args.setExtrasClassLoader(cl);
        			}
        			cl.loadClass(ResultReceiver.class.getName());
        			cl.loadClass(com.baidu.netdisk.account.Evidence.class.getName());
        		} catch (Throwable t) {}
               mResultReceiver = args.getParcelableExtra("android.os.ResultReceiverresultReceiver");
            // A missing cursor arrives as null and a missing limit as -1; both are passed to the
            // job unchanged.
            fetchRecordCardList((com.baidu.netdisk.account.Evidence) args.getParcelableExtra("__com.baidu.netdisk.account.Evidence__evidence"),args.getStringExtra("__java.lang.String__cursor"),args.getIntExtra("__int__limit", -1));
            break;
        }
    }
}
