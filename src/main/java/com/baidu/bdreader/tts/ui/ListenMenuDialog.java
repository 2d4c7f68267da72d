/*
 * Shows a full-screen listen-mode menu popup with voice, speed and timer buttons, previous/next
 * chapter, play/pause, exit and a close arrow. All button taps go through one debounced click
 * listener, which either opens a voice, timer or speed sub-dialog or forwards the action to the
 * OnSelectedListener. showPopupWindow toggles the menu and registers for dispatcher events, which
 * onEvent handles by updating the voice label or closing the menu. Dismissal by any route
 * unregisters those events and reports the menu as hidden. setDefaultValue refreshes labels and
 * media icons by posting to the main thread.
 */
package com.baidu.bdreader.tts.ui;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.event.Event;
import com.baidu.bdreader.bdnetdisk.event.EventDispatcher;
import com.baidu.bdreader.bdnetdisk.event.EventHandler;
import com.baidu.bdreader.tts.controller.PlayerController;
import com.baidu.bdreader.tts.listenr.OnSelectedListener;
import com.baidu.netdisk.novel.basecomponent.utils.LogUtil;
import com.baidu.netdisk.tts.speechsynthesizer.manager.ConfigManager;

/**
 * Full-screen listen menu popup. It subscribes to event types 84 and 176 while shown and
 * unsubscribes when dismissed.
 */
public class ListenMenuDialog extends PopupWindow implements EventHandler {

    private static final String TAG = "NetdiskNovel/ListenMenuDialog";
    /**
     * 防误点的最大时间间隔
     */
    private static final long TWO_TAP = 500;
    /**
     * A one-second window shared by the button listener and the background-tap listener through
     * mTimeForTaps. Tapping a button and then the background within a second therefore does not
     * close the menu.
     */
    private static final int TAPS_GAP = 1000;
    private OnSelectedListener mSelectedListener = null;
    private View mRootView;
    private TextView mVoiceSpeed;
    private TextView mVoiceFemale;
    private TextView mVoiceTimer;
    private TextView mExit;
    private View mExitParent;
    private ImageView mDownIcon;
    /**
     * mTimes is checked against TWO_TAP and mTimeForTaps against TAPS_GAP. Both are stamped
     * together, so the longer 1000 ms gap decides: taps at 0 ms and 700 ms accept only the first.
     */
    private long mTimes = 0;
    private long mTimeForTaps = 0;
    private boolean mIsNightMode;
    /**
     * Both highlight colors are read once in the constructor and are used only by highButton.
     */
    private int mHighTextColor;
    private int mNightHightTextColor;

    private ImageView mPopMediaPre;
    private ImageView mMediaPlayorPause;
    private LinearLayout mMediaPlayorPauseParent;
    private ImageView mPopMediaNext;
    private View mContentView;

    private Activity mActivity = null;
    /**
     * This holds the anchor view passed to showPopupWindow, which the voice selection popup reuses
     * as its own anchor.
     */
    private View mParent = null;

    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a selection listener every button is inert, including exit and the close
            // arrow.
            if (null == mSelectedListener || null == v || System.currentTimeMillis() - mTimes < TWO_TAP) {
                return;
            }
            if (System.currentTimeMillis() - mTimeForTaps < TAPS_GAP) {
                return;
            }
            mTimeForTaps = System.currentTimeMillis();
            mTimes = System.currentTimeMillis();

            // The branches here only open sub-dialogs and share the menu's listener with them. The
            // branches below handle closing and media actions independently, and each view matches
            // at most one branch overall.
            if (v == mVoiceFemale) {
                // 展示声音选择弹窗
                ListenMenuSelectDialog listenMenuSelectDialog =
                        new ListenMenuSelectDialog(mActivity, mIsNightMode, mSelectedListener);
                listenMenuSelectDialog.showPopupWindow(mParent);
            } else if (v == mVoiceTimer) {
                ListenTimeSelectDialog dialog = new ListenTimeSelectDialog(mActivity, R.style.VoiceDialogTheme, mSelectedListener, new OnTimerTextViewListener() {
                    @Override
                    public void setTimerTextView(ConfigManager.TimerItem item) {
                        setTimer(item);
                    }
                });
                dialog.setContentView(LayoutInflater.from(mActivity).inflate(
                        R.layout.voice_time_layout, null));
                dialog.showDialog();
            } else if (v == mVoiceSpeed) {
                VoiceDialog dialog = new ListenSpeedSelectDialog(mActivity, R.style.VoiceDialogTheme, mSelectedListener, mVoiceSpeed);
                dialog.setContentView(LayoutInflater.from(mActivity).inflate(
                        R.layout.voice_speed_layout, null));
                dialog.showDialog();
            }

            if (v == mDownIcon) {
                dismissPopupWindow();
            } else if (v == mExit || v == mExitParent) {
                // The listener is told about the exit before the popup is dismissed and the menu
                // reports itself hidden.
                mSelectedListener.onExitListen();
                // 需要销毁
                dismissPopupWindow();
            } else if (v == mPopMediaPre) {
                // 上一章
                mSelectedListener.onPreChapter();
            } else if (v == mMediaPlayorPauseParent) {
                // 播放或暂停
                mSelectedListener.onPlayOrPause(mMediaPlayorPause);
            } else if (v == mPopMediaNext) {
                // 下一章
                mSelectedListener.onNextChapter();
            }
        }
    };

    /**
     * 构造器
     * @param activity activity
     * @param selectedListener bottomMenu
     * @param isNightModel ture : 夜间模式
     */
    public ListenMenuDialog(Activity activity, OnSelectedListener selectedListener, boolean isNightModel) {
        // With a null activity nothing is set up: there is no content view, no listeners and no
        // inflated views.
        if (null == activity) {
            return;
        }
        mActivity = activity;
        mIsNightMode = isNightModel;
        mHighTextColor = mActivity.getResources().getColor(R.color.listen_text_high);
        mNightHightTextColor = mActivity.getResources().getColor(R.color.listen_text_night_high);

        mSelectedListener = selectedListener;
        mContentView = LayoutInflater.from(mActivity).inflate(
                R.layout.listen_popup_menu, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // The color's alpha byte is zero, so the background is fully transparent while still
        // giving the popup a background drawable.
        ColorDrawable dw = new ColorDrawable(0x000000);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        update();
        // This runs for every dismissal, including outside taps and the back key, so events are
        // unregistered even when dismissPopupWindow is bypassed. After dismissPopupWindow the
        // unsubscribe runs twice, and any exception is ignored.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    EventDispatcher.getInstance().unsubscribe(84, ListenMenuDialog.this);
                    EventDispatcher.getInstance().unsubscribe(176, ListenMenuDialog.this);
                } catch (Exception e) {
                }
                if (null != mSelectedListener) {
                    mSelectedListener.onMenuVisibilityChange(false);
                }
            }
        });
        // Because the content fills the screen, a tap on any area not taken by a button closes the
        // menu, subject to the shared one-second gap.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (System.currentTimeMillis() - mTimeForTaps < TAPS_GAP) {
                    return;
                }
                mTimeForTaps = System.currentTimeMillis();
                // 需要销毁
                try {
                    dismissPopupWindow();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        initViews();
        if (Build.VERSION.SDK_INT >= 16) {
            // 隐藏系统栏
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // hide nav bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // hide status bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            // The flags hide the status and navigation bars and keep the layout stable while the
            // menu is full screen.
            mContentView.setSystemUiVisibility(visibility);
        }
    }

    private void initViews() {
        if (null == mContentView) {
            return;
        }

        mRootView = mContentView.findViewById(R.id.lpm_root);

        mVoiceSpeed = (TextView) mContentView
                .findViewById(R.id.pop_menu_voice_speed);
        mVoiceFemale = (TextView) mContentView
                .findViewById(R.id.pop_menu_voice_female);
        mVoiceTimer = (TextView) mContentView
                .findViewById(R.id.pop_menu_voice_time);

        mExit = (TextView) mContentView.findViewById(R.id.pop_menu_exit);
        mExitParent = mContentView.findViewById(R.id.pop_menu_exit_parent);

        mPopMediaPre = (ImageView) mContentView.findViewById(R.id.pop_media_pre);
        mMediaPlayorPause = (ImageView) mContentView.findViewById(R.id.pop_media_pause_or_play);
        mMediaPlayorPauseParent = (LinearLayout) mContentView.findViewById(R.id.pop_media_pause_or_play_parent);
        mPopMediaNext = (ImageView) mContentView.findViewById(R.id.pop_media_next);

        mDownIcon = (ImageView) mContentView.findViewById(R.id.pop_menu_down_icon_id);
        mVoiceFemale.setOnClickListener(mClick);
        mVoiceTimer.setOnClickListener(mClick);
        mVoiceSpeed.setOnClickListener(mClick);

        mPopMediaPre.setOnClickListener(mClick);
        mMediaPlayorPauseParent.setOnClickListener(mClick);
        mPopMediaNext.setOnClickListener(mClick);

        // The exit text itself takes no clicks, so taps reach mExitParent. The touch listener dims
        // the text while pressed and returns false so the click still fires.
        mExit.setOnClickListener(null);
        mExit.setClickable(false);
        mExitParent.setOnClickListener(mClick);
        mDownIcon.setOnClickListener(mClick);
        showTimerArrow();

        mExitParent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        mExit.setAlpha(0.7f);
                        break;
                    case MotionEvent.ACTION_UP:
                        mExit.setAlpha(1.0f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        mExit.setAlpha(1.0f);
                    default:
                        break;
                }
                return false;
            }
        });

        // When not playing, the pause drawable is shown; while playing, the play drawable is
        // shown. setDefaultValue uses the same mapping.
        if (!PlayerController.getInstance().isPlaying()) {
            mMediaPlayorPause.setImageResource(R.drawable.ic_media_pause_dark);
        } else {
            mMediaPlayorPause.setImageResource(R.drawable.ic_media_play_dark);
        }
    }

    /**
     * The parameter shadows the field of the same name and is stored only when the menu is opened.
     */
    public void showPopupWindow(View mParent) {
        // Calling this while the menu is showing toggles it closed. The listener is told the menu
        // is visible only when it ends up showing.
        if (isShowing()) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.mParent = mParent;
            try {
                showAtLocation(mParent.getRootView(), Gravity.BOTTOM, 0, 0);
                // These are the two event types onEvent handles. Delivery is requested on the UI
                // thread because onEvent changes views and may dismiss the popup.
                final int pages = 84;
                final int pageReflow = 176;
                EventDispatcher.getInstance().subscribe(pages, this, EventDispatcher.PerformThread.UiThread);
                EventDispatcher.getInstance().subscribe(pageReflow, this, EventDispatcher.PerformThread.UiThread);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // After a toggle closes the menu, isShowing is false and no visible notice is sent. The
        // dismiss listener reports the hidden state instead.
        if (null != mSelectedListener && isShowing()) {
            mSelectedListener.onMenuVisibilityChange(true);
        }
    }

    /**
     * 消失pop菜单
     */
    public void dismissPopupWindow() {
        // The activity and anchor references are cleared even when the menu is not showing, so a
        // later sub-dialog opened from this instance gets none.
        mActivity = null;
        mParent = null;
        if (isShowing()) {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                final int pages = 84;
                final int pageReflow = 176;
                EventDispatcher.getInstance().unsubscribe(pages, this);
                EventDispatcher.getInstance().unsubscribe(pageReflow, this);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Posting to the main looper lets callers on any thread refresh the views. speed must be
     * non-null, and the views must have been inflated by the constructor.
     */
    public void setDefaultValue(final String voiceName, final ConfigManager.SpeedItem speed, final ConfigManager.TimerItem timerItem) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {

                mVoiceFemale.setText(voiceName);
                mVoiceSpeed.setText(speed.getDesOther());
                setTimer(timerItem);

                LogUtil.i(TAG, "PlayerController.getInstance().isPlaying() = " + PlayerController.getInstance().isPlaying());
                if (!PlayerController.getInstance().isPlaying()) {
                    mMediaPlayorPause.setImageResource(R.drawable.ic_media_pause_dark);
                } else {
                    mMediaPlayorPause.setImageResource(R.drawable.ic_media_play_dark);
                }

                // An alternate drawable is shown when there is no previous or next chapter. The
                // click still reaches the listener, which decides what to do.
                if (PlayerController.getInstance().hasPreChapter()) {
                    mPopMediaPre.setImageResource(R.drawable.ic_media_pre_dark);
                } else {
                    mPopMediaPre
                            .setImageResource(R.drawable.ic_previous_pre);
                }

                if (PlayerController.getInstance().hasNextChapter()) {
                    mPopMediaNext.setImageResource(R.drawable.ic_media_next_dark);
                } else {
                    mPopMediaNext.setImageResource(R.drawable.ic_next_pre);
                }
            }
        });
    }

    /**
     * A null view or a null item leaves the timer label unchanged.
     */
    public void setTimer(ConfigManager.TimerItem item) {

        if (null == mVoiceTimer) {
            return;
        }

        if (null == item) {
            return;
        }

        mVoiceTimer.setText(item.getDes());

        // Both branches end up hiding the arrow, since showTimerArrow only calls hideTimerArrow.
        if (item == ConfigManager.TimerItem.FIRST_GEAR) {
            showTimerArrow();
        } else {
            hideTimerArrow();
        }
    }

    private void showTimerArrow() {
        // 暂时不展示倒计时箭头
        hideTimerArrow();
    }

    /**
     * This removes all compound drawables and zeroes the drawable padding and view padding, so the
     * label sits flush without an arrow.
     */
    private void hideTimerArrow() {
        if (null == mVoiceTimer) {
            return;
        }
        mVoiceTimer.setCompoundDrawables(null, null, null, null);
        mVoiceTimer.setCompoundDrawablePadding(0);
        mVoiceTimer.setPadding(0, 0, 0, 0);
    }

    /**
     * The night-mode flag given to the constructor selects both the text color and the background
     * shape.
     */
    private void highButton(TextView textView) {
        if (mIsNightMode) {
            textView.setTextColor(mNightHightTextColor);
            textView.setBackgroundResource(R.drawable.shape_menu_bt_high_night);
        } else {
            textView.setTextColor(mHighTextColor);
            textView.setBackgroundResource(R.drawable.shape_menu_bt_high);
        }
    }

    @Override
    public void onEvent(Event event) {
        if (event == null) {
            return;
        }

        final int contentType100 = 84;
        final int dismissAll = 176;
        // Type 84 events must carry a String, which replaces the voice label. Type 176 closes the
        // menu and unregisters both event types.
        if (event.getType() == contentType100) {
            String des = (String) event.getData();
            if (mVoiceFemale != null) {
                mVoiceFemale.setText(des);
            }
        } else if (event.getType() == dismissAll) {
            dismissPopupWindow();
        }
    }
}
