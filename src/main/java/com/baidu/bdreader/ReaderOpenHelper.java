/*
 * Shared front end that chooses a reader by book type. "txt" goes to NovelReaderManager with a
 * bundle of option events, and "epub" goes to BDReaderOpenHelper with the stored settings passed
 * along. The setters only store values in fields, and openBook reads them; openBook also registers
 * the listener globally before choosing a reader. finishBDReader closes the reader for the last
 * opened type, resets every field and drops the singleton. Progress lookups read the novel
 * database for txt and BDReaderOpenHelper's saved progress for epub.
 */
package com.baidu.bdreader;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.bdreader.bdnetdisk.IBDReaderEventListener;
import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.bdreader.bdnetdisk.event.NetDiskEvent;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.database.NovelSqlOperator;
import com.baidu.searchbox.story.data.NovelBookBase;
import com.baidu.searchbox.story.data.NovelRecord;
import com.baidu.searchbox.story.NovelReaderManager;

import java.util.ArrayList;

public class ReaderOpenHelper {

    private static ReaderOpenHelper singleton;
    
    /**
     * Compared with equals, so the match is case-sensitive; "TXT" matches neither type.
     */
    private static final String BOOK_TYPE_TXT = "txt";
    private static final String BOOK_TYPE_EPUB = "epub";
    //设置选项事件关键字
  	private final String OPTION_EVENT = "option_event";
  	/**
  	 * Public key for the night-mode flag placed in the txt reader's bundle.
  	 */
  	public static final String NIGHT_MODE = "night_mode";
    
    // epub books are handed over to the BDReader helper
    private BDReaderOpenHelper mReaderOpenHelper;
    
  	private Bundle tmpBundle;
  	/**
  	 * Kept across opens until finishBDReader resets it to "".
  	 */
  	private String mPercent;
  	private boolean isNightMode;
  	/**
  	 * Cleared after each open where it is applied, so it affects only one open.
  	 */
  	private boolean useCustomNightMode = false;//是否使用设置的模式
  	private String mBookType;
  	private ArrayList<BDReaderOptionEvent> mBDReaderOptionEvents;
  	private IBDReaderEventListener mReaderListener;
    
    public Context mContext;
    private ReaderOpenHelper() {

    }
    
    public static ReaderOpenHelper getInstance(){
    	if (singleton == null) {
            singleton = new ReaderOpenHelper();
        }
        return singleton;
    }
    
    /**
     * 初始化外部环境数据
     * 
     * @param context
     * @return
     */
    public ReaderOpenHelper initEnv(Context context) {
        // Only stores the context; the BDReaderOpenHelper is set up later with it, inside
        // openBDReader.
        mContext = context;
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
    public ReaderOpenHelper initEnv(Context context,
    		IBDReaderEventListener listener) {
    	mContext = context;
    	mReaderListener = listener;
        return this;
    }
    
    /**
	 * 设置事件监听器
	 * 
	 * @param listener
	 *            事件监听器
	 * @return
	 */
    public ReaderOpenHelper initListener(IBDReaderEventListener listener) {
    	mReaderListener = listener;
        return this;
    }
    

	/**
	 * 设置是否是夜间模式
	 * 
	 * @param isNightMode
	 *            true 夜间模式 false 非夜间模式
	 * @return
	 */
	public ReaderOpenHelper setNightMode(boolean isNightMode) {
		return this;
	}
	
	/**
	 * 设置阅读进度
	 * 
	 * @param percent
	 *            阅读进度
	 * @return
	 */
	public ReaderOpenHelper setBookPercent(String percent) {
		// A null or empty percent keeps the earlier value.
		if (TextUtils.isEmpty(percent))
			return this;
		
		mPercent = percent;
		return this;
	}
	
	/**
	 * 设置提示栏的选项事件
	 * 
	 * @param optionEvents
	 *            选择事件数据
	 * @return
	 */
	public ReaderOpenHelper setOptionEvents(
			ArrayList<BDReaderOptionEvent> optionEvents) {
		// Keeps the list reference and reads it at open time, so changes made to the list before
		// openBook are seen.
		mBDReaderOptionEvents = optionEvents;
		return this;
	}
	
	/**
     * 获取读书阅读的进度
     *
     * @param bookId
     *            书籍ID
     * @return
     */
	@Deprecated
    public String getReadPercent(String bookId) {
        // bookId must not be null. Books are looked up by the decimal string of bookId.hashCode();
        // for example "abc" gives "96354".
        NovelBookBase novelBookBase = NovelSqlOperator.getInstance().queryBookById("" + bookId.hashCode());
        if (novelBookBase != null) {
            if (novelBookBase instanceof NovelRecord) {
                String onlyInt = null;
                // The result has the form position|percent. A position of 12 with progress 0.25
                // gives "12|25.0".
                float percent = novelBookBase.getReadProgress() * 100f;
                onlyInt = novelBookBase.getReadPosition() + "|" +  percent;
                return onlyInt;
            }
        } else {
            // When the book is not in the novel database, this falls back to the progress saved by
            // BDReaderOpenHelper, which is first set up with the application context. A record
            // that is not a NovelRecord gives null.
            if (mReaderOpenHelper == null) {
                mReaderOpenHelper = BDReaderOpenHelper.getInstance().initEnv(AppRuntime.getAppContext());
            }
            return this.mReaderOpenHelper.getReadPercent(bookId);
        }
        return null;
    }
    
    /**
     * txt checks only the novel database and epub checks only the saved preferences; any other
     * type, or a missing txt record, returns null.
     */
    public String getReadPercent(String bookId, String bookType) {
    	String percent = null;
    	if (BOOK_TYPE_TXT.equals(bookType)){
    		NovelBookBase novelBookBase = NovelSqlOperator.getInstance().queryBookById("" + bookId.hashCode());
            if (novelBookBase != null) {
                if (novelBookBase instanceof NovelRecord) {
                    float novelPercent = novelBookBase.getReadProgress() * 100f;
                    return novelBookBase.getReadPosition() + "|" +  novelPercent;
                }
            }
    	} else if(BOOK_TYPE_EPUB.equals(bookType)) {
    		if (mReaderOpenHelper == null) {
                mReaderOpenHelper = BDReaderOpenHelper.getInstance().initEnv(AppRuntime.getAppContext());
            }
            percent = this.mReaderOpenHelper.getReadPercent(bookId);
    	}
    	return percent;
    }

    public boolean openBook(Context context, String pmBookId, String pmBookName, String mBookType, String pmBookPath) {
    	// Replaces any earlier global listener, even with null. txt and any unknown type return
    	// true; only epub returns the result of opening.
    	NetDiskEvent.setIBDReaderEventListener(mReaderListener);
    	this.mBookType = mBookType;
    	if (BOOK_TYPE_TXT.equals(mBookType)) {
			//txt
			openFBReader(pmBookId, pmBookPath);
		} else if(BOOK_TYPE_EPUB.equals(mBookType)) {
			//epub
			return openBDReader(context, pmBookId, pmBookName,
					mBookType, pmBookPath);
		}
    	return true;
    	
    }
    
    private void openFBReader(String bookId, String filePath) {
		if (tmpBundle == null) {
			tmpBundle = new Bundle();
		}
		// The bundle is reused, so clearing it keeps the previous open's extras from carrying
		// over.
		tmpBundle.clear();
		if(useCustomNightMode) {
			tmpBundle.putBoolean(NIGHT_MODE, isNightMode);
			useCustomNightMode = false;
		}
		tmpBundle.putParcelableArrayList(OPTION_EVENT, mBDReaderOptionEvents);
		// mPercent is passed as is and may be null or "".
		NovelReaderManager.openReader(bookId, filePath, 4, mPercent, tmpBundle);
	}
    
    private boolean openBDReader(Context context, String pmBookId,
			String pmBookName, String pmBookExtName, String pmBookPath) {

		if (mReaderOpenHelper == null) {
			// mContext comes from initEnv; it is null if initEnv was never called or after
			// finishBDReader.
			mReaderOpenHelper = BDReaderOpenHelper.getInstance().initEnv(mContext);
		}
		if (useCustomNightMode) {
			mReaderOpenHelper.setNightMode(isNightMode);
			useCustomNightMode = false;
		}
		// BDReaderOpenHelper ignores an empty percent, so the "" left by a reset stages no
		// bookmark.
		mReaderOpenHelper.setBookPercent(mPercent);
		mReaderOpenHelper.setOptionEvents(mBDReaderOptionEvents);
		return mReaderOpenHelper.openBook(context, pmBookId, pmBookName, pmBookExtName, pmBookPath);

	}
    
    public void finishBDReader() {
    	// Uses the type from the last openBook. Before any open mBookType is null, so neither
    	// branch runs and only the reset below happens.
    	if (BOOK_TYPE_TXT.equals(mBookType)) {
			//txt
			NovelReaderManager.finishReader(mContext);
		} else if(BOOK_TYPE_EPUB.equals(mBookType)) {
			//epub
			mReaderOpenHelper.finishBDReader();
			mReaderOpenHelper = null;
		}
    	mBDReaderOptionEvents = null;
    	tmpBundle = null;
    	mContext = null;
    	isNightMode = false;
    	useCustomNightMode = false;
    	mPercent = "";
    	mBookType = "";
    	// The next getInstance builds a fresh instance anyway; the field resets above also clear
    	// this instance for callers that still hold it.
    	singleton = null;
    }

    /**
	 * 刷新选项事件
	 * 
	 * @param event
	 *            需要更新的事件
	 */
	public void refreshEventOption(BDReaderOptionEvent event) {

		// If BDReaderOpenHelper's singleton was dropped, getInstance makes a new one with no
		// activity, and the refresh does nothing.
		BDReaderOpenHelper.getInstance().refreshEventOption(event);

	}
	
	public void setmWeakReference(BDReaderActivity mWeakReference) {
		// Stored on the current BDReaderOpenHelper singleton and lost when that singleton is
		// dropped by its finishBDReader.
		BDReaderOpenHelper.getInstance().setmWeakReference(mWeakReference);
	}

	public BDReaderActivity getmWeakReference() {
		return BDReaderOpenHelper.getInstance().getmWeakReference();
	}
}
