/*
 * A full-screen overlay holds the reader's header, footer, setting, progress and side panels and
 * decides which of them are visible at a given moment. Callers reach it through a shared static
 * instance, which is rebuilt whenever a different Context asks for it. Footer clicks and setting
 * changes from the child panels come back to this class first. It switches panels and then
 * forwards the event to the outer listeners stored through its setters. The other listeners go
 * straight to the child panels. Showing runs on the main thread, and both showing and hiding
 * notify the yuedu listener and the menu listener.
 */
package com.baidu.bdreader.bdnetdisk.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.BookEntity;
import com.baidu.bdreader.bdnetdisk.IYueduListener;
import com.baidu.bdreader.bdnetdisk.event.BDReaderOptionEvent;
import com.baidu.bdreader.bdnetdisk.note.BDReaderNotationOffsetInfo;
import com.baidu.bdreader.eyeprotect.BDReaderEyeProtectManager;
import com.baidu.bdreader.model.ContentChapter;
import com.baidu.bdreader.model.WKBookmark;
import com.baidu.bdreader.ui.BDReaderActivity;
import com.baidu.bdreader.ui.BDReaderMenuInterface;
import com.baidu.bdreader.utils.AnimationUtils;
import com.baidu.netdisk.novel.basecomponent.thread.FunctionalThread;

import java.util.ArrayList;
import java.util.List;

public class BDReaderMenu extends FrameLayout implements BDReaderMenuInterface.IBDReaderMenu, BDReaderMenuInterface.IShowAutoRenewListener, BDReaderMenuInterface.OnFooterMenuClickListener, BDReaderMenuInterface.OnSettingChangedListener {
    private boolean mIsBdjsonBook;
    private BDReaderHeaderMenu mHeaderMenu;
    private BDReaderFooterMenu mFooterMenu;
    private BDReaderSettingMenu mSettingMenu;
    private BDReaderProgressMenu mProgressMenu;
    private BDReaderSideMenu mSideMenu;

    private BDReaderMenuInterface.onBDReaderMenuListener mOnReaderMenuListener;
    private BDReaderMenuInterface.OnFooterMenuClickListener mOnFooterMenuClickListener;
    private BDReaderMenuInterface.OnSettingChangedListener mOnSettingChangedListener;
    private BookEntity mBookEntity;
    /**
     * Shared instance returned by both getInstance overloads; only removeMenu sets it back to
     * null.
     */
    private static BDReaderMenu mInstance = null ;
    public  IYueduListener  yueduListener ;
    public int mScreenIndex;
    public boolean isPayNovel;
    private boolean isTalkBackOpen = false;
    public boolean isNewNovelCatalog;
    public boolean onCheckBookmark;

    /**
     * A new menu is built when none exists or when the caller's Context is a different object from
     * the one the current menu was built with. The old menu is dropped, so listeners and the book
     * entity set on it must be set again on the new one. The class lock stops two callers from
     * each building one.
     */
    public static BDReaderMenu getInstance(Context context){
        synchronized (BDReaderMenu.class) {
            if (mInstance == null) {
                mInstance = new BDReaderMenu(context);
            } else if (mInstance.getContext() != context) {
                mInstance = new BDReaderMenu(context);
            }
        }

        return mInstance;
    }

    /**
     * Returns the current instance without creating one, so it is null before the first
     * getInstance(Context) or after removeMenu.
     */
    public static BDReaderMenu getInstance(){
        return mInstance;
    }

    public static void removeMenu(){
        mInstance = null;
    }

    private BDReaderMenu(Context context) {
        super(context);
        init(context);
    }

    /**
     * The inflated layout must contain all five panels under these ids, because many methods below
     * use them without a null check. The menu starts GONE, so isShow is false until show runs.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bdreader_menu, this);

        setBackgroundColor(Color.parseColor("#1a000000"));
        mHeaderMenu = (BDReaderHeaderMenu) findViewById(R.id.header_menu);
        mFooterMenu = (BDReaderFooterMenu) findViewById(R.id.footer_menu);
        mSettingMenu = (BDReaderSettingMenu) findViewById(R.id.setting_menu);
        mProgressMenu = (BDReaderProgressMenu) findViewById(R.id.progress_menu);
        mSideMenu = (BDReaderSideMenu) findViewById(R.id.side_menu);

        // These two panels report to this class rather than to outer code, so onSettingClick and
        // onProgressClick can swap panels before forwarding.
        mFooterMenu.setOnFooterMenuClickListener(this);
        mSettingMenu.setOnSettingChangedListener(this);

        // Defaults to true until setBookType overrides it.
        mIsBdjsonBook = true;

        if(BDReaderActivity.isHoleScreen && mSideMenu != null) {
            mSideMenu.setScreenHoleStyle();
        }

        setVisibility(View.GONE);
    }

    /**
     * 重置菜单状态
     */
    @Override
    public void resetMenuState(final int screenIndex, final boolean isPayNovel, final boolean isNewNovelCatalog, final boolean onCheckBookmark) {
        // The values are kept in public fields, and the header's bookmark icon is synced at once
        // from onCheckBookmark.
        this.mScreenIndex = screenIndex;
        this.isPayNovel = isPayNovel;
        this.isNewNovelCatalog = isNewNovelCatalog;
        this.onCheckBookmark = onCheckBookmark;
        setBookmark(onCheckBookmark);
    }

    @Override
    public void setTalkBackOpen(boolean talkBackOpen) {
        isTalkBackOpen = talkBackOpen;
    }

    @Override
    public void resetSetting() {
        if (mSettingMenu != null) {
            mSettingMenu.refreshThemeBtnStatus();
        }
    }

    /**
     * Toggles the menu: a visible menu is hidden; otherwise it is shown without a layout to
     * reveal.
     */
    public void showMenuDialog() {
        if (isShow()) {
            hide();
        } else {
            show(null);
        }
    }

    public void setIYueduListener(IYueduListener listener){
        this.yueduListener = listener;
    }

    public BDReaderHeaderMenu getHeaderMenu(){
        return mHeaderMenu;
    }

    public BDReaderFooterMenu getFooterMenu(){
        return mFooterMenu;
    }

    public BDReaderProgressMenu getProgressMenu(){
        return mProgressMenu;
    }

    public BDReaderSideMenu getSideMenu(){
        return mSideMenu;
    }

    @Override
    public boolean headerMenuIsShow() {
        // Checks only the header panel, which hideHeaderMenu can hide while the overlay stays
        // visible.
        return this.mHeaderMenu.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isShow(){
        return getVisibility() == View.VISIBLE;
    }
    @Override
    public void setBookmark(boolean favored){
        if (mHeaderMenu!=null){
            mHeaderMenu.setBookmark(favored);
        }
    }
    @Override
    public void setReaderMenuOptionEvents(List<BDReaderOptionEvent> evts){
        if (mHeaderMenu!=null){
            mHeaderMenu.setBDReaderOptionEventList(evts);
        }
    }

    @Override
    public void show(final RelativeLayout termilayout){

        // The work is submitted through FunctionalThread and run on the main thread, because every
        // step touches views.
        FunctionalThread.start().submit(new Runnable() {
            @Override
            public void run() {
                if(termilayout != null) {
                    termilayout.setVisibility(View.VISIBLE);
                }
                AnimationUtils.showMenu(BDReaderMenu.this);
                if(yueduListener != null){
                    yueduListener.bdreaderMenuShowOrHide(true);
                }
                AnimationUtils.showMenu(mHeaderMenu);
                mHeaderMenu.updateContent();
                showPrompt();
                // The setting and progress panels are forced GONE before the footer animates in,
                // so the menu always reopens on its header and footer.
                mSettingMenu.setVisibility(View.GONE);
                mProgressMenu.setVisibility(View.GONE);
                // The two callbacks given to the footer animation zero the alpha of the setting
                // and progress panels and hide them again. A zero-alpha progress panel counts as
                // invisible in its own check, so seek-bar releases on it are ignored.
                AnimationUtils.showMenu(mFooterMenu, new Runnable() {
                    @Override
                    public void run() {
                        mSettingMenu.setAlpha(0.0f);
                        mProgressMenu.setAlpha(0.0f);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        mSettingMenu.setVisibility(View.GONE);
                        mProgressMenu.setVisibility(View.GONE);
                    }
                });
                // Eye-protect state is read again on every show, so the footer toggle matches a
                // change made elsewhere while the menu was closed.
                boolean isOpened = BDReaderEyeProtectManager.getInstance().getEyeProtectModeOpened(getContext());
                mFooterMenu.setEyeProtectOpened(isOpened);
                if (mOnReaderMenuListener != null) {
                    mOnReaderMenuListener.onShow();
                }
            }
        }).onMainThread().execute();

    }
    @Override
    public void hide(){
        // Any exception is caught and printed, so a failure partway skips the later notifications
        // and the menu may stay partly visible.
        try {
            hideGuide();
            if (mSideMenu != null) {
                mSideMenu.closeView();
            }

            AnimationUtils.hideMenu(this, View.GONE);
            if(yueduListener != null){
                yueduListener.bdreaderMenuShowOrHide(false);
            }

            if (mOnReaderMenuListener != null) {
                mOnReaderMenuListener.onHide();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hide(boolean isLogin){
        // A true argument re-shows the menu instead of hiding it; false behaves the same as
        // hide().
        if(isLogin){
            show(null);
        }else{
            try {
                hideGuide();
                if (mSideMenu != null) {
                    mSideMenu.closeView();
                }

                AnimationUtils.hideMenu(this, View.GONE);
                if(yueduListener != null){
                    yueduListener.bdreaderMenuShowOrHide(false);
                }

                if (mOnReaderMenuListener != null) {
                    mOnReaderMenuListener.onHide();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    public void hideGuide(){

    }
    @Override
    public void hideHeaderMenu(){
        // Hides only the header; the overlay and the other panels keep their state.
        AnimationUtils.hideMenu(mHeaderMenu, View.GONE);
    }

    @Override
    public void setReaderMenuListener(BDReaderMenuInterface.onBDReaderMenuListener listener){
        mOnReaderMenuListener = listener;
    }

    @Override
    public void setOnHeaderMenuListener(BDReaderMenuInterface.OnHeaderMenuClickListener listener) {
        // Header clicks go straight to the header panel, unlike footer and setting events, which
        // pass through this class.
        mHeaderMenu.setOnHeaderMenuClickListener(listener);
    }

    @Override
    public void setOnFooterMenuListener(BDReaderMenuInterface.OnFooterMenuClickListener listener) {
        mOnFooterMenuClickListener = listener;
    }

    @Override
    public void setOnSettingMenuListener(BDReaderMenuInterface.OnSettingChangedListener listener) {
        mOnSettingChangedListener = listener;
    }

    @Override
    public void setOnProgressMenuListener(BDReaderMenuInterface.OnProgressChangedListener listener) {
        mProgressMenu.setOnProgressChangedListener(listener);
    }

    @Override
    public void setOnDetailMenuListener(BDReaderMenuInterface.OnDetailChangedListener listener) {
        mSettingMenu.setOnDetailChangedListener(listener);
    }

    public void toChaneFont(final String path) {
        if (mSettingMenu != null) {
            post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void setOnSidelMenuListener(BDReaderMenuInterface.IBookMarkCatalogListener listener) {
        mSideMenu.setBookMarkCatalogListener(listener);
    }

    @Override
    public boolean hasGuide(){
        return false;
    }

    @Override
    public void setOnHintProgressBackBtnListener(OnClickListener listener){
        mProgressMenu.setOnHintProgressBackBtnListener(listener);
    }

    @Override
    public void onDirClick() {
        // Clearing the from-note flag first marks this opening as coming from the footer.
        // bringToFront draws the side panel above the other panels before it toggles open or
        // closed, and then the outer listener is told.
        mSideMenu.setFromNote(false);
        mSideMenu.bringToFront();
        mSideMenu.openOrCloseView();
        if (mOnFooterMenuClickListener != null) {
            mOnFooterMenuClickListener.onDirClick();
        }
    }

    @Override
    public void onSettingClick() {
        // The footer is swapped for the setting panel while the header stays visible. Progress is
        // made INVISIBLE, which keeps its layout space, and the theme buttons are refreshed to the
        // current theme.
        mHeaderMenu.setVisibility(View.VISIBLE);
        AnimationUtils.hideMenu(mFooterMenu);
        AnimationUtils.showMenu(mSettingMenu);
        mProgressMenu.setVisibility(View.INVISIBLE);
        mSettingMenu.refreshThemeBtnStatus();
        if (mOnFooterMenuClickListener != null) {
            mOnFooterMenuClickListener.onSettingClick();
        }
    }
    @Override
    public void onNightChanged(boolean isNight) {
        if (mOnFooterMenuClickListener != null) {
            this.mOnFooterMenuClickListener.onNightChanged(isNight);
        }
    }

    @Override
    public boolean onProgressClick() {
        boolean ret = false;
        if (mOnFooterMenuClickListener != null) {
            ret = mOnFooterMenuClickListener.onProgressClick();
        }

        // When no listener is set or it returns false, the header and footer animate out and the
        // progress panel animates in. The result is returned to the footer so it knows whether
        // this default ran.
        if(!ret){
            AnimationUtils.hideMenu(mFooterMenu);
            AnimationUtils.hideMenu(mHeaderMenu);
            mSettingMenu.setVisibility(View.INVISIBLE);
            AnimationUtils.showMenu(mProgressMenu);
        }

        return ret;
    }

    @Override
    public void onFontSizeChanged(boolean isUp) {
        if (mOnSettingChangedListener != null) {
            mOnSettingChangedListener.onFontSizeChanged(isUp);
        }
    }

    @Override
    public void hideFooterProtectEyeBtn() {
        if(mFooterMenu != null) {
            mFooterMenu.hideFooterProtectEyeBtn();
        }
    }

    @Override
    public void showFooterProtectEyeBtn() {
        if(mFooterMenu != null) {
            mFooterMenu.showFooterProtectEyeBtn();
        }
    }

    @Override
    public void onEyeProtectClick(boolean open){
        if (mOnFooterMenuClickListener != null) {
            mOnFooterMenuClickListener.onEyeProtectClick(open);
        }
    }

    @Override
    public void onProgressInvisiable() {

    }

    @Override
    public void onSettingInvisiable() {

    }


    @Override
    public void setReadHintProgessText(String s){
        mProgressMenu.setHintProgressText(s);
    }

    @Override
    public void setReadHintNameText(String s){
        mProgressMenu.setHintNameText(s);
    }

    @Override
    public void setReadProgressText(String s){
        mProgressMenu.setProgressText(s);
    }
    @Override
    public void setReadProgress(float progress){
        // The fraction is passed on unscaled; the progress panel multiplies by 10000, so 0.25
        // becomes seek position 2500.
        mProgressMenu.setProgress(progress);


    }

    @Override
    public void setFooterMenuProgressText(String s){

        // Goes to the footer's own progress label, not to the progress panel's.
        mFooterMenu.setProgress(s);
    }

    public void showPrompt(){
    }

    @Override
    public void enableIncreaseFontSizeBtn(){
        mSettingMenu.enableIncreaseFontSizeBtn();
    }

    @Override
    public void disableIncreaseFontSizeBtn(){
        mSettingMenu.disableIncreaseFontSizeBtn();
    }

    @Override
    public void enableDecreaseFontSizeBtn(){
        mSettingMenu.enableDecreaseFontSizeBtn();
    }

    @Override
    public void disableDecreaseFontSizeBtn(){
        mSettingMenu.disableDecreaseFontSizeBtn();
    }

    @Override
    public void hideBookMarkBtn(){
        mHeaderMenu.hideBookMarkBtn();
    }

    @Override
    public void continueProcessBuy() {
        mHeaderMenu.continueProcessBuy();
    }

    @Override
    public void continueProcessAddBookMark() { mHeaderMenu.continueProcessAddBookMark(); }

    @Override
    public void setNight(boolean isNight) {
        // Applies the mode to all five panels, so each of them must be present.
        mHeaderMenu.setNightModel(isNight);
        mSettingMenu.setNightModel(isNight);
        mFooterMenu.setNightModel(isNight);
        mProgressMenu.setNightModel(isNight);
        mSideMenu.setNightModel(isNight);
    }

    @Override
    public void delNote(BDReaderNotationOffsetInfo notationOffsetInfo){
    }

    @Override
    public void delBookMark(WKBookmark bookmark) {
        // Removes the entry from the side panel's list, then clears the header bookmark icon
        // whatever bookmark was deleted.
        mSideMenu.delBookMark(bookmark);
        setBookmark(false);
    }

    public ArrayList<ContentChapter> getContentChapters() {
        // Comes from the side panel, so the result holds whatever chapters it has loaded.
        return mSideMenu.getContentChapter();
    }
    @Override
    public void bringMenuToFront() {
        bringToFront();
    }

    @Override
    public void addMenuToContainer(final RelativeLayout parent) {
        // Removing the view before adding it lets this run repeatedly on the same parent without
        // adding the menu twice.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        parent.removeView(this);
        parent.addView(this, params);
    }

    @Override
    public void setOnBrightSeekBarChangeListener(BDReaderMenuInterface.OnBrightSeekBarChangeListener listener){
        mSettingMenu.setOnBrightSeekBarChangeListener(listener);
    }

    //更新底部菜单的护眼模式开关状态
    @Override
    public void setEyeProtectMode(boolean eyeProtectModeOn){
        if(mFooterMenu != null){
            mFooterMenu.setEyeProtectOpened(eyeProtectModeOn);
        }
    }

    public void setBookType(boolean isBdjsonBook) {
        // Overrides the default of true set in init.
        this.mIsBdjsonBook = isBdjsonBook;
    }

    public void setBookEntity(BookEntity entity) {
        // Keeps its own reference and passes the entity on to the header and side panels when they
        // exist.
        mBookEntity = entity;
        if (mHeaderMenu != null) {
            mHeaderMenu.setBookEntity(entity);
        }
        if (mSideMenu != null) {
            mSideMenu.setBookEntity(mBookEntity);
        }
    }

    public BookEntity getBookEntity() {
        return mBookEntity;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops only this class's reference, so getBookEntity returns null until
        // setBookEntity runs again; the child panels were given their own reference.
        mBookEntity = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onShowRenew() {
        // Renewal state belongs to the side panel; without it, both renewal checks report false.
        if (mSideMenu != null) {
            return mSideMenu.isNeedShowAutoRenew();
        }
        return false;
    }

    @Override
    public boolean isRenewed() {
        if (mSideMenu != null) {
            return mSideMenu.isAutoRenewed();
        }
        return false;
    }

    @Override
    public void refreshEventOption(BDReaderOptionEvent event){
        if(mHeaderMenu != null){
            mHeaderMenu.refreshEventOption(event);
        }
    }
}
