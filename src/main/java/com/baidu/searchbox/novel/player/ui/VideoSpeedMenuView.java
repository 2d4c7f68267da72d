/*
 * Renders a right-anchored menu of five playback-speed labels (0.75x to 2.0x) inside a player
 * control layer and reports the tapped speed to an OnClickSpeedListener. initComponent must run
 * first: it inflates the root view, saves the default label size and routes every label's click to
 * onClick. show highlights the label matching AbsControlLayer.sSpreed, dispatches a panel-show
 * event and hides any next-video tip; a tap or one of several player events hides the menu again
 * through setRootViewGone. Full and half screen switches resize the labels and, if the static
 * showing flag is set, re-lay out and re-show the menu.
 */
package com.baidu.searchbox.novel.player.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.novel.player.component.ComponentBase;
import com.baidu.searchbox.novel.player.layer.AbsControlLayer;
import com.baidu.searchbox.novel.player.layer.NextVideoTipLayer;
import com.baidu.searchbox.novel.player.layer.TipHostLayer;
import com.baidu.searchbox.novel.player.layer.Layer;
import com.baidu.searchbox.novelplayer.event.VideoEvent;
import com.baidu.searchbox.novelplayer.event.ComponentEventFactory;
import com.baidu.searchbox.videoplayer.R;

public class VideoSpeedMenuView extends ComponentBase implements View.OnClickListener {
    private View mRootView;
    private TextView mTextSpeed1;
    private TextView mTextSpeed2;
    private TextView mTextSpeed3;
    private TextView mTextSpeed4;
    private TextView mTextSpeed5;
    /**
     * Set only in setParent and null until then, so show and setRootViewGone need a parent first.
     */
    protected AbsControlLayer mAbsControlLayer;
    private float mDefaultTextSpeedSize;
    /**
     * Width caps in pixels for the half-screen and full-screen layouts; getLayoutParams shrinks
     * them to a third of the display width when needed.
     */
    private static final int DEFAULT_HALF_WIDTH = 360;
    private static final int DEFAULT_FULL_WIDTH = 639;
    /**
     * Static, so one flag is shared by every instance; onEventNotify reads it to decide whether a
     * screen switch re-shows the menu.
     */
    private static boolean sIsSpeedMenuShowing = false;
    private OnClickSpeedListener mOnClickSpeedListener;
    /**
     * Holds the gone argument last passed to togglePanelVisible; when true, hiding this menu makes
     * the control panel visible again.
     */
    private boolean mPanelIsVisible;
    /**
     * The label currently drawn in the highlight color; resetTextColor turns it back to white
     * before another label is chosen.
     */
    private TextView mColorChangeText;


    /**
     * Receives the multiplier of the label the user tapped.
     */
    public interface OnClickSpeedListener {
        void onSpeedSelected(float speed);
    }

    @Override
    public void setParent(Layer parent) {
        super.setParent(parent);
        // The parent must be an AbsControlLayer, or this cast throws ClassCastException.
        mAbsControlLayer = (AbsControlLayer) parent;
    }

    private void initColor() {
        // Compares the shared speed by exact float equality against the five label values; a speed
        // matching none of them leaves mColorChangeText on its previous label, which is then
        // highlighted again.
        if (AbsControlLayer.sSpreed == 0.75f) {
            mColorChangeText = mTextSpeed1;
        } else if (AbsControlLayer.sSpreed == 1.0f) {
            mColorChangeText = mTextSpeed2;
        } else if (AbsControlLayer.sSpreed == 1.25f) {
            mColorChangeText = mTextSpeed3;
        } else if (AbsControlLayer.sSpreed == 1.5f) {
            mColorChangeText = mTextSpeed4;
        } else if (AbsControlLayer.sSpreed == 2.0f) {
            mColorChangeText = mTextSpeed5;
        }
        if (mColorChangeText != null) {
            mColorChangeText.setTextColor(getContext().getResources().getColor(R.color.video_speed_text_color));
        }
    }

    @Override
    public void togglePanelVisible(boolean gone, boolean directlyGone) {
        super.togglePanelVisible(gone, directlyGone);
        mPanelIsVisible = gone;
    }

    @Override
    public void onClick(View view) {
        // Without a listener the tap is ignored and the menu stays open.
        if (mOnClickSpeedListener != null) {
            // Clears the old highlight first so only the tapped label ends up colored.
            resetTextColor();
            if (view.equals(mTextSpeed1)) {
                mColorChangeText = mTextSpeed1;
                mOnClickSpeedListener.onSpeedSelected(0.75f);
            } else if (view.equals(mTextSpeed2)) {
                mColorChangeText = mTextSpeed2;
                mOnClickSpeedListener.onSpeedSelected(1.0f);
            } else if (view.equals(mTextSpeed3)) {
                mColorChangeText = mTextSpeed3;
                mOnClickSpeedListener.onSpeedSelected(1.25f);
            } else if (view.equals(mTextSpeed4)) {
                mColorChangeText = mTextSpeed4;
                mOnClickSpeedListener.onSpeedSelected(1.5f);
            } else if (view.equals(mTextSpeed5)) {
                mColorChangeText = mTextSpeed5;
                mOnClickSpeedListener.onSpeedSelected(2.0f);
            }
            if (mColorChangeText != null) {
                mColorChangeText.setTextColor(getContext().getResources().getColor(R.color.video_speed_text_color));
            }
            // Every handled tap closes the menu, which also restores the control panel when
            // mPanelIsVisible is true.
            setRootViewGone();
            sIsSpeedMenuShowing = false;
        }
    }

    private void resetTextColor() {
        if (mColorChangeText != null) {
            mColorChangeText.setTextColor(Color.WHITE);
        }
    }


    public void show() {
        // Whitening the old label before initColor leaves a single highlighted label when the
        // speed has changed since the last show.
        resetTextColor();
        initColor();
        mRootView.setVisibility(View.VISIBLE);
        dispatchComponentEvent(ComponentEventFactory.obtainEvent("action_speed_panel_show"));
        sIsSpeedMenuShowing = true;

        // The next-video tip is hidden whether the parent is the tip layer itself or a
        // TipHostLayer holding one.
        if (mAbsControlLayer instanceof NextVideoTipLayer) {
            ((NextVideoTipLayer) mAbsControlLayer).hideNextVideoTipIfNeed();
        } else if (mAbsControlLayer instanceof TipHostLayer) {
            if (((TipHostLayer) mAbsControlLayer).getNextVideoTipLayer() != null) {
                ((TipHostLayer) mAbsControlLayer).getNextVideoTipLayer().hideNextVideoTipIfNeed();
            }
        }
    }

    public void setOnClickSpeedListener(OnClickSpeedListener l) {
        mOnClickSpeedListener = l;
    }

    @Override
    public void initComponent() {
        // Inflated without a parent; onEventNotify applies layout params on screen switches.
        mRootView = (View) LayoutInflater.from(getContext()).inflate(R.layout.video_speed_menu_layout, null);

        mTextSpeed1 = (TextView) mRootView.findViewById(R.id.tv_speed1);
        mTextSpeed2 = (TextView) mRootView.findViewById(R.id.tv_speed2);
        mTextSpeed3 = (TextView) mRootView.findViewById(R.id.tv_speed3);
        mTextSpeed4 = (TextView) mRootView.findViewById(R.id.tv_speed4);
        mTextSpeed5 = (TextView) mRootView.findViewById(R.id.tv_speed5);

        // Saved before any resize, so setHalfTextSize can restore the layout's own size after
        // full-screen mode has set 42 px.
        mDefaultTextSpeedSize = mTextSpeed1.getTextSize();

        // Starts hidden until show is called.
        mRootView.setVisibility(View.GONE);

        mTextSpeed1.setOnClickListener(this);
        mTextSpeed2.setOnClickListener(this);
        mTextSpeed3.setOnClickListener(this);
        mTextSpeed4.setOnClickListener(this);
        mTextSpeed5.setOnClickListener(this);

    }

    @Override
    public View getContentView() {
        return mRootView;
    }


    public FrameLayout.LayoutParams getFullParams() {
        return getLayoutParams(DEFAULT_FULL_WIDTH);
    }

    public FrameLayout.LayoutParams getHalfParams() {
        return getLayoutParams(DEFAULT_HALF_WIDTH);
    }

    // The menu width never exceeds a third of the display width.
    private FrameLayout.LayoutParams getLayoutParams(int maxWidth) {
        FrameLayout.LayoutParams params = null;
        int fullWidth = DeviceUtil.ScreenInfo.getDisplayWidth(getContext());
        // Example with maxWidth 639: on a 1080 px display 639 * 3 = 1917 > 1080, so the width
        // becomes 1080 / 3 = 360; on a 2400 px display 1917 <= 2400, so the width stays 639.
        if (maxWidth * 3 > fullWidth) {
            params = new FrameLayout.LayoutParams(fullWidth / 3, FrameLayout.LayoutParams.MATCH_PARENT);
        } else {
            params = new FrameLayout.LayoutParams(maxWidth, FrameLayout.LayoutParams.MATCH_PARENT);
        }

        // Anchors the menu to the right edge of its FrameLayout parent.
        params.gravity = Gravity.RIGHT | Gravity.END;

        return params;
    }

    private void setHalfTextSize() {
        mTextSpeed1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSpeedSize);
        mTextSpeed2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSpeedSize);
        mTextSpeed3.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSpeedSize);
        mTextSpeed4.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSpeedSize);
        mTextSpeed5.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDefaultTextSpeedSize);
    }

    private void setFullTextSize() {
        // Full-screen labels use a fixed 42 px rather than a size taken from the layout.
        mTextSpeed1.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
        mTextSpeed2.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
        mTextSpeed3.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
        mTextSpeed4.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
        mTextSpeed5.setTextSize(TypedValue.COMPLEX_UNIT_PX, 42);
    }

    @Override
    public void onEventNotify(VideoEvent event) {
        super.onEventNotify(event);
        // Label size changes on every switch, but new layout params and a re-show happen only
        // while the shared flag says the menu is open; show dispatches the panel-show event again.
        if ("layer_event_switch_full".equals(event.getAction())) {
            setFullTextSize();
            if (sIsSpeedMenuShowing) {
                mRootView.setLayoutParams(getFullParams());
                show();
            }
        } else if ("layer_event_switch_half".equals(event.getAction())) {
            setHalfTextSize();
            if (sIsSpeedMenuShowing) {
                mRootView.setLayoutParams(getHalfParams());
                show();
            }
        } else if ("player_event_on_complete".equals(event.getAction()) ||
                "layer_event_ad_show".equals(event.getAction()) ||
                "control_event_start".equals(event.getAction()) ||
                "layer_event_touch_down".equals(event.getAction()) ||
                "control_event_pause".equals(event.getAction()) ||
                "control_event_resume".equals(event.getAction())
                ) {
            // Any of these playback, ad or touch events closes the menu and clears the shared
            // flag.
            setRootViewGone();
            sIsSpeedMenuShowing = false;
        }
    }

    @Override
    public void onLayerDetach() {
        super.onLayerDetach();
        // Hides the menu and dispatches the hide event when the layer detaches.
        setRootViewGone();
    }

    private void setRootViewGone() {
        mRootView.setVisibility(View.GONE);
        // The hide event is dispatched on every call, even if the menu was already gone.
        dispatchComponentEvent(ComponentEventFactory.obtainEvent("action_speed_panel_hide"));
        // The control panel is made visible again only when mPanelIsVisible is true and the parent
        // has a control panel component.
        if (mPanelIsVisible && mAbsControlLayer.getControlPanelComponent() != null) {
            mAbsControlLayer.getControlPanelComponent().getContentView().setVisibility(View.VISIBLE);
        }
    }
}
