/*
 * Builds the reader's auto-scroll menu: a footer with an exit button, speed increase and decrease
 * buttons and a speed tip, plus a header whose action bar and shadow are hidden.
 * getFooterContentView inflates the footer and assigns the view and colour fields that the theme,
 * speed and touch code later use. Button clicks are only turned into the int codes below and
 * passed to the listener. increaseSpeed and decreaseSpeed step the value read through g.a with the
 * key auto_scroll_speed, clamp it to 0..9, pass it to g.c and show it to the user as 1..10.
 * refreshMenu recolours the views only when the reader's theme and the menu's alpha mode disagree.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.R;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;
import com.baidu.searchbox.reader.utils.AndroidSystemUtils;
import com.baidu.searchbox.reader.utils.UIUtils;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.ui.android.view.g;

public class AutoScrollMenuView extends BMenuView implements View.OnClickListener{

    /**
     * Codes passed to MenuClickListener.onItemClick by onClick, one per button.
     */
    public static final int BUTTON_CLICK_EXIT_AUTO_SCROLL_MENU = 1;
    public static final int BUTTON_CLICK_AUTO_SCROLL_INCREASE = 2;
    public static final int BUTTON_CLICK_AUTO_SCROLL_DECREASE = 3;

    /**
     * Ids of the text views that applyThemeColors recolours with the day or night text colour.
     */
    public int[] mTitleIds = {R.id.speed_text};

    private View contentView;
    private TextView speedTipText;
    private View autoScrollContainer;
    private TextView exitButton;
    private View exitButtonTopLine;
    private int dayTextColor;
    private int nightTextColor;
    private int daySpeedTipColor;
    private int nightSpeedTipColor;
    private MenuClickListener menuClickListener;
    private LinearLayout speedIncreaseButton;
    private LinearLayout speedDecreaseButton;
    private ImageView speedIncreaseIcon;
    private ImageView speedDecreaseIcon;

    public AutoScrollMenuView(Context context){
        super(context);
    }

    public AutoScrollMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void refreshMenu() {
        applyThemeColors();
        super.refreshMenu();
    }

    @Override
    protected View getFooterContentView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // This and the field assignments below must run before applyThemeColors,
        // updateSpeedButtons or the speed methods, since those dereference these fields.
        contentView = inflater.inflate(R.layout.bdreader_auto_scroll_menu_layout, null, false);
        autoScrollContainer = contentView.findViewById(R.id.auto_scroll);
        speedTipText = (TextView)contentView.findViewById(R.id.speed_tip);
        exitButton = (TextView)contentView.findViewById(R.id.exit_button);
        exitButtonTopLine = (View)contentView.findViewById(R.id.exit_btn_top_line);
        exitButton.setOnClickListener(this);
        dayTextColor = this.getResources().getColor(R.color.ff333333);
        nightTextColor = this.getResources().getColor(R.color.ff666666);
        daySpeedTipColor = this.getResources().getColor(R.color.ffffff);
        nightSpeedTipColor = this.getResources().getColor(R.color.ff666666);

        bindSpeedControls();

        return contentView;
    }

    private void bindSpeedControls() {
        speedIncreaseButton = (LinearLayout) contentView.findViewById(R.id.speed_increase_btn);
        speedDecreaseButton = (LinearLayout) contentView.findViewById(R.id.speed_decrease_btn);
        speedIncreaseIcon = (ImageView) contentView.findViewById(R.id.iv_speed_increase);
        speedDecreaseIcon = (ImageView) contentView.findViewById(R.id.iv_speed_decrease);
        speedIncreaseButton.setOnClickListener(this);
        speedDecreaseButton.setOnClickListener(this);
        updateSpeedButtons();
    }

    private void updateSpeedButtons() {
        // Values outside 0..9 fall back to 4. Only the end values change the buttons: 0 disables
        // decrease and 9 disables increase, dimming the icon to alpha 0.2. Values in between leave
        // the buttons in their current state.
        int speed = g.a("auto_scroll_speed", 4);
        if (speed < 0 || speed > 9) {
            speed = 4;
        }
        if (speed == 0) {
            speedDecreaseButton.setEnabled(false);
            speedDecreaseIcon.setAlpha(0.2f);
            speedIncreaseButton.setEnabled(true);
            speedIncreaseIcon.setAlpha(1.0f);
        }
        if (speed == 9) {
            speedDecreaseButton.setEnabled(true);
            speedDecreaseIcon.setAlpha(1.0f);
            speedIncreaseButton.setEnabled(false);
            speedIncreaseIcon.setAlpha(0.2f);
        }
        // Internal speeds 0..9 are shown as 1..10, so the default 4 shows as 5.
        updateSpeedTip(speed + 1);
    }

    /**
     * Colours are applied only when changeAlphaMode was called here. So a call where the theme
     * already matches the mode changes nothing, and the colours are set only on a switch.
     */
    private void applyThemeColors() {
        FBReaderApp app = (FBReaderApp) ReaderBaseApplication.Instance();
        boolean needUpdateNightMode = false;
        // Sync the menu's alpha mode with the reader's current theme
        if (app != null && app.F() != null) {
            // The theme name "defaultDark" means night. For example, a dark theme while the menu
            // is in Day mode toggles it to Night, and the block below then uses the night colours.
            if (app.F().equals("defaultDark") && AlphaMode.Day == getAlphaMode()) {
                changeAlphaMode();
                needUpdateNightMode = true;
            } else if (!app.F().equals("defaultDark") && AlphaMode.Night == getAlphaMode()) {
                changeAlphaMode();
                needUpdateNightMode = true;
            }
        }
        // Read after any toggle, so isDay reflects the new mode, not the old one.
        final AlphaMode currentAlphaMode = getAlphaMode();
        if (needUpdateNightMode) {
            boolean isDay = AlphaMode.Day == currentAlphaMode;

            int textColor = isDay ? dayTextColor : nightTextColor;
            int bgColor = getResources().getColor(isDay ? R.color.ffffff : R.color.ff191919);
            int exitButtonTopLineColor = getResources().getColor(isDay ? R.color.e6e6e6 : R.color.ff303030);
            int speedTipTextColor = isDay ? daySpeedTipColor : nightSpeedTipColor;
            Drawable speedTipBg = getResources().getDrawable(isDay ? R.drawable.bdreader_toast_bgcolor : R.drawable.bdreader_toast_bgcolor_night);
            Drawable speedDecreaseDrawable = getResources().getDrawable(
                    R.drawable.bdreader_menu_auto_scroll_speed_decrease);
            Drawable speedIncreaseDrawable = getResources().getDrawable(
                    R.drawable.bdreader_menu_auto_scroll_speed_increase);
            // Both modes use the same icon drawables. Night adds a colour filter, and day clears
            // any filter left from an earlier night pass.
            if (!isDay) {
                speedDecreaseDrawable.setColorFilter(UIUtils.create2MultipleNightColorFilter());
                speedIncreaseDrawable.setColorFilter(UIUtils.create2MultipleNightColorFilter());
            } else {
                speedDecreaseDrawable.clearColorFilter();
                speedIncreaseDrawable.clearColorFilter();
            }

            Drawable speedDecreaseButtonBg = getResources().getDrawable(
                    isDay ? R.drawable.bdreader_menu_item_click_selector : R.drawable.bdreader_menu_item_click_selector_night);
            Drawable speedIncreaseButtonBg = getResources().getDrawable(
                    isDay ? R.drawable.bdreader_menu_item_click_selector : R.drawable.bdreader_menu_item_click_selector_night);

            autoScrollContainer.setBackgroundColor(bgColor);
            speedTipText.setBackground(speedTipBg);
            speedTipText.setTextColor(speedTipTextColor);
            for (int titleId : mTitleIds) {
                TextView tabTitle = (TextView) contentView.findViewById(titleId);
                tabTitle.setTextColor(textColor);
            }
            exitButton.setTextColor(textColor);
            exitButtonTopLine.setBackgroundColor(exitButtonTopLineColor);
            speedDecreaseIcon.setImageDrawable(speedDecreaseDrawable);
            speedIncreaseIcon.setImageDrawable(speedIncreaseDrawable);
            speedDecreaseButton.setBackground(speedDecreaseButtonBg);
            speedIncreaseButton.setBackground(speedIncreaseButtonBg);
        }
    }

    @Override
    protected View getHeaderContentView() {
        final Context context = getContext();
        View contentView;
        RelativeLayout topLayout = new RelativeLayout(context);
        // With attachToRoot true, the inflated layout is added to topLayout. topLayout is what the
        // method returns either way.
        contentView = LayoutInflater.from(context).inflate(R.layout.bdreader_main_menu_header, topLayout, true);
        try {
            // Sets the spacer's height to the status bar height. The cast assumes its parent is a
            // LinearLayout.
            View statusbarView = contentView.findViewById(R.id.reader_menu_satutsbar_view);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)statusbarView.getLayoutParams();
            params.height = AndroidSystemUtils.getStatusBarHeight(getContext());
            statusbarView.setLayoutParams(params);
            actionBar = (ReaderActionBar)contentView.findViewById(R.id.reader_main_menu_header_bar);
            actionBar.setVisibility(GONE);
            contentView.findViewById(R.id.reader_action_bar_shadow).setVisibility(GONE);

        } catch (Throwable e) {
            // Any failure while adjusting the header is printed and ignored, and the wrapper is
            // still returned.
            e.printStackTrace();
        }
        return topLayout;
    }

    @Override
    public void setMenuClickListener(MenuClickListener listener) {
        menuClickListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // g.c(true) runs after the base class has shown the menu.
        g.c(true);
    }

    @Override
    public void hide() {
        // g.c(false) runs first. Then g.d(false) is called only while the field g.c is true and
        // g.h() returns false, before the base class hides the menu.
        g.c(false);
        if (g.c && !g.h()) {
            g.d(false);
        }
        super.hide();
    }

    @Override
    public void onClick(View view) {
        // Clicks are dropped when the view is null or no listener is set. Ids other than the three
        // buttons are ignored.
        if (view != null && menuClickListener != null) {
            int id = view.getId();
            if (id == R.id.exit_button) {
                menuClickListener.onItemClick(BUTTON_CLICK_EXIT_AUTO_SCROLL_MENU);
            } else if (id == R.id.speed_increase_btn) {
                menuClickListener.onItemClick(BUTTON_CLICK_AUTO_SCROLL_INCREASE);
            } else if (id == R.id.speed_decrease_btn) {
                menuClickListener.onItemClick(BUTTON_CLICK_AUTO_SCROLL_DECREASE);
            }
        }
    }

    public void updateSpeedTip(int speed) {
        // Only values 1..10 update the text. Anything else leaves the previous tip unchanged.
        if (speed > 0 && speed <= 10) {
            speedTipText.setText(this.getResources().getString(R.string.bdreader_speed_tip, speed));
        }
    }

    private void setSpeed(int speed) {
        // Takes the internal 0..9 value. The tip adds one to it.
        g.c(speed);
        updateSpeedTip(speed + 1);
    }

    public void increaseSpeed() {
        // Steps up from the value read through g.a and re-enables the decrease button, since any
        // increase leaves room to go down. For example, 8 becomes 9, which disables increase,
        // passes 9 to g.c and shows 10. A value already at 9 stays 9.
        int speed = g.a("auto_scroll_speed", 4) + 1;
        if (!speedDecreaseButton.isEnabled()) {
            speedDecreaseButton.setEnabled(true);
            speedDecreaseIcon.setAlpha(1.0f);
        }
        if (speed >= 9) {
            speedIncreaseButton.setEnabled(false);
            speedIncreaseIcon.setAlpha(0.2f);
            speed = 9;
        }
        setSpeed(speed);
    }

    public void decreaseSpeed() {
        // Mirror of increaseSpeed. For example, 1 becomes 0, which disables decrease, passes 0 to
        // g.c and shows 1. Results below zero are clamped to 0.
        int speed = g.a("auto_scroll_speed", 4) - 1;
        if (!speedIncreaseButton.isEnabled()) {
            speedIncreaseButton.setEnabled(true);
            speedIncreaseIcon.setAlpha(1.0f);
        }
        if (speed <= 0) {
            speedDecreaseButton.setEnabled(false);
            speedDecreaseIcon.setAlpha(0.2f);
            speed = 0;
        }
        setSpeed(speed);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the first pointer is tested.
        int touchX = (int) event.getX(0);
        int touchY = (int) event.getY(0);
        if (contentView != null) {
            int left = contentView.getLeft();
            int top = contentView.getTop();
            int right = left + contentView.getWidth();
            int bottom = top + contentView.getHeight();
            // The rectangle comes from the footer view's position and size. A touch inside it
            // while the footer is visible is consumed here and does not reach the base class's
            // touch handling.
            Rect contentViewRect = new Rect(left, top,right,  bottom);
            if (contentView.getVisibility() == VISIBLE && contentViewRect.contains(touchX, touchY)) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

}
