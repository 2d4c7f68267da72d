/*
 * Forwards reader statistics to the host app through the ubc method of the registered
 * ReaderManagerCallback. It also offers a fallback sender that builds a basic map from the current
 * book. Every event is dropped while no callback is registered.
 */
package com.baidu.searchbox.reader.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.reader.BaseActivity;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.interfaces.ReaderBaseLibrary;
import com.baidu.searchbox.reader.litereader.datasource.ReaderBookRepository;

import java.util.HashMap;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.library.ZLAndroidLibrary;

/**
 * StatisticsProxy
 */
public class StatisticsProxy {

    public static void ubc(Context context, String eventId, String type, String pageName, String value, String from,
            String from2, HashMap<String, String> map) {
        // Returns without sending when the host has not registered a callback.
        if (ReaderManager.getInstance(context).getReaderManagerCallback() == null) {
            return;
        }
        ReaderManager.getInstance(context).getReaderManagerCallback().ubc(eventId, type, pageName, value, from, from2, map);
    }

    /**
     * 统计兜底方法
     */
    public static void ubcStat(String eventID, String type, String pageName, String value, String cpid) {
        // Fallback event: the map holds the book's numeric id as a decimal string (not the novel
        // id used by StatisticUtils), its current chapter id, and cpid only when non-empty. The
        // first source is fixed to novel_encode and the second is empty. Nothing is sent without a
        // reader activity.
        BaseActivity activity = ((ZLAndroidLibrary) ReaderBaseLibrary.Instance()).getActivity();
        if (activity == null) {
            return;
        }
        Book book = ReaderBookRepository.getInstance().getBook();
        String bookId = "";
        String cid = "";
        if (book != null) {
            bookId = Long.toString(book.getId());
            cid = book.getChapterId();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("bookid", bookId);
        map.put("cid", cid);
        if (!TextUtils.isEmpty(cpid)) {
            map.put("cpid", cpid);
        }
        ubc(activity, eventID, type, pageName, value, "novel_encode", "", map);
    }
}
