/*
 * Declares, as nested interfaces of one holder class, the contract between the reader's menu UI
 * and the code around it. IBDReaderMenu is what a menu implementation exposes: show and hide
 * calls, setters for night, eye-protect, progress text and font-size button states, and setters
 * that take the listener interfaces declared beside it. Those listeners carry user actions out of
 * the menu, and the catalog listener also returns the lists that feed the side panel.
 */
package com.baidu.bdreader.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNotationOffsetInfo;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.WKBookmark;

import java.util.List;

/**
 * Holds no state or members of its own; it only namespaces the interfaces below, so callers refer
 * to them as BDReaderMenuInterface.X.
 */
public class BDReaderMenuInterface {

    public interface IShowAutoRenewListener {
        boolean onShowRenew();
        boolean isRenewed();
    }

    /**
     * Footer bar callbacks; onProgressClick returns a boolean to its caller, unlike the other
     * methods here, which return nothing.
     */
    public interface OnFooterMenuClickListener {
        void onEyeProtectClick(boolean isOpen);
        void onNightChanged(boolean isOpen);
        void onProgressInvisiable();
        void onDirClick();
        boolean onProgressClick();
        void onSettingClick();
        void onSettingInvisiable();
    }

    public interface OnSettingChangedListener {
        void onFontSizeChanged(boolean isIncrease);
    }

    /**
     * The level and value ints carry no range here; their meaning is fixed by whichever menu
     * implementation calls them.
     */
    public interface OnDetailChangedListener {
        void onSpaceChanged(int level);
        void onBackgroundChanged(int value);
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);
        void onProgressChanging(int progress);
    }

    /**
     * onSearchClick receives a Context together with a show flag, and onBookmarkChanged returns a
     * boolean result, unlike the other void header callbacks.
     */
    public interface OnHeaderMenuClickListener {
        void onSearchClick(Context context, boolean show);
        boolean onBookmarkChanged(boolean isBookmark);
        void onAutoFlipClick();
        void onBackClick();
        void onListenBookClick();
    }

    /**
     * 阅读菜单接口
     */
    public interface IBDReaderMenu {
        void resetSetting();

        void refreshEventOption(BDReaderOptionEvent mEventOption);

        boolean hasGuide();

        boolean isShow();

        boolean headerMenuIsShow();

        void setBookmark(boolean has);

        void setTalkBackOpen(boolean isTalkBackOpen);

        void show(RelativeLayout readerLayout);

        void bringMenuToFront();

        void hide();

        void hide(boolean hasAni);

        void hideHeaderMenu();

        void hideBookMarkBtn();

        void setOnSidelMenuListener(IBookMarkCatalogListener onSidelMenuListener);

        void setOnFooterMenuListener(OnFooterMenuClickListener onFooterMenuListener);

        void setOnHeaderMenuListener(OnHeaderMenuClickListener onHeaderMenuListener);

        void setOnProgressMenuListener(OnProgressChangedListener onProgressMenuListener);

        void setOnDetailMenuListener(OnDetailChangedListener onDetailMenuListener);

        void setOnSettingMenuListener(OnSettingChangedListener onSettingMenuListener);

        void setOnBrightSeekBarChangeListener(OnBrightSeekBarChangeListener onBrightSeekBarChangeListener);

        void setFooterMenuProgressText(String rate);

        void setEyeProtectMode(boolean isEyeProtectMode);

        void setNight(boolean isNight);

        void showFooterProtectEyeBtn();

        void hideFooterProtectEyeBtn();

        void enableDecreaseFontSizeBtn();

        void disableDecreaseFontSizeBtn();

        void enableIncreaseFontSizeBtn();

        void disableIncreaseFontSizeBtn();

        /**
         * Sets several display states in one call: lightness, eye-protect mode, night mode and
         * whether the title page should be shown.
         */
        void resetMenuState(int lightness, boolean isEyeProtectMode, boolean isNight, boolean shouldShowTitlePage);

        void addMenuToContainer(RelativeLayout layout);

        void setOnHintProgressBackBtnListener(View.OnClickListener hintProgressListener);

        void setReadHintProgessText(String hint);

        void setReadHintNameText(String name);

        void setReadProgress(float rate);

        void setReadProgressText(String rateText);

        void continueProcessBuy();

        void continueProcessAddBookMark();

        /**
         * Show and hide notifications go through onBDReaderMenuListener, separately from the
         * per-section listeners registered above.
         */
        void setReaderMenuListener(onBDReaderMenuListener menuListener);

        void setReaderMenuOptionEvents(List<BDReaderOptionEvent> optionEvents);

        void delBookMark(WKBookmark bkm);

        void delNote(BDReaderNotationOffsetInfo note);
    }

    /**
     * The three update methods return lists, so bookmarks, catalog and notes flow from the
     * implementer into the menu through them, while the on methods report selections, additions
     * and deletions back out.
     */
    public interface IBookMarkCatalogListener {
        void onCatalogPositionSelected(ContentChapter chapter);

        void onAllBookmarkDelete();

        void onBookmarkDelete(WKBookmark bookmark);

        WKBookmark onCheckBookmark();

        boolean onBookmarkAdd();

        void onCatalogChapterSelected(int chapterIndex);

        void onBookPositionSelected(WKBookmark bookmark);

        List<WKBookmark> updateBookMark();

        List<ContentChapter> updateCatalog();

        List<BDReaderNotationOffsetInfo> updateNote(int index, int type);
    }

    /**
     * Kept separate from OnProgressChangedListener, which declares the same onProgressChanged(int)
     * signature, so one class implementing both would have a single shared method for the two.
     */
    public interface OnBrightSeekBarChangeListener {
        void onProgressChanged(int progress);
    }

    public interface onBDReaderMenuListener {
        void onShow();

        void onHide();
    }
}
