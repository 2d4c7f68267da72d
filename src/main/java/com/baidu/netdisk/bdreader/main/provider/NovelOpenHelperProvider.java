/*
 * Facade that opens novels through NovelOpenHelper and queries or controls BDReaderOpenHelper
 * state. Each open call builds a fresh NovelOpenHelper, so no state carries over between calls.
 * The getNovelFrom and getPmallFromOffice methods return fixed source tags; "file_form_netdisk" is
 * the tag the two- and three-argument openNovel overloads pass by default.
 */
package com.baidu.netdisk.bdreader.main.provider;

import android.content.Context;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.netdisk.bdreader.novelhelper.NovelOpenHelper;
import com.baidu.netdisk.bdreader.ui.model.NovelListItem;

import org.json.JSONException;

public class NovelOpenHelperProvider {
    private static final String TAG = "NovelOpenHelperProvider";
    public void openReader(String filePath, String from) throws JSONException {
        NovelOpenHelper novelOpenHelper = new NovelOpenHelper();
        // Parses filePath as list data, so malformed input throws JSONException. Only the first
        // parsed item is opened, and an empty result makes get(0) throw.
        NovelListItem novelListItem = NovelListItem.Companion.parseList(filePath).get(0);
        novelOpenHelper.openNovelItem(novelListItem, from);
    }
    public void openNovel(String filePath, String from) throws JSONException {
        NovelOpenHelper novelOpenHelper = new NovelOpenHelper();
        // Passes an empty percent string and discards the success result that the three-argument
        // overload returns.
        novelOpenHelper.openFile(filePath, "", from, "file_form_netdisk");
    }
    public boolean openNovel(String filePath, String percent, String from) throws JSONException {
        NovelOpenHelper novelOpenHelper = new NovelOpenHelper();
        return novelOpenHelper.openFile(filePath, percent, from,"file_form_netdisk");
    }

    public void openNovel(String filePath, String percent, String from, String novelFrom) throws JSONException {
        NovelOpenHelper novelOpenHelper = new NovelOpenHelper();
        novelOpenHelper.openFile(filePath, percent, from, novelFrom);
    }

    /**
     * Does the same as initBDReaderEvn: both call the single-argument initEnv with the given
     * context.
     */
    public void initBDReader(Context appContext) {
        BDReaderOpenHelper.getInstance().initEnv(appContext);
    }

    public boolean isBDReaderActivityFront() {
        if (BDReaderOpenHelper.getInstance().getmWeakReference() != null) {
            return true;
        }
        return false;

    }

    public String getReadPercent(String path) {
        return BDReaderOpenHelper.getInstance().getReadPercent(path);
    }

    public void initBDReaderEvn(Context appContext) {
        BDReaderOpenHelper.getInstance().initEnv(appContext);
    }

    public void finishBDReader() {
        // Guards against a null singleton before finishing, unlike the other methods here, which
        // call getInstance() without a check.
        if (BDReaderOpenHelper.getInstance() != null){
            BDReaderOpenHelper.getInstance().finishBDReader();
        }
    }

    public boolean getNovelIsReading() {
        // Reads a static flag on NovelOpenHelper.ReaderFlags rather than the BDReaderOpenHelper
        // weak reference used by isBDReaderActivityFront.
        return NovelOpenHelper.ReaderFlags.isReaderActive();
    }

    public String getNovelFromNetDisk() {
        return "file_form_netdisk";
    }

    public String getNovelFromShelf() {
        return "file_shelf";
    }

    public String getNovelFromLinkShare() {
        return "file_link_share";
    }

    public String getNovelFromFriends() {
        return "file_friends";
    }

    public String getNovelFromFriendsShare() {
        return "file_friends_share";
    }

    public String getNovelFromPmall() {
        return "file_from_pmall";
    }

    public String getPmallFromOffice() {
        return "file_from_pmall_office";
    }

    public String getNovelFromLocal() {
        return "file_form_local";
    }
}
