/*
 * Keeps one book's bookmarks for one read type in a protobuf list builder and mirrors them to a
 * cache file. Add, delete and clear first change the builder under this object's lock and hand a
 * new snapshot to the data listener, then run a file task on a new thread. Only one file task runs
 * at a time: mCurState is PROCESSING while one is active, later tasks wait in mWaitList, and
 * executeNextTaskIfNeed starts the next one. When a cache file exists, the constructor leaves the
 * builder null and starts an asynchronous read; while the builder is null, the public methods
 * return early.
 */
package org.geometerplus.fbreader.bookmark;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.searchbox.reader.NoProGuard;

import java.io.File;
import java.util.LinkedList;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.bookmark.BookMarkProto.BookMarkList;
import org.geometerplus.fbreader.bookmark.BookMarkProto.BookMarkList.BookMark;
import org.geometerplus.zlibrary.text.model.ZLTextModelList.ReadType;
import org.geometerplus.zlibrary.text.model.ReadTypeNames;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * 书签处理流程：<br>
 * 0.书签在初始化后，由于每次只能提交一个子线程任务操作文件，会进入一个任务队列，当任务处理完后，会从队列中
 * 取一个任务出来进行处理，由此形成链式处理机制，最终队列中存有小说操作书签的所有请求。<br> <br>
 * 1.初始化第一步是判断缓存目录是否有书签信息(即：该小说是否有书签),如果没有，新建一个书签列表的Builder，
 * 如果有，提交线程异步读取缓存文件中的书签信息。<br> <br>
 * 2.添加书签，会对书签进行异常判断，如果书签不在列表中，会利用书签列表builder添加到队列中,同时会对缓存付过
 * 进行添加，如果当前调用书签任务有空闲线程可用，会进行添加缓存文件，如果没有闲置现成，就会进入任务队列进行排队
 * 等候处理，它的执行要看它在队列前面的任务的详情<br> <br>
 * 3.删除当个书签的操作也和添加流程是一样的，知识删除具体标签数据<br> <br>
 * 4.删除所有书签会清空所有书签标签数据，和添加删除不同，它是删除逻辑操作，不是删除单个对象，所以不会在比较何
 *  时可用再开始执行书签操作，该操作会立刻终止掉所有准备执行的书签操作，只剩下它一个操作在处理队列过程。<br> <br>
 *
 */
public class BookMarkManager implements NoProGuard{

    private static final String TAG = "BookMarkManager";
    private static final boolean DEBUG = false;
    private static final int MSG_FINISH_INIT = 1;
    private static final int MSG_FINISH_ADD = 2;
    private static final int MSG_FINISH_DEL = 3;
    private static final int MSG_FINISH_DEL_ALL = 4;
    public static final int SUMMARY_SIZE = 80;
    BookMarkInitListener mInitListener;
    private BookMarkDataListener mDataListener;
    enum ProcessState{
        PROCESSING,
        PROCESSED
    }

    /**
     * Working copy of the list; every edit and query of it happens while holding this object's
     * lock.
     */
    BookMarkProto.BookMarkList.Builder mBookMarkListBuilder;
    BookMarkProto.BookMarkList mBookMarkList;//mBookMarkListBuilder.build()方法返回的实例缓存
    /**
     * 当前书签文件操作状态
     */
    ProcessState mCurState = ProcessState.PROCESSED;
    /**
     * Bound to the main looper, so the messages it handles run on the UI thread.
     */
    Handler mHandler = new BookMarkHandler(this, Looper.getMainLooper());

    /**
     * 当前等待线程队列
     */
    private LinkedList<Runnable> mWaitList;



    /**
     * 缓存文件路径
     */
    String mFilePath;


    public BookMarkManager(String bookId, ReadType readType){
        // Null when bookId is empty or readType is null; initData then does nothing, and no
        // builder is created here.
        mFilePath = getDirectoryFilePath(bookId, readType);
        mWaitList = new LinkedList<Runnable>();
        initData();

    }

    /**
     * 异步读取书签数据
     *
     * @param writeFile 书签缓存文件
     */
    private void asyncRead(File writeFile) {
        BookMarkInitTask initTask = new BookMarkInitTask(this, writeFile);
        // Runs on its own thread; initData sets mCurState to PROCESSING before calling this, so
        // file tasks created meanwhile are queued behind the read.
        newThread(initTask, "bookmark_init").start();
    }

    /**
     * 如果当前操作完毕，进行下一个操作
     */
    final void executeNextTaskIfNeed(){
        // Takes the oldest queued task, first in first out, and starts it on a fresh thread; an
        // empty queue starts nothing, and mCurState is left unchanged.
        if (mWaitList!=null) {
            if (mWaitList.size() > 0) {
                Runnable runnable = mWaitList.removeFirst();
                if (runnable != null) {
                    newThread(runnable, "bookmark_task").start();
                }
            }
        }
    }



    /**
     * 阅读类型+bookList拼接出缓存文件路径
     */
    private String getDirectoryFilePath(String bookList, ReadType readType){
        String filePath = null;
        if(TextUtils.isEmpty(bookList)||readType==null){
            return filePath;
        }
        int readTypeCode = ReadTypeNames.getCode(readType);
        // For example, bookId "123" with read-type code 2 gives "<cache dir>/123_2.bookmark", so
        // each book and read type has its own file.
        filePath = Paths.cacheDirectory() + File.separator + bookList +"_" + readTypeCode + ".bookmark";
        return filePath;
    }



    /**
     * 判断是否有缓存文件，如果没有新建标签列表builder，
     * 如果有缓存，提交线程异步读取
     */
    private void initData(){
        if(mFilePath!=null) {
            File readFile = new File(mFilePath);
            if (readFile.exists()) {
                // The state is set before the thread starts, so no write task can begin ahead of
                // the read.
                mCurState = ProcessState.PROCESSING;
                asyncRead(readFile);
            } else {
                mBookMarkListBuilder = BookMarkProto.BookMarkList.newBuilder();
            }
        }
    }

    private Thread newThread(Runnable runnable, String name){
        return new Thread(runnable, name);
    }

    /**
     * 添加书签<br>
     */
    public void addBookMark(BookMarkProto.BookMarkList.BookMark bookMark){
        if(mBookMarkListBuilder==null){
            return;
        }
        if (bookMark == null) {
            return;
        }
        synchronized (this) {
            // A bookmark counts as already present when an entry has the same chapter index and
            // the same offset string; TextUtils.equals treats two null offsets as equal. A
            // duplicate returns without starting a write.
            int len = mBookMarkListBuilder.getBookmarksCount();
            int chapterIndex = bookMark.getChapterIndex();
            String chapterOffset = bookMark
                    .getChapterOffset();
            boolean isExist = false;
            for (int i = 0; i < len; i++) {
                BookMark item = mBookMarkListBuilder.getBookmarks(i);
                if (item != null
                        && chapterIndex == item.getChapterIndex()
                        && TextUtils.equals(chapterOffset,
                        item.getChapterOffset())) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                mBookMarkListBuilder.addBookmarks(bookMark);
                if (mDataListener != null) {
                    // Listeners get a freshly built immutable snapshot, not the builder itself.
                    mDataListener.onDataChanged(mBookMarkListBuilder.build());
                }
            }else{
                return;
            }
        }
        // The task is created outside the lock and scheduled in a second locked block, where
        // checking the state and switching it to PROCESSING happen together.
        BookMarkAddTask addTask = new BookMarkAddTask(this);
        synchronized (this){
            if(mCurState == ProcessState.PROCESSING) {
                mWaitList.add(addTask);
                return;
            }
            mCurState = ProcessState.PROCESSING;
            Thread addThread = newThread(addTask, "add_bookmark");
            addThread.start();
        }
    }

    /**
     * 比较章节，章节开始文字，章节结束文字是否有书签存在<br>
     */
    public boolean bookMarkIsAdded(int chapterIndex,String startText,String endText){
        if (mBookMarkListBuilder == null) {
            return false;
        }
        synchronized (this) {
            int length = mBookMarkListBuilder.getBookmarksCount();
            for (int i = 0; i < length; i++) {
                BookMark bookMark = mBookMarkListBuilder.getBookmarks(i);
                if (bookMark != null
                        && chapterIndex == bookMark.getChapterIndex()) {
                    // Unlike add and delete, a match here needs only the same chapter and an
                    // offset that isOffsetInRange accepts for the given start and end text.
                    if (ZLAndroidWidget.isOffsetInRange(startText, endText, bookMark.getChapterOffset())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 删除所有书签<br>
     */
    public synchronized void delAllBookMarks(){
        if(mBookMarkListBuilder==null){
            return;
        }
        mBookMarkListBuilder.clearBookmarks();
        if(mDataListener!=null){
            mDataListener.onDataChanged(mBookMarkListBuilder.build());
        }
        BookMarkDelAllTask delAllTask = new BookMarkDelAllTask(this);
        // Queued add or delete tasks are dropped, and only the clear task is kept; a task already
        // running is not interrupted, so the clear starts after it.
        if(mCurState==ProcessState.PROCESSING){
            mWaitList.clear();
            mWaitList.add(delAllTask);
            return;
        }
        mCurState = ProcessState.PROCESSING;
        newThread(delAllTask, "del_all_bookmarks").start();
    }

    /**
     * 删除一个书签<br>
     */
    public void delBookMark(BookMark bookMark){
        if(mBookMarkListBuilder==null){
            return;
        }
        if(bookMark==null) return;
        synchronized (this){
            int len = mBookMarkListBuilder.getBookmarksCount();
            int chapterIndex = bookMark.getChapterIndex();
            String chapterOffset = bookMark
                    .getChapterOffset();
            boolean isExist = false;
            int index = -1;
            // The loop does not break, so index ends at the last matching entry; addBookMark never
            // inserts a second match.
            for(int i=0;i<len;i++){
                BookMark item = mBookMarkListBuilder.getBookmarks(i);
                if(item!=null && chapterIndex==item.getChapterIndex()
                        && TextUtils.equals(chapterOffset,item.getChapterOffset())) {
                    isExist = true;
                    index = i;
                }
            }
            if(isExist){
                mBookMarkListBuilder.removeBookmarks(index);
                if(mDataListener!=null){
                    mDataListener.onDataChanged(mBookMarkListBuilder.build());
                }
            }else{
                return;
            }
        }

        BookMarkDelTask delTask = new BookMarkDelTask(this);
        synchronized (this) {
            // Same scheduling as addBookMark: queue behind a running task, otherwise claim the
            // state and start the delete on a new thread.
            if (mCurState == ProcessState.PROCESSING) {
                synchronized (this) {
                    mWaitList.add(delTask);
                }
                return;
            }



            mCurState = ProcessState.PROCESSING;
            newThread(delTask, "del_bookmark").start();
        }
    }

    /**
     * 提供书签数据，返回书签数据builder的get数据
     */
    public synchronized BookMarkList getBookMarks(){
        if(mBookMarkListBuilder==null){
            return null;
        }
        // Builds a new snapshot on each call and caches it in mBookMarkList; returns null while no
        // builder exists.
        mBookMarkList = mBookMarkListBuilder.build();

        return mBookMarkList;
    }



    /**
     * 书签数据增加、删除、清空回调
     *
     */
    public interface BookMarkDataListener{
        /**
         * Receives the snapshot built right after an add, delete or clear changes the builder.
         */
        void onDataChanged(BookMarkList bookMarkList);
    }

    /**
     * 书签数据初始化回调<br>
     *
     * 对调用类而言，只给接口，不给接口的实现
     *
     */
    public interface BookMarkInitListener{
        void onInitFinished(BookMarkList bookMarkList);
    }

    public void setBookMarkDataChangeListener(BookMarkDataListener listener){
        // Only one listener is kept, so setting a new one replaces the previous one.
        mDataListener = listener;
    }

    public void setBookMarkDataInitListener(BookMarkInitListener listener){
        mInitListener = listener;
    }
}
