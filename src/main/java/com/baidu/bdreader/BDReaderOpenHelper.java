/*
 * Keeps one shared instance that prepares the reader's environment and opens a local book in the
 * reader. initEnv stores the context in static fields, sets up the thread, database and preference
 * helpers, and creates the OpenBookHelper. setBookPercent and setOptionEvents put values into a
 * pending bundle, which the next openBook passes on and then drops. setNightMode records an
 * explicit choice, and after that openBook no longer reapplies the saved preference. A weak
 * reference to the running reader activity lets finishBDReader and refreshEventOption reach it
 * without keeping it alive.
 */
package com.baidu.bdreader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.bdreader.bdnetdisk.BookEntity;
import com.baidu.bdreader.bdnetdisk.IBDReaderEventListener;
import com.baidu.bdreader.bdnetdisk.OpenBookHelper;
import com.baidu.bdreader.bdnetdisk.database.DBManager;
import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.BDReaderState;
import com.baidu.netdisk.novel.basecomponent.BaseApplication;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BDReaderOpenHelper {

	private static final String TAG = "NetdiskNovel/BDReaderOpenHelper";
	public static final int BOOK = 0;
	public static final int SDCARD_IMPORT = 1;
	private static BDReaderOpenHelper singleton;
	/**
	 * Public and static, so every instance and outside code share it; initEnv also copies it into
	 * BaseApplication.mContext.
	 */
	public static Context mContext;
	private OpenBookHelper helper;
	/**
	 * Extras waiting for the next openBook; null until setBookPercent or setOptionEvents creates
	 * it.
	 */
	private Bundle tmpBundle;
	/**
	 * Weak so this long-lived singleton does not keep a finished reader activity in memory.
	 */
	private WeakReference<BDReaderActivity> mWeakReference;

	private BDReaderOpenHelper() {

	}

	/**
	 * finishBDReader sets singleton to null, so the next call builds a fresh instance with no
	 * helper, no pending bundle, no activity reference and isCustomNighMode false.
	 */
	public static BDReaderOpenHelper getInstance() {
		if (singleton == null) {
			singleton = new BDReaderOpenHelper();
		}
		return singleton;
	}

	/**
	 * 初始化外部环境数据
	 * 
	 * @param context
	 * @return
	 */
	public BDReaderOpenHelper initEnv(Context context) {
		Log.d(TAG, "initEnv");
		mContext = context;
		BaseApplication.mContext = context;
		if (context != null) {
			// getExternalFilesDir returns null when shared storage is unavailable; in that case
			// the hyphen directory is left unchanged.
			File sdcardCacheDir = context.getExternalFilesDir("");
			if (sdcardCacheDir != null)
				BaseApplication.setHyphenDir(sdcardCacheDir.getAbsolutePath());
		}
		FunctionalThread.init(mContext);
		// Each call replaces the previous OpenBookHelper with a new one.
		helper = new OpenBookHelper();
		// Registers the database name "reader" together with the fully qualified name of its
		// helper class.
		DBManager.getInstance().setDatabase("reader",
				"com.baidu.bdreader.bdnetdisk.database.DatabaseHelper");
		BDReaderPreferenceHelper.init(mContext);
		return this;
	}

	/**
	 * 设置事件监听器
	 * 
	 * @param listener
	 *            事件监听器
	 * @return
	 */
	public BDReaderOpenHelper initListener(IBDReaderEventListener listener) {
		Log.d(TAG, "initListener");
		NetDiskEvent.setIBDReaderEventListener(listener);
		return this;
	}

	/**
	 * 初始化外部环境数据和设置事件监听器
	 * 
	 * @param context
	 *            上下文
	 * @param listener
	 *            事件监听器
	 * @return
	 */
	public BDReaderOpenHelper initEnv(Context context,
			IBDReaderEventListener listener) {
		// Repeats the one-argument initEnv step for step and then registers the listener, so the
		// two bodies must be changed together.
		Log.d(TAG, "initEvnAndListener");
		mContext = context;
		BaseApplication.mContext = context;
		if (context != null) {
			File sdcardCacheDir = context.getExternalFilesDir("");
			if (sdcardCacheDir != null)
				BaseApplication.setHyphenDir(sdcardCacheDir.getAbsolutePath());
		}
		FunctionalThread.init(mContext);
		helper = new OpenBookHelper();
		DBManager.getInstance().setDatabase("reader",
				"com.baidu.bdreader.bdnetdisk.database.DatabaseHelper");
		BDReaderPreferenceHelper.init(mContext);
		NetDiskEvent.setIBDReaderEventListener(listener);
		return this;
	}

	/**
	 * Once true it stays true for this instance. openBook then keeps the mode set here instead of
	 * reloading the saved one.
	 */
	boolean isCustomNighMode = false;

	/**
	 * 设置是否是夜间模式
	 * 
	 * @param isNightMode
	 *            true 夜间模式 false 非夜间模式
	 * @return
	 */
	public BDReaderOpenHelper setNightMode(boolean isNightMode) {
		isCustomNighMode = true;
		// Writes the mode to three places: the static reader state, the brightness manager, and
		// the saved "bdreader_night_mode" preference, which later opens read when no explicit mode
		// is set.
		BDReaderState.isNightMode = isNightMode;
		BDReaderBrightnessManager.instance().setNightMode(isNightMode);
		BDReaderPreferenceHelper.getInstance().putBoolean(
				"bdreader_night_mode", isNightMode);
		return this;
	}

	/**
	 * 设置阅读进度
	 * 
	 * @param percent
	 *            阅读进度
	 * @return
	 */
	public BDReaderOpenHelper setBookPercent(String percent) {
		// A null or empty percent leaves any bookmark staged earlier in place.
		if (TextUtils.isEmpty(percent))
			return this;
		if (tmpBundle == null) {
			tmpBundle = new Bundle();
		}
		// The progress string is turned into a bookmark by WKBookmark.parseBookmark and stored
		// under "gotoPage".
		tmpBundle.putSerializable("gotoPage",
				WKBookmark.parseBookmark(percent));
		return this;
	}

	/**
	 * 设置提示栏的选项事件
	 * 
	 * @param optionEvents
	 *            选择事件数据
	 * @return
	 */
	public BDReaderOpenHelper setOptionEvents(
			ArrayList<BDReaderOptionEvent> optionEvents) {
		if (tmpBundle == null) {
			tmpBundle = new Bundle();
		}
		// A null list is still stored under the key.
		tmpBundle.putParcelableArrayList("option_event", optionEvents);
		return this;
	}

	/**
	 * 获取读书阅读的进度
	 * 
	 * @param bookId
	 *            书籍ID
	 * @return
	 */
	public String getReadPercent(String bookId) {
		// The key is built from the id; for example "67541142123765" gives
		// "bdreader_progress_67541142123765". The result is "" when nothing is stored.
		return BDReaderPreferenceHelper.getInstance().getString(
				"bdreader_progress_" + bookId, "");
	}

	/**
	 * 获取读书阅读的进度
	 * 
	 * @param bookId
	 *            书籍ID
	 * @return
	 */
	public String PercentageOfProgress(String bookId) {
		// Returns the same value as getReadPercent.
		return BDReaderPreferenceHelper.getInstance().getString(
				"bdreader_progress_" + bookId, "");
	}

	/**
	 * 阅读书籍
	 * 
	 * @param context
	 *            上下文
	 * @param pmBookId
	 *            书籍ID
	 * @param pmBookName
	 *            书籍名称
	 * @param pmBookExtName
	 *            书籍扩展名称
	 * @param pmBookPath
	 *            书籍路径
	 * @return
	 */
	public boolean openBook(Context context, String pmBookId,
			String pmBookName, String pmBookExtName, String pmBookPath) {
		// 网盘的数据
		BookEntity bookEntity = new BookEntity();
		bookEntity.pmBookId = pmBookId;
		// Book entities get the fixed parent and owner "NETDISK", source SDCARD_IMPORT (1) and
		// type BOOK (0).
		bookEntity.pmBookParentID = "NETDISK";
		bookEntity.pmBookOwnUid = "NETDISK";
		bookEntity.pmBookExtName = pmBookExtName;
		bookEntity.pmBookName = pmBookName;
		bookEntity.pmBookPath = pmBookPath;
		// Times are stored in whole seconds; integer division drops the milliseconds, so 5,500 ms
		// becomes 5.
		bookEntity.pmBookGetTime = System.currentTimeMillis() / 1000;
		bookEntity.pmBookFrom = SDCARD_IMPORT;
		bookEntity.pmBookType = BOOK;
		bookEntity.pmBookSortTime = System.currentTimeMillis() / 1000;
		// With no explicit setNightMode on this instance, the saved mode is restored, or false if
		// none was saved.
		if (!isCustomNighMode) {
			boolean isNightMode = BDReaderPreferenceHelper.getInstance()
					.getBoolean("bdreader_night_mode", false);
			BDReaderBrightnessManager.instance().setNightMode(isNightMode);
		}
		// Creates the helper here if initEnv has not run.
		if(helper == null){
			helper = new OpenBookHelper();
		}
		// tmpBundle is dropped afterwards, so its progress and option events apply to this
		// openBook only; it may also be null.
		boolean result = helper.openBook(context, bookEntity, tmpBundle);
		tmpBundle = null;
		return result;
	}

	public void finishBDReader() {
		// Finishes the activity only if it still exists, then clears the reference and drops the
		// singleton.
		if (null != mWeakReference && null != mWeakReference.get())
			mWeakReference.get().finish();
		if (null != mWeakReference)
			mWeakReference.clear();
		singleton = null;
	}

	public void refreshEventOption(BDReaderOptionEvent event) {

		// Does nothing if no activity was registered or it has been garbage-collected.
		if (null != mWeakReference && null != mWeakReference.get()) {
			mWeakReference.get().refreshEventOption(event);
		}

	}

	public void setmWeakReference(BDReaderActivity mWeakReference) {
		// Replaces any earlier reference. A null argument gives a reference whose get() returns
		// null.
		this.mWeakReference = new WeakReference<BDReaderActivity>(
				mWeakReference);
	}

	public BDReaderActivity getmWeakReference() {
		BDReaderActivity activity = null;
		// Returns null if no activity was set or it has been collected.
		if (null != mWeakReference)
			activity = mWeakReference.get();
		return activity;
	}

}
