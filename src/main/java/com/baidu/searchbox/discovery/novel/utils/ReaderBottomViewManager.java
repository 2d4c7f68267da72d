/*
 * Process-wide singleton that owns one inflated bottom bar for the reader: a plain text view, a
 * looming text view over it, and two stacked icons. Callers set text, icons, colors, jump URL and
 * task id, then call show with a bar type; show and the setters post their view work to the UI
 * thread. For BOTTOM_TYPE_ACT the bar shows static text and opens mJumpUrl on click. For
 * BOTTOM_TYPE_ACT_ANIM it runs an icon animation that cross-fades to the looming text and back
 * after five seconds, and a click sends a task reward request. mBottomType, mLastBottomType and
 * mIsAnimating are shared by show, the animation listeners and onClick.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.common.others.url.UrlUtil;
import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.discovery.novel.newuser.TaskRewardRequest;
import com.baidu.searchbox.discovery.novel.stat.NovelUbcLogger;
import com.baidu.searchbox.discovery.novel.view.LoomingTextView;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.BaseNovelImageView;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.callback.NightModeChangeListener;
import com.baidu.searchbox.story.NovelUtility;
import com.baidu.searchbox.story.advert.NovelAdUbcReporter;
import com.baidu.searchbox.story.data.EntryIcon;

public final class ReaderBottomViewManager implements View.OnClickListener, NightModeChangeListener {

    private static final String TAG = "NovelNewActUtils";

    /**
     * Bar types passed to show; mBottomType holds the current one and selects the click action.
     */
    public static final int BOTTOM_TYPE_DEFAULT = 0;
    public static final int BOTTOM_TYPE_ACT = 1;
    public static final int BOTTOM_TYPE_ACT_ANIM = 2;

    private LoomingTextView mBottomLoomingTv;
    private TextView mBottomNormalTv;
    private BaseNovelImageView mBarBottomIcon;
    private BaseNovelImageView mBarTopIcon;
    private LinearLayout mBottomRootView;
    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile ReaderBottomViewManager sInstance;
    private String mUbcParam;

    private int mBottomType;
    /**
     * -1 matches no bar type, so the first show call always runs the icon reset and the show
     * report.
     */
    private int mLastBottomType = -1;
    private String mDefaultStr;

    /**
     * True while the top icon animator set runs; while it is set, show neither resets the icons
     * nor starts another animation.
     */
    private boolean mIsAnimating = false;
    private String mTaskId;
    private String mJumpUrl;

    /**
     * Key under which this instance registers its night mode listener.
     */
    private final Object tagObject = new Object();
    private ReaderBottomViewManager() {
        initReaderBottomViewIfNeed();
    }

    public static ReaderBottomViewManager getInstance() {
        if (sInstance == null) {
            synchronized (ReaderBottomViewManager.class) {
                if (sInstance == null) {
                    sInstance = new ReaderBottomViewManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Inflates once with the app context and no parent, so the caller must attach the view it gets
     * from getReaderBottomView. The current night mode is applied right after registering, so
     * colors are correct before the first change event.
     */
    private void initReaderBottomViewIfNeed() {
        if (mBottomRootView == null) {
            mBottomRootView = (LinearLayout) LayoutInflater.from(NovelAppContext.getAppContext()).inflate(R.layout.bdreader_special_bottom, null, true);
            mBottomLoomingTv = (LoomingTextView) mBottomRootView.findViewById(R.id.bottom_looming_tv);
            mBottomNormalTv = (TextView) mBottomRootView.findViewById(R.id.bottom_normal_tv);
            mBottomNormalTv.setTextColor(getDefaultTextColor());
            mBarBottomIcon = (BaseNovelImageView) mBottomRootView.findViewById(R.id.botton_icon_first);
            mBarTopIcon = (BaseNovelImageView) mBottomRootView.findViewById(R.id.botton_icon_second);
            mBottomRootView.setOnClickListener(this);
            // 夜间模式监听添加
            SkinManager.addNightModeListener(tagObject,this);
            onNightModeChanged(SkinManager.isNightModeEnabled());
        }
    }

    public View getReaderBottomView() {
        return mBottomRootView;
    }

    /**
     * 云营
     */
    public boolean showBannerDoc(String docTitle, String redirect_url) {
        // An empty title returns false and leaves the bar as it was. Otherwise the text and URL
        // are stored and the bar is shown as BOTTOM_TYPE_ACT without animation, tagged "yunying"
        // for reporting.
        if (TextUtils.isEmpty(docTitle)) return false;
        setBottomText(docTitle);
        setBottomJumpUrl(redirect_url);
        show(BOTTOM_TYPE_ACT, false, "yunying");
        return true;
    }

    /**
     * 设置底部悬浮文字的动效颜色
     */
    public void setLoomingTextColor(final String color, final String nightModeColor) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBottomLoomingTv == null) {
                    return;
                }
                // The color is chosen from the reader's night mode at call time;
                // onNightModeChanged does not re-apply it later.
                boolean isNightMode = ReaderManager.getInstance(NovelAppContext.getAppContext()).isNightMode();
                String curentColor = isNightMode ? nightModeColor : color;
                // Color.parseColor throws on null or malformed input such as "#12"; the exception
                // is printed and the previous color stays.
                try {
                    int parseColor = Color.parseColor(curentColor);
                    mBottomLoomingTv.setLoomingColor(parseColor);
                    mBottomLoomingTv.setTextColor(parseColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示小助手样式
     */
    public synchronized void show(final int bottomType, final boolean showAnimation, final String ubcParams) {
        // The method lock only covers posting the runnable; the body runs later on the UI thread.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBottomRootView != null) {

                    // Once a non-default type is shown, a later request for BOTTOM_TYPE_DEFAULT is
                    // ignored, so through show the bar never returns to the default text.
                    if (mBottomType != BOTTOM_TYPE_DEFAULT && bottomType == BOTTOM_TYPE_DEFAULT) {
                        return;
                    }
                    // The reader is told the new type before the local state changes.
                    ReaderManager.getInstance(AppRuntime.getAppContext()).notifyRefreshBottomAdView(bottomType);
                    NovelLog.d(TAG, "show, bottomType =  " + bottomType);
                    setBottomType(bottomType);
                    mUbcParam = ubcParams;
                    // 显示小助手时上报ubc
                    if (mLastBottomType != bottomType && !mIsAnimating) {
                        onReaderBottomAssitShow();
                        mBarBottomIcon.setVisibility(bottomType == BOTTOM_TYPE_DEFAULT ? View.GONE : View.VISIBLE);
                        mBarTopIcon.setVisibility(bottomType == BOTTOM_TYPE_DEFAULT ? View.GONE : View.VISIBLE);
                        // The top icon starts transparent and the bottom icon opaque; the ACT_ANIM
                        // animations then fade one into the other.
                        mBarTopIcon.setAlpha(0.0f);
                        mBarBottomIcon.setAlpha(1.0f);
                        mLastBottomType = bottomType;
                    }
                    switch (bottomType) {
                        case BOTTOM_TYPE_DEFAULT:
                            // Passing mDefaultStr works even when it is null, because
                            // setBottomText falls back to it for any empty text.
                            setBottomText(mDefaultStr);
                            mBottomNormalTv.setVisibility(View.VISIBLE);
                            break;
                        case BOTTOM_TYPE_ACT:
                            mBottomNormalTv.setVisibility(View.VISIBLE);
                            break;
                        case BOTTOM_TYPE_ACT_ANIM:
                            // ACT_ANIM without showAnimation only records the type and tag;
                            // nothing is hidden or animated.
                            if (!showAnimation) return;
                            if (mIsAnimating || mBottomNormalTv == null || mBottomLoomingTv == null || mBarTopIcon == null || mBarBottomIcon == null) return;
                            // The plain text is hidden at once and restored after 5000 ms, when
                            // the looming text cross-fades back to it; the forward switch to the
                            // looming text happens when the top icon animator starts.
                            mBottomNormalTv.setVisibility(View.GONE);
                            mBottomLoomingTv.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mBottomNormalTv.setVisibility(View.VISIBLE);
                                    switchToLoomingTv(false);
                                }
                            }, 5000);
                            startBottomIconAnimation(mBarBottomIcon);
                            startTopIconAnimation(mBarTopIcon);
                            break;
                    }

                }
            }
        });
    }

    /**
     * Reports only when the last show call carried the "yunying" tag.
     */
    public void onReaderBottomAssitShow() {
        if (TextUtils.equals("yunying", mUbcParam)) {
            NovelAdUbcReporter.reportYunyingNoAd("show");
        }
    }

    public void setBottomType(int type) {
        mBottomType = type;
    }

    /**
     * 底部小尾巴动画
     */
    public void startBottomIconAnimation(View bottomIcon) {
        // The bottom icon fades out while growing to 1.4x about its center, over 300 ms after a
        // 200 ms offset. fillAfter keeps the final frame, and the end callback also writes alpha 0
        // to the view itself.
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaStartBottom = new AlphaAnimation(1, 0);
        ScaleAnimation scaleBottom = new ScaleAnimation(1,1.4f,1,1.4f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        animationSet.addAnimation(alphaStartBottom);
        animationSet.addAnimation(scaleBottom);
        animationSet.setDuration(300);
        animationSet.setStartOffset(200);
        animationSet.setFillAfter(true);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mBarBottomIcon != null) {
                    mBarBottomIcon.setAlpha(0.0f);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomIcon.startAnimation(animationSet);
    }

    /**
     * 头部icon缩放动画
     */
    public void startTopIconAnimation(View topView) {

        // Top icon timeline after a 200 ms start delay: fade in while scaling to 1.4x (300 ms), a
        // pulse down to 1.0 and back (200 ms), a wobble of 10 degrees each way (800 ms), then a
        // shrink to 1.0 (900 ms). That is 2200 ms of animation, ending 2400 ms after start, while
        // the bottom icon fades out in the first 300 ms.
        ObjectAnimator topIconAlphaAnimator = ObjectAnimator.ofFloat(topView, "alpha", 0.0f, 1.0f);
        topIconAlphaAnimator.setDuration(300);
        ObjectAnimator scaleXAnimForTop = ObjectAnimator.ofFloat(topView, "scaleX", 1.0f, 1.4f);
        scaleXAnimForTop.setDuration(300);
        ObjectAnimator scaleYAnimForTop = ObjectAnimator.ofFloat(topView, "scaleY", 1.0f, 1.4f);
        scaleYAnimForTop.setDuration(300);
        ObjectAnimator scaleXAnimForTopPulse1 = ObjectAnimator.ofFloat(topView, "scaleX", 1.4f, 1.0f, 1.4f);
        scaleXAnimForTopPulse1.setDuration(200);
        ObjectAnimator scaleYAnimForTopPulse1 = ObjectAnimator.ofFloat(topView, "scaleY", 1.4f, 1.0f, 1.4f);
        scaleYAnimForTopPulse1.setDuration(200);
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(topView, "rotation", 0.0f, 10.0f, 0.0f, -10.0f, 0.0f).setDuration(800);
        ObjectAnimator scaleXAnimForTopPulse2 = ObjectAnimator.ofFloat(topView, "scaleX", 1.4f, 1.0f);
        scaleXAnimForTopPulse2.setDuration(900);
        ObjectAnimator scaleYAnimForTopPulse2 = ObjectAnimator.ofFloat(topView, "scaleY", 1.4f, 1.0f);
        scaleYAnimForTopPulse2.setDuration(900);

        AnimatorSet ImageAnimatorSet = new AnimatorSet();
        ImageAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Resets the looming parameters and cross-fades from plain to looming text as the
                // icons begin, and marks the bar busy so show cannot start a second run.
                mBottomLoomingTv.resetLoomingParams();
                switchToLoomingTv(true);
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mIsAnimating = false;
                // Alpha 1 is written back so the top icon stays visible once the animators finish.
                if (mBarTopIcon != null) {
                    mBarTopIcon.setAlpha(1.0f);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        ImageAnimatorSet.setStartDelay(200);
        ImageAnimatorSet.play(topIconAlphaAnimator).with(scaleXAnimForTop).with(scaleYAnimForTop).before(scaleXAnimForTopPulse1);
        ImageAnimatorSet.play(scaleXAnimForTopPulse1).with(scaleYAnimForTopPulse1);
        ImageAnimatorSet.play(rotationAnim).after(scaleXAnimForTopPulse1);
        ImageAnimatorSet.play(scaleXAnimForTopPulse2).after(rotationAnim);
        ImageAnimatorSet.play(scaleXAnimForTopPulse2).with(scaleYAnimForTopPulse2);
        ImageAnimatorSet.start();

    }

    private int getDefaultTextColor(){
        Resources resources = NovelAppContext.getAppContext().getResources();
        return resources.getColor(R.color.novel_color_666666);
    }

    /**
     * 设置文字
     */
    public void setBottomText(final String text) {
        // Null or empty text shows mDefaultStr in both text views, so the two stay identical for
        // the cross-fade.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBottomLoomingTv == null || mBottomNormalTv == null) {
                    return;
                }
                NovelLog.d(TAG, "setBottomText, bottonStr =  " + text + ",  defaultStr = " + mDefaultStr);
                mBottomLoomingTv.setText(TextUtils.isEmpty(text) ? mDefaultStr : text);
                mBottomNormalTv.setText(TextUtils.isEmpty(text) ? mDefaultStr : text);
            }
        });
    }

    /**
     * 设置图标
     * @param fistIcon 上层图标
     * @param secondIcon 底层图标，有动画
     */
    public void setBottomIconUrl(final String fistIcon, final String secondIcon) {
        // Both images are applied together on the UI thread; if either view is missing, neither is
        // set.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mBarBottomIcon == null || mBarTopIcon == null) {
                    return;
                }
                mBarBottomIcon.setImage(secondIcon);
                mBarTopIcon.setImage(fistIcon);
            }
        });
    }

    /**
     * 互相切换
     */
    private void switchToLoomingTv(final boolean isToLooming) {
        // With isToLooming true, the plain text fades out while the looming text fades in over 300
        // ms; false reverses the direction. The listener pins the alphas at start and end so the
        // final state is exactly 0 and 1.
        TextView fromView = isToLooming ? mBottomNormalTv : mBottomLoomingTv;
        TextView toView = isToLooming ? mBottomLoomingTv : mBottomNormalTv;

        ObjectAnimator textAlphaIn = ObjectAnimator.ofFloat(toView, "alpha", 0.0f, 1.0f);
        textAlphaIn.setDuration(300);

        ObjectAnimator textAlphaOut = ObjectAnimator.ofFloat(fromView, "alpha", 1.0f, 0.0f);
        textAlphaOut.setDuration(300);

        AnimatorSet ImageAnimatorSet = new AnimatorSet();
        ImageAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (fromView != null && toView != null) {
                    fromView.setAlpha(1.0f);
                    toView.setAlpha(0.0f);
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (fromView != null && toView != null) {
                    fromView.setAlpha(0.0f);
                    toView.setAlpha(1.0f);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        ImageAnimatorSet.play(textAlphaOut).with(textAlphaIn);
        ImageAnimatorSet.start();

    }

    public void setTaskId(String taskId) {
        this.mTaskId = taskId;
    }

    public void setBottomJumpUrl(String jumpUrl) {
        this.mJumpUrl = jumpUrl;
    }

    /**
     * 设置底部文案、动画相关属性
     */
    public void setReaderBottomAnimData(EntryIcon entryData) {
        // Copies the entry's jump URL, its icon pair (icon on top, iconGray at the bottom) and its
        // day and night text colors into the bar. The URL is stored at once, while the icon and
        // color changes are posted to the UI thread.
        setBottomJumpUrl(entryData.jumpUrl);
        setBottomIconUrl(entryData.icon, entryData.iconGray);
        setLoomingTextColor(entryData.textColor, entryData.textColorNight);
        setBottomJumpUrl(entryData.jumpUrl);
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        // Only the plain text color and the top icon are refreshed; the looming text keeps the
        // color setLoomingTextColor chose.
        NovelLog.d(TAG, "onNightModeChanged isNightMode: " + isNightMode);
        if (mBottomNormalTv != null && mBarTopIcon != null) {
            mBarTopIcon.invalidate();
            mBottomNormalTv.setTextColor(getDefaultTextColor());
        }
    }

    @Override
    public void onClick(View v) {
        // The action follows the current mBottomType. ACT opens mJumpUrl in the light browser when
        // UrlUtil sees a URL, and otherwise passes it to the scheme handler. ACT_ANIM sends a
        // reward request for mTaskId. DEFAULT only reports, since the click stat below is sent for
        // every type.
        switch (mBottomType) {
            case ReaderBottomViewManager.BOTTOM_TYPE_ACT:
                if(!TextUtils.isEmpty(mJumpUrl)) {
                    if (UrlUtil.isUrl(mJumpUrl)) {
                        NovelUtility.openLightBrowser(NovelAppContext.getAppContext(), mJumpUrl);
                    } else {
                        NovelAppContext.getSchemeHandler().invokeScheme(NovelAppContext.getAppContext(), mJumpUrl, true);
                    }
                }
                break;
            case ReaderBottomViewManager.BOTTOM_TYPE_ACT_ANIM:
                TaskRewardRequest taskRequst = new TaskRewardRequest("onClick", mTaskId);
                taskRequst.execute();
                break;
        }
        //ubc reporter
        NovelUbcLogger.sendStat("835", "click","reader","task_assistant");
        if (TextUtils.equals("yunying", mUbcParam)) {
            NovelAdUbcReporter.reportYunyingNoAd("click");
        }
    }

    public void setDefaultStr(String defaultStr) {
        this.mDefaultStr = defaultStr;
    }

    /**
     * Only clears the static reference; the next getInstance call inflates a new bar and registers
     * a new night mode listener.
     */
    public static void release(){
        sInstance = null;
    }

}
