/*
 * A call-to-action button with two visual states. initBgColor sets the starting look, and
 * onNightModeChanged sets the highlighted look for the current theme. startBtnColorChangeAnim
 * moves the background, text and icon from the starting values to the highlighted ones over 1000
 * ms. The Callback is fired on each theme change before the colors are applied, so a host can
 * cancel an animation it has scheduled.
 */
package com.baidu.searchbox.novel.ad.inner.widget.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.android.util.concurrent.UiThreadUtil;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.common.utils.ViewColorChangeAnimUtils;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.novelui.cardview.RelativeCardView;

public class NovelAdInnerDetailBtnView extends BaseNovelCustomView {

    // 立即查看按钮背景颜色改变的动画的时长
    private static final int COLOR_CHANGE_ANIM_DURATION = 1000;

    /**
     * Holds at most one callback; setting a new one replaces the previous one.
     */
    private Callback callback;

    // 根布局
    private RelativeCardView innerDetailBtnRootLayout;

    // 按钮图标
    private ImageView innerDetailBtnIcon;

    // 立即查看文字
    private TextView innerDetailBtnDesc;

    public NovelAdInnerDetailBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean autoHandleThemeChangeEvent() {
        return true;
    }

    @Override
    protected boolean needOnNightModeChangedWhenInit() {
        // Opts out of the init-time theme call. The first colors come from initBgColor via
        // initListener instead of the highlighted state.
        return false;
    }

    @Override
    protected int loadViewLayout() {
        return R.layout.novel_view_ad_inner_detail_btn;
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
    }

    @Override
    protected void initView() {
        innerDetailBtnRootLayout = (RelativeCardView) findViewById(R.id.inner_detail_btn_root_layout);
        innerDetailBtnIcon = (ImageView) findViewById(R.id.inner_detail_btn_icon);
        innerDetailBtnDesc = (TextView) findViewById(R.id.inner_detail_btn_desc);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNightModeChanged() {
        // The host is told before the colors change, so it can drop a pending animation.
        if (callback != null) {
            callback.onNightModeChanged();
        }
        boolean isNightMode = isNightMode();
        if (innerDetailBtnRootLayout != null) {
            // The background is the same fixed color in both modes; it is also the animation's end
            // color.
            innerDetailBtnRootLayout.setCardBackgroundColor(-16340993);
        }
        if (innerDetailBtnIcon != null) {
            innerDetailBtnIcon.setImageResource(isNightMode ? R.drawable.novel_ic_ad_inner_detail_btn_icon_night :
                    R.drawable.novel_ic_ad_inner_detail_btn_icon_day);
        }
        if (innerDetailBtnDesc != null) {
            // These text colors match the end values of the text animation in
            // startBtnColorChangeAnim.
            innerDetailBtnDesc.setTextColor(isNightMode ? Integer.MAX_VALUE : -1);
        }
    }

    @Override
    protected void initListener() {
        initBgColor();
    }

    public void initBgColor() {
        // Posted through UiThreadUtil so it can be called from any thread, such as when the host
        // resets the button on close.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                boolean isNightMode = isNightMode();
                if (innerDetailBtnRootLayout != null) {
                    // These background values are the animation's starting colors, one for night
                    // mode and one for day mode.
                    innerDetailBtnRootLayout.setCardBackgroundColor(isNightMode ? 268435455 :
                            251658240);
                }
                if (innerDetailBtnIcon != null) {
                    innerDetailBtnIcon.setImageResource(isNightMode ? R.drawable.novel_ic_ad_inner_detail_btn_icon_pre_night :
                            R.drawable.novel_ic_ad_inner_detail_btn_icon_pre_day);
                }
                if (innerDetailBtnDesc != null) {
                    innerDetailBtnDesc.setTextColor(-16340993);
                }
            }
        });
    }

    public void startBtnColorChangeAnim() {

        boolean isNightMode = isNightMode();
        try {
            // The background, text and icon animations are started together with the same
            // duration. Each goes from the initBgColor values to the onNightModeChanged values for
            // the current mode.
            ViewColorChangeAnimUtils.startViewBgColorChangeAnim(innerDetailBtnRootLayout,
                    isNightMode ? 268435455 : 251658240,
                    -16340993,
                    COLOR_CHANGE_ANIM_DURATION, new ViewColorChangeAnimUtils.Listener() {
                        // Nothing is done when the background animation ends; the colors it ends
                        // on are its final state.
                        @Override
                        public void onAnimFinished() {
                        }
                    });
            ViewColorChangeAnimUtils.startTextColorChangeAnim(innerDetailBtnDesc,
                    -16340993,
                    isNightMode ? Integer.MAX_VALUE : -1,
                    COLOR_CHANGE_ANIM_DURATION);
            ViewColorChangeAnimUtils.startImageViewChangeAnim(innerDetailBtnIcon,
                    isNightMode ? R.drawable.novel_ic_ad_inner_detail_btn_icon_pre_night : R.drawable.novel_ic_ad_inner_detail_btn_icon_pre_day,
                    isNightMode ? R.drawable.novel_ic_ad_inner_detail_btn_icon_night : R.drawable.novel_ic_ad_inner_detail_btn_icon_day,
                    COLOR_CHANGE_ANIM_DURATION);
        } catch (Exception e) {
            // Any exception from the animation helpers is only logged and is not passed to the
            // caller.
            NovelLog.e(e.toString());
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onNightModeChanged();
    }

}
