/*
 * Abstract reader facade covering night mode, key bindings, prefetch, screen-off time, page
 * animation, hand mode, bookmarks, chapter navigation, notifications, auto day/night switching,
 * rest time and text playback. Each subclass registers itself as the static instance when
 * constructed, and Instance returns it until clear resets it to null.
 */
package com.baidu.searchbox.reader.interfaces;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.Catalog;
import com.baidu.searchbox.reader.enums.ReaderBaseEnum;

import java.util.List;

import org.geometerplus.fbreader.bookmark.BookMarkProto;

public abstract class ReaderBaseApplication {
    private static ReaderBaseApplication mInstance;
    public static final String NoAction = "none";

    public abstract void setReaderDirection(boolean isLeft);

    public abstract void switchToNightMode();

    public abstract void switchToDayMode();

    public abstract boolean isNightMode();

    /**
     * A binding is keyed by the pair i and isLongPress, the same pair that hasActionForKey checks.
     */
    public abstract void bindKey(int i, boolean isLongPress, String action);

    public abstract boolean hasActionForKey(int i, boolean isLongPress);

    public abstract void setPrefetchNumber(int number);

    public abstract int getPrefetchNumber();

    /**
     * The setter takes a ScreenProtectTime value, while the getter returns a plain int.
     */
    public abstract void setScreenOffTimeValue(ReaderBaseEnum.ScreenProtectTime time);

    public abstract int getScreenOffTimeValue();

    public abstract void setPageTurningAnimation(ReaderBaseEnum.Animation ainumaiton);

    public abstract ReaderBaseEnum.Animation getPageTurningAnimation();

    public abstract boolean isAutoScrolling();

    public abstract boolean isLeftHandMode();

    public abstract void setLeftHandMode(boolean isLeft);

    /**
     * Two overloads: one with no arguments and one that takes a list of BookMarkProto bookmarks.
     */
    public abstract void addBookMark();

    public abstract void addBookMark(List<BookMarkProto.BookMarkList.BookMark> readerItems);

    public abstract void delBookMark();

    public abstract BookMarkProto.BookMarkList getBookMarks();

    public abstract int getCurrentChapterIndex();

    public abstract String getCurrentReadCid();

    /**
     * The target is a chapter index plus a float percent.
     */
    public abstract void jumpToNewCloudProgress(int chapterIndex, float percent);

    public abstract String getCurrentChapterTitle();

    /**
     * Both methods take allcountcount as their first argument; queryChapterIndex maps a cid to an
     * int index.
     */
    public abstract void reloadBookChapterData(int allcountcount);

    public abstract int queryChapterIndex(int allcountcount, String cid);

    public abstract void setLastPageJson(String json);

    public abstract void loadChapterInfo(int chapterIndex);

    public abstract int getReaderBackgroundColor();

    /**
     * String-keyed pair: getStateByKeyFromReader reads state by key, and notifyReader sends a key
     * with an argument.
     */
    public abstract String getStateByKeyFromReader(String key);

    public abstract void notifyReader(String key, String arg2);

    public abstract void notifyPayPreviewStatus(int status, int index);

    public abstract boolean isMenuShow();

    public abstract void hideMenu();

    public abstract void notifyRefreshBottomAdView(int status);

    public abstract void notifyBannerAdChange(View view, String tag);

    public abstract void notifyLightReaderBannerAdChange(View view, String tag);

    /**
     * Playback status is reported per book id and chapter index, along with a play time.
     */
    public abstract void notifyVoicePlayStatus(long bookId, int chapterIndex, int status, int playTime);

    public abstract boolean isPayMode();

    public abstract boolean isSysBrightness();

    public abstract void setAutoSwitchModeEnabled(boolean enable);

    public abstract boolean isAutoSwitchModeEnabled();

    public abstract void setAutoSwitchDayTime(long time);

    public abstract long getAutoSwitchDayTime();

    public abstract void setAutoSwitchNightTime(long time);

    public abstract long getAutoSwitchNightTime();

    public abstract void setRestTime(long time);

    public abstract long getRestTime();

    public abstract boolean isVoiceAvailable();

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void cancelPlayTxt();

    public abstract void pausePlayTxt();

    public abstract void resumePlayTxt();

    public abstract void appendRemainCatalog(BookInfo bookInfo, Catalog catalog);


    /**
     * Protected, so only subclasses construct it; each construction overwrites the static
     * instance, so the latest subclass wins.
     */
    protected ReaderBaseApplication() {
        mInstance = this;
    }

    /**
     * Returns null before any subclass is constructed or after clear.
     */
    public static ReaderBaseApplication Instance() {
        return mInstance;
    }

    public static void clear() {
        mInstance = null;
    }
}
