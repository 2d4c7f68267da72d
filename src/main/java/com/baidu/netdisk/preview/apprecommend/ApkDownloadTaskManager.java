/*
 * Runs APK download tasks one at a time on a shared background thread, and counts active rows in
 * the app-recommend downloads table. addApkDownloadTask hands a downloadable and a processor
 * factory to a single static executor. The processor is created and run there, and the optional
 * receiver is told the outcome. getAllActiveTaskSize instead queries the content provider
 * synchronously on the calling thread.
 */
package com.baidu.netdisk.preview.apprecommend;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.executor.task.ThreadFactories;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.preview.apprecommend.storage.db.AppRecommendContract;
import com.baidu.netdisk.preview.apprecommend.transfer.download.IApkDownloadProcessorFactory;
import com.baidu.netdisk.preview.apprecommend.transfer.download.IApkDownloadable;
import com.baidu.netdisk.transfer.base.Processor;
import com.baidu.netdisk.transfer.task.TaskResultReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApkDownloadTaskManager {

	private static final String TAG = "ApkRecommendDownloadTaskManager";

	private final Uri downloadsUri = AppRecommendContract.Downloads.CONTENT_URI;

	/**
	 * Static, so tasks submitted through separate manager instances still run one after another on
	 * the same thread.
	 */
	private static ExecutorService downloadExecutor;

	private void runOnDownloadExecutor(Runnable r) {
		// The class lock makes the null or shut-down check and the creation atomic, so concurrent
		// callers end up with one executor; a shut-down executor is replaced rather than reused.
		synchronized (ApkDownloadTaskManager.class) {
			if (downloadExecutor == null || downloadExecutor.isShutdown()) {
				downloadExecutor = Executors
						.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory(
								TAG));
			}
		}
		downloadExecutor.execute(r);
	}

	public void addApkDownloadTask(final IApkDownloadable downloadable,
			final IApkDownloadProcessorFactory processorFactory,
			final TaskResultReceiver receiver) {
		
		Logger2.d(TAG, "addApkDownloadTask");

		runOnDownloadExecutor(new Runnable() {
			@Override
			public void run() {
				// The factory is called on the executor thread; a null processor means nothing can
				// run, so the receiver, if any, gets sendFailed.
				Processor processor = processorFactory.createProcessor(downloadable);
				if (processor == null) {
					if (receiver != null) {
						receiver.sendFailed();
					}
					return;
				}
				// process() runs synchronously here; sendSuccess follows once it returns without
				// throwing, and its outcome is not inspected.
				processor.process();
				if (receiver != null) {
					receiver.sendSuccess();
				}
			}
		});
	}

	public int getAllActiveTaskSize() {
		int ret = 0;
		// Counts rows whose state is 100 or 104 through a single COUNT(0) column.
		String selectionWhere = "state=? OR state=?";
		String[] selectionArgs = new String[]{
				String.valueOf(100),
				String.valueOf(104)
		};
		String[] queryFields = new String[]{ "COUNT(0)" };
		ContentResolver resolver = BaseApplication.getContext().getContentResolver();
		Cursor cursor = resolver.query(downloadsUri, queryFields, selectionWhere, selectionArgs, null);
		// A null cursor, an empty result or an exception while reading all yield 0; a non-null
		// cursor is closed in finally.
		if (cursor == null) {
			return ret;
		}
		try {
			if (cursor.moveToFirst()) {
				ret = cursor.getInt(0);
			}
		} catch (Exception e) {
			Logger2.w(TAG, "", e);
		} finally {
			cursor.close();
		}
		return ret;
	}

}
