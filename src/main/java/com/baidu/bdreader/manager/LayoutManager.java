/*
 * Runs page indexing and text layout for one open book and turns the result into drawn screens.
 * open() resets all state, then a background task reuses any saved full page index, prepares the
 * partial index when needed and builds two layout engines. Later page requests and thread starts
 * are posted to one shared HandlerThread, so they run one at a time. Paging threads fill SDF page
 * indexes (the whole book for layout types 0 and 3, file by file for types 1 and 2, and for type 0
 * until full paging finishes); a layout thread turns index pages into LDF text that the draw
 * engine paints. Public screen numbers equal index page numbers plus mScreenOffset while partial
 * paging is in use, and every query or drawing method converts between the two.
 */
package com.baidu.bdreader.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.bdreader.consts.ReaderConsts;
import com.baidu.bdreader.event.EventBaseObject;
import com.baidu.bdreader.event.EventHandler;
import com.baidu.bdreader.jni.LayoutEngineInterface;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.model.WKEvents;
import com.baidu.bdreader.model.WKFragmentSDFInfo;
import com.baidu.bdreader.model.WKIdeaInfo;
import com.baidu.bdreader.model.WKLayoutCoreSwap;
import com.baidu.bdreader.model.WKLayoutStyle;
import com.baidu.bdreader.model.WKPosition;
import com.baidu.bdreader.sdf.SdfCacheManager;
import com.baidu.bdreader.sdf.WKSdfPage;
import com.baidu.bdreader.storage.LayoutStorage;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.utils.FileUtil;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutManager extends EventBaseObject {

    /**
     * Upper bound for canRetry. Five calls in a row return true; the sixth and later return false
     * until resetRetry sets the counter back to 0.
     */
    private static final int MAX_ALLOW_RETRY = 5;

    private static final String LOG_TAG = "LayoutManager";
    private static final String TAG = "NetdiskNovel/" + LOG_TAG;

    /**
     * Delay in milliseconds that drawOneRetrieval waits after asking the search listener to turn
     * the page, before it draws the highlight on the new page.
     */
    public static final int NEXT_PAGE_DELAY_TIME = 500;
    private static final int PAGE_PreLoad_LDF_Single = 5;

    private int retryTag = 0;
    public void resetRetry() {
        retryTag = 0;
    }

    /**
     * Each successful call uses up one attempt. retryTag rises 0→5 over calls 1 to 5, then stays
     * at 5. Only resetRetry lowers it.
     */
    public boolean canRetry() {
        if (retryTag >= MAX_ALLOW_RETRY) {
            return false;
        } else {
            retryTag++;
            return true;
        }
    }

    /**
     * Worker threads, each built fresh rather than restarted. The cancel helpers copy the field to
     * a local, set the field to null, then cancel the old thread, so a later create always starts
     * from a null field.
     */
    private PagingThread mFullPagingThread = null;
    private PagingThread mPartialPagingThread = null;
    private LayoutThread mLayoutThread = null;
    private RetrievalThread mRetrievalThread = null;

    /**
     * Main engine: it receives assigned LDF, paints screens and answers page, note, selection and
     * search queries. initEngines registers mDrawEventHandler on it. cancel() frees it together
     * with the second engine.
     */
    private LayoutEngineInterface mDrawEngineInterface = null;
    /**
     * Second engine. initEngines creates it with a file count of 1 and registers no handlers on
     * it. It is reset alongside the main engine in handleLdfAssign and is exposed only through
     * getCodeEngineInterface.
     */
    private LayoutEngineInterface mCodeDrawLayoutEngineInterface = null;

    /**
     * Static, so every LayoutManager shares one handler thread. Everything posted through
     * getPrivateHandler runs in order on that one looper.
     */
    private static Handler mHandler = null;

    /**
     * Synchronized so two callers cannot each start a HandlerThread. If the cached handler's
     * looper thread has died, the field is cleared and the method calls itself once. The second
     * call starts a new thread, which is alive, so the recursion ends there.
     */
    private synchronized Handler getPrivateHandler() {
        if ( mHandler == null ) {
            final HandlerThread imageThread = new HandlerThread("LayoutManager");
            imageThread.start();
            mHandler = new Handler(imageThread.getLooper());
        }else{
            if(!mHandler.getLooper().getThread().isAlive()){
                mHandler = null;
                return getPrivateHandler();
            }
        }
        return mHandler;
    }

    private Context mApplicationContext = null;

    private LayoutStorage mLayoutStorage = null;

    private BDReaderActivity.OnReadContentListener mReadContentListener = null;

    /**
     * Full-book page index, used only for layout types 0 and 3. It is reloaded one SDF file at a
     * time by loadSdfToCache. For other types open() sets it to null.
     */
    private SdfCacheManager mSdfCacheManager = null;

    /**
     * Page index built by partial paging. Page 0 is the first page paged from the current
     * mFileOffset. Its pages become public screens after adding mScreenOffset.
     */
    private SdfCacheManager mPartialSdfCacheManager = null;

    /**
     * Search-only copy of an SDF file. handleRetrievalOutput loads a hit's file here when the
     * reading cache does not hold it, leaving mSdfCacheManager untouched. mRetrievalCacheChanger
     * records that the lookup should use this cache.
     */
    private SdfCacheManager mRetrievalCacheManager = null;

    /**
     * Same role as mRetrievalCacheManager, but for drawOneRetrieval. mRetrievalDrawCacheChanger
     * selects it for the page lookups there.
     */
    private SdfCacheManager mRetrievalDrawCacheManager = null;

    private boolean mRetrievalCacheChanger = false;

    private boolean mRetrievalDrawCacheChanger = false;

    private String mBookUri = null;
    private String[] mBookFiles = null;
    private boolean[] mChapterFileIndexInfo = null;
    private int mBookFilesCount = 0;//这是要在页面上显示的分页后文件数
    /**
     * mBookRealFilesCount is only passed to RetrievalThread. mBookFilesCount goes to the engines
     * and to the paging and layout threads, and reInitLayoutmanager overwrites it with the new
     * file list length.
     */
    private int mBookRealFilesCount = 0;//这是物理文件数

    private String mCssFile = null;
    private String mCssText = null;
    private String mGeneralStyleFile = null;
    private String mGeneralStyleText = null;
    private String mDefineStyle = "";
    private WKLayoutStyle mLayoutStyle = null;

    /**
     * Page totals for each mode. mFullScreenCount comes from the saved or rebuilt full index;
     * mPartialScreenCount adds up partial batches. ldfReady, lastPageScreen and getDrawReadyState
     * pick one of them by mFullPagingCompleted.
     */
    private int mFullScreenCount = 0;
    private int mPartialScreenCount = 0;

    /**
     * False until the first partial pages have been announced with event 10160. While false, the
     * next partial batch or paging completion sends that event; later updates use 10020 instead.
     */
    private boolean mPartialDraw = false;

    /**
     * Page index into the active cache, with no mScreenOffset added. -1 means the screen for
     * mCurrentBookmark is not yet known; the paging handlers then look it up once the bookmark's
     * page is cached.
     */
    private int mCurrentScreenIndex = -1;
    /**
     * Screen before the last page turn. ldfReady compares a requested page with it, offset
     * included, to tell a forward turn from a backward one.
     */
    private int mPreScreenIndex = -1;
    private WKBookmark mCurrentBookmark = null;

    /**
     * First page of the range last posted to the layout thread. handleLdfOutput assigns incoming
     * LDF to this page. mDrawEventHandler compares against it to avoid asking twice.
     */
    private int mCurrentLayoutingScreenIndex = -1;

    /**
     * Guard for loadSdfToCache. A call made while another is in progress returns false and leaves
     * the caches alone. Every exit path inside the guarded block clears the flag again.
     */
    private boolean mChangeSdfPageCache = false;

    /**
     * True once the partial thread has finished its current range. The layout thread's 10143
     * handler and mDrawEventHandler only start paging the next file when this is set; otherwise
     * they leave the request pending.
     */
    private boolean mPartialPagingCompleted = false;
    /**
     * Next-file handshake. The layout thread's 10143 event sets mPartialPagingNextFile and
     * mPartialNextFileIndex when that file's pages are not cached. mDonePartialPagingNextFile
     * records that paging of it was started. The next partial batch then resumes layout there and
     * clears both flags.
     */
    private boolean mPartialPagingNextFile = false;
    private int mPartialNextFileIndex = 0;
    private boolean mDonePartialPagingNextFile = false;

    /**
     * File where partial paging starts or continues. requestToBookmark, setCurrentScreen, the
     * next-file handlers and mDrawEventHandler move it; full paging keeps it at 0.
     */
    private int mFileOffset = 0;

    /**
     * Always 0 or 1. It is computed as min(1, mFileOffset) when partial paging restarts, so it is
     * 1 whenever paging begins after file 0. Screen indexes below it mean "before the cached
     * file", which setCurrentScreen turns into loading the previous file.
     */
    private int mScreenOffset = 0;

    private int mFileType = 0;
    
    private int mBookType = BOOKTYPE_BOOK;

    public static final int BOOKTYPE_BOOK = 1;//普通书籍的形式
    public static final int BOOKTYPE_NOVEL = 2;

    public static final String FILE_FIRSET_NORMAL_JSON = "1.json";
    public static final String FILE_NAME_CHAPTERBUY = "chapterbuypage.json";
    public static final String FILE_NAME_COPYRIGHT = "copyright.json";
    public static final String FILE_NAME_COVERPAGE = "coverpage.json";
    public static final String FILE_NAME_PAY = "pay.json";
    public static final String FILE_NAME_RECOMMAND = "recommendpage.json";
    public static final String FILE_NAME_TITLEPAGE = "titlepage.json";

    /**
     * Page range the draw engine holds after the last successful assign, taken from
     * WKLayoutCoreSwap. -1 until the first assign. ldfReady measures the current screen against
     * these edges.
     */
    private int mSwapEndScreenIndex = -1;
    private int mSwapBeginScreenIndex = -1;

    /**
     * Last file covered by the assigned range, asked from the engine at the range's end page.
     * ldfReady compares mFileOffset with it at the end of the counted pages.
     */
    private int mAssignLdfFileIndex = -1;
    /**
     * True after an assign, or after an empty layout result, has completed. draw,
     * getDrawReadyState and setCurrentScreen refuse to work while it is false.
     */
    private boolean mAssignLdfText = false;

    private boolean mPreAssignPartialLdfText = false;//标记是在fullcompeleted前还是其后assign的ldf
    /**
     * LDF that arrived while draw() was painting is parked in this group of fields. draw() applies
     * it right after painting. handleLdfAssign clears the file index, content and screen after a
     * successful assign.
     */
    private int mPreAssignLdfFileIndex = -1;
    private int mPreAssignLdfParaIndex = -1;
    private int mPreAssignLdfWordIndex = -1;
    private int mPreAssignLdfEndFileIndex = -1;
    private int mPreAssignLdfEndParaIndex = -1;
    private int mPreAssignLdfEndWordIndex = -1;

    private String mPreAssignLdfContent = null;
    private int mPreLayoutingScreenIndex = -1;
    private boolean mPreLdfNeedRefresh = false;

    /**
     * Requests an engine reInit before the next assign. reInitLayout, the 10170 refresh path and
     * the partial-to-full switch set it; handleLdfAssign clears it after use.
     */
    private boolean mNeedReinitDrawEngineInterface = false;
    /**
     * True only for the duration of mDrawEngineInterface.draw. handleLdfOutput parks new LDF
     * instead of assigning while it is set.
     */
    private boolean mPageDrawing = false;
    /**
     * Set when startFullPagingThread posts work. While set, fileAllReady and
     * startFullPagingThreadFromUI do not post again. Only open() and startFullPagingThreadAsync
     * (when a file is missing) clear it.
     */
    private boolean mFullPaginging = false;

    /**
     * Set by handleLdfAssign when full paging finished after partial LDF was assigned. While set,
     * partial paging output and completion are ignored. The same call clears it at its end.
     */
    private boolean mPartialChangeToFull = false;

    /**
     * Chooses the paging mode. 0 and 3 page the whole book, and 3 never builds a partial cache. 1
     * and 2 page file by file: 1 replaces the cache per file, while 2 appends a file that directly
     * follows the cached ones.
     */
    private int mLayoutType = 0;

    /**
     * Value 1 turns on the purchase-page handling in setCurrentScreen and needAutoBuy, and the
     * check in endOfCurrentPageRange. Value 0 selects the full re-paging branch of
     * reInitLayoutmanager.
     */
    private int mLayoutState = 0;

    /**
     * Created by startLayoutThreadAsync and reused by createLayoutThread. Layout threads recreated
     * by waitLayoutThreadCanRuning or reInitLayoutmanager therefore keep the same routing. Before
     * the first startLayoutThreadAsync, threads get no handlers at all.
     */
    private EventHandler mlayoutEventHandler = null;

    private boolean mFullPagingCompleted = false;//经过此参数来标记全局分页的完成与否

    /**
     * Set when partial paging could not start because the file at mFileOffset was not available.
     * filePrepared restarts partial paging when it finds this set.
     */
    private boolean mpartialPagingLackOfFile = false;

    /**
     * Page number base that partial batches are appended at. It is reset to 0 whenever the partial
     * cache is cleared, and set to the cache's page count after a stored SDF is loaded.
     */
    private int mPartialPagingPrePageNum = 0;

    /**
     * Pending search highlight. drawOneRetrieval fills these when the hit's page is not on screen
     * and then opens that page; draw() paints the highlight once its screen equals
     * mDrawRetrievalPageIndex, and clears the state.
     */
    private WKPosition mRetrievalBeginPos = null;
    private WKPosition mRetrievalEndPos = null;
    private boolean mDrawRetrievalState = false;
    private int mDrawRetrievalPageIndex = 0;

    private boolean mAutoBuy = false ;
    
    /**
     * True while reInitLayoutmanager re-pages only a fragment of the files. Full paging output is
     * then kept in mWKFragmentSDFInfoArray instead of being saved, and completion merges it with
     * reConstructFullPageSdf.
     */
    private boolean    mFragmentFullPagingState = false ;
    
    private ArrayList<WKFragmentSDFInfo> mWKFragmentSDFInfoArray = new ArrayList<WKFragmentSDFInfo>() ;
    
    /**
     * First file of the re-paged fragment and the number of files in it. For example, index 10 and
     * count 3 cover files 10, 11 and 12.
     */
    private int mFragmentFileIndex ;
    
    private int mFragmentFileCount ;
    
    /**
     * Set by setCurrentScreen when, with auto-buy on a novel, the reader turns back into a
     * chapter-buy file whose previous file is not one. needAutoBuy then answers true,
     * getFirstBuyCharpterFileIndex returns mFileOffset, and reInitLayoutmanager reopens that file.
     */
    private boolean mAutoBuybyTurnToPrepage = false;

    /**
     * Every SDF load, save and remove in this class uses this value only when mFileType is 0, and
     * uses false otherwise.
     */
    private boolean mPinYinStatus = false;

    /**
     * Passed unchanged, together with the end file and paragraph indexes, to every paging and
     * layout thread start, continue and re-init call.
     */
    private boolean _probation = false;
    private int _end_file_index = 0;
    private int _end_para_index = 0;

    protected int mLayoutProcessType = 0;
    protected String mHyphenFilePath = "";
    
    /**
     * Initializes the engine library before anything else and stores the mode values. If
     * initialization failed, a task is posted to the main thread to show a short toast; layoutOk
     * is captured as an effectively final local, so the toast comes after the constructor returns.
     */
    public LayoutManager( Context appContext, String filePath, BDReaderActivity.OnReadContentListener readListener,
    		int fileType, int layoutType, int layoutState, int bookType) {
        mApplicationContext = appContext;

        mLayoutStorage = new LayoutStorage(filePath);

        boolean layoutOk = LayoutEngineInterface.init( mApplicationContext ) ;

        mReadContentListener = readListener;

        mFileType = fileType;
        mLayoutType = layoutType;
        mLayoutState = layoutState;
        mBookType = bookType;

        FunctionalThread.start().submit( new Runnable() {
            public void run() {
                if( !layoutOk )
                    Toast.makeText( mApplicationContext, "排版错误", Toast.LENGTH_SHORT ).show();
            }
        } ).onMainThread().execute();
    }

    public boolean isFullPagingCompleted() {
        return this.mFullPagingCompleted;
    }

    public int getFileType() {
        return this.mFileType;
    }

    public int getFileOffset(){
        return this.mFileOffset;
    }

    /**
     * Stores layout output in an "ldf" directory under the directory returned by
     * FileUtil.getCacheDirectory(appContext, true).
     */
    public LayoutManager( Context appContext,  BDReaderActivity.OnReadContentListener readListener, int fileType, int layoutType, int layoutState,  int bookType) {
        this( appContext, FileUtil.getCacheDirectory( appContext, true ).getPath() + File.separatorChar + "ldf", readListener, fileType, layoutType, layoutState,  bookType ) ;
    }

    /**
     * Must run before any page request. It cancels the previous book's threads and engines, resets
     * every index and flag to its start value, then runs a CPU task. That task reads style text,
     * reuses a saved full index, prepares the partial cache, creates both engines and dispatches
     * 10080 with the full screen count. The engines are created inside that task, so engine-backed
     * methods return false or null until they exist.
     */
    public void open( String bookUri, WKLayoutStyle layoutStyle, String cssFile, String generalFile,
    								 String[] bookFiles, int bfc, boolean[] chapterFileIndexInfo, String defineStyle, int layoutProcessType, String hyphenFilePath, boolean probation, int end_file_index, int end_para_index,
                                     int brfc){
        cancel();

        mLayoutStyle = layoutStyle;
        mBookUri = bookUri;
        mBookFiles = bookFiles;
        mChapterFileIndexInfo = chapterFileIndexInfo;
        mCssFile = cssFile;
        mGeneralStyleFile = generalFile;
        mBookFilesCount = bfc;
        //在书籍打开的时候，赋值物理文件数
        mBookRealFilesCount = brfc;

        mCurrentScreenIndex = -1;
        mPreScreenIndex = -1;
        mSwapEndScreenIndex = -1;
        mSwapBeginScreenIndex = -1;
        mAssignLdfFileIndex = -1;
        mPreAssignLdfFileIndex = -1;
        mPreAssignLdfParaIndex = -1;
        mPreAssignLdfWordIndex = -1;
        mPreAssignLdfEndFileIndex = -1;
        mPreAssignLdfEndParaIndex = -1;
        mPreAssignLdfEndWordIndex = -1;
        mPreAssignLdfContent = null;
        mPreLdfNeedRefresh = false;
        mPreLayoutingScreenIndex = -1;

        mNeedReinitDrawEngineInterface = false;
        mPageDrawing = false;
        mFullPaginging = false;

        mDefineStyle = defineStyle;

        mFileOffset = 0;
        mScreenOffset = 0;
        mPartialPagingNextFile = false;
        mPartialNextFileIndex = 0;
        mDonePartialPagingNextFile = false;
        mFullPagingCompleted = false;

        mAssignLdfText = false;
        mPreAssignPartialLdfText = false;
        mPartialChangeToFull = false;
        
        mNeedLdfState   = false ;
        mNeedLdfScreenIndex = 0 ;
        
        mAutoBuy = false ;
        
        mFragmentFullPagingState = false ;
        
        mAutoBuybyTurnToPrepage = false;

        mLayoutProcessType = layoutProcessType;
        mHyphenFilePath = hyphenFilePath;

        _probation = probation;
        _end_file_index = end_file_index;
        _end_para_index = end_para_index;

        mPreDealFileOffset = 0;
        mPreDealScreenIndex = 0;
        mPreDealLdfIndex = 0;

        // Only the full-paging types keep a full cache. mPreAssignPartialLdfText starts true, so
        // if a saved index makes full paging complete at open, the first assign still runs the
        // partial-to-full switch in handleLdfAssign.
        if ( mLayoutType == 0 || mLayoutType == 3) {
            mPreAssignPartialLdfText = true;
            // The cache object is reused across books: cleanCache plus setBookUri points it at the
            // new book.
            if( mSdfCacheManager == null ) {
                mSdfCacheManager = new SdfCacheManager(mBookUri, 0);
            } else {
                mSdfCacheManager.cleanCache();
                mSdfCacheManager.setBookUri(mBookUri);
            }

            mSdfCacheManager.setChapterFileIndexInfo( chapterFileIndexInfo );

		} else {
			// Types 1 and 2 keep no full index.
			mSdfCacheManager =null;
		}

        FunctionalThread.start().submit( new Runnable() {
			@Override
			public void run() {
				// Both style strings must be loaded before initEngines below, because
				// LayoutEngineInterface.create takes mCssText and mGeneralStyleText.
				mCssText = textFromFile(mApplicationContext, mCssFile);
				mGeneralStyleText = textFromFile(mApplicationContext, mGeneralStyleFile);

				if (mLayoutType == 0 || mLayoutType == 3) {
					mFullScreenCount = 0;
					// A saved index from an earlier run is reused here. Its page count becomes
					// mFullScreenCount, and any positive count marks full paging as already
					// complete.
					final String indexSdfJson = mLayoutStorage.loadSdfIndexFile(mBookUri,
							mLayoutStyle, ReaderConsts.FULL_PAGE_IN_SDF, false);
					if (indexSdfJson != null && indexSdfJson.length() > 0) {
						mSdfCacheManager.appendIndexsPages(indexSdfJson);
						mFullScreenCount = Math.max(mSdfCacheManager.getAllPageCount(), 0);
					}
					mFullPagingCompleted = mFullScreenCount > 0;
					if ( mFullPagingCompleted ) {
						// The saved index is kept only if the cache reports pages for the last
						// book file, mBookFiles.length - 1. Otherwise the stored data is renamed
						// and deleted, the cache emptied, and the count reset so the book is paged
						// again.
						boolean ret = mSdfCacheManager.haveCacheSpecialFile(mBookFiles.length-1);
					    if( !ret ) {
							mLayoutStorage.renameAndDelete(mBookUri);
							mSdfCacheManager.cleanCache();
							mSdfCacheManager.setBookUri(mBookUri);
							mFullPagingCompleted = false;
							mFullScreenCount = 0;
						}
					}
				} else {
					mFullPagingCompleted = false;
				}

				// The partial cache is prepared whenever no usable full index exists, except for
				// type 3. The second constructor argument depends on the layout type: 2 for type
				// 0, 3 for type 1, 4 for others.
				if( !mFullPagingCompleted && mLayoutType != 3 ) {
					if (mPartialSdfCacheManager == null) {
						if (mLayoutType == 0) {
							mPartialSdfCacheManager = new SdfCacheManager(mBookUri, 2);
						} else if (mLayoutType == 1) {
							mPartialSdfCacheManager = new SdfCacheManager(mBookUri, 3);
						} else {
							mPartialSdfCacheManager = new SdfCacheManager(mBookUri, 4);
						}
					} else {
						// Reusing the partial cache means emptying it and also resetting the
						// append base to 0.
						mPartialSdfCacheManager.cleanCache();
						mPartialPagingPrePageNum = 0;
						mPartialSdfCacheManager.setBookUri(mBookUri);
					}

					mPartialSdfCacheManager.setChapterFileIndexInfo(mChapterFileIndexInfo);
				} else {
					// With a usable full index, screens map one-to-one to index pages, so both
					// offsets become 0.
					mFileOffset = 0;
					mScreenOffset = 0;
				}
				
		        initEngines();

		        dispatchEvent(10080, WKEvents.paramBuilder().add(
		        		10060, mFullScreenCount).build(), true);
			}
		} ).onCPU().executeNow();

    }

    /**
     * Makes the SDF file sdfFileIndex available to the active cache and returns whether it is
     * there now. With full paging done, the single loaded file in mSdfCacheManager is replaced,
     * with an early true when it is already current. In partial mode it returns true if the file
     * lies inside the cache's begin..end file range. Otherwise type 1 reloads the cache with that
     * file, and type 2 appends when it directly follows the end (range 3..4, index 5) or reloads
     * otherwise. Types 0 and 3 return false.
     */
    private boolean loadSdfToCache(int sdfFileIndex, boolean isFullPagingCompleted){

        boolean ret = false;
        if( sdfFileIndex < 0 )
        	return ret;

        // Only one load at a time; every return inside this block clears the flag first.
        if( !mChangeSdfPageCache ) {

	        mChangeSdfPageCache = true;
	        if( isFullPagingCompleted ) {
	        	if( mSdfCacheManager == null ) {
	        		mChangeSdfPageCache = false;
	        		return ret;
	        	}

				if( sdfFileIndex == mSdfCacheManager.getCurrentSdfFileIndex() ) {
					mChangeSdfPageCache = false;
					return true;
				}

	            // The full cache is emptied before loading, since the new file's pages are
	            // appended at base 0.
	            mSdfCacheManager.cleanSdfPageCache();
	            mSdfCacheManager.cleanChapterBeginPageCache();

		        // SDF data is stored separately per pinyin setting, and only file type 0 uses the
		        // pinyin variant.
		        boolean pinyinStatus = mPinYinStatus;
                if( mFileType != 0 ) {
                    pinyinStatus = false;
                }

	            String sdfJson = mLayoutStorage.loadSdf(mBookUri, mLayoutStyle, sdfFileIndex, 0, ReaderConsts.FULL_PAGE_IN_SDF, pinyinStatus);
				if( sdfJson == null || sdfJson.length() <= 0 ) {
					mChangeSdfPageCache = false;
					return false;
				}
				// The loaded file index is recorded only when the append succeeds.
				ret = mSdfCacheManager.appendNewSdfPages(sdfJson, 0);
                if (ret) {
                    mSdfCacheManager.setCurrentSdfFileIndex(sdfFileIndex);
                }
	        }
	        else {
	        	if( mPartialSdfCacheManager == null ) {
	        		mChangeSdfPageCache = false;
	        		return ret;
	        	}
                int startSdfFileIndex = mPartialSdfCacheManager.getSdfCacheBeginFileIndex();
                int endSdfFileIndex = mPartialSdfCacheManager.getSdfCacheEndFileIndex();
                
                if (sdfFileIndex >= startSdfFileIndex && sdfFileIndex <= endSdfFileIndex) {
                    mChangeSdfPageCache = false;
                    return true;
                }

                if (mLayoutType == 1) {
                	ret = resetAndLoadSdfToCache(sdfFileIndex);
                	// For partial types this also marks partial paging complete or not, matching
                	// whether the file's pages are now cached.
                	mPartialPagingCompleted = ret;
                } else if (mLayoutType == 2){
                	if (endSdfFileIndex+1 == sdfFileIndex) {
                		ret = addSdfToCache(sdfFileIndex);
                	} else {
                		ret = resetAndLoadSdfToCache(sdfFileIndex);
                	}
                	mPartialPagingCompleted = ret;
                }
	        }

	        mChangeSdfPageCache = false;
        }

        return ret;
    }
    
	/**
	 * Replaces the whole partial cache with one file's stored SDF. A running partial thread is
	 * first re-initialised at mFileOffset, and the cache and append base are cleared. The file is
	 * appended at base 0 and the index rebuilt; the page count then becomes both the partial total
	 * and the next append base. The current screen is located from mCurrentBookmark, or set to 0
	 * when the bookmark is outside this file. Returns false when nothing is stored or the append
	 * fails.
	 */
	private boolean resetAndLoadSdfToCache(int sdfFileIndex) {
		if( mPartialPagingThread != null && mPartialPagingThread.getRunning() ) {
			mPartialPagingThread.reInitPaging(mFileOffset, _probation, _end_file_index, _end_para_index);
		}
		
		mPartialSdfCacheManager.cleanCache();
		mPartialPagingPrePageNum = 0;
		
        String sdfJson = null;
        boolean pinyinStatus = mPinYinStatus;
        if( mFileType != 0 ) {
            pinyinStatus = false;
        }
		sdfJson = mLayoutStorage.loadSdf(mBookUri, mLayoutStyle, sdfFileIndex, 0, ReaderConsts.FULL_PAGE_IN_SDF, pinyinStatus);
		if( sdfJson != null && sdfJson.length() > 0 ) {
			boolean ret = mPartialSdfCacheManager.appendNewSdfPages(sdfJson, 0);
			if (ret) {
                mPartialSdfCacheManager.setCurrentSdfFileIndex(sdfFileIndex);
                mPartialSdfCacheManager.changeIndexsPages(sdfJson);
                int count = mPartialSdfCacheManager.getAllPageCount();
                mPartialScreenCount = mPartialPagingPrePageNum = count;
                
				if( (mCurrentScreenIndex = mPartialSdfCacheManager.screenIndexOfBookmark(mCurrentBookmark)) < 0 ) {
					mCurrentScreenIndex = 0;
				}
				
		        mPreScreenIndex = mCurrentScreenIndex;
                // Recomputed from the current file offset. For example, mFileOffset 4 gives 1 and
                // mFileOffset 0 gives 0, so the 10020 event below reports screens as page +
                // offset.
                mScreenOffset = Math.min(1, mFileOffset);
		        dispatchEvent( 10020, WKEvents.paramBuilder().add(
							   10310, "parital").add(10010,
							   mBookUri).add( 10020, mCurrentScreenIndex + mScreenOffset).add(
							   10060, count + mScreenOffset).build(),
							   true );
			}
			return ret;
		}
		return false;
	}
    
    /**
     * Appends a file's stored SDF after the pages already cached (type 2). The base is the current
     * page count, so with 40 pages cached the new file's pages start at 40. Unlike
     * resetAndLoadSdfToCache, it leaves mScreenOffset as it is and re-inits the partial thread
     * without checking whether it runs. The screen is then located again from mCurrentBookmark.
     */
    private boolean addSdfToCache(int sdfFileIndex) {
    	boolean pinyinStatus = mPinYinStatus;
        if( mFileType != 0 ) {
            pinyinStatus = false;
        }
        String sdfJson = null;

        sdfJson = mLayoutStorage.loadSdf(mBookUri, mLayoutStyle, sdfFileIndex, 0, ReaderConsts.FULL_PAGE_IN_SDF, pinyinStatus);
        if( sdfJson != null && sdfJson.length() > 0 ) {
        	if (mPartialPagingThread != null) {
        		mPartialPagingThread.reInitPaging(mFileOffset, _probation, _end_file_index, _end_para_index);
        	}
        	int count = mPartialSdfCacheManager.getAllPageCount();
            boolean ret = mPartialSdfCacheManager.appendNewSdfPages(sdfJson, count);
            if (ret) {
                mPartialSdfCacheManager.setCurrentSdfFileIndex(sdfFileIndex);
                mPartialSdfCacheManager.changeIndexsPages(sdfJson);

                int page = mPartialSdfCacheManager.getAllPageCount();
                mPartialScreenCount = mPartialPagingPrePageNum = page;
                if( (mCurrentScreenIndex = mPartialSdfCacheManager.screenIndexOfBookmark(mCurrentBookmark)) < 0 ) {
                    mCurrentScreenIndex = 0;
                }

                mPreScreenIndex = mCurrentScreenIndex;
                dispatchEvent( 10020, WKEvents.paramBuilder().add(
			   		    10310, "parital").add(10010, mBookUri).add(
			   		    10020, mCurrentScreenIndex + mScreenOffset).add(
			   		    10060, page + mScreenOffset).build(), true );
            }
            return ret;
        }

        return false;
    }
 
    /**
     * Creates the main engine first. Only if that succeeds are mDrawEventHandler registered for
     * 10110, 10060 and 10170 and the second engine created; open() has already set both fields to
     * null through cancel().
     */
    private void initEngines() {
        mDrawEngineInterface = LayoutEngineInterface.create(mLayoutStyle, mCssText,mGeneralStyleText, mDefineStyle, true,
                13, 5,
				mFileType, mBookFilesCount,
                false, 3, mLayoutProcessType, mHyphenFilePath, BDReaderActivity.mWkBook);
        if( mDrawEngineInterface== null ) {
            return;
        }

        mDrawEngineInterface.addEventHandler(10110,mDrawEventHandler);
        mDrawEngineInterface.addEventHandler(10060,mDrawEventHandler);
        mDrawEngineInterface.addEventHandler(10170,mDrawEventHandler);
       
        mCodeDrawLayoutEngineInterface = LayoutEngineInterface.create(mLayoutStyle, mCssText,mGeneralStyleText, mDefineStyle, true,
                1, 1,  mFileType, 1,
                false, 3, mLayoutProcessType, mHyphenFilePath, BDReaderActivity.mWkBook);
    }

    /**
     * Tears down everything tied to the open book. If a layout thread exists and a full-paging
     * type never completed, the book's stored layout data is removed, since it does not hold a
     * finished full index. All four threads are cancelled before the engines. Each engine field is
     * set to null inside the engine's monitor before cancel and free run, so later null checks
     * skip it.
     */
    public void cancel() {
        if( mLayoutThread != null ) {
            if( (this.mLayoutType == 0 || this.mLayoutType == 3) && !this.mFullPagingCompleted ) {
                mLayoutStorage.remove(mBookUri);
            }
        }

        mLayoutStorage.recycleCache(); 
        cancelLayoutThread();
        cancelFullPagingThread();
        cancelPartialPagingThread();
        cancelRetrievalThread();

        
        if( mDrawEngineInterface != null ) {
            synchronized (mDrawEngineInterface) {
            	LayoutEngineInterface layoutEngine = mDrawEngineInterface;
            	mDrawEngineInterface = null; 
                layoutEngine.cancel();
                layoutEngine.free();

            }
        }

        if( mCodeDrawLayoutEngineInterface != null ) {
            synchronized (mCodeDrawLayoutEngineInterface) {
            	LayoutEngineInterface layoutEngine = mCodeDrawLayoutEngineInterface;
            	mCodeDrawLayoutEngineInterface = null;
                layoutEngine.cancel();
                layoutEngine.free();

            }
        }
    }

    /**
     * Builds, but does not start, a full paging thread over files 0 to mBookFilesCount. Its SDF
     * batches and completion go to the full-paging handlers, and 10131 is passed on unchanged. A
     * construction exception is swallowed, leaving the field as it was; callers check it for null
     * before calling start.
     */
    private void createFullPagingThread() {
    	EventHandler fullpagingEventHandler = new EventHandler() {
			public void onEvent(int eventType, Object obj) {
				if (obj == null)
					return;

				@SuppressWarnings("unchecked")
				Hashtable<Object, Object> params = (Hashtable<Object, Object>) obj;

				if (10140 == eventType) {
					handleFullPagingSdfoutputEvent(eventType, params);
				} else if (10010 == eventType) {
					handleFullPagingBookCompeleted(eventType, params);
				} else if (10131 == eventType) {
					dispatchEvent(eventType, obj, true);
				}
			}
		};

        try {
        	mFullPagingThread = new PagingThread( mApplicationContext, mBookUri, mLayoutStyle, mCssFile, mGeneralStyleFile, mBookFiles, 0, ReaderConsts.FULL_PAGE_IN_SDF,
                    false, mReadContentListener,  mFileType, mBookFilesCount, mBookFilesCount, mDefineStyle, mLayoutProcessType, mHyphenFilePath);
        	if( mFullPagingThread  != null ) {
        		mFullPagingThread.addEventHandler(10140, fullpagingEventHandler);
        		mFullPagingThread.addEventHandler(10010, fullpagingEventHandler);
                mFullPagingThread.addEventHandler(10131, fullpagingEventHandler);
        	}
        }
        catch( Exception ex ) {
        }
    }
    
    /**
     * Same routing as createFullPagingThread, but paging starts at mFragmentFileIndex. It passes
     * mFragmentFileCount + mFragmentFileIndex and the full list length where the full thread
     * passes mBookFilesCount twice. The shared handlers tell fragment output apart only through
     * mFragmentFullPagingState.
     */
    private void createFragmentFullPagingThread() {
    	EventHandler fullpagingEventHandler = new EventHandler() {
			public void onEvent(int eventType, Object obj) {
				if (obj == null)
					return;

				@SuppressWarnings("unchecked")
				Hashtable<Object, Object> params = (Hashtable<Object, Object>) obj;

				if (10140 == eventType) {
					handleFullPagingSdfoutputEvent(eventType, params);
				} else if (10010 == eventType) {
					handleFullPagingBookCompeleted(eventType, params);
				} else if (10131 == eventType) {
					dispatchEvent(eventType, obj, true);
				}
			}
		};

        try {
        	mFullPagingThread = new PagingThread( mApplicationContext, mBookUri, mLayoutStyle, mCssFile, mGeneralStyleFile, mBookFiles, mFragmentFileIndex, ReaderConsts.FULL_PAGE_IN_SDF,
                    false, mReadContentListener,  mFileType, mBookFiles.length, mFragmentFileCount +mFragmentFileIndex, mDefineStyle, mLayoutProcessType, mHyphenFilePath);
        	if( mFullPagingThread  != null ) {
        		mFullPagingThread.addEventHandler(10140, fullpagingEventHandler);
        		mFullPagingThread.addEventHandler(10010, fullpagingEventHandler);
                mFullPagingThread.addEventHandler(10131, fullpagingEventHandler);
        	}
        }
        catch( Exception ex ) {
        }
    }
    
    /**
     * Also clears fragment mode and the turn-back auto-buy flag, even when no thread exists. Any
     * caller that needs fragment mode must set it again after this runs.
     */
    private void cancelFullPagingThread() {
    	
    	mFragmentFullPagingState = false ;
    	
    	mAutoBuybyTurnToPrepage = false;

    	if( mFullPagingThread == null ) {
    		return;
    	}

    	final PagingThread pagingThread = mFullPagingThread;
        mFullPagingThread = null;
        if( pagingThread != null ) {
            pagingThread.cancel();
        }
    }


    private void cancelAndReInitFullPagingThread() {
        if( mFullPagingThread != null ) {
            cancelFullPagingThread();
        }

        createFullPagingThread();
    }
    
    private void cancelAndReInitFragmentFullPagingThread() {
        if( mFullPagingThread != null ) {
            cancelFullPagingThread();
        }

        createFragmentFullPagingThread();
    }

    /**
     * Builds, but does not start, a partial paging thread beginning at mFileOffset; it passes 13
     * where the full thread passes ReaderConsts.FULL_PAGE_IN_SDF. Handled events: SDF batches,
     * completion, requests to move to another file (10142), and two events (10131, 10122) that are
     * passed on unchanged.
     */
    private void createPartialPagingThread() {
    	EventHandler partialpagingEventHandler = new EventHandler() {
			public void onEvent(int eventType, Object obj) {
				if (obj == null)
					return;

				@SuppressWarnings("unchecked")
				Hashtable<Object, Object> params = (Hashtable<Object, Object>) obj;

				if (10140 == eventType) {
					handlePartialPagingSdfoutputEvent(eventType, params);
				} else if (10010 == eventType) {
					handlePartialPagingBookCompeleted(eventType, params);
				} else if (10131 == eventType) {
					dispatchEvent(eventType, obj, true);
				} else if (10142 == eventType) {
					handlePartialPagingNextFile(eventType, params);
				} else if ( 10122 == eventType ) {
				    dispatchEvent( eventType, obj, true ) ;
                }
			}
		};
        try {
            mPartialPagingThread = new PagingThread(mApplicationContext, mBookUri, mLayoutStyle, mCssFile, mGeneralStyleFile, mBookFiles, mFileOffset,
                    13, true, mReadContentListener, mFileType, mBookFilesCount, mBookFilesCount, mDefineStyle, mLayoutProcessType, mHyphenFilePath);
            if( mPartialPagingThread  != null ) {
	        	mPartialPagingThread.addEventHandler(10140, partialpagingEventHandler);
	        	mPartialPagingThread.addEventHandler(10010, partialpagingEventHandler);
	            mPartialPagingThread.addEventHandler(10131, partialpagingEventHandler);
	            mPartialPagingThread.addEventHandler(10142, partialpagingEventHandler);
	            mPartialPagingThread.addEventHandler( 10122, partialpagingEventHandler);
	        }
        }
        catch( Exception ex ) {
        }
    }

    private void cancelPartialPagingThread() {
    	if( mPartialPagingThread == null ) {
    		return;
    	}
    	final PagingThread pagingThread = mPartialPagingThread;
    	mPartialPagingThread = null;
    	if( pagingThread != null ) {
    		pagingThread.cancel();
    	}

    }


    /**
     * Builds a layout thread starting at file 0; partialLayout is true for types 1 and 2. Handlers
     * are attached only once startLayoutThreadAsync has created mlayoutEventHandler.
     */
    private void createLayoutThread() {
    	boolean partialLayout = false;

        if (mLayoutType != 0 && mLayoutType != 3) {
        	partialLayout = true;
        }
        try {
	        mLayoutThread = new LayoutThread( mApplicationContext, mBookUri, mLayoutStyle, mCssFile, mGeneralStyleFile, mBookFiles, 0, 0,
	                13, true, mReadContentListener,  mFileType, mBookFilesCount,
	                partialLayout, mLayoutType, mDefineStyle, mLayoutProcessType,  mHyphenFilePath);
	        if( mlayoutEventHandler != null ) {
	        	if( mLayoutThread  != null ) {
                	mLayoutThread.addEventHandler(10050, mlayoutEventHandler);
                	mLayoutThread.addEventHandler(10100, mlayoutEventHandler);
    		        mLayoutThread.addEventHandler(10130, mlayoutEventHandler);
    		        mLayoutThread.addEventHandler( 10131, mlayoutEventHandler);
    		        mLayoutThread.addEventHandler( 10143, mlayoutEventHandler);
                }
	        }
        }
        catch( Exception ex ) {
        }
    }

    private void cancelLayoutThread() {
    	if( mLayoutThread == null ) {
    		return;
    	}
    	final LayoutThread layoutThread = mLayoutThread;
    	mLayoutThread = null;
        if( layoutThread != null ) {
            layoutThread.cancel();
        }
    }


    private void cancelAndReInitLayoutThread() {
        if( mLayoutThread != null ) {
            cancelLayoutThread();
        }

        createLayoutThread();
    }

    /**
     * Moves reading to a bookmark and returns the page chosen, or -1 when its pages are not cached
     * yet and partial paging was started to produce them. A null bookmark means the start of the
     * book. The file index is clamped to 0..length-1 and becomes mFileOffset. With a full index it
     * swaps in the right SDF file. Partial types reuse the cache if it holds the bookmark, else
     * reset paging and try the stored SDF. Type 0 before full completion always resets partial
     * paging.
     */
    public int requestToBookmark(WKBookmark bookmark) {
        if( bookmark == null ){
        	bookmark = new WKBookmark(mBookUri, 0, 0, 0);
        }
        
        int fileIndex = bookmark.mFileIndex;
        if (fileIndex < 0) {
            fileIndex = 0;
        }
        if( fileIndex >= mBookFiles.length ) {
        	fileIndex = mBookFiles.length - 1;
        }

        // A running layout thread is told to reset its screen count before the target changes.
        if( mLayoutThread != null && mLayoutThread.getRunning() ) {
        	mLayoutThread.resetScreenCount();
        }

        // Clears the duplicate-request memory in mDrawEventHandler, so the next negative page
        // request is handled even if it repeats the last one.
        mPreDealFileOffset = 0;
        mPreDealScreenIndex = 0;
        mPreDealLdfIndex = 0;

        mFileOffset = fileIndex;

        mCurrentBookmark = bookmark;

        int screenIndex = -1;

        boolean getScreenByBookmark = false;

        if( mFullPagingCompleted ) {
            // The SDF file holding the bookmark is swapped in before layout is re-initialized and
            // before the page lookup below.
            swapSdfCacheByBookmark(bookmark, mFullPagingCompleted);

            reInitLayout();
            if( mSdfCacheManager != null ) {
            	screenIndex = mSdfCacheManager.screenIndexOfBookmark(bookmark);
            }

        } else if ( mLayoutType != 0 && mLayoutType != 3){
            if( mPartialSdfCacheManager != null ) {
                getScreenByBookmark = mPartialSdfCacheManager.isValidateBookmarkInCache(bookmark);
            }
            if (getScreenByBookmark) {
                reInitLayout();
            } else {
                // Not cached: paging is rewound to the new mFileOffset, then a stored SDF for that
                // file is tried; success fills the partial cache without paging.
                reInitPartialPagingAndLayout();

                getScreenByBookmark = swapSdfCacheByBookmark(bookmark, mFullPagingCompleted);
                

                if( mPartialSdfCacheManager != null ) {
                    mPartialScreenCount = mPartialSdfCacheManager.getAllPageCount();
                }
            }

            // Records whether the bookmark's file is now fully present in the partial cache.
            if( getScreenByBookmark ){
                screenIndex = mPartialSdfCacheManager.screenIndexOfBookmark(bookmark);
                mPartialPagingCompleted = true;
            } else {
                mPartialPagingCompleted = false;
            }
            
        } else {
        	reInitPartialPagingAndLayout();
        }

        // Full index but no page found. A bookmark with a non-negative file index falls back to
        // the last screen (300 screens gives 299), clamped at 0. A negative file index leaves -1,
        // which the clamp turns into 0.
        if (screenIndex < 0) {
            if( mFullPagingCompleted ) {
                if( bookmark.mFileIndex >= 0 ) {
                    screenIndex = mFullScreenCount - 1;
                }
                screenIndex = Math.max(screenIndex , 0);

                mCurrentScreenIndex = screenIndex;
                mPreScreenIndex = screenIndex;

                requestToLayoutWithRealScreenIndex(mCurrentScreenIndex,false);
                return mCurrentScreenIndex;
            }
            else if( getScreenByBookmark ) {
                mCurrentScreenIndex = 0;
                mPreScreenIndex = 0;
                requestToLayoutWithRealScreenIndex(mCurrentScreenIndex,false);
                return mCurrentScreenIndex;
            }
            else {
                // The pages must be produced first. The count is reset and the offset recomputed
                // from the new mFileOffset. mCurrentScreenIndex is -1 after reInitLayout, so the
                // paging handlers locate the bookmark when its batch arrives.
                mPartialScreenCount = 0;

                mScreenOffset = Math.min(1, mFileOffset);
                //开始partial paging
                startPartialPagingThread();
            }
        }
        else {
            requestToLayoutWithRealScreenIndex(screenIndex,false);
            return screenIndex;
        }

        return -1;
    }

    /**
     * Converts a public screen to an index page by subtracting mScreenOffset while full paging is
     * unfinished, clamping at 0. For example, screen 5 with offset 1 lays out page 4. Always
     * returns 0.
     */
    public int requestToScreen(int screenIndex) {
        if (!mFullPagingCompleted) {
            screenIndex -= mScreenOffset;

            if (screenIndex < 0) {
                screenIndex = 0;
            }
        }

        requestToLayoutWithRealScreenIndex(screenIndex, false);
        return 0;
    }

    /**
     * Takes an index page, not a public screen, records it as current and posts layout for a range
     * that begins before it.
     */
    public void requestToLayoutWithRealScreenIndex(final int screenIndex, final boolean isRefresh) {
        mCurrentScreenIndex = screenIndex;

        // start laying out a few pages ahead of the target screen
        int preLoadStart = screenIndex - 6;
        // For page 10 the range starts at page 4; pages 0 through 5 all start at 0.
        if (preLoadStart < 0) {
            preLoadStart = 0;
        }

        layoutBook(preLoadStart, isRefresh);

    }

    public static String textFromFile(Context context, String filename) {
        if (filename.indexOf("data://") == 0) {
            return filename.substring(7);
        }else if(filename.indexOf("assets://") == 0) {
            return FileUtil.textFromFile(context, filename.substring(9));
        }else if(filename.indexOf("file://") == 0) {
            return FileUtil.textFromFile(filename.substring(7));
        } else {
            return FileUtil.textFromFile(filename);
        }
    }
    
    /**
     * Does nothing after full paging completes. Clears the first-draw and completion flags at
     * once. On the private handler it then either continues the existing partial thread at
     * mFileOffset or creates and starts a new one.
     */
    public void startPartialPagingThread() {
        if (mFullPagingCompleted) {
            return ;
        }

        mPartialDraw = false;
        mPartialPagingCompleted = false;
        
        getPrivateHandler().post(
        new Runnable() {
			public void run() {
		        if (mPartialPagingThread != null) {
		            continuePartialPagingThread();
		        } else {
		        	startPartialPagingThreadAsync();
		        }
			}
		} );
    }

    /**
     * Runs on the private handler. If the file at mFileOffset is not available, it sets
     * mpartialPagingLackOfFile and dispatches 10130 for that file; filePrepared later retries.
     * Otherwise it replaces any partial thread and starts a new one, unless full paging completed
     * meanwhile or a required input is null.
     */
    private void startPartialPagingThreadAsync() {
        boolean isFileExists = isSpecialFileExists(mFileOffset);
        if( !isFileExists ) {
            mpartialPagingLackOfFile = true;

            dispatchEvent( 10130, WKEvents.paramBuilder().add(
            			   10010, mBookUri).add(
            			   10160, mFileOffset ).add(
            			   10040, mFileOffset ).add(
            			   10080, ReaderConsts.FULL_PAGE_IN_SDF).add(
            			   10520, 1).build() );

            return ;
        }
        else {
            mpartialPagingLackOfFile = false;
        }

        cancelPartialPagingThread();

        if (mFullPagingCompleted) {
            return ;
        }

        if (mApplicationContext == null || mBookUri == null || mLayoutStyle == null ||
                mCssFile == null || mGeneralStyleFile == null || mBookFiles == null || mReadContentListener == null) {
            return ;
        }

        createPartialPagingThread();

        if( mPartialPagingThread != null ) {
	        mPartialPagingThread.start( _probation, _end_file_index, _end_para_index );
        }
    }

    /**
     * Same availability check as startPartialPagingThreadAsync. Only a running thread is told to
     * continue from mFileOffset; a thread that exists but has stopped is left alone.
     */
    private void continuePartialPagingThread() {
        boolean isFileExists = isSpecialFileExists(mFileOffset);
        if( !isFileExists ) {
            mpartialPagingLackOfFile = true;

            dispatchEvent( 10130, WKEvents.paramBuilder().add(
			   10010, mBookUri).add(
			   10160, mFileOffset ).add(
			   10040, mFileOffset ).add(
			   10080, ReaderConsts.FULL_PAGE_IN_SDF).add(
			   10520, 1).build() );

            return;
        }

        if (mPartialPagingThread != null && mPartialPagingThread.getRunning()) {
            mpartialPagingLackOfFile = false;
            mPartialPagingThread.continuePaging(mFileOffset, _probation, _end_file_index, _end_para_index);
        }
    }

    /**
     * Refuses a second start: returns when full paging is done or a thread exists. Otherwise it
     * marks mFullPaginging and builds and starts the thread on the private handler.
     */
    private void startFullPagingThread() {
        if( mFullPagingCompleted )
            return;
        if( mFullPagingThread != null )
        	return;

        mFullPaginging = true;

        getPrivateHandler().post(
        new Runnable() {
			public void run() {
				startFullPagingThreadAsync();
			}
		} );
    }

    /**
     * Requires every book file to be available; allExists dispatches 10130 for the first missing
     * one. Stored full-page data for this style is removed before the new thread starts, so the
     * new run's output does not land beside an earlier run's files.
     */
    private void startFullPagingThreadAsync() {
        boolean ret = allExists();
        if( !ret ) {
            mFullPaginging = false;
            return;
        }

        cancelFullPagingThread();

        if (mApplicationContext == null || mBookUri == null || mLayoutStyle == null ||
                mCssFile == null || mBookFiles == null || mReadContentListener == null) {
            return ;
        }

    	boolean pinyin = mPinYinStatus;
        if( mFileType != 0 ) {
            pinyin = false;
        }
        
        mLayoutStorage.remove(mBookUri, mLayoutStyle, 0, ReaderConsts.FULL_PAGE_IN_SDF, pinyin);
        createFullPagingThread();
        if( mFullPagingThread != null ) {
	        mFullPagingThread.start( _probation, _end_file_index, _end_para_index );
        }
    }

    /**
     * Called when the partial thread finishes its range; ignored during the partial-to-full switch
     * or while the cache is empty. It sends 10160 on first draw, or 10020 afterwards, with screen
     * and count shifted by mScreenOffset, then marks partial paging complete. Next it starts any
     * pending next file. For types 1 and 2 it hands the chapter just paged to
     * handleFullPagingSdfoutputEvent, so it is stored like full output.
     */
    protected void handlePartialPagingBookCompeleted( int eventType, Hashtable< Object, Object > params ) {

        if ( mPartialChangeToFull ) {
            return;
        }

        if( mPartialSdfCacheManager == null ) {
            return;
        }

        int count = mPartialSdfCacheManager.getAllPageCount();
        if( count == 0 )
            return ;

        if( !mPartialDraw ) {
            if( mCurrentScreenIndex == -1 ) {
                int screenIndex = mPartialSdfCacheManager.screenIndexOfBookmark(mCurrentBookmark);
                if( screenIndex < 0 ) {
                	// The bookmark is not cached, so the last page is used; for example, with 25
                	// cached pages the screen becomes 24.
                	screenIndex = mPartialSdfCacheManager.getAllPageCount() - 1;
                }
                mCurrentScreenIndex = screenIndex;
                mPreScreenIndex = mCurrentScreenIndex;
            }

            dispatchEvent( 10160, WKEvents.paramBuilder().add(
            			   10020,  mCurrentScreenIndex + mScreenOffset).add(
            			   10060, count + mScreenOffset).build(), true );

            mPartialDraw = true;
        } else {
            dispatchEvent( 10020, WKEvents.paramBuilder().add(
				   10310, "parital").add(10010,
				   mBookUri).add( 10020, mCurrentScreenIndex + mScreenOffset).add(
				   10060, count + mScreenOffset).build(), true );
        }

        mPartialPagingCompleted = true;

        // A next-file request that arrived while paging was still running is served here, and only
        // once, because of mDonePartialPagingNextFile.
        if( mPartialPagingNextFile ) {
        	if( !mDonePartialPagingNextFile ) {
        		mDonePartialPagingNextFile = true;
                mFileOffset = mPartialNextFileIndex;
                continueNextFilePaging();
        	}
        }
        
        if( mLayoutType != 0 && mLayoutType != 3 ) {
			String sdfJson = mPartialSdfCacheManager.getOneCharpterSdfJson();
			int pageCount = mPartialSdfCacheManager.getCurrentCharpterSdfPageCount();
			WKBookmark startBookMark = mPartialSdfCacheManager.getCurrentCharpterStartBookmark();
			WKBookmark endBookMark = mPartialSdfCacheManager.getCurrentCharpterEndBookmark();
	
			if (pageCount == 0 || startBookMark == null || endBookMark == null
					|| sdfJson == null || sdfJson.length() == 0) {
				return;
			}
	
			// The completion params are reused as an SDF batch: these keys are exactly the ones
			// handleFullPagingSdfoutputEvent reads.
			params.put(10160, startBookMark.mFileIndex);
			params.put(10230, startBookMark.mParagraphIndex);
			params.put(10400, startBookMark.mWordIndex);
	
			params.put(10260, endBookMark.mFileIndex);
			params.put(10270, endBookMark.mParagraphIndex);
			params.put(10410, endBookMark.mWordIndex);
	
			params.put(10420, startBookMark.mFileIndex);
			params.put(10210, pageCount);
			params.put(10390, sdfJson);
	
			params.put(10040, startBookMark.mFileIndex);
			params.put(10430, ReaderConsts.FULL_PAGE_IN_SDF);
	
			handleFullPagingSdfoutputEvent(10140, params);
		}
    }

    /**
     * Normal mode marks the stored SDF as ready, with the enough-pages flag meaning more than 3
     * pages (4 yes, 3 no). On success it drops the partial thread, reloads the full index, and
     * moves to the bookmark's screen. It then loads the SDF file six pages earlier and dispatches
     * 10010. On failure it discards full paging data and dispatches 10120 with -1 values. Fragment
     * mode instead merges the collected output through reConstructFullPageSdf. Both paths cancel
     * the finished full thread.
     */
    protected void handleFullPagingBookCompeleted( int eventType, Hashtable< Object, Object > params ) {
    	if( mLayoutStorage == null )
    		return;

    	if( !mFragmentFullPagingState  ) {
    		
	        boolean hasEnoughPages = ((Integer) params.get(10060)).intValue() > 3;
	        boolean pinyin = mPinYinStatus;
	        if (mFileType != 0)  pinyin = false;

	        final boolean inputPinYinStatus = pinyin;
	
	        mLayoutStorage.saveSdfReady(mBookUri, mLayoutStyle, 0, ReaderConsts.FULL_PAGE_IN_SDF, hasEnoughPages, 
				new ICallback() {
					public void onSuccess( int code, Object data ) {
	        
						cancelPartialPagingThread();
						mFullScreenCount = (Integer) params.get(10060);
						mSdfCacheManager.appendIndexsPages(mLayoutStorage.loadSdfIndexFile(mBookUri, mLayoutStyle, ReaderConsts.FULL_PAGE_IN_SDF, inputPinYinStatus));
						int screenIndex = -1;
						if( mCurrentBookmark != null ) {
							swapSdfCacheByBookmark(mCurrentBookmark, true);
							screenIndex = mSdfCacheManager.screenIndexOfBookmark(mCurrentBookmark);
						}

						screenIndex = Math.max(screenIndex, 0);
						int pageOffset = screenIndex - 6 ;
						int page = pageOffset >= 0 ? pageOffset : 0 ;
						loadSdfCacheByPage(page, true);

					    dispatchEvent(10010, WKEvents.paramBuilder().add(
							    10020, screenIndex).add(
								10060, mFullScreenCount).add(
								10440, true).build(), true );

					}

					public void onFail( int code, Object data ) {
						cleanFullPagingData() ;
						dispatchEvent(10120, WKEvents.paramBuilder().add(
								10090, -1).add(
									10100, -1).add(
									10110, -1).build() );
					}

				}, false, pinyin);
    	}
    	else {
    		// Cleared before merging, so the cancelFullPagingThread call below finds fragment mode
    		// already off.
    		mFragmentFullPagingState = false ;
    		reConstructFullPageSdf();
    	}
		cancelFullPagingThread();
    }

    /**
     * Adds one partial batch to the partial cache at base mPartialPagingPrePageNum and adds its
     * page count to mPartialScreenCount. Batches with zero pages, or arriving during the
     * partial-to-full switch, are ignored. Once the current screen is known, it resumes pending
     * layout and sends the first-draw event if it is still due.
     */
    private void handlePartialPagingSdfoutputEvent( int eventType, Hashtable<Object, Object> params ) {
        if( mBookUri  == null ) {
            return;
        }

        if ( mPartialChangeToFull ) {
            return;
        }

        if (mPartialSdfCacheManager == null) {
        	return;
        }

        int pageCount = ((Integer) params.get(10210)).intValue();
        if( pageCount == 0 )
            return ;

        // Once 1300 pages have built up, the page and chapter caches are emptied and counting
        // restarts with this batch, so mPartialScreenCount then equals this batch's page count.
        if( mPartialScreenCount >= 1300 ) {
	        mPartialScreenCount = 0;
            mPartialSdfCacheManager.cleanSdfPageCache();
            mPartialSdfCacheManager.cleanChapterBeginPageCache();
            mPartialPagingPrePageNum = 0;
        }
        
        // Types 1 and 2 also keep the raw chapter output, which handlePartialPagingBookCompeleted
        // later saves.
        if( mLayoutType != 0 && mLayoutType != 3 ) {
			mPartialSdfCacheManager
					.storageOneCharpterSdfPages((String) params
							.get(10390));
		}
        
        String content = (String) params.get(10390);
        mPartialSdfCacheManager.changeIndexsPages(content);
        
        mPartialSdfCacheManager.appendNewSdfPages( content, mPartialPagingPrePageNum);
        mPartialScreenCount += pageCount;

        // The current screen is still unknown. If this batch does not contain mCurrentBookmark,
        // the method stops here and the batch is only cached.
        if( mCurrentScreenIndex == -1 ) {
            int screenIndex = mPartialSdfCacheManager.screenIndexOfBookmark(mCurrentBookmark);
            if( screenIndex < 0 ){
            	return;
            }
            mCurrentScreenIndex = screenIndex;
            mPreScreenIndex = mCurrentScreenIndex;
        }

        // A pending next file resumes in the layout thread on its first batch. Otherwise, a layout
        // that mDrawEventHandler put off with mNeedLdfState is issued now. Either way the
        // first-draw event below is skipped.
        if( mPartialPagingNextFile && mDonePartialPagingNextFile ) {
    		if( mLayoutThread != null ) {
    			mLayoutThread.continueLayout(mPartialNextFileIndex, false, _probation, _end_file_index, _end_para_index);
    		}
    		mPartialPagingNextFile = false;
    		mDonePartialPagingNextFile = false;

    		mPartialDraw = true;
        }else if( mNeedLdfState ){
        	
        	layoutBook(mNeedLdfScreenIndex, false) ;
        	mNeedLdfState   = false ;
        	mNeedLdfScreenIndex = 0 ;
        	
        	mPartialDraw = true;
        }
        
        if( !mPartialDraw ) {
            dispatchEvent( 10160, WKEvents.paramBuilder().add(
            			   10020,  mCurrentScreenIndex + mScreenOffset).add(
            			   10060, mPartialScreenCount + mScreenOffset).build(), true );

            mPartialDraw = true;
        }
    }

    /**
     * Builds start and end bookmarks from the batch. Normally the batch is saved as an SDF file,
     * and 10120 with -1 values is dispatched if saveSdf returns false or its callback fails.
     * During fragment re-paging the batch is kept in memory in mWKFragmentSDFInfoArray for
     * reConstructFullPageSdf.
     */
    private void handleFullPagingSdfoutputEvent( int eventType, Hashtable<Object, Object> params ) {
        if (mBookUri == null) {
            return ;
        }

        if (mLayoutStorage == null) {
            return ;
        }

        WKBookmark startBookmark = new WKBookmark( mBookUri, (Integer) params.get(10160),
        								  (Integer) params.get(10230), (Integer) params.get(10400));
        WKBookmark endBookmark = new WKBookmark( mBookUri, (Integer) params.get(10260),
        								(Integer) params.get(10270), (Integer) params.get(10410));

        if( !mFragmentFullPagingState ) {
        	boolean pinyin = mPinYinStatus;

	        if( mFileType != 0 )  pinyin = false;
	
	        boolean result = mLayoutStorage.saveSdf(startBookmark,
					endBookmark, mLayoutStyle, (Integer) params
							.get(10420),
					(Integer) params.get(10210),
					(String) params.get(10390),
					(Integer) params.get(10040), (Integer) params
							.get(10430), false,
							true, new ICallback() {
						public void onSuccess(int code, Object data) {

						}

						public void onFail(int code, Object data) {
							dispatchEvent(
									10120,
									WKEvents.paramBuilder()
											.add(10090, -1)
											.add(10100,-1)
											.add(10110, -1)
											.build());

						}

					}, false, pinyin);
	        if (!result) {
	            dispatchEvent(10120, WKEvents.paramBuilder().add(
	                    10090, -1).add(
	                    10100, -1).add(
	                    10110, -1).build());
	        }
        }
        else {
        	WKFragmentSDFInfo fragmentSDFInfo = new WKFragmentSDFInfo(startBookmark,endBookmark,(Integer) params.get(10420),(Integer) params
	            					.get(10210),(String) params.get(10390), (Integer) params.get(10040)) ;
        	mWKFragmentSDFInfoArray.add(fragmentSDFInfo) ;
        }

    }


    /**
     * Posts a layout request for an index page to the private handler. A running layout thread
     * receives the SDF page for screenIndex; otherwise a new thread is built and started at that
     * page. mCurrentLayoutingScreenIndex is set on the handler thread, so handleLdfOutput assigns
     * the resulting LDF to this page.
     */
    public void layoutBook(final int screenIndex, final boolean isRefresh) {
    	getPrivateHandler().post(
    	new Runnable() {
			public void run() {
		        mCurrentLayoutingScreenIndex = screenIndex;

		        if (mLayoutThread != null && mLayoutThread.getRunning()) {
		            // In full mode this may swap another SDF file into the cache first. A page
		            // that is not cached produces no request.
		            WKSdfPage sdfPage = getSdfPageInfoByPageNum(screenIndex, mFullPagingCompleted);
		            if (sdfPage != null && mLayoutThread != null) {
		                mLayoutThread.requestLayoutWithSdfPage(sdfPage, isRefresh, _probation, _end_file_index, _end_para_index);
		            }
		        } else {
		            startLayoutThreadAsync(screenIndex);
		        }
			}
		} );
    }


    /**
     * Replaces the layout thread and its routing handler. The handler sends LDF to handleLdfOutput
     * and passes 10130 and 10131 on. It also answers 10143, in which the thread names a file index
     * it needs next.
     */
    private void startLayoutThreadAsync(int screenIndex) {
        
        cancelLayoutThread();


        mlayoutEventHandler = new EventHandler() {
			public void onEvent(int eventType, Object obj) {
				if (obj == null)
					return;

				@SuppressWarnings("unchecked")
				Hashtable<Object, Object> params = (Hashtable<Object, Object>) obj;

				if (10050 == eventType) {
					handleLdfOutput(eventType, params);
				} else if (10130 == eventType) {
				    dispatchEvent(eventType, obj, false);
				} else if (10131 == eventType) {
					dispatchEvent(eventType, obj, true);
				} else if ( 10143 == eventType ) {
					int fileIndex = (Integer)params.get(10040);

					if( fileIndex >= mBookFiles.length )
						return ;

					// With a full index every file's pages are considered cached; in partial mode
					// the cache is asked about this file.
					boolean exists = false;

					if( mFullPagingCompleted ) {
						exists = true;
					}
					else if( mPartialSdfCacheManager != null ){
						exists = mPartialSdfCacheManager.haveCacheSpecialFile(fileIndex);
					}
				
					// Pages for this file are not cached yet. If partial paging is idle-complete,
					// it starts now at that file; otherwise the request waits for
					// handlePartialPagingBookCompeleted.
					if( !exists ) {
						mPartialPagingNextFile = true;
						mPartialNextFileIndex = (Integer)params.get(10040);

						if( mPartialPagingCompleted ) {
							mDonePartialPagingNextFile = true;
							mFileOffset = mPartialNextFileIndex;

							continueNextFilePaging();
		            	}
						else {
							mDonePartialPagingNextFile = false;
		            	}
					}
					else {
						// Pages are cached, but the file content itself must also be available
						// before layout continues into it; if it is not, 10130 is dispatched for
						// it.
						boolean ifile = isSpecialFileExists(fileIndex);
						if( !ifile ) {
							dispatchEvent(10130, WKEvents.paramBuilder().add(
									10010, mBookUri).add(
											10160, fileIndex ).add(
													10040, fileIndex ).add(
															10080, ReaderConsts.FULL_PAGE_IN_SDF).add(
																	10520, 1).build());
						}
						else {
							if( mLayoutThread != null ){
								mLayoutThread.continueLayout(fileIndex, false, _probation, _end_file_index, _end_para_index);
							}
						}
					}
				}

			}
		};

        // The new handler is already stored even when these checks stop thread creation.
        if (mApplicationContext == null || mBookUri == null || mLayoutStyle == null ||
                mCssFile == null || mGeneralStyleFile == null || mBookFiles == null || mReadContentListener == null) {
            return ;
        }
        createLayoutThread();
        if( mLayoutThread != null ) {
            // The thread is started only if the page exists in the cache; otherwise it stays built
            // but not started.
            WKSdfPage sdfPage = getSdfPageInfoByPageNum(screenIndex, mFullPagingCompleted);
            if (sdfPage != null) {
            	if( mLayoutThread != null ) {
	                mLayoutThread.setCurrentSdfPage(sdfPage, _probation, _end_file_index, _end_para_index);
	                mLayoutThread.start(false);
            	}
            }
        }
    }

    /**
     * Receives LDF from the layout thread. An empty result (negative file index or null content)
     * drops any parked LDF and still marks assignment done, so getDrawReadyState is not held false
     * by it. Otherwise the LDF is assigned now, or parked if draw() is painting; parking sets
     * mAssignLdfText to false until draw() applies it.
     */
    protected void handleLdfOutput( int eventType, Hashtable<Object, Object> params ) {
        if (mDrawEngineInterface == null) return;

        if (mLayoutStyle == null) return;
        if (mLayoutThread == null) return;

        int fileIndex = ((Integer) params.get(10160)).intValue();
        String content = (String) params.get(10290);
        boolean needRefresh = (Boolean) params.get(10440);
        
        if( fileIndex < 0 || content == null )
        {
        	mPreAssignLdfFileIndex = -1;
    		mPreAssignLdfContent = null;
    		
    		mPreLayoutingScreenIndex = -1;
    		
    		mAssignLdfText = true;
        } 
        else {
        	if( !mPageDrawing ) {
        		handleLdfAssign(fileIndex, mCurrentLayoutingScreenIndex, content,
        		needRefresh, (Integer) params.get(10230), 
        		(Integer) params.get(10240),
        		(Integer) params.get(10260), 
        		(Integer) params.get(10270), 
				(Integer) params.get(10280));
        	}
            else {
            	mPreAssignLdfFileIndex = fileIndex;
            	mPreAssignLdfParaIndex = (Integer) params.get(10230);
                mPreAssignLdfWordIndex = (Integer) params.get(10240);
                mPreAssignLdfEndFileIndex = (Integer) params.get(10260); 
                mPreAssignLdfEndParaIndex = (Integer) params.get(10270); 
                mPreAssignLdfEndWordIndex = (Integer) params.get(10280);
            	mPreAssignLdfContent = content;
            	
            	mPreLayoutingScreenIndex = mCurrentLayoutingScreenIndex;
            	
            	mPreLdfNeedRefresh = needRefresh;
            	
                mAssignLdfText = false;
            }
        }
    }
    
    /**
     * For file types 0 and 3, asks the content listener about each file in order, stops at the
     * first missing one and dispatches 10130 for it. Other types ask once, with index 0 and an
     * empty name. Without a listener every file counts as present.
     */
    public boolean allExists() {
        if( mBookFiles == null ){
            return false;
        }

        if( mFileType == 0 || mFileType == 3 ) {
            boolean exist = true;
            String filename = null;
	        int i = 0;
            while( i < mBookFiles.length ) {
                filename = mBookFiles[i];

	            if (mReadContentListener != null && !mReadContentListener.onReadExists( i, filename )) {
	                exist = false;

	                dispatchEvent( 10130, WKEvents.paramBuilder().add(
	                			   10010, mBookUri).add(
	                			   10160, i ).add(
	                			   10040, i ).add(
	                			   10080, ReaderConsts.FULL_PAGE_IN_SDF).add(
	                			   10520, 1).build() );
	                break;
	            }

	            i++;
            }

            return exist;
        }
        else {
            if( mReadContentListener != null ) {
                return mReadContentListener.onReadExists(0, "");
            }
            return true;
        }
    }

    /**
     * Paints a public screen by drawing engine page screenIndex - mScreenOffset. Returns the
     * engine's result, or false when there is no engine or canvas, or the screen is not ready.
     * mPageDrawing is raised only around the engine call. After painting, a parked search
     * highlight for this screen is drawn and any LDF parked during painting is applied.
     */
    public boolean draw(final int screenIndex, Canvas canvas, Point drawPoint) {
        if (mDrawEngineInterface == null) {
            return false;
        }

        if( canvas == null ) {
        	return false;
        }

        if (!getDrawReadyState(screenIndex)) {
            return false;
        }

        int pageIndex = screenIndex - mScreenOffset;

        mPageDrawing = true;
        //if getDrawReadyState is true, its assign completed and must be called.
        boolean reval = mDrawEngineInterface.draw(pageIndex, canvas, drawPoint);
        
        mPageDrawing = false;

        // The parked highlight is drawn once and then cleared, and only when the screen index
        // given here equals mDrawRetrievalPageIndex.
        if( mDrawRetrievalState ) {
        	if( screenIndex == mDrawRetrievalPageIndex ) {
        		if( mRetrievalBeginPos != null && mRetrievalEndPos != null ) {
        			mDrawRetrievalState = false;
        			
    				mDrawEngineInterface.drawRetrieval( screenIndex, mRetrievalBeginPos.getFileIndex(), mRetrievalBeginPos.getParagraphIndex(),
        								          mRetrievalBeginPos.getWordIndex(), mRetrievalEndPos.getFileIndex(), mRetrievalEndPos.getParagraphIndex(),
        								          mRetrievalEndPos.getWordIndex() );
        		}
        	}
        }

        if( !mAssignLdfText ) {   
        	// LDF parked by handleLdfOutput while painting is applied now. A successful assign
        	// sets mAssignLdfText back to true.
        	if( mPreAssignLdfContent != null && mPreAssignLdfFileIndex != -1 && mPreLayoutingScreenIndex != -1 ) {    
        		handleLdfAssign(mPreAssignLdfFileIndex, mPreLayoutingScreenIndex, mPreAssignLdfContent, 
        		        mPreLdfNeedRefresh, mPreAssignLdfParaIndex, mPreAssignLdfWordIndex, 
        		        mPreAssignLdfEndFileIndex, mPreAssignLdfEndParaIndex, mPreAssignLdfEndWordIndex );
        	}
        }
        return reval;
    }

    /**
     * Starts full paging at most once per open book, and only for full-paging types.
     */
    public void startFullPagingThreadFromUI() {
    	if( (mLayoutType == 0 || mLayoutType == 3) &&
    		!mFullPaginging && !mFullPagingCompleted ) {
    		startFullPagingThread();
    	}
    }

    public void remove( String fileUri ) {
        mLayoutStorage.remove( fileUri ) ;
    }

    public boolean renameAndDelete( String fileUri ) {
        return mLayoutStorage.renameAndDelete( fileUri ) ;
    }

    public WKBookmark getCurrentBookmark() {
        return mCurrentBookmark;
    }

    /**
     * Returns the bookmark for a public screen. Asking for the current screen without
     * excludePageEndNorBelongTo gives a copy of mCurrentBookmark; otherwise the engine answers for
     * page screenIndex - mScreenOffset. Returns null before the offset or without an engine.
     */
    public WKBookmark bookmarkFrom(int screenIndex, boolean excludePageEndNorBelongTo) {
        if (mBookUri == null || mDrawEngineInterface == null) {
            return null;
        }

        if( (screenIndex - mScreenOffset) < 0 ) {
        	return null;
        }

        if( screenIndex == mCurrentScreenIndex && !excludePageEndNorBelongTo &&
        		mCurrentBookmark != null ) {
        	return new WKBookmark(mCurrentBookmark.mBookUri, mCurrentBookmark.mFileIndex,
        			mCurrentBookmark.mParagraphIndex, mCurrentBookmark.mWordIndex);
        }

        return mDrawEngineInterface.bookmarkFrom(mBookUri, (screenIndex - mScreenOffset), excludePageEndNorBelongTo);
    }

    /**
     * Note, selection and page-query calls forward to the engine after converting screen indexes
     * to engine pages by subtracting mScreenOffset. A false return only means no engine exists
     * yet.
     */
    public boolean startRenderingNote(int screenIndex) {
        if (mDrawEngineInterface == null) {
            return false;
        }

        mDrawEngineInterface.startRenderingNote(screenIndex - mScreenOffset);
        return true;
    }
    
    /**
     * Makes the same engine call as startRenderingNote.
     */
    public boolean startRenderingThink( int screenIndex ) {
        if( mDrawEngineInterface == null ) {
            return false ;
        }

        mDrawEngineInterface.startRenderingNote(screenIndex - mScreenOffset);
        return true ;
    }

    public boolean addPageNotationsFromDB(int screenIndex, int x, int y,
			int[] levels, int[] styles, boolean[] isPics) {
		if (mDrawEngineInterface == null) {
			return false;
		}

		mDrawEngineInterface.addPageNotationsFromDB(screenIndex - mScreenOffset, x, y, levels, styles, isPics);
		return true;
	}


    public boolean startNoteWithPoint(int screenIndex, int x, int y, int page) {
        if (mDrawEngineInterface == null) {
            return false;
        }

        mDrawEngineInterface.startNoteWithPoint(screenIndex - mScreenOffset, x, y, page);
        return true;
    }

    public boolean changeNoteTail(int x, int y, int page) {
        if (mDrawEngineInterface == null) {
            return false;
        }

        mDrawEngineInterface.changeNoteTail(x - mScreenOffset, y, page);
        return true;
    }


    public boolean endNoteTail(boolean modify, int page) {
        if (mDrawEngineInterface == null) {
            return false;
        }

        mDrawEngineInterface.endNoteTail(modify, page - mScreenOffset);
        return true;
    }

    public boolean startSelectWithPoint(int screenIndex, int x, int y) {
        if (mDrawEngineInterface == null) {
            return false;
        }

        mDrawEngineInterface.startSelectWithPoint(screenIndex - mScreenOffset, x, y,true);
        return true;
    }
    
    public boolean changeSelectTail(int x, int y, int page) {
        if (mDrawEngineInterface == null) {
            return false;
        }

        mDrawEngineInterface.changeSelectTail(x - mScreenOffset, y, page);
        return true;
    }

    public boolean changeSelectHead(int x, int y, int page) {
        if (mDrawEngineInterface == null) {
            return false;
        }

        mDrawEngineInterface.changeSelectHead(x - mScreenOffset, y, page);
        return true;
    }

    public boolean endSelect(int page) {
        if (mDrawEngineInterface == null) {
            return false;
        }

        mDrawEngineInterface.endSelect(page - mScreenOffset);
        return true;
    }

    public boolean changeHasCustomStr( boolean isChang , int page , int type ){
		if (mDrawEngineInterface == null) {
			return false;
		}

		mDrawEngineInterface.changeHasCustomStr(isChang, page,type - mScreenOffset );
		return true;
	}


    public boolean createNoteFromSelect(int page, boolean color) {
        if (mDrawEngineInterface == null) {
            return false;
        }

        mDrawEngineInterface.createNoteFromSelect(page, color);
        return true;
    }
    /**
     * Holds the most recent selection text; each getSelectionContent call overwrites it, even with
     * null.
     */
    public  String    content = "未选中";

    public String getSelectionContent() {
        if (mDrawEngineInterface == null) {
            return null;
        }

        content = mDrawEngineInterface.getSelectionContent();
        return content  ;
    }
    
    public boolean deleteNote(int page, int id) {
        if (mDrawEngineInterface == null) {
            return false;
        }

        mDrawEngineInterface.deleteNote(page, id - mScreenOffset);
        return true;
    }

    public boolean getCompleted() {
        return mFullPagingCompleted;
    }

    /**
     * Records a page turn to a public screen. Returns false when the turn first needs paging, or
     * when the current state refuses it, and true otherwise. It is refused while LDF is
     * unassigned, and after full paging finished while partial LDF is still shown. In partial
     * mode, screens below the offset go to the previous file and screens past the cache go to the
     * next file. Other screens update mCurrentBookmark from the page start; full mode only updates
     * the bookmark.
     */
    public boolean setCurrentScreen(int screenIndex, boolean complete) {
    	if( !mAssignLdfText ) {
    		return false;
    	}

    	if( ((mLayoutType == 0 || mLayoutType == 3) && mFullPagingCompleted &&
				mPreAssignPartialLdfText) ) {
    		return false;
    	}

    	mPreScreenIndex = mCurrentScreenIndex;

        // For example, screen 3 with offset 1 becomes page 2.
        mCurrentScreenIndex = screenIndex - mScreenOffset;

        if( mCurrentScreenIndex < 0 ){
            mCurrentScreenIndex = 0;
        }

        if( mPartialSdfCacheManager != null && !complete ) {
        	// A screen below the offset means the reader moved before the cached file. A bookmark
        	// in file 7 gives mFileOffset 6, while file 0 stays at 0 and returns true without
        	// paging.
        	if (screenIndex < mScreenOffset) {

		        mFileOffset = mCurrentBookmark.mFileIndex - 1;
		        
		        if( mFileOffset < 0 ) {
		        	mFileOffset = 0;
		        	return true;
		        }
		        
		        if( mFileOffset >= mBookFiles.length ) {
		        	mFileOffset = mBookFiles.length - 1;
		        }

	            // With auto-buy on a novel, turning back into a chapter-buy file whose previous
	            // file is not one only sets mAutoBuybyTurnToPrepage and returns. Otherwise both
	            // branches rewind paging to the previous file.
	            if( mLayoutState == 1 ){
	            	if( mAutoBuy && mBookType == BOOKTYPE_NOVEL ){
	            		if( mFileOffset > 0 && mBookFiles[mFileOffset].endsWith( FILE_NAME_CHAPTERBUY ) ){
	            			if( !mBookFiles[mFileOffset-1].endsWith( FILE_NAME_CHAPTERBUY ) ){
	            				mAutoBuybyTurnToPrepage = true;
	            				return true;
	            			}
	            		}
	            	}
	            	
					reInitPartialPagingAndLayout();
					startPartialPagingThread();
	            }else{
					reInitPartialPagingAndLayout();
					startPartialPagingThread();
	            }

				return false;
			}

			int pageCount = mPartialSdfCacheManager.getAllPageCount();
			// With 20 cached pages and offset 1, screens 1 to 20 are cached, so screen 21 moves
			// paging to the next file. At the last file it stops there and returns true. Only type
			// 1 clears the partial cache before paging continues.
			if (screenIndex >= pageCount + mScreenOffset) {
				++mFileOffset;
				if (mFileOffset >= mBookFiles.length) {
					mFileOffset = mBookFiles.length - 1;
					return true;
				}

				if (mLayoutType == 1) {
					reInitPartialPagingAndLayout();
				}

	            startPartialPagingThread();
	            return false;
            }

            WKSdfPage sdfPage = mPartialSdfCacheManager.getSdfPage(screenIndex - mScreenOffset);
            if( sdfPage != null ) {
            	mCurrentBookmark = new WKBookmark( mBookUri, sdfPage.getStartFileIndex(), sdfPage.getStartParagraphIndex(),
            				 								sdfPage.getStartCharIndex() ) ;
            }
        }
        else {
        	// In full mode the screen index is used directly as the index page; there is no
        	// offset.
        	if( mSdfCacheManager != null && complete ) {
	            WKSdfPage sdfPage = mSdfCacheManager.getSdfPage(screenIndex);
	            if( sdfPage != null ) {
	            	mCurrentBookmark = new WKBookmark( mBookUri, sdfPage.getStartFileIndex(), sdfPage.getStartParagraphIndex(),
	            				 								sdfPage.getStartCharIndex() ) ;
	            }
	    	}
        }

    	return true;
    }

    /**
     * Rewinds partial paging to mFileOffset. A running thread is re-initialised and a stopped one
     * discarded; the partial cache, append base and count are emptied, the offset recomputed, and
     * layout re-initialised. It does not start paging itself; callers follow with
     * startPartialPagingThread or load a stored SDF.
     */
    public void reInitPartialPagingAndLayout() {
        if( mPartialPagingThread != null && mPartialPagingThread.getRunning() ) {
		        mPartialPagingThread.reInitPaging(mFileOffset, _probation, _end_file_index, _end_para_index);
        }
        else {
        	cancelPartialPagingThread();
        }

        if( mPartialSdfCacheManager != null ) {
            mPartialSdfCacheManager.cleanCache();
            mPartialPagingPrePageNum = 0;
        }

        mScreenOffset = Math.min(1, mFileOffset);
        mPartialScreenCount = 0;

        reInitLayout();
    }

    /**
     * Makes sure a layout thread exists and rewinds it to mFileOffset. It then forgets the current
     * and previous screens (-1) and flags an engine reInit before the next assign.
     */
    private void reInitLayout() {
        if( mLayoutThread != null ) {
        	
        	waitLayoutThreadCanRuning();
        	mLayoutThread.reInitLayout(mFileOffset);
        }

        mCurrentScreenIndex = -1;
        mPreScreenIndex = -1;
        
        mNeedReinitDrawEngineInterface = true;
    }

	/**
	 * For full-paging types, starts full paging once every file is available and it is not already
	 * running.
	 */
	public void fileAllReady(String path) {
	        if (mBookUri == null) {
	            return;
	        }
	
	        if( (mLayoutType != 0 && mLayoutType != 3) || !allExists() )
	            return;
	
	        if (!mFullPaginging) {
	            startFullPagingThread();
	        }
	 }

	public void filePreparedFail( String path, String filename, int fileIndex, int errorCode ) {
	}

	public void filePreparedError() {
	        if( mLayoutThread != null ) {
	        	mLayoutThread.brackOff();
	        }
	}


	/**
	 * Reacts to one book file becoming available. A null filename for an ordinary file makes the
	 * layout thread brackOff; chapter-buy files proceed without a name. With full paging done, a
	 * running layout thread continues into the file. Otherwise partial paging restarts if it had
	 * stopped because a file was missing.
	 */
	public void filePrepared(String path, String filename, int fileIndex, int status) {

		if( mBookFiles == null ) {
			return;
		}

		if( fileIndex < 0 || fileIndex >= mBookFiles.length )
			return;

		boolean isChapterBuyFile = false;
		if( !TextUtils.isEmpty( mBookFiles[fileIndex] ) ) {
			if( mBookFiles[fileIndex].endsWith( FILE_NAME_CHAPTERBUY ) ) {
				isChapterBuyFile = true;
			}
		}

		if( filename == null && !isChapterBuyFile ) {
	        if( mLayoutThread != null ) {
	        	mLayoutThread.brackOff();
	        }

			return;
		}

		if( mFullPagingCompleted ) {
			if( mLayoutThread != null && mLayoutThread.getRunning() ) {
				mLayoutThread.continueLayout(fileIndex, false, _probation, _end_file_index, _end_para_index);
			}

			return;
		}

		if( mpartialPagingLackOfFile ) {
			startPartialPagingThread();
		}

	}


	/**
	 * Maps a bookmark to a public screen. Full-index pages are used as they are; partial pages get
	 * mScreenOffset added, so page 4 with offset 1 gives 5. Returns -1 when the bookmark is null
	 * or not cached.
	 */
	public int screenIndexFrom( WKBookmark bookmark ) {
        int screenIndex = -1;
        if( bookmark == null ) {
        	return screenIndex;
        }

        if( mFullPagingCompleted ) {
        	if( mSdfCacheManager != null ) {
	            screenIndex = mSdfCacheManager.screenIndexOfBookmark(bookmark);
        	}
        } else {
        	if( mPartialSdfCacheManager != null ) {
	            screenIndex = mPartialSdfCacheManager.screenIndexOfBookmark(bookmark);
        	}
            if( screenIndex >= 0 ) {
                screenIndex += mScreenOffset;
            }
        }

        return screenIndex;
    }

    /**
     * Takes a public screen; in partial mode mScreenOffset is subtracted before the cache lookup.
     */
    public WKBookmark startBookmarkFrom(int pageIndex) {
    	WKBookmark startBookmark = null;

    	if( mFullPagingCompleted ) {
    		if( mSdfCacheManager != null ) {
    			startBookmark = mSdfCacheManager.startBookMarkOfPage(pageIndex);
    		}
    	} else {
    		if( mPartialSdfCacheManager != null ) {
    			startBookmark = mPartialSdfCacheManager.startBookMarkOfPage(pageIndex - mScreenOffset);
    		}
    	}

    	return startBookmark;
    }

    /**
     * Same conversion as startBookmarkFrom; each call also logs the index, offset and a stack
     * trace.
     */
    public WKBookmark endBookmarkFrom(int pageIndex) {
    	WKBookmark endBookmark = null;

    	LogUtil.i(TAG,"endBookmarkFrom  screenIndex =  "+pageIndex+" mScreenOffset = "+mScreenOffset+LogUtil.getStackTrace("endBookmarkFrom"));
    	if( mFullPagingCompleted ) {
    		if( mSdfCacheManager != null ) {
    			endBookmark = mSdfCacheManager.endBookMarkOfPage(pageIndex);
    		}
    	} else {
    		if( mPartialSdfCacheManager != null ) {
    			endBookmark = mPartialSdfCacheManager.endBookMarkOfPage(pageIndex - mScreenOffset);
    		}
    	}

    	return endBookmark;
    }

    /**
     * Asks the listener whether one file is available; indexes at or past the end count as
     * missing. Types 0 and 3 pass the file's name, other types an empty string. Without a listener
     * the file counts as present.
     */
    public boolean isSpecialFileExists(int specialIndex) {
        if( mBookFiles == null ) {
            return false;
        }
        
        if( specialIndex >= mBookFiles.length ) {
        	return false;
        }

        if( mFileType == 0 || mFileType == 3 ) {
            String fileUri = mBookFiles[specialIndex];

            if (mReadContentListener != null && !mReadContentListener.onReadExists(specialIndex, fileUri)) {
                return false;
            }
        } else {
            if( mReadContentListener != null && !mReadContentListener
            .onReadExists(specialIndex, "") ) {
                return false;
            }
        }

        return true;
    }

    /**
     * Makes sure the cache for the current mode holds the bookmark. Full types return false before
     * full paging ends. After it ends, they load the SDF file holding the bookmark if another one
     * is loaded, and return true even if that load fails. Partial types return true if the
     * bookmark is already cached, else the result of loading the bookmark's file.
     */
    public boolean swapSdfCacheByBookmark(WKBookmark currBookMark, boolean isFullPagingComplteted) {
        if ( mLayoutType == 0 || mLayoutType == 3) {
        	if( isFullPagingComplteted ) {
		    	if( mSdfCacheManager == null ) {
		    		return false;
		    	}

		        if( !mSdfCacheManager.isValidateBookmarkInCache(currBookMark) ) {
		            int servilenceIndex = mSdfCacheManager.sdfFileIndexOfBookmark(currBookMark);
		            if( servilenceIndex >= 0 && servilenceIndex != mSdfCacheManager.getCurrentSdfFileIndex() )
		                loadSdfToCache(servilenceIndex, isFullPagingComplteted);
		        }

		        return true;
        	}

	        return false;
        } else {
	        if( mPartialSdfCacheManager == null ) {
	        	return false;
	        }

	        boolean ret = mPartialSdfCacheManager.isValidateBookmarkInCache(currBookMark);
	        if( !ret )
	        	ret = loadSdfToCache(currBookMark.mFileIndex, isFullPagingComplteted);

	        return ret;
        }
    }


    /**
     * Full index only: finds the SDF file holding currPage and loads it if a different file is
     * loaded. Nothing happens in partial mode.
     */
    public void loadSdfCacheByPage( int currPage, boolean isFullPagingCompleted ){
        if( isFullPagingCompleted ) {
        	if( mSdfCacheManager == null ) {
        		return;
        	}

            int servilenceIndex = mSdfCacheManager.sdfFileIndexOfPage(currPage);
            if( servilenceIndex >= 0 && servilenceIndex != mSdfCacheManager.getCurrentSdfFileIndex() ) {
                loadSdfToCache(servilenceIndex, isFullPagingCompleted);
            }
        }
    }

    public void swapSdfCacheByPage(int currPage, boolean isFullPagingCompleted) {
        if( isFullPagingCompleted ) {
            if( mSdfCacheManager.isValidatePageNumInSdfFile(currPage) )
                return;

            loadSdfCacheByPage(currPage, isFullPagingCompleted);
        }
    }

    /**
     * In full mode the SDF file for pageNum is swapped in first when needed, then the page is
     * read. Partial mode reads the partial cache directly. Returns null when the page is not
     * cached.
     */
    public WKSdfPage getSdfPageInfoByPageNum(int pageNum, boolean isFullPagingCompleted) {
        WKSdfPage sdfPage = null;

        if( isFullPagingCompleted ) {
            if( !mSdfCacheManager.isValidatePageNumInSdfFile(pageNum) ) {
                loadSdfCacheByPage(pageNum, isFullPagingCompleted);
            } 

            sdfPage = mSdfCacheManager.getSdfPage(pageNum);       
        }
        else if( mPartialSdfCacheManager != null ){
            sdfPage = mPartialSdfCacheManager.getSdfPage(pageNum);
        }
        
        return sdfPage ;
    }

    public LayoutEngineInterface getCodeEngineInterface() {
        return mCodeDrawLayoutEngineInterface;
    }

    /**
     * Starts paging the file the caller already stored in mFileOffset. It applies to every type
     * except 1, and only before full paging ends. The stored per-chapter output is dropped first.
     */
    private void continueNextFilePaging() {
        if (mLayoutType != 1) {
        	if( !mFullPagingCompleted ) {
        		if( mPartialSdfCacheManager != null ){
        			mPartialSdfCacheManager.cleanOneCharpterSdfCache();
        		}

        		startPartialPagingThread();
        	}
        }
    }
    
    /**
     * The partial thread asks to continue at another file. The request is accepted only when the
     * index is inside the book, and paging then restarts there.
     */
    private void handlePartialPagingNextFile( int eventType, Hashtable<Object, Object> params ) {
        if (mFullPagingCompleted) {
            return;
        }

        int fileIndex = ((Integer) params.get(10040)).intValue();

        if( fileIndex >= mBookFiles.length )
        	return ;

        mFileOffset = fileIndex;

        startPartialPagingThread();
    }

    /**
     * Marking full paging complete sets both offsets to 0, since full-index pages count from the
     * start of the book, and empties the partial cache.
     */
    public void setFullPagingCompletedState( boolean isompleted ) {
    	mFullPagingCompleted = isompleted;
        if( isompleted ) {
        	mFileOffset = 0;
        	mScreenOffset = 0;

        	if( mPartialSdfCacheManager != null ) {
	            mPartialSdfCacheManager.cleanCache();
	            mPartialPagingPrePageNum = 0;
        	}
        }
    }

    /**
     * Tests whether the page span [apparent, final] overlaps the LDF span from (ldfFile, ldfPara,
     * ldfWord) to its end. Positions are compared by file, then paragraph, then word. Example: a
     * page 3/10/0 to 3/12/5 against LDF 3/12/6 to 4/0/0 ends at word 5, before word 6 of the same
     * file and paragraph, so the result is false.
     */
    private boolean bookmarkInLdfSection( WKBookmark apparentBookmark, WKBookmark finalBookmark, int ldfFileIndex,
    		int ldfParaIndex, int ldfWordIndex, int ldfEndFileIndex, int ldfEndParaIndex, int ldfEndWordIndex ) {
    	int apaFile = apparentBookmark.mFileIndex;
    	int apaParagraph = apparentBookmark.mParagraphIndex;
    	int apaWord = apparentBookmark.mWordIndex;

    	int fialFileIndex = finalBookmark.mFileIndex;
    	int fialParagraphIndex = finalBookmark.mParagraphIndex;
    	int fialWordIndex = finalBookmark.mWordIndex;

    	if( (fialFileIndex < ldfFileIndex) || (apaFile > ldfEndFileIndex) ) {
    		return false;
    	}
    	else if( fialFileIndex == ldfFileIndex && fialParagraphIndex < ldfParaIndex ){
    		return false;
    	}
    	else if( apaFile == ldfEndFileIndex && apaParagraph > ldfEndParaIndex ) {
    		return false;
    	}
    	else if( fialFileIndex == ldfFileIndex && fialParagraphIndex == ldfParaIndex &&
    			 fialWordIndex < ldfWordIndex ) {
    		return false;
    	}
    	else if( apaFile == ldfEndFileIndex && apaParagraph == ldfEndParaIndex &&
    			 apaWord > ldfEndWordIndex ) {
    		return false;
    	}
    	else {
    		return true;
    	}
    }


    /**
     * Remembers the last negative page request from the engine, with the file offset and current
     * screen at that moment; mDrawEventHandler acts on an identical repeat only once.
     */
    private int mPreDealFileOffset = 0 ;
    private int mPreDealScreenIndex = 0 ;
    private int mPreDealLdfIndex = 0 ;

    /**
     * Handles the main engine's events. 10110 is passed on with its page number shifted to a
     * public screen. 10060 carries a page in 10020 to lay out. It is laid out if cached; if it is
     * exactly one past the partial cache, the next file is loaded or paged. 10170 lays out the
     * current screen again with refresh.
     */
    private EventHandler mDrawEventHandler = new EventHandler(){

        public void onEvent(int eventType, Object obj) {

            if( 10110 == eventType ) {

                @SuppressWarnings("unchecked")
                Hashtable< Object, Object > params = (Hashtable<Object, Object>) obj;
                if( mScreenOffset > 0 ) {
                    params.put( 10020, ( ( Integer ) params.get( 10020 ) ).intValue() + mScreenOffset ) ;
                }

                dispatchEvent( eventType, obj, true ) ;
            }else if( 10060 == eventType ) {

                @SuppressWarnings("unchecked")
                Hashtable< Object, Object > params = (Hashtable<Object, Object>) obj;
                int screenIndex = ((Integer) params.get(10020)).intValue();

                if( screenIndex < 0 ) {
                    // ignore a repeated request for the same position
                    if( mPreDealFileOffset == mFileOffset && mPreDealScreenIndex == mCurrentScreenIndex
                            && mPreDealLdfIndex == screenIndex ) {
                        return ;
                    }
                    mPreDealFileOffset = mFileOffset ;
                    mPreDealScreenIndex = mCurrentScreenIndex ;
                    mPreDealLdfIndex = screenIndex ;

                    // After being recorded, a page of -13 is dropped; every other negative value
                    // becomes page 0.
                    if( 13 == Math.abs( screenIndex ) ) {
                        return ;
                    }
                    screenIndex = 0 ;
                }

                // A stopped layout thread that was already sent to this page is not asked again.
                if( mLayoutThread != null && !mLayoutThread.getRunning() && mCurrentLayoutingScreenIndex == screenIndex ) {
                    return ;
                }

                if( mFullPagingCompleted ) {
                    layoutBook( screenIndex, false ) ;
                }
                else if( mPartialSdfCacheManager != null && mPartialSdfCacheManager.bookMarkOfPage( screenIndex ) != null ) {
                    layoutBook( screenIndex, false ) ;
                }
                else {
                    // Only the page right after the cache's end qualifies, and only after partial
                    // paging completed: with 30 cached pages, only page 30. pageIndexToCache holds
                    // a file index and becomes mFileOffset + 1, the next file.
                    int pageIndexToCache = mFileOffset ;

                    if( !mPartialPagingCompleted || mPartialSdfCacheManager == null
                            || screenIndex != mPartialSdfCacheManager.getAllPageCount() ) {
                        return ;
                    }

                    ++pageIndexToCache ;

                    boolean loaded = false ;
                    // Only partial types try a stored SDF here; for type 0, loaded stays false and
                    // the next file is paged.
                    if( mLayoutType != 0 && mLayoutType != 3 ) {
                        loaded = loadSdfToCache( pageIndexToCache, mFullPagingCompleted ) ;
                        mPartialPagingCompleted = loaded ;
                    }

                    if( loaded ) {
                        layoutBook( screenIndex, false ) ;
                    } else {
                        // Layout for this page waits; handlePartialPagingSdfoutputEvent issues it
                        // when the next batch arrives.
                        mNeedLdfState = true ;
                        mNeedLdfScreenIndex = screenIndex;

                        // Type 1 always rewinds paging to the new file; other types rewind unless
                        // a running partial thread can continue.
                        if( mLayoutType == 1 ){
                            mFileOffset = pageIndexToCache;
                            reInitPartialPagingAndLayout();
                            startPartialPagingThread();

                        }else{
                        	if( mPartialPagingThread != null && mPartialPagingThread.getRunning() ) {
	                            if( mFileOffset + 1 == pageIndexToCache ) {
	                            	mFileOffset = pageIndexToCache;
	                            	startPartialPagingThread();
	                            } else {
	                            	mFileOffset = pageIndexToCache;
	                            	reInitPartialPagingAndLayout();
	                            	startPartialPagingThread();
	                            }
	                        }
	                        else {
	                        	mFileOffset = pageIndexToCache;
								reInitPartialPagingAndLayout();
								startPartialPagingThread();
                        	}
                        }
                    }
                }

            } else if( 10170 == eventType ) {
                @SuppressWarnings("unchecked")
                Hashtable< Object, Object > params = (Hashtable<Object, Object>) obj;
                int screenIndex = ((Integer) params.get(10020)).intValue();

                // Only a refresh for the current screen is acted on.
                if( mCurrentScreenIndex != screenIndex ) {
                    return ;
                }

                if( mFullPagingCompleted ) {
                    waitLayoutThreadCanRuning() ;
                    requestToLayoutWithRealScreenIndex(screenIndex, true);
                    mNeedReinitDrawEngineInterface = true ;

                } else if( mPartialSdfCacheManager != null &&  mPartialSdfCacheManager.bookMarkOfPage( screenIndex ) != null ){
					if( mLayoutThread != null ) {
						// The range requestToLayoutWithRealScreenIndex would start at is current -
						// 6, clamped at 0. If layout already starts there, the refresh is skipped.
						int preLoadStart = mCurrentScreenIndex - 6;
						if (preLoadStart < 0) {
							preLoadStart = 0;
						}
						if( mCurrentLayoutingScreenIndex == preLoadStart ){
							return ;
						}
					}
					
                    waitLayoutThreadCanRuning();
                    requestToLayoutWithRealScreenIndex(screenIndex, true);
                    mNeedReinitDrawEngineInterface = true ;
                }

            }
        }
    };

    /**
     * A running layout thread is kept; otherwise it is replaced by a newly built one, which is not
     * started here.
     */
    public void waitLayoutThreadCanRuning(){
    	if( mLayoutThread != null && mLayoutThread.getRunning() ){
    		return ;
    	}else{
    		cancelLayoutThread() ;
    		createLayoutThread() ;
    	}
    }

    /**
     * Set by mDrawEventHandler when the requested page lies in a file still being paged. The next
     * partial batch lays out mNeedLdfScreenIndex and clears both fields.
     */
    private boolean mNeedLdfState   = false ;
    private int    mNeedLdfScreenIndex = 0 ;

    /**
     * Tells whether the engine already holds layout for a neighbouring screen. A forward turn
     * (page = previous screen + offset + 1) is ready when the assigned range reaches more than 2
     * pages past the current one. At the last counted page it depends on the last assigned file. A
     * backward turn is not ready once past FULL_PAGE_IN_SDF pages and within 2 of the range start.
     * Any other page answers true.
     */
    public boolean ldfReady( int page ){
    	int pageCount = mFullPagingCompleted ? mFullScreenCount : mPartialScreenCount;
        if( page == ( mPreScreenIndex + mScreenOffset + 1 ) ){
        	if( mSwapEndScreenIndex == -1 ){
        		return false;
        	}else if( mSwapEndScreenIndex - mCurrentScreenIndex > 2 ){
        		return true;
        	}
        	else if( pageCount <= mSwapEndScreenIndex + 1 ){
        		// At the end of the counted pages, the engine is ready if its last assigned file
        		// reaches mFileOffset. A pay file is counted as the file before it.
        		int fileIndexMark = mFileOffset;

        		if( fileIndexMark >= mBookFiles.length ) {
        			return true;
        		}

        		if( mBookFiles[fileIndexMark].endsWith(FILE_NAME_PAY) )
				{
        			--fileIndexMark;
        		}
        		if( fileIndexMark <= mAssignLdfFileIndex){
        			return true;
        		}
        		return false;
        	}else{
        	    return false ;
            }

        }else if( ( page + 1 ) == ( mPreScreenIndex + mScreenOffset ) ){
        	if( mSwapBeginScreenIndex == -1 ) {
        		return false;
        	}else if( mCurrentScreenIndex > ReaderConsts.FULL_PAGE_IN_SDF 
				&& (mCurrentScreenIndex - mSwapBeginScreenIndex) <= 2 ) {
        		return false ;
        	} else{
        	    return true ;
            }

        }
        return true;
    }

    public boolean InLDFSwap( int pageIndex ){
        if( pageIndex - mScreenOffset < 0 )
        	return false;
		
		if( mDrawEngineInterface != null )
        	return mDrawEngineInterface.InLDFSwap( pageIndex - mScreenOffset );
		else 
			return false;
    }
  
  /**
   * True for the last counted page. With offset 1 and 20 partial pages, screen 20 is last.
   */
  public boolean lastPageScreen(int pageIndex) {
		if ((pageIndex - mScreenOffset) < 0) 
			return false;

		int pageCount = mFullPagingCompleted ? mFullScreenCount : mPartialScreenCount;
		if( pageIndex - mScreenOffset == pageCount - 1 )
		  return true;
		  
      return false;
  } 
  
  /**
   * Like lastPageScreen, but also requires that page's file to be the final book file.
   */
  public boolean lastPageScreenOfFullBook(int pageIndex){
      if( (pageIndex - mScreenOffset) < 0 )
        	return false;
		
		  int pageCount = mFullPagingCompleted ? mFullScreenCount : mPartialScreenCount;
		  if( pageIndex - mScreenOffset == pageCount - 1 && mDrawEngineInterface != null ) {
  	      int fileIndex = mDrawEngineInterface.GetPageFileIndex( pageIndex - mScreenOffset );
  	      if( fileIndex == mBookFiles.length - 1 )
  	      	  return true;
  	      
      }
      
      return false;
  }
  
  /**
   * This and the other page-type checks below convert the screen to an engine page and ask the
   * engine for its file index. They then test that file's name suffix, and return false before the
   * offset or without an engine.
   */
  public boolean payPageScreen(int pageIndex){
      if( (pageIndex - mScreenOffset) < 0 )
        	return false;
		
    	if( mDrawEngineInterface != null ){
    		int fileIndex = mDrawEngineInterface.GetPageFileIndex( pageIndex - mScreenOffset );
    		if( fileIndex < mBookFiles.length &&
    			mBookFiles[ fileIndex ].endsWith( FILE_NAME_PAY )  ){
    			return true;
    		}
    	}
    	
    	return false;
  }
  
  public boolean coverPageScreen(int pageIndex){
      if( (pageIndex - mScreenOffset) < 0 )
        	return false;
		
  	if( mDrawEngineInterface != null ){
  		int fileIndex = mDrawEngineInterface.GetPageFileIndex( pageIndex - mScreenOffset );
  		if( fileIndex < mBookFiles.length &&
  			mBookFiles[ fileIndex ].endsWith( FILE_NAME_COVERPAGE) ){
  			return true;
  		}
  	}
  	
  	return false;
  }
  
  public boolean copyrightScreen(int pageIndex){
      if( (pageIndex - mScreenOffset) < 0 )
        	return false;
		
  	if( mDrawEngineInterface != null ){
  		int fileIndex = mDrawEngineInterface.GetPageFileIndex( pageIndex - mScreenOffset );
  		if( fileIndex < mBookFiles.length &&
  			mBookFiles[ fileIndex ].endsWith( FILE_NAME_COPYRIGHT ) ){
  			return true;
  		}
  	}
  	
  	return false;
  }
  
  public boolean titlePageScreen(int pageIndex){
      if( (pageIndex - mScreenOffset) < 0 )
        	return false;
		
  	if( mDrawEngineInterface != null ){
  		int fileIndex = mDrawEngineInterface.GetPageFileIndex( pageIndex - mScreenOffset );
  		if( fileIndex < mBookFiles.length &&
  			mBookFiles[ fileIndex ].endsWith( FILE_NAME_TITLEPAGE ) ){
  			return true;
  		}
  	}
  	
  	return false;
  }
  
  public boolean chapterBuyPageScreen(int pageIndex) {
      if( (pageIndex - mScreenOffset) < 0 )
        	return false;
		
  	if( mDrawEngineInterface != null && mBookFiles != null ){
  		int fileIndex = mDrawEngineInterface.GetPageFileIndex( pageIndex - mScreenOffset );
  		if( fileIndex < mBookFiles.length &&
  			mBookFiles[ fileIndex ].endsWith( FILE_NAME_CHAPTERBUY ) ){
  			return true;
  		}
  	}
  	
  	return false;
  }

	public boolean recommandPageScreen(int pageIndex){
	    if( (pageIndex - mScreenOffset) < 0 )
	      	return false;
		
		if( mDrawEngineInterface != null ){
			int fileIndex = mDrawEngineInterface.GetPageFileIndex( pageIndex - mScreenOffset );
			if( fileIndex < mBookFiles.length &&
				mBookFiles[ fileIndex ].endsWith( FILE_NAME_RECOMMAND ) ){
				return true;
			}
		}
		
		return false;
	}

    public int getScreenOffset() {
        return mScreenOffset;
    }
    
  /**
   * Only in layout state 1: true on the last partial page. Screens before the offset are treated
   * as page 0.
   */
  public boolean endOfCurrentPageRange(int pageIndex){
        pageIndex -= mScreenOffset;
        
        if( pageIndex < 0 )
        	pageIndex = 0 ;
		
        boolean reval =  ( mLayoutState == 1 ) &&  ( pageIndex == ( mPartialScreenCount - 1 ) ) ;
        return reval ;
  }
  
  /**
   * A screen can be drawn once LDF is assigned, it is not before the offset, and it lies inside
   * the counted pages. With a full index that is below mFullScreenCount; otherwise below
   * mPartialScreenCount + mScreenOffset, so with 20 pages and offset 1, screens 1 to 20.
   */
  public boolean getDrawReadyState(int pageIndex) {
  	if( !mAssignLdfText ) {
  		return false;
  	}

  	if( pageIndex - mScreenOffset < 0 ) {
  		return false;
  	}

    if( mFullPagingCompleted ) {
        if( pageIndex >= mFullScreenCount )
            return false;
    } else {
        if( pageIndex >= mPartialScreenCount + mScreenOffset )
        	return false;
    }

    return true;
  }
  
  public void outputThinkSaveFile( int fileIndex , int offset ){
  
  }
    
    /**
     * Loads LDF into the engine for the range starting at layoutingiScreenIndex, then decides
     * whether the visible screen needs a redraw. A successful assign records the swap range and
     * clears parked LDF, and 10180 is always dispatched. Redraw event 10030 is sent when
     * needRefresh is set, when the current page's bookmarks are unknown, or when the LDF overlaps
     * the current page. It is also sent after a partial-to-full switch.
     */
    private void handleLdfAssign(int fileIndex, int layoutingiScreenIndex, String content, boolean needRefresh,
    	int paraIndex, int wordIndex, int endFileIndex, int endParaIndex, int endWordIndex) { 
    	if (mDrawEngineInterface == null) {
    		return;
    	}

    	// Full paging finished after partial LDF was shown: the engine is reset and assignment
    	// stays incomplete until the assign below succeeds.
    	if( (mLayoutType == 0 || mLayoutType == 3) && mFullPagingCompleted && mPreAssignPartialLdfText) {
    		mAssignLdfText = false;
    		mPartialChangeToFull = true;
    		mNeedReinitDrawEngineInterface = true;
    	} 
    			
    	if( mNeedReinitDrawEngineInterface ) { 	    		
	    	mDrawEngineInterface.reInit();
	    	if( mCodeDrawLayoutEngineInterface != null ) {
			   	mCodeDrawLayoutEngineInterface.reInit();
		    }

	    }

    	mNeedReinitDrawEngineInterface = false;

        WKLayoutCoreSwap layoutSwapInfo = mDrawEngineInterface.assign(fileIndex, layoutingiScreenIndex, content);

        // A null swap result leaves parked LDF and mAssignLdfText as they were.
        if( layoutSwapInfo != null ) {
            mSwapEndScreenIndex =  layoutSwapInfo.getEndPageIndex();  

            mSwapBeginScreenIndex =  layoutSwapInfo.getBeginPageIndex();
            
            mAssignLdfFileIndex = mDrawEngineInterface.GetPageEndFileIndex( mSwapEndScreenIndex );  

            mPreAssignLdfFileIndex = -1 ; 
            mPreAssignLdfContent = null;
            mPreLayoutingScreenIndex = -1;
            
            mAssignLdfText = true;
        }

		dispatchEvent(10180, WKEvents.paramBuilder().
				add(10450, false).build(), true);
    	
    	// Remembers whether this LDF came from partial paging, so that the next assign after full
    	// paging completes runs the switch above.
    	mPreAssignPartialLdfText = !mFullPagingCompleted;
    	
    	boolean refresh = false;
    	if( !needRefresh ) {

    	    WKBookmark apparentBookmark = null;
    	    WKBookmark finalBookmark = null;
    		
    	    if( mFullPagingCompleted ) {
    	    	if( mSdfCacheManager == null ) {
    	    		refresh = true;
    	    	} else {

                apparentBookmark = mSdfCacheManager.bookMarkOfPage(mCurrentScreenIndex);
                finalBookmark = mSdfCacheManager.endBookMarkOfPage(mCurrentScreenIndex);

                if( apparentBookmark == null || finalBookmark == null ) {
                    refresh = true;
                }
                }
    	    } 
    	    else {
    	    	if( mPartialSdfCacheManager == null ) {
    	    		refresh = true;
    	    	} else {

	            apparentBookmark = mPartialSdfCacheManager.bookMarkOfPage(mCurrentScreenIndex);
	            finalBookmark = mPartialSdfCacheManager.endBookMarkOfPage(mCurrentScreenIndex);

	            if( apparentBookmark == null || finalBookmark == null ) {
	                refresh = true;
	            }
    	    }
    	    }
    	    
    	    if( !refresh ) {
			refresh = bookmarkInLdfSection( apparentBookmark, finalBookmark, fileIndex, paraIndex, wordIndex,
											endFileIndex, endParaIndex, endWordIndex );
        	}
    	}
    	else {
    		refresh = true;
    	}

    	// After a switch with no overlap, the current screen moves to the full-index page of the
    	// LDF start before the forced redraw.
    	if( mPartialChangeToFull ) { 
    		if( !refresh ) {
                final WKBookmark finalBookmark = new WKBookmark( mBookUri, fileIndex, paraIndex, wordIndex );

                mPreScreenIndex = mCurrentScreenIndex = mSdfCacheManager.screenIndexOfBookmark( finalBookmark );
    		}
    		refresh = true;
    	}
    		
	    if( refresh ) {
		    dispatchEvent(10030, WKEvents.paramBuilder().add(10020,
				   (mCurrentScreenIndex + mScreenOffset) ).add(
					10440, true).build(), true);
	    }

	    mPartialChangeToFull = false;

    }

    /**
     * Converts the screen to a page by subtracting mScreenOffset and asks whichever cache the
     * current mode uses.
     */
    public boolean getChapterBeginPageState(int pageIndex){
        if( (pageIndex - mScreenOffset) < 0 )
        	return false;
		
        boolean chapterBeginPage = false;

        if( mFullPagingCompleted ) {
	        if( mSdfCacheManager != null ) {
	        	chapterBeginPage = mSdfCacheManager.getChapterBeginPageState(pageIndex - mScreenOffset);
	        }
        } else {
	        if( mPartialSdfCacheManager != null ) {
	        	chapterBeginPage = mPartialSdfCacheManager.getChapterBeginPageState(pageIndex - mScreenOffset);
	        }
        }

        return chapterBeginPage;
    }

    /**
     * Returns the cache's answer as it comes, in index page numbers with no offset added back, or
     * -1.
     */
    public int getNextChapterBeginPage(int screenIndex, boolean needCurrentPage) {
        if( (screenIndex - mScreenOffset) < 0 )
        	return -1;
        int nextChapterPageIndex = -1;
		
        if( mFullPagingCompleted ) {
	        if( mSdfCacheManager != null ) {
	        	nextChapterPageIndex = mSdfCacheManager.getNextChapterBeginPageState( screenIndex - mScreenOffset, needCurrentPage);
	        }
        } else {
	        if( mPartialSdfCacheManager != null ) {
	        	nextChapterPageIndex = mPartialSdfCacheManager.getNextChapterBeginPageState( screenIndex - mScreenOffset, needCurrentPage );
	        }
        }

        return nextChapterPageIndex;
    }

    public boolean isAdditionJson(String filename){
    	boolean ret = isCoverPageJson(filename) || isCopyRightJson(filename) || isTitlePageJson(filename)
    		   || isBuyJson(filename) || isChapterBuyJson(filename) || isRecommandJson(filename);
    	
    	return ret;
    }
    
    public boolean isCoverPageJson(String filename){
    	boolean ret = false;
    	
    	if ( TextUtils.isEmpty(filename)) {
    		return ret;
    	}
    	ret = filename.endsWith( FILE_NAME_COVERPAGE );
    	
    	return ret;
    }

    public boolean isCopyRightJson(String filename){
    	boolean ret = false;
    	
    	if ( TextUtils.isEmpty(filename)) {
    		return ret;
    	}
    	ret = filename.endsWith( FILE_NAME_COPYRIGHT );
    	
    	return ret;
    }
    
    public boolean isTitlePageJson(String filename){
    	boolean ret = false;
    	
    	if ( TextUtils.isEmpty(filename)) {
    		return ret;
    	}
    	ret = filename.endsWith( FILE_NAME_TITLEPAGE );
    	
    	return ret;
    }
    
    public boolean isBuyJson(String filename){
    	boolean ret = false;
    	
    	if ( TextUtils.isEmpty(filename)) {
    		return ret;
    	}
    	ret = filename.endsWith( FILE_NAME_PAY );
    	
    	return ret;
    }
    
    public boolean isChapterBuyJson(String filename){
    	boolean ret = false;
    	
    	if ( TextUtils.isEmpty(filename)) {
    		return ret;
    	}
    	ret = filename.endsWith( FILE_NAME_CHAPTERBUY );
    	
    	return ret;
    }
    
    public boolean isRecommandJson(String filename){
    	boolean ret = false;
    	
    	if ( TextUtils.isEmpty(filename)) {
    		return ret;
    	}
    	ret = filename.endsWith( FILE_NAME_RECOMMAND );
    	
    	return ret;
    }
    
    private BDReaderActivity.TextSearchListener mRetrievalListener = null;
    
    public void setRetrievalListener( BDReaderActivity.TextSearchListener retrievalListener ) {
    	mRetrievalListener = retrievalListener;
    }
    
	  
    /**
     * Searches the book for retrievalCont, only after full paging completes and only with a
     * non-empty query. Both search caches are reset for the current book. On the private handler,
     * an existing thread restarts the search, or a new one is created and started, both with mode
     * 1.
     */
    public void startRetrievalThread( final String retrievalCont ) {
    	if( mApplicationContext == null || mBookUri == null || mBookFiles == null || 
        		mReadContentListener == null ||	!mFullPagingCompleted ) {
    		return;
    	}

    	if ( retrievalCont == null || retrievalCont.length() <= 0 ) {
    		return;
    	}
    	
    	if( mRetrievalCacheManager == null ) {
    		mRetrievalCacheManager = new SdfCacheManager( mBookUri, 0 );
    	} else {
    		mRetrievalCacheManager.cleanCache();
  	  		mRetrievalCacheManager.setBookUri(mBookUri);
    	}
    	mRetrievalCacheManager.setChapterFileIndexInfo( mChapterFileIndexInfo );
    	mRetrievalCacheChanger = false;
    	
    	if( mRetrievalDrawCacheManager == null ) {
    		mRetrievalDrawCacheManager = new SdfCacheManager( mBookUri, 0 );
    	} else {
    		mRetrievalDrawCacheManager.cleanCache();
  	  		mRetrievalDrawCacheManager.setBookUri(mBookUri);
    	}
    	mRetrievalDrawCacheManager.setChapterFileIndexInfo( mChapterFileIndexInfo );
    	mRetrievalDrawCacheChanger = false;

    	getPrivateHandler().post(
    	new Runnable() {
			public void run() {
		    	if( mRetrievalThread != null ) {
		    		mRetrievalThread.start( 1, retrievalCont );
		    	} else {
		    		startRetrievalThreadAsync( 1, retrievalCont );
		    	}
			}
		} );
    }
    
    /**
     * Creates and starts the search thread. Hits (10202) go to handleRetrievalOutput and
     * completion (10204) to the listener. 10200 and 10201 are registered but fall through the
     * handler without action.
     */
    private void startRetrievalThreadAsync( final int directionMode, final String retrievalCont ) {
    	final EventHandler retrievalEventHandler = new EventHandler() {
			public void onEvent(int eventType, Object obj) {
				if( obj == null )
					return;
    			
		        if ( 10202 == eventType ) {
		        	handleRetrievalOutput(obj);
		        } else if ( 10204 == eventType ) {
		        	handleRetrievalBookCompeleted();
		        }
		    }
		};
		try {
			mRetrievalThread = new RetrievalThread( mApplicationContext, mBookUri, mBookRealFilesCount,
			        mReadContentListener, mFileType );
            
            if( mRetrievalThread != null ) {
            	mRetrievalThread.addEventHandler( 10202, retrievalEventHandler );
            	mRetrievalThread.addEventHandler( 10200, retrievalEventHandler );
                mRetrievalThread.addEventHandler( 10201, retrievalEventHandler );
                mRetrievalThread.addEventHandler( 10204, retrievalEventHandler );
		        
		        mRetrievalThread.start( directionMode, retrievalCont );
            }
		} catch( Exception ex ) {
		}
    }

    public void stopRetrievalThread() {
    	if( mRetrievalThread == null ) {
    		return;
    	}

   		mRetrievalThread.stopRetrieval();
    }

    private void reInitRetrieval() {
    	if( mRetrievalThread == null ) {
    		return;
    	}

    	mRetrievalThread.reInitRetrieval();
    }
    
    /**
     * Same thread and routing as startRetrievalThreadAsync, but not started.
     */
    private void createRetrievalThread() {
    	final EventHandler retrievalEventHandler = new EventHandler() {
			public void onEvent(int eventType, Object obj) {
				if( obj == null )
					return;
    			
		        if ( 10202 == eventType ) {
		        	handleRetrievalOutput(obj);
		        } else if ( 10204 == eventType ) {
		        	handleRetrievalBookCompeleted();
		        }
		    }
		};
		try {
			mRetrievalThread = new RetrievalThread( mApplicationContext, mBookUri, mBookRealFilesCount,
	                mReadContentListener, mFileType );
            
            if( mRetrievalThread != null ) {
            	mRetrievalThread.addEventHandler( 10202, retrievalEventHandler );
            	mRetrievalThread.addEventHandler( 10200, retrievalEventHandler );
                mRetrievalThread.addEventHandler( 10201, retrievalEventHandler );
                mRetrievalThread.addEventHandler( 10204, retrievalEventHandler );
            }
		} catch( Exception ex ) {
		}
    }

    public void cancelRetrievalThread() {
    	if( mRetrievalThread == null ) {
    		return;
    	}

    	final RetrievalThread retrievalThread = mRetrievalThread;
    	mRetrievalThread = null;
        if( retrievalThread != null ) {
        	retrievalThread.cancel();
        }
    }
    
    /**
     * Only replaces a thread that exists; with none, nothing is created.
     */
    private void cancelAndReInitRetrievalThread() {
    	if( mRetrievalThread != null ) {
    		cancelRetrievalThread();
        	
    		createRetrievalThread();
    	}
    }
    
    /**
     * Uses the first hit row, which needs six ints: columns 0 to 2 form the start bookmark. The
     * bookmark goes through the listener's conversion and is found in the search cache if it was
     * used last, else in the reading cache. If still missing, the hit's SDF file is loaded into
     * the search cache and the lookup retried. The listener gets the result with the text from key
     * 10551.
     */
    private void handleRetrievalOutput( Object obj ) {
    	Hashtable<?, ?> params = ( Hashtable<?, ?> ) obj;
    	int[][] rets = ( int[][] ) params.get( 10550 );
    	if( rets != null && rets.length >= 1 && rets[0].length == 6 ) {
			final WKBookmark bookmark = new WKBookmark(mBookUri, rets[0][0], rets[0][1], rets[0][2]);
	
    		bookmark.hasConvert2Dict = true;
    		WKBookmark convertedBookmark = handleRetrievalBKConvert(bookmark);
    		
    		int screenIndex = mRetrievalCacheChanger ? mRetrievalCacheManager.screenIndexOfBookmark(convertedBookmark)
    				                               : mSdfCacheManager.screenIndexOfBookmark(convertedBookmark);
    		// Adds one: page p becomes p + 1, and not found (-1) becomes 0, which the check below
    		// treats as a miss.
    		screenIndex += 1;
    		
    		if( screenIndex == 0 ) {
    			int servilenceIndex = mSdfCacheManager.sdfFileIndexOfBookmark(convertedBookmark);
	            if( servilenceIndex >= 0 ) {
	            	mRetrievalCacheManager.cleanSdfPageCache();
	            	mRetrievalCacheManager.cleanChapterBeginPageCache();

		        boolean pinyin = mPinYinStatus;
		        if (mFileType != 0)  pinyin = false;
		            String sdfJson = mLayoutStorage.loadSdf(mBookUri, mLayoutStyle, servilenceIndex, 0, ReaderConsts.FULL_PAGE_IN_SDF, pinyin);
					if( sdfJson != null && sdfJson.length() > 0 ) {
						mRetrievalCacheManager.appendNewSdfPages( sdfJson, 0 );
						mRetrievalCacheChanger = true;
						screenIndex = mRetrievalCacheManager.screenIndexOfBookmark(convertedBookmark) + 1;
					} else {
						mRetrievalCacheChanger = false;
					}
    			}
    		}

    		// Builds the same 1x6 int array as new int[1][6]. Columns 0 and 3 take the converted
    		// file index; the others are copied from the hit.
    		int[][] retrial = ( int[][] ) Array.newInstance( Integer.TYPE, 1, 6 );
    		retrial[0][0] = convertedBookmark.mFileIndex;
    		retrial[0][1] = rets[0][1];
    		retrial[0][2] = rets[0][2];
    		retrial[0][3] = convertedBookmark.mFileIndex;
    		retrial[0][4] = rets[0][4];
    		retrial[0][5] = rets[0][5];

    		if( mRetrievalListener != null )
    			mRetrievalListener.handleRetrievalOutput(screenIndex, false, params.get(10551).toString(), retrial, bookmark);
    	}
    }
    
    private void handleRetrievalBookCompeleted() {
    	if( mRetrievalListener != null )
    		mRetrievalListener.handleRetrievalBookCompeleted();

    }
    
    
    /**
     * Lets the listener convert the hit's bookmark; without a listener the bookmark is returned
     * unchanged.
     */
    private WKBookmark handleRetrievalBKConvert(WKBookmark 扫描int出来的limit) {
    	if( mRetrievalListener != null)     	
    		return mRetrievalListener.handleRetrievalBookMarKConvert(扫描int出来的limit);
    	
        return 扫描int出来的limit;
        
    }
    
    /**
     * The delayed tasks in drawOneRetrieval read these fields when they run, not when they are
     * posted, so a later call changes what a pending redraw uses.
     */
    private int mEndWordIndex;
    private boolean bPayChapter = false;
    /**
     * Shows one search hit. Pay and chapter-buy files use the file start and suppress the
     * highlight, and the end word index is reduced by one. The hit's page is looked up, and on the
     * current page it is highlighted at once. On the next or previous page the listener turns the
     * page and the highlight follows after NEXT_PAGE_DELAY_TIME. Any other page is parked for
     * draw() and opened through requestToBookmark.
     */
    public void drawOneRetrieval(int paraStartsFileIndex, int paraStartsParaOffset,
            int paraStartsWordOffset, int paraEndsFileIndex,
             int paraEndsParaOffset, int paraEndsWordOffset){
    	if( mDrawEngineInterface == null ) {
    		return;
    	}
    
    	mEndWordIndex = paraEndsWordOffset;
    
    	final WKBookmark currentBookMark = new WKBookmark( mBookUri, 0, 0, 0 );

        if( paraStartsFileIndex >= 0 && paraStartsFileIndex < mBookFiles.length ) {
        	if( mBookFiles[paraStartsFileIndex].endsWith( FILE_NAME_PAY ) || 
        		mBookFiles[paraStartsFileIndex].endsWith( FILE_NAME_CHAPTERBUY ) ) {
        		currentBookMark.mFileIndex = paraStartsFileIndex;
            	currentBookMark.mParagraphIndex = 0;
            	currentBookMark.mWordIndex = 0;
            	bPayChapter = true;
        	} else {
        		currentBookMark.mFileIndex = paraStartsFileIndex;
        		currentBookMark.mParagraphIndex = paraStartsParaOffset;
        		currentBookMark.mWordIndex = paraStartsWordOffset;
        		bPayChapter = false;
        	}
        	
    		// The end index used for drawing is one less than given; for example, 12 becomes 11.
    		--mEndWordIndex;
    		
    	    int screenCurrentBookMarkPage = mRetrievalDrawCacheChanger ? mRetrievalDrawCacheManager.screenIndexOfBookmark(currentBookMark)
    			                                                      : mSdfCacheManager.screenIndexOfBookmark(currentBookMark);
    	    if( screenCurrentBookMarkPage != -1 ) {
    		    if( screenCurrentBookMarkPage == (mCurrentScreenIndex - mScreenOffset) ) {
        	        if( !bPayChapter ) { 
    		    	    this.mDrawRetrievalState = false;
    		    	    mDrawEngineInterface.drawRetrieval( mCurrentScreenIndex - mScreenOffset, paraStartsFileIndex,
    		    				paraStartsParaOffset, paraStartsWordOffset, paraEndsFileIndex, paraEndsParaOffset,
    		    				mEndWordIndex );
        	        }
        		    
        	    }
        	    else if( screenCurrentBookMarkPage == (mCurrentScreenIndex - mScreenOffset + 1) ) {
    		    	mDrawEngineInterface.drawRetrieval( mCurrentScreenIndex - mScreenOffset, paraStartsFileIndex,
    		    					paraStartsParaOffset, paraStartsWordOffset, paraEndsFileIndex, paraEndsParaOffset,
    		    					mEndWordIndex );
    		    	if (mRetrievalListener != null) {    		    		
						mRetrievalListener.handleRetrievalNextPage();
    		    	}
            	    
				    getPrivateHandler().postDelayed(
					    	new Runnable() {
					    		public void run() {
					    			if( !bPayChapter ) {
					    				LayoutManager.this.mDrawRetrievalState = false;
						    		    mDrawEngineInterface.drawRetrieval( mCurrentScreenIndex - mScreenOffset, paraStartsFileIndex,
						    				paraStartsParaOffset, paraStartsWordOffset, paraEndsFileIndex, paraEndsParaOffset,
						    				mEndWordIndex );
					    			}
								}
					    	}, NEXT_PAGE_DELAY_TIME);
    	        }
        	    else if( screenCurrentBookMarkPage == (mCurrentScreenIndex - mScreenOffset - 1) ) {
        		  	if( mRetrievalListener != null ) {
    		    		mRetrievalListener.handleRetrievalPrePage();
    		    	}
    		        
					getPrivateHandler().postDelayed(
							new Runnable() {
								public void run() {
									if( !bPayChapter ) {
										LayoutManager.this.mDrawRetrievalState = false;
										mDrawEngineInterface.drawRetrieval( mCurrentScreenIndex - mScreenOffset, paraStartsFileIndex,
											paraStartsParaOffset, paraStartsWordOffset, paraEndsFileIndex, paraEndsParaOffset,
											mEndWordIndex );
									}
								}
							}, NEXT_PAGE_DELAY_TIME);
        	    }
        	    else {
                	// Far page: the highlight is parked for draw() and the page is opened; pay
                	// files only open the page.
                	WKBookmark markOfScreen = mRetrievalDrawCacheChanger ? mRetrievalDrawCacheManager.bookMarkOfPage(screenCurrentBookMarkPage) 
                											  		: mSdfCacheManager.bookMarkOfPage(screenCurrentBookMarkPage);
                if( !bPayChapter ) {
                    this.mDrawRetrievalState = true;
                    if( this.mRetrievalBeginPos == null ) {
                    	this.mRetrievalBeginPos = new WKPosition( 0, 0, 0 );
                    }
                    if( this.mRetrievalEndPos == null ) {
                    	this.mRetrievalEndPos = new WKPosition( 0, 0, 0 );
                    }
                    this.mRetrievalBeginPos.setFileIndex(paraStartsFileIndex);
                    this.mRetrievalBeginPos.setParagraphIndex(paraStartsParaOffset);
                    this.mRetrievalBeginPos.setWordIndex(paraStartsWordOffset);
                    this.mRetrievalEndPos.setFileIndex(paraEndsFileIndex);
                    this.mRetrievalEndPos.setParagraphIndex(paraEndsParaOffset);
                    this.mRetrievalEndPos.setWordIndex(mEndWordIndex);
                    mDrawRetrievalPageIndex = screenCurrentBookMarkPage - mScreenOffset;
                } else {
                	this.mDrawRetrievalState = false;
                }
                
                requestToBookmark( markOfScreen );
        	}
    	} else {
			// Page not found in either cache: the hit's SDF file is loaded into the search draw
			// cache and the page looked up there.
			int servilenceIndex = mSdfCacheManager.sdfFileIndexOfBookmark(currentBookMark);
	        if( servilenceIndex >= 0 ) {
	            mRetrievalDrawCacheManager.cleanSdfPageCache();
	            mRetrievalDrawCacheManager.cleanChapterBeginPageCache();

		        boolean pinyin = mPinYinStatus;
		        if (mFileType != 0)  pinyin = false;
		            String sdfJson = mLayoutStorage.loadSdf(mBookUri, mLayoutStyle, servilenceIndex, 0, ReaderConsts.FULL_PAGE_IN_SDF, pinyin);
					if( sdfJson != null && sdfJson.length() > 0 ) {
						mRetrievalDrawCacheManager.appendNewSdfPages( sdfJson, 0 );
						mRetrievalDrawCacheChanger = true;
						screenCurrentBookMarkPage = mRetrievalDrawCacheManager.screenIndexOfBookmark(currentBookMark);
					} else {
						mRetrievalDrawCacheChanger = false;
					}
    	        }
        	    
        	    final WKBookmark markOfScreen = mRetrievalDrawCacheManager.bookMarkOfPage(screenCurrentBookMarkPage);
        	    if( !bPayChapter ) {
        	        this.mDrawRetrievalState = true;
        	        if( this.mRetrievalBeginPos == null ) {
        	        	this.mRetrievalBeginPos = new WKPosition( 0, 0, 0 );
        	        }
        	        if( this.mRetrievalEndPos == null ) {
        	        	this.mRetrievalEndPos = new WKPosition( 0, 0, 0 );
        	        }
        	        this.mRetrievalBeginPos.setFileIndex(paraStartsFileIndex);
        	        this.mRetrievalBeginPos.setParagraphIndex(paraStartsParaOffset);
        	        this.mRetrievalBeginPos.setWordIndex(paraStartsWordOffset);
        	        this.mRetrievalEndPos.setFileIndex(paraEndsFileIndex);
        	        this.mRetrievalEndPos.setParagraphIndex(paraEndsParaOffset);
        	        this.mRetrievalEndPos.setWordIndex(mEndWordIndex);
        	        this.mDrawRetrievalPageIndex = screenCurrentBookMarkPage - mScreenOffset;
    	        } else {
        	        this.mDrawRetrievalState = false;
    	        }
                
    	        requestToBookmark( markOfScreen );
    	    }
        }
    }
    
	private void showOneRetrieval( Object obj ) {
		mDrawRetrievalState = false;
	}
    

    /**
     * Highlights a range only if its start lies on the current page or the one before, using the
     * cache for the current mode without any offset conversion. Pay and chapter-buy files are
     * never highlighted. The end word index is reduced by one, as in drawOneRetrieval.
     */
    public void drawOneRetrievalForListen(int paraStartsFileIndex, int paraStartsParaOffset,
            int paraStartsWordOffset, int paraEndsFileIndex, 
            int paraEndsParaOffset, int paraEndsWordOffset) {
    	if( mDrawEngineInterface == null ) {
    		return;
    	}
    
    	final WKBookmark currentBookMark = new WKBookmark( mBookUri, 0, 0, 0 );

        boolean bPayChapter = false;
        if( paraStartsFileIndex >= 0 && paraStartsFileIndex < mBookFiles.length ) {
    	    
			if( mBookFiles[paraStartsFileIndex].endsWith( FILE_NAME_PAY ) || 
	    			mBookFiles[paraStartsFileIndex].endsWith( FILE_NAME_CHAPTERBUY ) ) {
	    		bPayChapter = true;
	    		currentBookMark.mFileIndex = paraStartsFileIndex;
	        	currentBookMark.mParagraphIndex = 0;
	        	currentBookMark.mWordIndex = 0;
	    	} else {
	    		currentBookMark.mFileIndex = paraStartsFileIndex;
	    		currentBookMark.mParagraphIndex = paraStartsParaOffset;
	    		currentBookMark.mWordIndex = paraStartsWordOffset;
	    	}
	    	
	    	--paraEndsWordOffset;
	
            int screenCurrentBookMarkPage = mFullPagingCompleted ? mSdfCacheManager.screenIndexOfBookmark(currentBookMark)
                    : mPartialSdfCacheManager.screenIndexOfBookmark(currentBookMark);
            
	        if( (screenCurrentBookMarkPage == mCurrentScreenIndex || screenCurrentBookMarkPage == mCurrentScreenIndex - 1) && !bPayChapter) {

	    	    mDrawEngineInterface.drawRetrieval( mCurrentScreenIndex, paraStartsFileIndex,
	    				paraStartsParaOffset, paraStartsWordOffset, paraEndsFileIndex, paraEndsParaOffset,
	    				paraEndsWordOffset );
	    	    
	        }
        }
    }

	/**
	 * Passes the page index to the engine unchanged, without subtracting mScreenOffset.
	 */
	public String getPageContent(int pageIndex) {
		if( mDrawEngineInterface == null ) {
			return null;
		} else {
			return mDrawEngineInterface.getPageContent( pageIndex );
		}
	
	}
	
	public String getPageLDF(int pageIndex) {
		if( mDrawEngineInterface == null ) {
			return null;
		} else {
			return mDrawEngineInterface.getPageLDF( pageIndex );
		}
	
	}

	/**
	 * Replaces the file list and chapter info, marks LDF unassigned and resets the engine, then
	 * pages again. Layout state 0 with a full index re-pages only files [fragmentIndex,
	 * fragmentIndex + fragmentCount) and restarts layout six pages before the current screen.
	 * Without a full index it deletes stored data and pages the whole book. Other states delete
	 * stored data, clear the partial cache and return to the current bookmark.
	 */
	public void reInitLayoutmanager(String[] bookfiles, int fragmentIndex, int fragmentCount, boolean[] fileIndexInfo) {

		mAssignLdfText = false;
		
		mBookFiles = bookfiles;
		mChapterFileIndexInfo = fileIndexInfo;
		
		mFragmentFileIndex = fragmentIndex;
		mFragmentFileCount = fragmentCount;
		
		// Threads created from here on page the new list length.
		mBookFilesCount = mBookFiles.length;
		
		mWKFragmentSDFInfoArray.clear();
		
		if (mDrawEngineInterface != null) {
			mDrawEngineInterface.reInit();
    	}

		if (mLayoutState == 0) {
			mAutoBuybyTurnToPrepage = false;
			if (mFullPagingCompleted) {
				int preLoadStart = mCurrentScreenIndex - 6;
				if (preLoadStart < 0) {
					preLoadStart = 0;
				}
				
				WKSdfPage sdfPage = getSdfPageInfoByPageNum(preLoadStart, true);
				
				// When the start page is not cached, a page is built at the current screen with
				// both its start and end at mCurrentBookmark.
				if (sdfPage == null) {
					sdfPage = new WKSdfPage(mCurrentScreenIndex,
							mCurrentBookmark.mFileIndex,
							mCurrentBookmark.mParagraphIndex,
							mCurrentBookmark.mWordIndex,
							mCurrentBookmark.mWordIndex,
							mCurrentBookmark.mFileIndex,
							mCurrentBookmark.mParagraphIndex,
							mCurrentBookmark.mWordIndex,
							mCurrentBookmark.mWordIndex);
				}

				cancelAndReInitFragmentFullPagingThread();	
				// Must come after cancelAndReInitFragmentFullPagingThread, because its cancel step
				// clears this flag; the thread's output is then collected instead of saved.
				this.mFragmentFullPagingState = true ;
				if (mFullPagingThread != null) {
					mFullPagingThread.start( _probation, _end_file_index, _end_para_index );
				}

				cancelAndReInitLayoutThread();
				// Set before the request so the LDF that comes back is assigned to preLoadStart.
				mCurrentLayoutingScreenIndex = preLoadStart;
				mLayoutThread.requestLayoutWithSdfPage(sdfPage,true, _probation, _end_file_index, _end_para_index );
			}
			else {
				mFullPagingCompleted = false;
				cancelAndReInitFullPagingThread();
				mFragmentFullPagingState = false;
				
				// Both pinyin variants are removed for file type 0; other types remove only the
				// plain one.
				mLayoutStorage.remove(mBookUri, mLayoutStyle, 0, ReaderConsts.FULL_PAGE_IN_SDF, false);
				if( mFileType == 0 ) {
					mLayoutStorage.remove(mBookUri, mLayoutStyle, 0, ReaderConsts.FULL_PAGE_IN_SDF, true);
				}
				mLayoutStorage.recycle();
				
				mSdfCacheManager.cleanCache();
                mSdfCacheManager.setBookUri(mBookUri);
                
				// Fragment mode is off here, so this run's output is saved and marked ready
				// through the normal full-paging handlers.
				mFullPagingThread.start( _probation, _end_file_index, _end_para_index );
			}
		} else {
			mLayoutStorage.remove(mBookUri, mLayoutStyle, 0, ReaderConsts.FULL_PAGE_IN_SDF, false);
			if( mFileType == 0 ) {
				mLayoutStorage.remove(mBookUri, mLayoutStyle, 0, ReaderConsts.FULL_PAGE_IN_SDF, true);
			}
			mPartialSdfCacheManager.cleanCache();
			
    		// After a turn-back into a purchase file, reading reopens at the start of
    		// mFileOffset's file instead of the saved bookmark.
    		if( mAutoBuybyTurnToPrepage ){
    			WKBookmark bookmark = new WKBookmark();
    			bookmark.mBookUri = mCurrentBookmark.mBookUri;
    			bookmark.mFileIndex = mFileOffset;
    			bookmark.mParagraphIndex = 0;
    			bookmark.mWordIndex = 0;
    			
    			mAutoBuybyTurnToPrepage = false;
    			requestToBookmark( bookmark );
    		}else{
    			requestToBookmark( mCurrentBookmark );
    		}
    		

		}

		cancelAndReInitRetrievalThread();
	}
	
    /**
     * Only for novels with auto-buy on. True after a turn-back into a purchase file. Otherwise it
     * is true when the next screen is a chapter-buy page, or when the current one is and the
     * previous is not. On the first cached page in layout state 1, it checks the file before that
     * page's file.
     */
    public boolean needAutoBuy(){
    	if( mAutoBuy  && mBookType == BOOKTYPE_NOVEL ){
    		if( mAutoBuybyTurnToPrepage ){
    			return true ;
    		}else{
    			if( mCurrentScreenIndex < 0) {
    				return false ;
    			}
    			
    			int fileIndex = -1 ;
    			
    			if( !chapterBuyPageScreen(mCurrentScreenIndex + mScreenOffset) ){
    				if( !chapterBuyPageScreen(mCurrentScreenIndex + mScreenOffset + 1) ){
    					return false ;
    				}else{
    					return true ;
    				}
    			}else{
					if( mCurrentScreenIndex > 0 ){
						if( !chapterBuyPageScreen(mCurrentScreenIndex + mScreenOffset - 1) ){
							return true ;
						}
					}
					
					if( mLayoutState != 1 ){
						return false ;
					}
					
					if( mCurrentScreenIndex != 0 ){
						return false ;
					}
					
    		    	if( mDrawEngineInterface != null &&  mBookFiles != null ) {
    		    		fileIndex = mDrawEngineInterface.GetPageFileIndex( 0 );
    		    		
    		    		if( fileIndex > 0 ){
    		    			if( !mBookFiles[ fileIndex - 1 ].endsWith( FILE_NAME_CHAPTERBUY ) ){
    		    				return true ;
    		    			}
    		    		}
    		    	}
    		    	
					return false ;
    			}
    		}
    		
    		
    	}
    	return false ;
    }
  
    public void setAutoBuyState( boolean state ){
    	mAutoBuy  = state ;
    }

    
    /**
     * File index of the purchase page: mFileOffset after a turn-back; otherwise the current page
     * if it is a chapter-buy page, else the next page, as answered by the engine. Returns 0 when
     * unknown.
     */
    public int getFirstBuyCharpterFileIndex(){
    	if( mAutoBuybyTurnToPrepage){
    		return mFileOffset;
    	}else{
    		int pageIndex = -1 ;
    		
	    	if( !chapterBuyPageScreen(mCurrentScreenIndex + mScreenOffset) ){
	    		pageIndex = mCurrentScreenIndex + 1;
			}else{
				pageIndex = mCurrentScreenIndex;
			}
	    	
	    	if( pageIndex < 0 ) {
	    		return 0 ;
	    	}
	    	if( mDrawEngineInterface != null &&  mBookFiles != null ) {
	    		return mDrawEngineInterface.GetPageFileIndex( pageIndex );
	    	}
	    	
	    	return 0 ;
    	}

    }

    /**
     * Merges fragment re-paging into the saved full index. Every stored SDF file is read. Pages
     * from files before the fragment are kept. The first old fragment page is replaced by all new
     * fragment pages, the other old fragment pages are dropped, and later pages are shifted. The
     * merged list is rewritten in chunks of FULL_PAGE_IN_SDF pages and the ready marker saved. A
     * missing file or JSON error aborts before storage is touched.
     */
    private void reConstructFullPageSdf(){ 
    	 if( mWKFragmentSDFInfoArray.size() == 0 ){
    		 return ;
    	 }

    	 
    	 int reducePageTotal = 0;
    	 for( int i = 0 ; i < mWKFragmentSDFInfoArray.size() ; i++ ){
    		 // Starts at the new fragment page count. Each old fragment page read below subtracts
    		 // one, never going below 0, so after them it holds the growth. For example, 14 new
    		 // pages replacing 10 old gives 4, and old page 50 after the fragment becomes 54.
    		 reducePageTotal += mWKFragmentSDFInfoArray.get(i).mPageCount ;
    	 }
    	 
    	 
    	 ArrayList<WKSdfPage> sdfPageArray = new	ArrayList<WKSdfPage>() ;
    	 int count = mSdfCacheManager.getSdfFileCount();
    	 
    	 boolean pinyin = mPinYinStatus;
         if (mFileType != 0)  pinyin = false;
    	 
    	 boolean skipReduce = false ;
    	 
    	 for( int j = 0 ; j < count ; j++ ){
    		 try {
				
    	    	 String sdfJson = mLayoutStorage.loadSdf(mBookUri, mLayoutStyle, j, 0, ReaderConsts.FULL_PAGE_IN_SDF, pinyin);
    		        
    	    	 if( sdfJson != null && sdfJson.length() > 0 ) {
    		        	
    				JSONObject jsonSdfPage = new JSONObject(sdfJson);
    	    		JSONArray jsPages = jsonSdfPage.getJSONArray("pages");
    	    		
    	    		for( int i = 0 ; i < jsPages.length() ; i++ ){
    	    			JSONObject jsonSdfInfo = (JSONObject)jsPages.opt(i) ;
    	    			
    	    			int startFileIndex = jsonSdfInfo.getInt( "bf" ) ;
    	    			int startParaIndex = jsonSdfInfo.getInt( "bp" ) ;
    	    			int startWordIndex = jsonSdfInfo.getInt( "bw" ) ;
    	    			int startCharIndex = jsonSdfInfo.getInt( "bc" ) ;
    	    			int endFileIndex = jsonSdfInfo.getInt( "ef" ) ;
    	    			int endParaIndex = jsonSdfInfo.getInt( "ep" ) ;
    	    			int endWordIndex = jsonSdfInfo.getInt( "ew" ) ;
    	    			int endCharIndex = jsonSdfInfo.getInt( "ec" ) ;
    	    			int pageNum = jsonSdfInfo.getInt( "pagenum" ) ;
    	    			
    	    			// New fragment pages are numbered from the first old fragment page's
    	    			// number plus each new page's own pagenum.
    	    			if( !skipReduce && startFileIndex >= mFragmentFileIndex && startFileIndex < mFragmentFileIndex + mFragmentFileCount){
    	    				--reducePageTotal ;
    	    				if( reducePageTotal < 0 ){
    	    					reducePageTotal = 0 ;
    	    				}
    	    				
    	    				skipReduce = true ;
    	    				
    	    				// insert the re-paged fragment pages at the position of the old fragment
    	    				for( int k = 0 ; k < mWKFragmentSDFInfoArray.size() ; k++ ){
    	    					String fragmentSdfJson = mWKFragmentSDFInfoArray.get(k).mSdfText ;

    	    					if( fragmentSdfJson != null && fragmentSdfJson.length() > 0 ){
    	    						JSONArray fragmentPages = new JSONObject(fragmentSdfJson).getJSONArray("pages");
    	    						for( int m = 0 ; m < fragmentPages.length() ; m++ ){
    	    							JSONObject fragmentPage = (JSONObject)fragmentPages.opt(m) ;

    	    							int fragmentStartFile = fragmentPage.getInt( "bf" ) ;
    	    							int fragmentStartPara = fragmentPage.getInt( "bp" ) ;
    	    							int fragmentStartWord = fragmentPage.getInt( "bw" ) ;
    	    							int fragmentStartChar = fragmentPage.getInt( "bc" ) ;
    	    							int fragmentEndFile = fragmentPage.getInt( "ef" ) ;
    	    							int fragmentEndPara = fragmentPage.getInt( "ep" ) ;
    	    							int fragmentEndWord = fragmentPage.getInt( "ew" ) ;
    	    							int fragmentEndChar = fragmentPage.getInt( "ec" ) ;
    	    							int fragmentPageNum = fragmentPage.getInt( "pagenum" ) ;

    	    							sdfPageArray.add(new WKSdfPage(pageNum + fragmentPageNum,
    	    									fragmentStartFile,
    	    									fragmentStartPara,
    	    									fragmentStartWord,
    	    									fragmentStartChar,
    	    									fragmentEndFile,
    	    									fragmentEndPara,
    	    									fragmentEndWord,
    	    									fragmentEndChar));
    	    						}
    	    					}
    	    				}
    	    			}else if( startFileIndex >= mFragmentFileIndex && startFileIndex < mFragmentFileIndex + mFragmentFileCount){
    	    				--reducePageTotal ;
    	    				if( reducePageTotal < 0 ){
    	    					reducePageTotal = 0 ;
    	    				}
    	    			}else if( startFileIndex < mFragmentFileIndex ){
    	    				sdfPageArray.add(new WKSdfPage(pageNum,
											startFileIndex,
											startParaIndex,
											startWordIndex,
											startCharIndex,
											endFileIndex,
											endParaIndex,
											endWordIndex,
											endCharIndex));
    	    			}else if( startFileIndex >= mFragmentFileIndex + mFragmentFileCount ){
    	    				sdfPageArray.add(new WKSdfPage(pageNum + reducePageTotal,
											startFileIndex,
											startParaIndex	,
											startWordIndex,
											startCharIndex,
											endFileIndex,
											endParaIndex,
											endWordIndex,
											endCharIndex));
    	    			}
    	    		}
    	    		
    	    		
    	    	 }else{
    	    		 return ;
    	    	 }
    	    	 
    			} catch (JSONException e) {
    				e.printStackTrace();
    				return ;
    			}
			
    	 }
    	 
    	 // Only now, with the merge complete, is the old stored full data removed.
    	 mLayoutStorage.recycleCache() ; 
    	 
    	 mLayoutStorage.remove(mBookUri, mLayoutStyle, 0, ReaderConsts.FULL_PAGE_IN_SDF, pinyin);
    	 
    	 // Ceiling division: a remainder adds one more file, so N * FULL_PAGE_IN_SDF + 1 pages
    	 // need N + 1 files.
    	 int LastSdfTotal = sdfPageArray.size() / ReaderConsts.FULL_PAGE_IN_SDF ;
    	 
    	 if( ( sdfPageArray.size() % ReaderConsts.FULL_PAGE_IN_SDF ) != 0 ){
    		 LastSdfTotal = LastSdfTotal + 1 ;
    	 }
    	 
    	 for( int i = 0 ; i < LastSdfTotal ; i++ ){
    		 
    		 JSONObject jsonZipArray = new JSONObject();
    		 JSONArray jsonZipPageArray = new JSONArray();
    		 
    		 int startSecondParaIndex = 0 ;
    		 int startSecondCharIndex = 0 ;

    		 int startFileIndex = 0 ;
    		 
    		 int endSecondFileIndex = 0 ;
    		 int endParaIndex = 0 ;
    		 int endCharIndex = 0 ;
    		 
    		 int tmpPageNum = 0 ;

    		 String sdfJson ;
    		 
    		 try{
    			 
    			for( int j = ReaderConsts.FULL_PAGE_IN_SDF * i ; j < sdfPageArray.size() && j < ( ReaderConsts.FULL_PAGE_IN_SDF * ( i + 1 ) ); j++ ){
    				JSONObject jsonSdfInfo = new JSONObject();
    				
    				jsonSdfInfo.put( "bf" , sdfPageArray.get(j).startFileIndex ) ;
        			jsonSdfInfo.put( "bp" , sdfPageArray.get(j).startParagraphIndex ) ;
        			jsonSdfInfo.put( "bw" , sdfPageArray.get(j).startWordIndex ) ;
        			jsonSdfInfo.put( "bc" , sdfPageArray.get(j).startCharIndex ) ;
        			jsonSdfInfo.put( "ef" , sdfPageArray.get(j).endFileIndex ) ;
        			jsonSdfInfo.put( "ep" , sdfPageArray.get(j).endParagraphIndex ) ;
        			jsonSdfInfo.put( "ew" , sdfPageArray.get(j).endWordIndex ) ;
        			jsonSdfInfo.put( "ec" , sdfPageArray.get(j).endCharIndex ) ;
        			jsonSdfInfo.put( "pagenum" , sdfPageArray.get(j).pageIndex ) ;
        			
        			jsonZipPageArray.put( jsonSdfInfo ) ;
        			
        			
        			// A chunk's start bookmark comes from its first page's file, paragraph and
        			// char index; its end and page count come from its last page.
        			if( j == ( ReaderConsts.FULL_PAGE_IN_SDF * i ) ){
        				startFileIndex = sdfPageArray.get(j).startFileIndex ;
        				startSecondParaIndex = sdfPageArray.get(j).startParagraphIndex ;
        				startSecondCharIndex = sdfPageArray.get(j).startCharIndex ;
        			}
        			
        			if( j + 1 == sdfPageArray.size() || j + 1 ==  ( ReaderConsts.FULL_PAGE_IN_SDF * ( i + 1 ) ) ){
        				endSecondFileIndex = sdfPageArray.get(j).endFileIndex ;
        				endParaIndex =  sdfPageArray.get(j).endParagraphIndex ;
        				endCharIndex = sdfPageArray.get(j).endCharIndex ;
        				
        				tmpPageNum = j + 1 - ( ReaderConsts.FULL_PAGE_IN_SDF * i ) ;
        			}
        		}
    			 
    			 jsonZipArray.put( "pages" , jsonZipPageArray) ;
    			 sdfJson = jsonZipArray.toString() ;
    			 
    		 }catch( Exception e ){
    			 // A JSON failure saves an empty SDF for this chunk.
    			 sdfJson = "" ;
    		 }

    		 WKBookmark startBookMark = new WKBookmark( mBookUri, startFileIndex, startSecondParaIndex, startSecondCharIndex );
    		 WKBookmark endBookMark = new WKBookmark( mBookUri, endSecondFileIndex, endParaIndex, endCharIndex );
    		 
    		 mLayoutStorage.saveSdf( startBookMark, endBookMark, mLayoutStyle, i, tmpPageNum,
					sdfJson, 0,
					ReaderConsts.FULL_PAGE_IN_SDF, false, true,
					new ICallback() {
						public void onSuccess(int code, Object data) {
						}

						public void onFail(int code, Object data) {
			            	
			            }
			        }, false, pinyin);
    		 
    	 }
    	 
    	 mFullPagingCompleted = true ;
    	 // Adds the growth computed during the merge to the full total.
    	 mFullScreenCount = mFullScreenCount + reducePageTotal ;
    	 
         boolean hasEnoughPages = mFullScreenCount > 3;
         final boolean inputPinYinStatus = pinyin;
         
		 mLayoutStorage.saveSdfReady(mBookUri, mLayoutStyle, 0, ReaderConsts.FULL_PAGE_IN_SDF, hasEnoughPages, 
					new ICallback() {
						// On success the cache is rebuilt from the new index. It then moves to the
						// bookmark's screen (0 if not found), loads the SDF file six pages earlier
						// and dispatches 10010.
						public void onSuccess( int code, Object data ) {
		        
							mSdfCacheManager.cleanCache();
							mSdfCacheManager.appendIndexsPages(mLayoutStorage.loadSdfIndexFile(mBookUri, mLayoutStyle, ReaderConsts.FULL_PAGE_IN_SDF, inputPinYinStatus));
							int screenIndex = -1;
							if( mCurrentBookmark != null ) {
								swapSdfCacheByBookmark(mCurrentBookmark, true);
								screenIndex = mSdfCacheManager.screenIndexOfBookmark(mCurrentBookmark);
							}
							 
							if( screenIndex < 0 ){
								screenIndex = 0 ;
							}
								 
							 int pageOffset = screenIndex - 6 ;
							 int page = pageOffset >= 0 ? pageOffset : 0 ;
							 loadSdfCacheByPage(page, mFullPagingCompleted);

							 dispatchEvent(10010, WKEvents.paramBuilder().add(
												10020, screenIndex).add(
											10060, mFullScreenCount).add(
												10440, false).build(), true );
						}

						public void onFail( int code, Object data ) {
							cleanFullPagingData();
						}

				}, false, pinyin );
			
    	 
    }
   
    public boolean isNormalPage( int index ){
    	return !coverPageScreen(index) && !copyrightScreen(index) && !titlePageScreen(index)
        		   && !chapterBuyPageScreen(index) && !recommandPageScreen(index);
    }


	/**
	 * Passes the page index to the engine unchanged.
	 */
	public int getPageLineCount(int pageIndex) {
        if( mDrawEngineInterface == null ) {
            return 0 ;
        }
        
		return mDrawEngineInterface.getPageLineCount(pageIndex);
		
	}
	

	public WKIdeaInfo getIdeaInfo(int pageIndex, int[] paraAndWord, int length) {
        if( mDrawEngineInterface == null ) {
            return null;
        }
		return mDrawEngineInterface.getIdeaInfo(pageIndex, paraAndWord, length);
	}


	/**
	 * @return the mLayoutStyle
	 */
	public WKLayoutStyle getmLayoutStyle() {
		return mLayoutStyle;
	}


	/**
	 * Screens before the offset get a full-screen frame of five ints: 0, 0, screen width, screen
	 * height, 0. Other screens get the engine's frame for page pageIndex - mScreenOffset.
	 */
	public int[] getPageFrame( int pageIndex ) {
        if( mDrawEngineInterface == null ) {
            return null;
        }

        if( (pageIndex - mScreenOffset) < 0 ) {
        	return new int[] { 0, 0, mLayoutStyle.getScreenWidth(), mLayoutStyle.getScreenHeight(), 0 };
        }
		
		return mDrawEngineInterface.getPageFrame( pageIndex - mScreenOffset );
	}

    /**
     * Deletes stored and cached full paging data and sets the total to 0, so
     * startFullPagingThread's completion check no longer stops a new run.
     */
    public void cleanFullPagingData() {
        mLayoutStorage.renameAndDelete(mBookUri);
        mSdfCacheManager.cleanCache();
        mSdfCacheManager.setBookUri(mBookUri);
        mFullPagingCompleted = false;
        mFullScreenCount = 0;
    }
	
}
