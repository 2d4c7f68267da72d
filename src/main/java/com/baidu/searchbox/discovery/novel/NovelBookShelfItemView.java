/*
 * Shows one novel on the bookshelf: setData copies a NovelShelfItem's cover, title, latest
 * chapter, update texts and marks into the inflated child views, then picks a visibility layout
 * from the download and segment status. switchUIState maps those two statuses to a UI mode bit
 * pattern, and setMode turns its bits into visibility for the eight views in the views array. A
 * countdown driven by postDelayed refreshes the temporary-free hint about once a minute, keyed on
 * mTempFreeDeadline; detaching removes the pending tick and attaching restarts it. Row taps go to
 * mClickListener, while the pause, resume, retry and cancel buttons report the book's gid to the
 * listener taken from the bound item.
 */
package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.browser.core.util.NightColorFilters;
import com.baidu.searchbox.discovery.novel.shelf.NovelShelfDataManager;
import com.baidu.searchbox.discovery.novel.shelfgroup.ShelfItem;
import com.baidu.searchbox.discovery.novel.utils.ClickThrottle;
import com.baidu.searchbox.discovery.novel.view.NovelBaseShelfItemView;
import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novelui.DownloadCheckBox;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.BookSyncState;
import com.baidu.searchbox.story.NovelDiffUtility;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.data.BookInfoExtro;

/**
 * The view is its own row click and long-click listener; mData stays null until setData receives a
 * NovelShelfItem. The button handlers check mData for null, but row taps pass it on as it is.
 */
public class NovelBookShelfItemView extends NovelBaseShelfItemView implements View.OnClickListener, View.OnLongClickListener {

    public static final String TAG = "NovelBookShelfItemView";
    private static final boolean DEBUG = NovelAppContext.DEBUG & true;

    /**
     * UI modes are bit patterns read by setMode, where bit 128 >> i controls views[i] and higher
     * bits are never tested. Example: 416 leaves 160 = 128 + 32 in the low eight bits, so only the
     * title (i = 0) and the state line (i = 2) are visible. Running and pause share one value, as
     * do segment success and fail, so each pair gives the same layout.
     */
    public static final int UI_MODE_RUNNING = 370;
    public static final int UI_MODE_PAUSE = 370;
    public static final int UI_MODE_SEGMENT_SUCCESS = 416;
    public static final int UI_MODE_SEGMENT_FAIL = 416;
    public static final int UI_MODE_DOWNLOAD_SUCCESS = 352;
    public static final int UI_MODE_DOWNLOAD_FAIL = 371;
    /**
     * Holds the latest-chapter text beside the subtitle label; clear() empties it as well.
     */
    private TextView mTextTwoContent;
    private NovelTemplateImageCover mCover;
    private ProgressBar mProgressBar;

    //按钮区域控件
    private TextView mPauseBtn;
    private TextView mResumeBtn;
    private TextView mRetryBtn;
    private TextView mCancelBtn;
    /**
     * Shows the temporary-free hint; refreshTempFreeState toggles it together with the cover
     * banner.
     */
    private TextView mTempFreeText;

    /**
     * After setData, refreshRecommendState hides this mark whenever the recommend mark is shown,
     * so at most one of the two is visible.
     */
    private TextView mOfflineMarkView;
    private TextView mRecommendMarkView;
    private DownloadCheckBox mCheckBox;
    private NovelShelfItem mData;


    /**
     * Both callbacks receive the book's gid, not its download id. Pause, resume and retry all end
     * in onActionClick, so that call alone does not say which button was tapped.
     */
    public interface DownloadingItemBtnListener{
        void onActionClick(long id);
        void onCancelClick(long id);
    }

    /**
     * Replaced from each bound item in setData; while it is null the button handlers do nothing.
     */
    private DownloadingItemBtnListener mDownloadingBtnListener;
    /**
     * Compared in switchUIState against getDownloadStatus(); any other value falls to the default
     * branch and the success layout.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_RUNNING = 1;
    public static final int STATUS_PAUSE = 2;
    public static final int STATUS_FAIL = 3;

    /**
     * -1 means no deadline seen yet. setData restarts the countdown only when the fetched deadline
     * differs, so binding the same book again keeps the running tick.
     */
    private long mTempFreeDeadline = -1;//限免到期时间
    /**
     * Last layout chosen by switchUIState. setShowCheckBox forces the success layout without
     * changing it, so hiding the checkbox can restore it.
     */
    private int mUiMode = UI_MODE_SEGMENT_SUCCESS;

    /**
     * Each constructor calls init after super, so the child views exist before any setter runs.
     */
    public NovelBookShelfItemView(Context context) {
        super(context);
        init(context);
    }

    public NovelBookShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NovelBookShelfItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true the inflater returns the root, this view itself, and findViewById
        // then searches its new children.
        mBookShelfItem = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.novel_bookshelf_item_layout, this, true);

        mContainer = (RelativeLayout) mBookShelfItem.findViewById(R.id.container);
        mCover = (NovelTemplateImageCover) mBookShelfItem.findViewById(R.id.novel_cover);
        mCover.setInnerDefaultImage(ClickThrottle.getDefaultCoverDrawable(getContext()));
        mItemTitle = (TextView) mBookShelfItem.findViewById(R.id.novel_line_one);
        mItemSubTitle = (TextView) mBookShelfItem.findViewById(R.id.novel_line_two);
        mTextTwoContent = (TextView) mBookShelfItem.findViewById(R.id.novel_line_two_content);
        mItemState = (TextView) mBookShelfItem.findViewById(R.id.novel_line_three);
        mItemUpdateInfo = (TextView) mBookShelfItem.findViewById(R.id.novel_line_four);
        mTempFreeText = (TextView) mBookShelfItem.findViewById(R.id.novel_temp_free_text);
        mNew = (TextView) mBookShelfItem.findViewById(R.id.novel_new);
        mCoverWebTag = (TextView) mBookShelfItem.findViewById(R.id.tv_novel_web_source_cover_tag);
        setTextBold(mNew);
        mCheckboxLayout = mBookShelfItem.findViewById(R.id.checkbox_layout);
        mCheckBox = (DownloadCheckBox)mBookShelfItem.findViewById(R.id.checkbox);
        mOfflineMarkView = (TextView) mBookShelfItem.findViewById(R.id.offline_mark);
        mRecommendMarkView = (TextView) mBookShelfItem.findViewById(R.id.recommend_mark);
        // Row taps and long taps go to onClick and onLongClick below; the buttons get separate
        // listeners.
        mBookShelfItem.setOnClickListener(this);
        mBookShelfItem.setOnLongClickListener(this);
        //下载进度控件
        mProgressBar = (ProgressBar) mBookShelfItem.findViewById(R.id.downloading_progressbar);

        //按钮区域
        mPauseBtn = (TextView) mBookShelfItem.findViewById(R.id.pause_btn);
        mResumeBtn = (TextView) mBookShelfItem.findViewById(R.id.resume_btn);
        mRetryBtn = (TextView) mBookShelfItem.findViewById(R.id.retry_btn);
        mCancelBtn = (TextView) mBookShelfItem.findViewById(R.id.cancel_btn);
        // The anonymous listener fields are already set here because field initializers run before
        // the constructor body that calls init. Pause, retry and resume share one listener, so
        // only cancel differs.
        mPauseBtn.setOnClickListener(mBtnClickListener);
        mRetryBtn.setOnClickListener(mBtnClickListener);
        mCancelBtn.setOnClickListener(mCancelClickListener);
        mResumeBtn.setOnClickListener(mBtnClickListener);

        // The order must match the bits setMode reads: index i is controlled by bit 128 >> i of
        // the mode. Reordering changes every layout, and adding a view shifts the mask so every
        // mode maps differently.
        views = new View[]{mItemTitle, mProgressBar, mItemState, mItemUpdateInfo
                , mPauseBtn, mResumeBtn, mCancelBtn, mRetryBtn};
        // The distance the row slides in runEditAnimAtPercent.
        mEditAnimTransitDistance = getResources().getDimensionPixelOffset(R.dimen.novel_dimens_32dp);
        // Applies the current day or night colours once every view used there is assigned.
        onNightModeChange();
    }

    /**
     * Returns 0 when no item is bound.
     */
    public long getGid(){
        if (mData != null){
            return mData.getGid();
        }
        return 0;
    }
    /**
     * 运行时动画
     * @param percent 动画进度
     */
    public void runEditAnimAtPercent(float percent){
        // Moves only in edit state. For percent p and distance D, alpha is p squared and
        // translation is D * p - D: p = 0 gives -D and alpha 0, p = 0.5 gives -D / 2 and alpha
        // 0.25, and p = 1 gives 0 and full alpha.
        if (mIsInEditState){
            mCheckBox.setAlpha(percent * percent);
            setTranslationX(mEditAnimTransitDistance * percent - mEditAnimTransitDistance);
        }
    }

    /**
     * 设置是否显示CheckBox
     * @param isShow 是否显示
     */
    @Override
    public void setShowCheckBox(boolean isShow){
        super.setShowCheckBox(isShow);
        // Showing the checkbox forces the success layout and placeholder texts but leaves mUiMode
        // as it is, so the download layout can come back when the checkbox is hidden.
        if (isShow){
            if(mUiMode != UI_MODE_SEGMENT_SUCCESS){
                setMode(UI_MODE_SEGMENT_SUCCESS);
                mItemSubTitle.setText(R.string.novel_newest);
                mItemState.setText(R.string.novel_no_updatetime);
                mItemUpdateInfo.setText("");
            }
        } else {
            // Reapplies the stored download layout. When mUiMode is already the success mode
            // nothing was changed on show, so nothing is reapplied.
            if (mUiMode != UI_MODE_SEGMENT_SUCCESS) {
                setMode(mUiMode);
            }
        }
        // Both marks are hidden in edit mode, and hiding the checkbox does not show them again
        // here; setData or refreshRecommendState does.
        if (isShow){
            mOfflineMarkView.setVisibility(GONE);
            mRecommendMarkView.setVisibility(GONE);
        }
    }

    public void setCheckBoxSelected(boolean selected){
        mCheckBox.setChecked(selected);
    }

    /**
     * checkbox是否选中
     * @return 是否选中
     */
    public boolean isCheckBoxSelected(){
        return mCheckBox.isChecked();
    }

    /**
     * Also false when the view field is null.
     */
    public boolean isRecommendMarkShown() {
        return mRecommendMarkView != null && mRecommendMarkView.getVisibility() == View.VISIBLE;
    }
    @Override
    public void setData(ShelfItem data) {
        // Null and other ShelfItem types are ignored, so the previous binding stays on screen.
        if(data == null || !(data instanceof NovelShelfItem)){
            return;
        }
        mData = (NovelShelfItem)data;
        // Content type 3 gets a default cover background here, and its image url is loaded again
        // after the item-type branch below.
        if(mData.getContentType() == 3) {
            mCover.setBackground(getResources().getDrawable(R.drawable.novel_shelf_defult_cover));
        }

        // Taken on each bind, so the buttons report to the listener of the item now shown.
        mDownloadingBtnListener = mData.getDownloadingBtnListener();
        if(DEBUG && mData.getGid() > 0 && mData.getUrl() != null){
            Log.i(TAG, "gid = " + mData.getGid() + "   corverurl = " + mData.getUrl());
        }

        // Null texts leave whatever the view showed before, rather than clearing it.
        if (mData.getUpdateTimeText() != null) {
            mItemState.setText(mData.getUpdateTimeText());
        }

        // Item types 4 and 5 use a fixed local cover and a source label instead of a remote cover
        // and the latest chapter.
        if(mData.getItemType() == 4
                || mData.getItemType() == 5){
            mCover.setImageResource(R.drawable.novel_bookshelf_txt_cover);
            mItemSubTitle.setVisibility(View.VISIBLE);
            mItemSubTitle.setText(R.string.novel_txt_src);
            mCoverWebTag.setVisibility(GONE);
        } else {
            // Night mode tints the loaded cover; day mode clears the filter so an earlier tint
            // does not stay.
            mCover.setImage(mData.getUrl());
            if (SkinManager.isNightMode()) {
                mCover.setColorFilter(NightColorFilters.createNightColorFilter());
            } else {
                mCover.clearColorFilter();
            }
            if (mData.getLatestChapterText() != null) {
                mItemSubTitle.setVisibility(View.VISIBLE);
                mItemSubTitle.setText(R.string.novel_newest);
                mTextTwoContent.setText(mData.getLatestChapterText());
            }
            // The source state is looked up by the gid as a string; pirated or hijack shows the
            // web-source tag over the cover, coloured for the current skin.
            String pirated = BookSyncState.getSourceState(mData.getGid()+"");
            if ("pirated".equals(pirated) || "hijack".equals(pirated)) {
                mCoverWebTag.setVisibility(VISIBLE);
                if (SkinManager.isNightMode()) {
                    mCoverWebTag.setTextColor(getResources().getColor(R.color.alpha_white_text_night));
                    mCoverWebTag.setBackground(getResources().getDrawable(R.drawable.novel_web_source_cover_tag_shape_night));
                } else {
                    mCoverWebTag.setTextColor(getResources().getColor(R.color.white));
                    mCoverWebTag.setBackground(getResources().getDrawable(R.drawable.novel_web_source_cover_tag_shape));
                }
                // With no latest chapter, a web-source book hides the subtitle and clears the
                // chapter and update-time lines set above.
                if (TextUtils.isEmpty(mData.getLatestChapterText())) {
                    mItemSubTitle.setVisibility(View.INVISIBLE);
                    mTextTwoContent.setText("");
                    mItemState.setText("");
                }
            } else {
                mCoverWebTag.setVisibility(GONE);
            }
            
        }
        // txt支持imgurl的封面
        if(mData.getContentType() == 3){
            // Runs after the item-type branch, so for content type 3 the url cover and the gone
            // subtitle are applied last.
            mCover.setImage(mData.getUrl());

            if (SkinManager.isNightMode()) {
                mCover.setColorFilter(NightColorFilters.createNightColorFilter());
            } else {
                mCover.clearColorFilter();
            }

            mItemSubTitle.setVisibility(GONE);
        }
        if (mData.getBookName() != null) {
            mItemTitle.setText(mData.getBookName());
        }

        if (mData.getUpdateInfoText() != null) {
            mItemUpdateInfo.setText(mData.getUpdateInfoText());
        }
        // In edit state the new badge is left alone. setNew also returns early for a non-public
        // book, leaving the badge to setPublicStatus.
        if (!mIsInEditState) {
            setNew(mData.isNew());
        }

        mOfflineMarkView.setVisibility(mData.isOffline() ? View.VISIBLE : View.GONE);

        // A progress of -1 is shown as 0.
        mProgressBar.setProgress(mData.getDownloadProgress() != -1 ? mData.getDownloadProgress() : 0);

        // Runs after the progress is set, because segment statuses 1 to 3 then override it with
        // 100.
        switchUIState(mData.getDownloadStatus(), mData.getSegmentStatus());

        long tempFreeDeadline = NovelShelfDataManager.getInstance().getTempFreeDeadline(mData.getGid());
        // Only a changed deadline restarts the countdown, and the pending tick is removed first so
        // the old one stops before a new one is posted.
        if(mTempFreeDeadline != tempFreeDeadline) {
            Handler handler = getHandler();
            if(mTempFreeRefreshRunnable != null && handler != null) {
                handler.removeCallbacks(mTempFreeRefreshRunnable);
                mTempFreeRefreshRunnable = null;
            }
            mTempFreeDeadline = tempFreeDeadline;
            long timeMillis = mTempFreeDeadline - System.currentTimeMillis();
            if(timeMillis > 0){
                // 不足一分钟 按照一分钟算。多留出剩余秒数 到下一整分钟点再刷新文案
                long minSeconds = timeMillis / (60 * 1000);
                // seconds is what remains past whole minutes. Example: 125,500 ms left gives
                // minSeconds 2, seconds 125 - 120 = 5 and a first delay of 6,000 ms, so the later
                // 60-second ticks land just past each whole-minute boundary of the remaining time.
                long seconds = timeMillis / 1000 - minSeconds * 60;
                long delay = (seconds + 1) * 1000;
                countDownTempFreeTime(delay, mTempFreeDeadline);
            } else {
                // An expired or absent deadline refreshes the hint once with -1 and starts no
                // countdown.
                refreshTempFreeState(-1);
            }
        }

        // Runs after the offline mark is set, so it can hide that mark when the recommend mark
        // wins.
        refreshRecommendState();
        // Runs last, so a non-public status overrides the badge that setNew set.
        setPublicStatus();
    }

    /**
     * 更新推荐标签
     */
    public void refreshRecommendState() {
        if(mData == null) {
            return;
        }
        long downloadId = mData.getDownloadId();
        // The recommend mark is shown only for books without a download id that the data manager
        // lists as recommended; the two marks are then exclusive.
        if(downloadId <= 0 && NovelShelfDataManager.getInstance().isRecommendBook(mData.getGid()) == true){
            mRecommendMarkView.setVisibility(View.VISIBLE);
            mOfflineMarkView.setVisibility(View.GONE);
        } else {
            mRecommendMarkView.setVisibility(View.GONE);
            mOfflineMarkView.setVisibility(mData.isOffline() ? VISIBLE : GONE);
        }
    }
    
    /**
     * 根据下载状态和分段下载状态切换显示模式
     * @param downloadStatus 下载状态
     * @param segmentStatus 分段下载状态
     */
    public void switchUIState(int downloadStatus, int segmentStatus) {
        // Statuses other than success set the mode and disable the row; success reads
        // segmentStatus only when the item has a download id.
        switch (downloadStatus) {
            case STATUS_RUNNING:
                NovelDiffUtility.logDebug(TAG, "switchUIState", " Download  STATUS_RUNNING ");
                mUiMode = UI_MODE_RUNNING;
                setEnabled(false);
                break;
            case STATUS_PAUSE:
                NovelDiffUtility.logDebug(TAG, "switchUIState", " Download  STATUS_PAUSE ");
                mUiMode = UI_MODE_PAUSE;
                setEnabled(false);
                break;
            case STATUS_FAIL:
                NovelDiffUtility.logDebug(TAG, "switchUIState", " Download  STATUS_FAIL ");
                mUiMode = UI_MODE_DOWNLOAD_FAIL;
                setEnabled(false);
                break;
            case STATUS_SUCCESS:
                // With no bound item the method returns before setMode, leaving visibility
                // unchanged.
                if (mData == null) {
                    return;
                }

                // A download id of 0 or less takes the plain success layout whatever the segment
                // status.
                if ((mData.getDownloadId() <= 0) ){
                    //老版本文件走老板流程
                    mUiMode = UI_MODE_SEGMENT_SUCCESS;
                    NovelDiffUtility.logDebug(TAG, "switchUIState", " Download  STATUS_SUCCESS 老版文件");
                    setEnabled(true);
                    break;
                }

                // 分段下载成功后，显示分段下载状态
                // 返回正常成功的时候，判断分段状态
                switch (segmentStatus) {
                    // Segment values other than 4, 1 to 3 and -1 match no case, so mUiMode keeps
                    // its previous value and the enabled state is not touched.
                    case 4:
                        NovelDiffUtility.logDebug(TAG, "switchUIState", " Download  STATUS_SUCCESS seg STATUS_SEGMENT_SUCCESS");
                        mUiMode = UI_MODE_SEGMENT_SUCCESS;
                        setEnabled(true);
                        break;
                    case 1:
                    case 2:
                    case 3:
                        NovelDiffUtility.logDebug(TAG, "switchUIState", " Download  STATUS_SUCCESS seg STATUS_SEGMENT_INIT");
                        mUiMode = UI_MODE_DOWNLOAD_SUCCESS;
                        // The bar is visible in this mode (352 leaves 64 + 32, the progress bar
                        // and the state line), so it is filled to 100.
                        mProgressBar.setProgress(100);
                        setEnabled(false);
                        break;
                    case -1:
                        NovelDiffUtility.logDebug(TAG, "switchUIState", " Download  STATUS_SUCCESS seg STATUS_SEGMENT_FAIL");
                        mUiMode = UI_MODE_SEGMENT_FAIL;
                        setEnabled(true);
                        break;
                }
                break;
            default:
                // Unknown statuses fall back to the success layout without changing the enabled
                // state.
                mUiMode = UI_MODE_SEGMENT_SUCCESS;
                break;
        }

        setMode(mUiMode);
    }

    private void setMode(int uiMode) {
        // mask is 1 << (count - 1), 128 for eight views, and mask >> i picks the bit for views[i].
        // Example: 371 leaves 115 = 64 + 32 + 16 + 2 + 1, so the progress bar, state line, update
        // info, cancel (i = 6) and retry (i = 7) are visible and the title, pause and resume are
        // gone.
        int count = views.length;
        int mask = 1 << (count - 1);
        for (int i = 0; i < count; i++) {
            View view = views[i];
            if ((mask >> i & uiMode) == 0) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void clear() {
        super.clear();
        // Also empties the chapter text held by this subclass.
        mTextTwoContent.setText(null);
    }

    public void setProgress(int progress) {
        // Skipped while the bar is not shown, so updates during a mode that hides it are dropped;
        // setData sets the progress directly instead.
        if (mProgressBar != null && mProgressBar.isShown()) {
            mProgressBar.setProgress(progress);
        }
    }

    /**
     * Shared by the pause, resume and retry buttons.
     */
    private View.OnClickListener mBtnClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            if(mDownloadingBtnListener != null && mData != null){
                mDownloadingBtnListener.onActionClick(mData.getGid());
            }
        }
    };

    private View.OnClickListener mCancelClickListener = new View.OnClickListener(){
        @Override
        public void onClick(View v){
            if(mDownloadingBtnListener != null && mData != null){
                mDownloadingBtnListener.onCancelClick(mData.getGid());
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Handler handler = getHandler();
        // Removes the pending tick so the runnable stops holding this view. mTempFreeDeadline is
        // kept, and onAttachedToWindow restarts the countdown for it.
        if(mTempFreeRefreshRunnable != null && handler != null) {
            handler.removeCallbacks(mTempFreeRefreshRunnable);
            mTempFreeRefreshRunnable = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when no tick is pending and a positive deadline was recorded. The first
        // delay (timeMillis / 1000 % 60 + 1) * 1000 matches the one in setData: 125,500 ms gives 5
        // + 1, so 6,000 ms.
        if (mData != null && mTempFreeRefreshRunnable == null && mTempFreeDeadline > 0) {
            long timeMillis = mTempFreeDeadline - System.currentTimeMillis();
            if (timeMillis > 0) {
                countDownTempFreeTime((timeMillis / 1000 % 60 + 1) * 1000, mTempFreeDeadline);
            } else {
                // The deadline passed while detached, so the hint is refreshed once with -1 and no
                // tick is posted.
                refreshTempFreeState(-1);
            }
        }
    }


    @Override
    public boolean onLongClick(View v) {
        if (mClickListener != null) {
            mClickListener.onLongClick(this, mData);
        }
        // Returns true to consume the long press, so no click follows it.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            // Passes mData even when it is null.
            mClickListener.onClick(this, mData);
        }
    }

    @Override
    public void onNightModeChange() {
        NovelLog.d("Night", "NovelBookShelfItemViewonNightModeChanged");
        // Colours for each view are picked per skin, and the null checks skip views not yet
        // assigned. The cover colour filter and the badge background are not set here but in
        // setData, setNew and setPublicStatus.
        if (SkinManager.isNightMode()) {
            if (mContainer != null) {
                mContainer.setBackground(getResources().getDrawable(R.drawable.novel_item_button_selector_night));
            }
            if (mCancelBtn != null) {
                mCancelBtn.setTextColor(getResources().getColor(R.color.novel_color_b1b1b1_night));
            }
            if (mRetryBtn != null) {
                mRetryBtn.setTextColor(getResources().getColor(R.color.novel_color_f1840f_night));
            }
            if (mResumeBtn != null) {
                mResumeBtn.setTextColor(getResources().getColor(R.color.novel_color_76b316_night));
            }
            if (mPauseBtn != null) {
                mPauseBtn.setTextColor(getResources().getColor(R.color.novel_color_b1b1b1_night));
            }
            if (mItemTitle != null) {
                mItemTitle.setTextColor(getResources().getColor(R.color.novel_color_000000_bookname_night));
            }
            if (mItemSubTitle != null) {
                mItemSubTitle.setTextColor(getResources().getColor(R.color.novel_color_666666_line_night));
            }
            if (mItemState != null) {
                mItemState.setTextColor(getResources().getColor(R.color.novel_color_999999_shelf_night));
            }
            if (mItemUpdateInfo != null) {
                mItemUpdateInfo.setTextColor(getResources().getColor(R.color.novel_color_999999_shelf_night));
            }
            if (mTextTwoContent != null) {
                mTextTwoContent.setTextColor(getResources().getColor(R.color.novel_color_666666_line_night));
            }
            if (mNew != null) {
                mNew.setTextColor(getResources().getColor(R.color.novel_color_ffffff_new_night));
            }
            if (mOfflineMarkView != null) {
                mOfflineMarkView.setTextColor(getResources().getColor(R.color.novel_color_dcc0af_night));
            }
            if (mRecommendMarkView != null) {
                mRecommendMarkView.setTextColor(getResources().getColor(R.color.novel_color_dcc0af_recommand_night));
            }
            if (mTempFreeText != null) {
                mTempFreeText.setTextColor(getResources().getColor(R.color.novel_color_f46903_night));
            }
            if (mCheckBox != null){
                mCheckBox.setSelectDrawable(getResources().getDrawable(R.drawable.novel_pay_preview_auto_buy_selected_night));
                mCheckBox.setUnSelectDrawable(getResources().getDrawable(R.drawable.novel_auto_buy_uncheck_bg_night));
            }
        } else {
            if (mContainer != null) {
                mContainer.setBackground(getResources().getDrawable(R.drawable.novel_item_button_selector));
            }
            if (mCancelBtn != null) {
                mCancelBtn.setTextColor(getResources().getColor(R.color.novel_color_b1b1b1));
            }
            if (mRetryBtn != null) {
                mRetryBtn.setTextColor(getResources().getColor(R.color.novel_color_f1840f));
            }
            if (mResumeBtn != null) {
                mResumeBtn.setTextColor(getResources().getColor(R.color.novel_color_76b316));
            }
            if (mPauseBtn != null) {
                mPauseBtn.setTextColor(getResources().getColor(R.color.novel_color_b1b1b1));
            }
            if (mItemTitle != null) {
                mItemTitle.setTextColor(getResources().getColor(R.color.novel_color_000000_bookname));
            }
            if (mItemSubTitle != null) {
                mItemSubTitle.setTextColor(getResources().getColor(R.color.novel_color_666666_line));
            }
            if (mItemState != null) {
                mItemState.setTextColor(getResources().getColor(R.color.novel_color_999999_shelf));
            }
            if (mItemUpdateInfo != null) {
                mItemUpdateInfo.setTextColor(getResources().getColor(R.color.novel_color_999999_shelf));
            }
            if (mTextTwoContent != null) {
                mTextTwoContent.setTextColor(getResources().getColor(R.color.novel_color_666666_line));
            }
            if (mNew != null) {
                mNew.setTextColor(getResources().getColor(R.color.novel_color_ffffff_new));
            }
            if (mOfflineMarkView != null) {
                mOfflineMarkView.setTextColor(getResources().getColor(R.color.novel_color_dcc0af));
            }
            if (mRecommendMarkView != null) {
                mRecommendMarkView.setTextColor(getResources().getColor(R.color.novel_color_dcc0af_recommand));
            }
            if (mTempFreeText != null) {
                mTempFreeText.setTextColor(getResources().getColor(R.color.novel_wangpan_main_theme_color));
            }
            if (mCheckBox != null){
                mCheckBox.setSelectDrawable(getResources().getDrawable(R.drawable.novel_pay_preview_auto_buy_selected));
                mCheckBox.setUnSelectDrawable(getResources().getDrawable(R.drawable.novel_auto_buy_uncheck_bg));
            }
        }

    }

    /**
     * The hint comes from NovelUtility for the given deadline. A non-empty hint is shown with the
     * temp_free banner; an empty one hides the text and sets the banner to none. Returns early if
     * the cover or the text view is missing.
     */
    private void refreshTempFreeState(long tempFreeDeadline){
        if(mCover == null || mTempFreeText == null){
            return;
        }
        String hint = NovelUtility.generateTempFreeHint(NovelAppContext.getAppContext().getResources().getString(R.string.novel_temp_free_prefix), tempFreeDeadline);
        if (!TextUtils.isEmpty(hint)) {
            mCover.setBannerState("temp_free");
            mTempFreeText.setVisibility(View.VISIBLE);
            mTempFreeText.setText(hint);
        } else {
            mCover.setBannerState("none");
            mTempFreeText.setVisibility(View.GONE);
        }
    }

    /**
     * The one pending tick, kept so it can be removed on rebind or detach; null when none is
     * pending.
     */
    private Runnable mTempFreeRefreshRunnable;

    private void countDownTempFreeTime(long firstDelay, final long tempFreeDeadline){
        // Needs mData to be set because the log reads its book name; both callers ensure this.
        NovelLog.d(TAG, "限免倒计时更新 name = " + mData.getBookName() + " firstDelay = " + firstDelay);
        refreshTempFreeState(tempFreeDeadline);
        // The hint is refreshed at once, and a tick is posted only while the deadline is still in
        // the future.
        if(tempFreeDeadline > System.currentTimeMillis()){
            mTempFreeRefreshRunnable = new Runnable() {
                @Override
                public void run() {
                    // A tick for a deadline that has since changed refreshes once with the new
                    // deadline and stops. Otherwise it reschedules every 60 seconds until the
                    // deadline passes, when countDownTempFreeTime refreshes and posts nothing.
                    if(mTempFreeDeadline == tempFreeDeadline){
                        countDownTempFreeTime(60 * 1000, tempFreeDeadline);
                    } else {
                        refreshTempFreeState(mTempFreeDeadline);
                    }

                }
            };
            // Posted on this view; the runnable holds the view until it runs or
            // onDetachedFromWindow removes it.
            postDelayed(mTempFreeRefreshRunnable, firstDelay);
        }
    }

    @Override
    protected void setNew(boolean isNew) {
        if (mData != null){
            // A present public_status other than "1" returns without touching the badge, leaving
            // it to setPublicStatus. Otherwise the badge background follows the skin and the badge
            // shows only for new books.
            if (!TextUtils.isEmpty(mData.extraInfo)){
                String publicState = BookInfoExtro.getParamValues(mData.extraInfo, "public_status");
                if (!TextUtils.isEmpty(publicState) && !"1".equals(publicState)){
                    return;
                }
            }
            if (mNew != null) {
                if (SkinManager.isNightMode()){
                    mNew.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_update_rect_bg_night));
                }else {
                    mNew.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_update_rect_bg));
                }
                mNew.setText(getContext().getResources().getString(R.string.novel_new));
                mNew.setVisibility(isNew ? View.VISIBLE : GONE);
            }
        }
    }

    private void setPublicStatus(){
        // A present public_status other than "1" shows the novel_under_shelf text with its own
        // background, whatever isNew says; setData calls this last so it wins.
        if (mData != null && !TextUtils.isEmpty(mData.extraInfo)){
            String publicState = BookInfoExtro.getParamValues(mData.extraInfo, "public_status");
            if (!TextUtils.isEmpty(publicState) && !"1".equals(publicState)){
                if (mNew != null) {
                    if (SkinManager.isNightMode()) {
                        mNew.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_public_status_bg_night));
                    } else {
                        mNew.setBackgroundDrawable(getResources().getDrawable(R.drawable.novel_public_status_bg_day));
                    }
                    mNew.setText(getContext().getResources().getString(R.string.novel_under_shelf));
                    mNew.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
