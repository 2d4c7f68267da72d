/*
 * Touch listener that gives a row and its icon, text and trailing icon a pressed look while a
 * finger is down, and restores them when the gesture ends. Each part may be null and is then
 * skipped.
 */
package com.baidu.netdisk.ui.widget.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 
 * 按下时为图标、文字添加按压效果
 * 
 */
public class IconPressedListener implements View.OnTouchListener {

    private ImageView icon = null;
    private TextView content = null;

    private ImageView afterIcon = null;

    public IconPressedListener() {

    }

    public IconPressedListener(ImageView icon, TextView content, ImageView afterIcon) {
        this.icon = icon;
        this.content = content;
        this.afterIcon = afterIcon;
    }

    void setIcon(ImageView icon) {
        this.icon = icon;
    }

    void setContent(TextView content) {
        this.content = content;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Icons are dimmed to 0.4 alpha while pressed; the text only gets the pressed state.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            v.setPressed(true);
            if (icon != null) {
                icon.setPressed(true);
                icon.setAlpha(0.4f);
            }
            if (content != null) {
                content.setPressed(true);
            }
            if (afterIcon != null) {
                afterIcon.setPressed(true);
                afterIcon.setAlpha(0.4f);
            }
            break;
        }
        case MotionEvent.ACTION_UP: {
            cancelPressingState(v);
            // Because onTouch returns true for every event, the row's own click detection never
            // runs, so this call is what delivers the click.
            v.performClick();
            break;
        }
        case MotionEvent.ACTION_CANCEL: {
            // A cancelled gesture restores the look but fires no click.
            cancelPressingState(v);
            break;
        }
        default:
            break;
        }
        return true;
    }
    
    private void cancelPressingState(View v) {
        v.setPressed(false);
        if (icon != null) {
            icon.setPressed(false);
            icon.setAlpha(1f);
        }
        if (content != null) {
            content.setPressed(false);
        }
        if (afterIcon != null) {
            afterIcon.setPressed(false);
            afterIcon.setAlpha(1f);
        }
    }
}
