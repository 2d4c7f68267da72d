/*
 * Builds the reader menu strip that moves between chapters with two buttons or jumps through the
 * book with a seek bar, and keeps a chapter-name label and a percentage label in step with it.
 * Each constructor inflates the layout and wires the listeners. updateOnShow applies day or night
 * colors, refreshes the bar from the reader's current location and records a starting chapter.
 * Dragging the bar or holding a button only changes the labels while it lasts; on release the bar
 * fraction becomes a chapter index and a location, which are handed to the reader app, and the
 * button states are recomputed. A shared Handler runs the repeating long-press steps and the
 * delayed toast hiding.
 */
package com.baidu.searchbox.reader.view;

import reader.stat.chapter.seek.ChapterStatsRecorder;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.statistic.StatisticEvent;
import com.baidu.searchbox.reader.statistic.StatisticListener;
import com.baidu.searchbox.reader.statistic.StatisticManager;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.view.ZLView;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.model.ZLTextModelList;
import org.geometerplus.zlibrary.text.model.g;
import org.geometerplus.zlibrary.text.model.i;
import org.geometerplus.zlibrary.text.view.l;
import org.geometerplus.zlibrary.text.view.w;
import org.geometerplus.zlibrary.text.view.z;

/**
 * 阅读器菜单中的章节切换与进度拖动视图
 */

public class ChangePageMenuView extends LinearLayout {

    /**
     * Item codes passed to the menu click listener when the left or right button is tapped; the
     * listener decides what each code does.
     */
    public static final int BUTTON_CLICK_LAST_PAGE = 9;
    public static final int BUTTON_CLICK_NEXT_PAGE = 10;
    private TextView leftButton;
    private TextView rightButton;
    private SeekBar seekBar;
    private Handler handler;
    private View chapterToastView;
    private View chapterChangeLayout;
    private SpeechSeekBarControlView seekBarControl;
    /**
     * Static, so it is shared by every instance and by both buttons. A long press sets it, and the
     * next up or cancel event clears it; the touch listener uses it to decide whether a repeating
     * step must be stopped and committed.
     */
    private static boolean longPressActive;
    private BMenuView.MenuClickListener menuClickListener;
    /**
     * Delay in milliseconds between repeated steps while a button is held, read from an integer
     * resource in getContentView.
     */
    private int longClickInterval;
    private TextView paragraphNameView;
    private TextView positionView;
    private int nightTextColor;
    private int dayTextColor;
    private ChapterProgressListener chapterProgressListener;
    private ChapterTipShowListener chapterTipListener;
    /**
     * Divisor for one long-press step: each step moves the bar by max / 100, which is one percent
     * of its range.
     */
    private final float progressScale = 100;
    /**
     * Index and id copied from lastChapterIndex and lastChapterId just before each jump; -1 and
     * null mean nothing has been cached yet.
     */
    private int cachedChapterIndex = -1;
    private String cachedChapterId = null;
    /**
     * Index and id read from the reader right after the latest jump, or on the first show.
     */
    private int lastChapterIndex = -1;
    private String lastChapterId = null;
    /**
     * Lets cacheInitialChapter run its body at most once, even if the reader view was unavailable
     * at that time.
     */
    private boolean cacheInitialized = false;
    /**
     * Hides the chapter toast. It is posted with a 2000 ms delay after each interaction, and
     * showToast removes it so that a new interaction keeps the toast up.
     */
    Runnable hideToastTask = null;
    private StatisticListener statisticListener;
    /**
     * Hold the clickable state last applied by enableButton or disableButton, so the click and
     * touch-up handlers can check it without querying the views.
     */
    private boolean leftEnabled = true;
    private boolean rightEnabled = true;
    /**
     * While true, taps on either button are ignored; it is set only through setAutoBuyGuideShow.
     */
    private boolean autoBuyGuideShown = false;

    public ChangePageMenuView(Context context) {
        super(context);
        initDefaults();
    }

    public ChangePageMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public ChangePageMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults();
    }

    /**
     * Always returns null here.
     */
    protected View getHeaderContentView() {
        return null;
    }

    /**
     * 根据进度查找位置
     *
     * @param percent     0~1f
     */
    private static String getLocationAtProgress(final float percent, int chapterIndex, ZLTextModelList textModel) {
        // Maps a whole-book fraction to a location string inside chapterIndex. chapterPercent is
        // the value b gives for the chapter at the zero location. paragraphPercent is the fraction
        // one chapter spans as computed here: chapterLength over f() for PLAIN_OFFLINE books, or 1
        // over the chapter count otherwise. Example: with 10 chapters, a chapterPercent of 0.3 and
        // a percent of 0.35, (0.35 - 0.3) / 0.1 = 0.5, so subPosition = 0.5 * chapterLength.
        String position;
        int subPosition = 0;
        if (textModel != null) {
            g chapterList = textModel.getBookDirectory();
            if (chapterList != null) {
                float chapterPercent = textModel.b(chapterIndex, i.b(0, 0, 0));

                // chapterLength from e(chapterIndex) serves twice: as the numerator of the
                // PLAIN_OFFLINE share and as the scale for the offset inside the chapter.
                int chapterLength = textModel.e(chapterIndex);
                float paragraphPercent = 0f;
                if (textModel.getReadType() == ZLTextModelList.ReadType.PLAIN_OFFLINE) {
                    int totalParNum = textModel.f();
                    if (totalParNum > 0) {
                        paragraphPercent = (float) chapterLength / totalParNum;
                    }
                } else {
                    if (chapterList.c() > 0) {
                        paragraphPercent = 1f / chapterList.c();
                    }
                }
                // A zero share (f() or c() not positive) leaves subPosition at 0, so the location
                // falls back to offset 0 of the chapter.
                if (paragraphPercent > 0) {
                    float new_percent = (percent - chapterPercent) / paragraphPercent;
                    // new_percent is how far percent lies past chapterPercent, in units of one
                    // chapter. Below 0 it keeps subPosition 0, from 0 up to 1 it becomes an
                    // offset, and at 1 or more it sets subPosition to -1.
                    if (new_percent >= 0 && new_percent < 1) {
                        subPosition = (int) (new_percent * chapterLength);
                    } else if (new_percent >= 1) {
                        subPosition = -1;
                    }
                }
            }
            // A subPosition of -1 selects the location i.b builds from three -1 values, the same
            // value the callers pass when the bar is full. Otherwise c turns the chapter index and
            // offset into the location string.
            if (subPosition < 0) {
                position = i.b(-1, -1, -1);
            } else {
                //计算locationName
                position = textModel.c(chapterIndex, subPosition);
            }
        }else{
            // Without a model the result is the location i.b builds from three zeros, the same
            // value used above as each chapter's reference point.
            position = i.b(0, 0, 0);
        }
        return position;
    }

    /**
     * Gives one decimal, a percent sign and a trailing space; for example, seek 1 and max 3 give
     * "33.3% ". Zero, negative or out-of-range input gives "0.0% ". String.format uses the default
     * locale, so the decimal separator can vary.
     */
    private String formatPercent(int seek, int max) {
        float percent = 0;
        if (max > 0 && seek > 0 && seek <= max) {
            percent = (float) seek / max * 100;
        }
        return String.format("%.1f", percent) + "% ";
    }

    //获取章节名称
    private String getChapterTitle(int mCurrentChapter, ZLTextModelList textModel) {
        // Returns null when the model, the directory or the entry is missing, or when the index is
        // outside 0 to c()-1; setParagraphName then hides the label.
        String chapterName = null;
        if(textModel != null){
            g mChapterList = textModel.getBookDirectory();
            if(mChapterList != null){
                if (mCurrentChapter >= 0 && mCurrentChapter < mChapterList.c()){
                    g.a_2 chapterInfo = mChapterList.a(mCurrentChapter);
                    if(chapterInfo != null){
                        chapterName = chapterInfo.d();
                    }
                }
            }
        }
        return chapterName;
    }

    /**
     * Sets each button's clickable state and alpha from the chapter index. A negative index
     * disables both buttons, index 0 disables only the left one, an index at or past c()-1
     * disables only the right one, and any other index enables both before the checks below.
     */
    private void updateButtonStates(int chapterIndex, z start, z end, ZLTextModelList textModel) {
        // Returns early if any of the views is not bound yet.
        if (seekBar == null || leftButton == null || rightButton == null) {
            return;
        }
        if (chapterIndex < 0) {
            disableButton(leftButton, true);
            disableButton(rightButton, false);
            return;
        }

        if (chapterIndex == 0) {
            disableButton(leftButton, true);
            enableButton(rightButton, false);
            return;
        }
        // 最后一章
        if (textModel != null
                && textModel.getBookDirectory() != null
                && chapterIndex >= textModel.getBookDirectory().c() - 1) {
            disableButton(rightButton, false);
            enableButton(leftButton, true);
            return;
        } else {
            enableButton(leftButton, true);
            enableButton(rightButton, false);
        }

        if (textModel != null) {
            g chapterList = textModel.getBookDirectory();
            if (chapterList != null && chapterList.c() > 0) {
                if (chapterIndex == 0) {
                    if (start.j() || (start.e() <= 0 && start.d() <= 0)) {
                        disableButton(leftButton, true);
                    }
                }
                if (chapterIndex == chapterList.c() - 1) {
                    if (!end.j()) {
                        ZLTextModel chapter;
                        if (textModel.getReadType() != ZLTextModelList.ReadType.PLAIN_OFFLINE) {
                            chapter = textModel.d(chapterIndex, 1);
                        } else {
                            chapter = textModel.d(0, chapterList.c());
                        }
                        if (chapter != null) {
                            l pageInfo = end.g();
                            if (pageInfo != null) {
                                int lastParagraphIndex = chapter.getParagraphsNumber() - 1;
                                if (end.e() < lastParagraphIndex || end.d() < (pageInfo.e() - 1)) {
                                    return;
                                }
                            }
                        }
                    }
                } else {
                    return;
                }
            } else {
                // Reached when the model has no directory, after both buttons were enabled above;
                // with the final call, this leaves both buttons disabled.
                disableButton(leftButton, true);
            }
        } else {
            // A null model likewise ends with both buttons disabled once the final call runs.
            disableButton(leftButton, true);
        }
        disableButton(rightButton, false);
    }

    /**
     * isLeft chooses which flag to clear. An alpha of 0.2 greys the button out, and enableButton
     * restores it to 1.
     */
    private void disableButton(TextView button, boolean isLeft) {
        button.setClickable(false);
        button.setAlpha(0.2f);
        if (isLeft) {
            leftEnabled = false;
        } else {
            rightEnabled = false;
        }
    }

    private void enableButton(TextView button, boolean isLeft) {
        button.setClickable(true);
        button.setAlpha(1f);
        if (isLeft) {
            leftEnabled = true;
        } else {
            rightEnabled = true;
        }
    }

    /**
     * Day mode gets one text color for both buttons; every other alpha mode gets the other color.
     */
    private void updateButtonTextColors(BMenuView.AlphaMode alphaMode) {
        if (alphaMode == BMenuView.AlphaMode.Day) {
            leftButton.setTextColor(getResources().getColor(R.color.ff333333));
            rightButton.setTextColor(getResources().getColor(R.color.ff333333));
        } else {
            leftButton.setTextColor(getResources().getColor(R.color.ff666666));
            rightButton.setTextColor(getResources().getColor(R.color.ff666666));
        }
    }

    /**
     * Uses the two colors resolved in initDefaults; any mode other than Day counts as night.
     */
    private void updateChapterTextColors(BMenuView.AlphaMode alphaMode) {
        if (alphaMode == BMenuView.AlphaMode.Day) {
            paragraphNameView.setTextColor(dayTextColor);
            positionView.setTextColor(dayTextColor);
        } else {
            paragraphNameView.setTextColor(nightTextColor);
            positionView.setTextColor(nightTextColor);
        }
    }

    /**
     * Also passes the mode to the seek bar control, so its drawables follow the same theme.
     */
    private void updateBackgroundColor(BMenuView.AlphaMode alphaMode) {
        if (alphaMode == BMenuView.AlphaMode.Day) {
            chapterChangeLayout.setBackgroundColor(getResources().getColor(R.color.ffffff));
        } else {
            chapterChangeLayout.setBackgroundColor(getResources().getColor(R.color.ff191919));
        }
        seekBarControl.updateSeekbarDrawable(alphaMode);
    }

    private void updateToastBackground(BMenuView.AlphaMode alphaMode) {
        if (alphaMode == BMenuView.AlphaMode.Day) {
            chapterToastView.setBackground(getResources().getDrawable(R.drawable.bdreader_toast_bgcolor));
        } else {
            chapterToastView.setBackground(getResources().getDrawable(R.drawable.bdreader_toast_bgcolor_night));
        }
    }

    /**
     * Does nothing when isShow is false. Each of the four updates reads the menu's current alpha
     * mode again.
     */
    private void applyTheme(BMenuView menuView, boolean isShow) {
        if (isShow) {
            updateButtonTextColors(menuView.getAlphaMode());
            updateChapterTextColors(menuView.getAlphaMode());
            updateBackgroundColor(menuView.getAlphaMode());
            updateToastBackground(menuView.getAlphaMode());
        }
    }

    /**
     * Copies only when both the index and the id are set, so an unset last chapter never
     * overwrites an earlier cached one with -1 or null.
     */
    private void cacheCurrentChapter() {
        if(lastChapterIndex != -1 && lastChapterId != null){
            cachedChapterIndex = lastChapterIndex;
            cachedChapterId = lastChapterId;
        }
    }

    /**
     * Binary search for the chapter whose range holds percent. For each index, the code uses the
     * value b gives at the zero location as that chapter's lower bound and assumes these bounds
     * rise with the index. A match is a midIndex where bound(mid) < percent <= bound(mid+1).
     * beginIndex and endIndex start one step outside the range, and each miss moves mid halfway
     * toward the bound on that side. Example: bounds 0, 0.25, 0.5, 0.75 and percent 0.3 give mid
     * 2; since 0.3 <= 0.5, the step is (2+1)/2 = 1 and mid becomes 1; then 0.25 < 0.3 <= 0.5, so
     * it returns 1.
     */
    public static int getChapterIndex(float percent, ZLTextModelList textModel) {
        // Returned when there is no model or no directory.
        int currentChapterIndex = 0;
        if (textModel != null) {
            g directory = textModel.getBookDirectory();
            if (directory != null) {
                int chapterNumber = directory.c();
                int midIndex = chapterNumber / 2;
                int beginIndex = -1;
                int endIndex = chapterNumber;
                float preChapterStart;
                float nexChapterStart;
                // mid and mid+1 must both be valid indexes. When mid reaches the last chapter the
                // loop exits and returns it, so a percent past the last bound lands on the last
                // chapter. With 0 or 1 chapters, mid is 0 and the loop never runs.
                while (midIndex > -1 && (midIndex + 1) < chapterNumber) {
                    preChapterStart = textModel.b(midIndex,
                            i.b(0, 0, 0));
                    nexChapterStart = textModel.b(midIndex + 1,
                            i.b(0, 0, 0));
                    if (percent <= nexChapterStart && percent > preChapterStart) {
                        return midIndex;
                    }
                    if (percent <= preChapterStart) {
                        int step = (midIndex - beginIndex) / 2;
                        // A zero step means the search has closed in on this side, so midIndex is
                        // returned. For percent 0 with bounds starting at 0, the search ends here
                        // with index 0.
                        if (step == 0) {
                            return midIndex;
                        }
                        endIndex = midIndex;
                        midIndex -= step;
                    } else {
                        int step = (endIndex - midIndex) / 2;
                        if (step == 0) {
                            return midIndex;
                        }
                        beginIndex = midIndex;
                        midIndex += step;
                    }
                }
                return midIndex;
            }
        }
        return currentChapterIndex;
    }


    /**
     * Static form of the bar jump, usable without a view. It finds the chapter and location for a
     * whole-book fraction and hands them to app.a. At 1.0 or above it calls app.b with the
     * location built from three -1 values instead.
     */
    public static void junmpPositionByPercent(float percent) {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app == null || app.W() == null) {
            return;
        }
        int chapterIndex = getChapterIndex(percent, app.W().R());
        String position = getLocationAtProgress(percent, chapterIndex, app.W().R());
        if (percent >= 1.0f) {
            app.b(chapterIndex, i.b(-1, -1, -1));
        } else {
            app.a(chapterIndex, position);
        }
    }


    /**
     * One long-press step. It moves the bar by one percent of max and rewrites only the labels;
     * nothing is passed to the reader until the touch-up handler commits.
     */
    private void stepProgress(boolean isLeft) {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app == null || app.W() == null) {
            return;
        }
        SeekBar seekBar = this.seekBar;
        int oldProgress = seekBar.getProgress();
        // With max Integer.MAX_VALUE, one step is about 21474836.5. Casting float to int saturates
        // at Integer.MAX_VALUE, and SeekBar.setProgress clamps the value into 0 to max.
        int newProgress = (int) (isLeft ? (oldProgress - seekBar.getMax() / progressScale) : (oldProgress + seekBar.getMax() / progressScale));
        seekBar.setProgress(newProgress);
        String name = getChapterTitle(ChangePageMenuView.getChapterIndex((float) newProgress / seekBar.getMax(), app.W().R()), app.W().R());

        String percentString = formatPercent(newProgress, seekBar.getMax());

        // LOCAL_TXT books show a fixed string resource instead of a chapter title; progressChanged
        // and refreshProgressInfo make the same choice.
        Book book = app.A();
        if (book != null && book.getReadType() == ZLTextModelList.ReadType.LOCAL_TXT) {
            setParagraphName(getResources().getString(R.string.bdreader_current_read));
        } else {
            setParagraphName(name);
        }
        setPosition(percentString);
    }

    /**
     * Commits the bar's progress when a long press ends. It calls app.n() after the jump, or
     * app.qa() if CachedCharStorageException is thrown. In both cases it then recomputes the
     * buttons from the reader's current values.
     */
    private void commitSeekPosition() {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app == null || app.W() == null) {
            return;
        }
        SeekBar seekBar = this.seekBar;
        try {
            seekToBarProgress(seekBar);
            app.n();
        } catch (CachedCharStorageException e) {
            app.qa();
        }
        updateButtonStates(app.W().H(), app.W().S(), app.W().J(), app.W().R());
    }

    /**
     * Returns a new listener on each call. Changes during a drag are ignored, so the labels change
     * only once tracking stops.
     */
    public SeekBar.OnSeekBarChangeListener getOnSeekBarChangeListener() {
        return new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            public void onStartTrackingTouch(SeekBar bar) {
                startTrackingTouch(bar);
            }

            public void onStopTrackingTouch(SeekBar bar) {
                stopTrackingTouch(bar);
                // Runs after the commit, so the labels show the bar's final value; fromUser is
                // passed as true so the labels are always rewritten.
                progressChanged(bar, bar.getProgress(), true);
                if (chapterProgressListener != null) {
                    chapterProgressListener.onChapterProgressChange();
                }
            }
        };
    }

    /**
     * Inflates the layout into this view, binds the child views and wires both buttons. It is
     * called from initDefaults during construction.
     */
    public View getContentView() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.main_menu_change_page_seekbar, this);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Bound to the main looper, so the toast hide and the repeating long-press steps run on
        // the UI thread.
        this.handler = new Handler(getContext().getMainLooper());
        final Runnable hideToastTask = new Runnable() {
            @Override
            public void run() {
                hideToast();
            }
        };
        this.hideToastTask = hideToastTask;
        //init view
        this.chapterChangeLayout = (View) this.findViewById(R.id.chapter_change_layout);
        this.seekBarControl = (SpeechSeekBarControlView) this.findViewById(R.id.seekbar_view);
        this.leftButton = (TextView) this.findViewById(R.id.left_btn);
        this.rightButton = (TextView) this.findViewById(R.id.right_btn);
        this.seekBar = this.seekBarControl.getSeekBar();
        this.seekBar.setOnSeekBarChangeListener(this.getOnSeekBarChangeListener());
        this.chapterToastView = (View) this.findViewById(R.id.chapter_toast);
        this.chapterToastView.setVisibility(View.GONE);
        paragraphNameView = (TextView) this.findViewById(R.id.reader_change_page_menu_paragraph_name);
        positionView = (TextView) this.findViewById(R.id.reader_change_page_menu_position);

        // Fills the bar and the labels from the reader's position as soon as the views are bound.
        refreshProgressInfo();

        this.longClickInterval = this.getResources().getInteger(R.integer.bdreader_seekbar_long_click_interval);
        //Left Button
        this.leftButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onLeftBtnClick();
            }
        });
        // Reposts itself before stepping, so it repeats every longClickInterval ms until the touch
        // listener removes it.
        final Runnable longLeftRunnable = new Runnable() {
            public void run() {
                handler.postDelayed(this, longClickInterval);
                onLeftBtnLongClick();
            }
        };
        // Returning true consumes the long press, so no click follows when the finger lifts.
        this.leftButton.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                longPressActive = true;
                if (handler != null) {
                    handler.post(longLeftRunnable);
                }
                return true;
            }
        });
        this.leftButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Action 1 is MotionEvent.ACTION_UP. After a long press, the handler stops the
                // repeat, commits the position, schedules the hide and consumes the event. After a
                // plain tap it returns false, so the click listener still gets the tap.
                if (event.getAction() == 1 || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (longPressActive) {
                        handler.removeCallbacks(longLeftRunnable);
                        onLeftBtnTouchUp();
                        handler.postDelayed(hideToastTask, 2000);
                        longPressActive = false;
                        return true;
                    }
                    longPressActive = false;
                    handler.postDelayed(hideToastTask, 2000);
                }
                return false;
            }
        });
        //Right Button
        this.rightButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onRightBtnClick();
            }
        });
        final Runnable longRightRunnable = new Runnable() {
            public void run() {
                handler.postDelayed(this, longClickInterval);
                onRightBtnLongClick();
            }
        };
        this.rightButton.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                longPressActive = true;
                if (handler != null) {
                    handler.post(longRightRunnable);
                }
                return true;
            }
        });
        // Mirrors the left button's handling, with the right repeat task and onRightBtnTouchUp.
        this.rightButton.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == 1 || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (longPressActive) {
                        handler.removeCallbacks(longRightRunnable);
                        onRightBtnTouchUp();
                        handler.postDelayed(hideToastTask, 2000);
                        longPressActive = false;
                        return true;
                    }
                    longPressActive = false;
                }
                return false;
            }
        });
        // Makes the strip clickable so it consumes taps that land on it.
        view.setClickable(true);
        return view;
    }

    /**
     * Called by every constructor. It resolves the text colors and the statistics listener, then
     * builds the view hierarchy.
     */
    private void initDefaults() {
        nightTextColor = getResources().getColor(R.color.ff666666);
        dayTextColor = getResources().getColor(R.color.ffffff);
        statisticListener = StatisticManager.getInstance().getListener();
        this.getContentView();
    }

    /**
     * Acts only when the toast is visible, so several posted hides notify the tip listener at most
     * once per show.
     */
    public void hideToast(){
        if(this.chapterToastView.getVisibility() == View.VISIBLE){
            this.chapterToastView.setVisibility(View.GONE);
            if (chapterTipListener != null) {
                chapterTipListener.onChapterTipHide();
            }
        }
    }

    /**
     * Cancels any pending hide first, so the toast stays up during a drag or hold until a new hide
     * is posted. The listener is told only when the toast goes from GONE to VISIBLE.
     */
    public void showToast(){
        if(this.handler != null){
            this.handler.removeCallbacks(this.hideToastTask);
        }
        if(View.GONE == this.chapterToastView.getVisibility()){
            this.chapterToastView.setVisibility(View.VISIBLE);
            if (chapterTipListener != null) {
                chapterTipListener.onChapterTipShow();
            }
        }
    }

    /**
     * The order matters. The chapter is cached before the listener acts, the labels and buttons
     * are refreshed after it, and only then are lastChapterIndex and lastChapterId read, so the
     * next cache holds the chapter reached.
     */
    public void onLeftBtnClick() {
        if(autoBuyGuideShown) {
            return;
        }else if (!leftEnabled) {
            disableButton(leftButton, true);
            return;
        }
        showToast();

        this.handler.postDelayed(this.hideToastTask, 2000);

        cacheCurrentChapter();
        // menuClickListener must be set through setMenuClickListener before the first tap, because
        // it is used here without a null check.
        this.menuClickListener.onItemClick(BUTTON_CLICK_LAST_PAGE);
        refreshProgressInfo();
        //统计章节变化
        reportChapterSwitch();
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app != null){
            lastChapterIndex = app.W().H();
            lastChapterId = app.W().I();
        }
        if (this.chapterProgressListener != null) {
            this.chapterProgressListener.onChapterProgressChange();
        }
    }

    /**
     * Called on every repeat of the long-press task. It keeps the toast shown and steps the bar
     * back one percent.
     */
    public void onLeftBtnLongClick() {
        this.showToast();
        this.stepProgress(true);
    }

    /**
     * Ends a left long press. It commits the bar position only while the left button is enabled,
     * then clears the pressed state left by the held touch.
     */
    public void onLeftBtnTouchUp() {
        this.showToast();
        if (leftEnabled) {
            this.commitSeekPosition();
        } else {
            disableButton(leftButton, true);
        }
        this.leftButton.setPressed(false);
    }


    /**
     * Same sequence as onLeftBtnClick, with BUTTON_CLICK_NEXT_PAGE and the right button's flag.
     */
    public void onRightBtnClick() {
        if(autoBuyGuideShown) {
            return;
        }
        else if (!rightEnabled) {
            disableButton(rightButton, false);
            return;
        }
        showToast();

        this.handler.postDelayed(this.hideToastTask, 2000);

        cacheCurrentChapter();
        this.menuClickListener.onItemClick(BUTTON_CLICK_NEXT_PAGE);
        refreshProgressInfo();
        //统计章节变化
        reportChapterSwitch();
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app != null){
            lastChapterIndex = app.W().H();
            lastChapterId = app.W().I();
        }
        if (this.chapterProgressListener != null) {
            this.chapterProgressListener.onChapterProgressChange();
        }
    }

    /**
     * Called on every repeat of the right long-press task; it steps the bar forward one percent.
     */
    public void onRightBtnLongClick() {
        this.showToast();
        this.stepProgress(false);
    }

    /**
     * Ends a right long press; it commits only while the right button is enabled.
     */
    public void onRightBtnTouchUp() {
        this.showToast();
        if (rightEnabled) {
            this.commitSeekPosition();
        } else {
            disableButton(rightButton, false);
        }
        this.rightButton.setPressed(false);
    }

    /**
     * Reads the reader's chapter and location and turns the value b gives for them into progress
     * on a bar whose max is Integer.MAX_VALUE. It then updates both labels and the buttons.
     * Example: a value of 0.5 gives progress of about 1073741824 and the label "50.0% ".
     */
    private void refreshProgressInfo() {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app == null || app.W() == null) {
            return;
        }
        // Works only when the reader view is of type w.
        if (!(app.W() instanceof w)) {
            return;
        }
        w fbView = app.W();
        ZLTextModelList textModel = fbView.R();
        int chapterIndex = app.getCurrentChapterIndex();
        String location = fbView.I();

        if (textModel != null) {
            int seekProgress = (int) (textModel.b(chapterIndex, location) * Integer.MAX_VALUE);
            String percentValue = formatPercent(seekProgress, Integer.MAX_VALUE);
            setSeekBarProgress(Integer.MAX_VALUE, seekProgress);
            Book book = app.A();
            String chapterName;
            if (book != null && book.getReadType() == ZLTextModelList.ReadType.LOCAL_TXT) {
                chapterName = getResources().getString(R.string.bdreader_current_read);
            } else {
                chapterName = getChapterTitle(chapterIndex, textModel);
            }
            setParagraphName(chapterName);
            // When a(ZLView.PageIndex.next) is false, the label is set to a fixed "100.0%" instead
            // of the computed value.
            if(fbView.a(ZLView.PageIndex.next)){
                setPosition(percentValue);
            } else {
                setPosition("100.0%");
            }
        }
        // The buttons are recomputed even when the model is null.
        updateButtonStates(app.W().H(), app.W().S(), app.W().J(), app.W().R());
    }

    /**
     * Only user changes update the labels, and a bar with max 0 is rejected before the division.
     * No jump is made here.
     */
    public void progressChanged(SeekBar bar, int progress, boolean fromUser) {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app == null || app.W() == null) {
            return;
        }
        if (fromUser) {
            if (bar == null || bar.getMax() == 0) {
                return;
            }
            String name = getChapterTitle(ChangePageMenuView.getChapterIndex((float) progress / bar.getMax(), app.W().R()), app.W().R());

            String percentString = formatPercent(progress, bar.getMax());

            Book book = app.A();
            if (book != null && book.getReadType() == ZLTextModelList.ReadType.LOCAL_TXT) {
                setParagraphName(getResources().getString(R.string.bdreader_current_read));
            } else {
                setParagraphName(name);
            }
            setPosition(percentString);
        }
    }

    /**
     * A name longer than 14 characters is cut to 14 plus an ellipsis; a null or empty name hides
     * the view.
     */
    private void setParagraphName(final String name) {
        if (paragraphNameView != null) {
            if (name != null && name.length() > 0) {
                paragraphNameView.setVisibility(View.VISIBLE);
                if (name.length() > 14) {
                    String str = name.substring(0, 14) + "…";
                    paragraphNameView.setText(str);
                } else {
                    paragraphNameView.setText(name);
                }
            } else {
                paragraphNameView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null position is shown as an empty string.
     */
    private void setPosition(final String position) {
        if (positionView != null) {
            positionView.setText(position == null ? "" : position);
        }
    }

    public void setChapterTipListener(ChapterTipShowListener chapterTipListener) {
        this.chapterTipListener = chapterTipListener;
    }

    public void setChapterChangeistener(ChapterProgressListener chapterProgressListener) {
        this.chapterProgressListener = chapterProgressListener;
    }


    /**
     * A negative progress, or one above max, leaves the bar unchanged. Max is set before progress
     * so that the old max cannot clamp the new progress.
     */
    private void setSeekBarProgress(int max, int progress) {
        if (seekBar == null || max < progress || progress < 0) {
            return;
        }
        seekBar.setMax(max);
        seekBar.setProgress(progress);
    }

    public void startTrackingTouch(SeekBar bar) {
        this.showToast();
    }

    /**
     * Schedules the toast hide before the null checks, so the hide happens even if the reader is
     * unavailable. It then commits the position and refreshes the buttons, as commitSeekPosition
     * does.
     */
    public void stopTrackingTouch(SeekBar bar) {
        if (this.handler != null) {
            this.handler.postDelayed(this.hideToastTask, 2000);
        }

        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app == null || bar == null || app.W() == null) {
            return;
        }
        try {
            // The seek time is recorded first; seekToBarProgress then records the chapter and
            // calls finishRecord.
            ChapterStatsRecorder.recordSeekTime(System.currentTimeMillis());
            this.seekToBarProgress(bar);
            app.n();
        } catch (CachedCharStorageException e) {
            app.qa();
        }
        updateButtonStates(app.W().H(), app.W().S(), app.W().J(), app.W().R());
    }

    /**
     * Converts progress / max into a fraction, finds its chapter and location, and passes them to
     * app.a. A full bar instead takes the app.b path with the location built from three -1 values.
     */
    private void seekToBarProgress(SeekBar bar) {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        if (app == null || app.W() == null) {
            return;
        }
        if (bar.getMax() == 0) {
            return;
        }
        // Caches the chapter from before the jump.
        cacheCurrentChapter();
        float percent = (float) bar.getProgress() / bar.getMax();

        int chapterIdx = ChangePageMenuView.getChapterIndex(percent, app.W().R());
        ChapterStatsRecorder.recordChapter(chapterIdx);
        String position = ChangePageMenuView.getLocationAtProgress(percent, chapterIdx, app.W().R());

        if (bar.getProgress() >= bar.getMax()) {
            app.b(chapterIdx, i.b(-1, -1, -1));
        } else {
            app.a(chapterIdx, position);
        }

        // Read after the jump, so they hold where the reader ended up.
        lastChapterIndex = app.W().H();
        lastChapterId = app.W().I();

        ReaderUtility.onReaderPvStat(chapterIdx);
        ReaderUtility.onChapterChangeByMenu();
        ChapterStatsRecorder.finishRecord();
    }

    public void setMenuClickListener(BMenuView.MenuClickListener listener) {
        this.menuClickListener = listener;
    }

    /**
     * Call this when the menu is shown. Colors change only when isShow is true, while the refresh
     * and the one-time chapter cache always run.
     */
    public void updateOnShow(BMenuView menuView, boolean isShow) {
        this.applyTheme(menuView, isShow);
        this.refreshProgressInfo();
        cacheInitialChapter();
    }

    /**
     * Runs once. It sets both the cached and the last chapter to the reader's current chapter, so
     * the first jump has a starting point.
     */
    private void cacheInitialChapter(){
        if(cachedChapterIndex == -1 && !cacheInitialized && cachedChapterId == null){
            FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
            if(app != null && app.W() != null) {
                cachedChapterIndex = app.W().H();
                cachedChapterId = app.W().I();
                lastChapterIndex = cachedChapterIndex;
                lastChapterId = cachedChapterId;
            }
            cacheInitialized = true;
        }
    }

    /**
     * Sends EVENT_SWITCH_CHAPTER with a code from 0 to 4 chosen by the book's read type. A read
     * type not listed here sends nothing, and so does a missing listener or book.
     */
    private void reportChapterSwitch(){
        if(statisticListener != null) {
            FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
            if(app != null) {
                Book book = app.A();
                if(book != null) {
                    switch (book.getReadType()) {
                        case PLAIN_OFFLINE:
                            statisticListener.onStatisticEvent(StatisticEvent.EVENT_SWITCH_CHAPTER, String.valueOf(0));
                            break;
                        case ORGANIZED_ONLINE:
                            statisticListener.onStatisticEvent(StatisticEvent.EVENT_SWITCH_CHAPTER, String.valueOf(1));
                            break;
                        case ORGANIZED_OFFLINE:
                            statisticListener.onStatisticEvent(StatisticEvent.EVENT_SWITCH_CHAPTER, String.valueOf(2));
                            break;
                        case ORGANIZED_MIXTURE:
                            statisticListener.onStatisticEvent(StatisticEvent.EVENT_SWITCH_CHAPTER, String.valueOf(3));
                            break;
                        case LOCAL_TXT:
                            statisticListener.onStatisticEvent(StatisticEvent.EVENT_SWITCH_CHAPTER, String.valueOf(4));
                            break;
                    }
                }
            }
        }
    }

    /**
     * Notified after a tap or a seek-bar release has changed the chapter or position.
     */
    public interface ChapterProgressListener {
        void onChapterProgressChange();
    }

    /**
     * Notified when the chapter toast becomes visible and when it is hidden.
     */
    public interface ChapterTipShowListener {
        void onChapterTipShow();
        void onChapterTipHide();
    }

    /**
     * While true, the button tap handlers return at once.
     */
    public void setAutoBuyGuideShow(boolean isShow) {
        autoBuyGuideShown = isShow;
    }

}
