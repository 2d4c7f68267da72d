/*
 * Coordinates full-text search as a process-wide singleton. It stores the book type given to
 * getRetrievalListener, routes start, stop and jump-to-result calls to the epub or txt reader
 * controller by that type, and collects results in a shared list that the adapter reads. Results
 * arrive through the listener, which appends them and posts ADD_ITEM or REFRESH_VIEW to the search
 * screen's handler when one is set. When the reader sends the user back, the listener reloads the
 * list, keeps the position and word, and relaunches the search screen with night-mode and
 * completion flags. The routing calls do nothing until a type is set.
 */
package com.baidu.bdreader.bdnetdisk.fulltextsearch.manager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.baidu.bdreader.bdnetdisk.epub.engine.EpubReaderController;
import com.baidu.bdreader.bdnetdisk.fulltextsearch.ui.ReaderSearchActivity;
import com.baidu.bdreader.bdnetdisk.txt.manager.TxtReaderController;
import com.baidu.bdreader.entity.FullTextSearchEntity;
import com.baidu.bdreader.ui.listener.RetrievalListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 全文检索管理类
 */
public class FTSSearchManager {
    //epub文件类型
    public static final String TYPE_EPUB = "epub_book";
    //txt文件类型
    public static final String TYPE_TXT = "txt_book";
    //向界面添加结果
    public static final int ADD_ITEM = 0;
    //搜索完成，刷新界面
    public static final int REFRESH_VIEW = 1;

    /**
     * Null until getRetrievalListener runs; a value other than TYPE_EPUB or TYPE_TXT also makes
     * every routing switch do nothing.
     */
    private String mControllerType;
    /**
     * Never reassigned, only cleared and refilled, so the adapter and other holders of this
     * reference always see current contents.
     */
    private List<FullTextSearchEntity> mResultList = new ArrayList<>();

    //用于判断是否是搜索过程中的第一个结果
    private int isFirstResult = 1;

    /**
     * While null, result and completion messages are dropped rather than posted.
     */
    private ReaderSearchActivity.MyHandler myHandler;

    //阅读页返回搜索页后需要保存的数据
    private int mPosition;
    private String mSearchWord;

    private FTSSearchManager() {
    }

    /**
     * The instance is created on the first getInstance call, through JVM class initialisation,
     * which runs once even under concurrent access.
     */
    private static class FTSSearchHolder {
        private static FTSSearchManager instance = new FTSSearchManager();
    }

    public static FTSSearchManager getInstance() {
        return FTSSearchHolder.instance;
    }

    public void setMyHandler(ReaderSearchActivity.MyHandler myHandler) {
        this.myHandler = myHandler;
    }

    public RetrievalListener getRetrievalListener(String controllerType) {
        mControllerType = controllerType;
        return mListener;
    }

    public RetrievalListener mListener = new RetrievalListener() {
        @Override
        public void handleRetrievalOutput(FullTextSearchEntity result) {
            // Old results stay in the list until the first result of the new run arrives.
            if (isFirstResult == 1) {
                //正式开始一个新的搜索，清空list
                mResultList.clear();
            }
            mResultList.add(result);
            //向界面添加结果
            Message message = Message.obtain();
            message.what = ADD_ITEM;
            // Passes the first-result flag so the receiver can tell the start of a run from later
            // results.
            message.arg1 = isFirstResult;
            if (myHandler != null) {
                myHandler.sendMessage(message);
            }
            isFirstResult = 0;
        }

        @Override
        public void handleRetrievalBookCompeleted() {
            // Resetting here means the next run's first result clears this run's list.
            isFirstResult = 1;
            Message message = Message.obtain();
            message.what = REFRESH_VIEW;
            if (myHandler != null) {
                myHandler.sendMessage(message);
            }
        }

        @Override
        public void backToSearchActivity(List<FullTextSearchEntity> list, int position, String word,
                                         boolean isNight,
                                         boolean getAllResult) {
            // The list is replaced even when no type is set and no screen is launched below.
            mResultList.clear();
            mResultList.addAll(list);
            mPosition = position;
            mSearchWord = word;
            if (mControllerType != null) {
                switch (mControllerType) {
                    case TYPE_EPUB:
                        Intent epubIntent = new Intent(EpubReaderController.getInstance()
                                .getBDReaderActivity(), ReaderSearchActivity.class);
                        Bundle epubBundle = new Bundle();
                        epubBundle.putBoolean("is_night_mode", isNight);
                        epubBundle.putBoolean("back_from_reader", true);
                        //搜索是否已经完成，若已完成则search_complete = true;
                        epubBundle.putBoolean("search_complete", getAllResult);
                        epubIntent.putExtras(epubBundle);
                        EpubReaderController.getInstance().getBDReaderActivity().startActivity(epubIntent);
                        break;
                    case TYPE_TXT:
                        Intent txtIntent = new Intent(TxtReaderController.getInstance()
                                .getBDReaderActivity(), ReaderSearchActivity.class);
                        Bundle txtBundle = new Bundle();
                        txtBundle.putBoolean("is_night_mode", isNight);
                        txtBundle.putBoolean("back_from_reader", true);
                        //搜索是否已经完成，若已完成则search_complete = true;
                        txtBundle.putBoolean("search_complete", getAllResult);
                        txtIntent.putExtras(txtBundle);
                        TxtReaderController.getInstance().getBDReaderActivity().startActivity(txtIntent);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public void stopSearch() {
        if (mControllerType != null) {
            switch (mControllerType) {
                case TYPE_EPUB:
                    EpubReaderController.getInstance().stopFullTextSearch();
                    break;
                case TYPE_TXT:
                    TxtReaderController.getInstance().stopFullTextSearch();
                    break;
                default:
                    break;
            }
        }
    }

    public void startSearch(String s) {
        // Reset so a run that was stopped part-way does not leave the flag at 0, which would make
        // new results mix with old ones.
        isFirstResult = 1;
        if (mControllerType != null) {
            switch (mControllerType) {
                case TYPE_EPUB:
                    EpubReaderController.getInstance().startFullTextSearch(s);
                    break;
                case TYPE_TXT:
                    TxtReaderController.getInstance().startFullTextSearch(s);
                    break;
                default:
                    break;
            }
        }
    }

    public void gotoReadPage(int pos) {
        // Dropping the handler stops result messages from reaching the search screen while the
        // reader is shown.
        myHandler = null;
        if (mControllerType != null) {
            switch (mControllerType) {
                //对应的是epub文件
                case TYPE_EPUB:
                    EpubReaderController.getInstance().enterSearchMode(pos);
                    break;
                //对应的是txt文件
                case TYPE_TXT:
                    TxtReaderController.getInstance().enterSearchMode(pos);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the live shared list, not a copy; the adapter reads and clears it directly.
     */
    public List<FullTextSearchEntity> getmResultList() {
        return mResultList;
    }

    /**
     * The argument must be a different list, because the shared list is cleared before its
     * elements are copied in.
     */
    public void setmResultList(List<FullTextSearchEntity> list) {
        mResultList.clear();
        mResultList.addAll(list);
    }

    /**
     * Position and word are those last saved by backToSearchActivity.
     */
    public int getPosition() {
        return mPosition;
    }

    public String getSearchWord() {
        return mSearchWord;
    }
}
