package com.baidu.netdisk.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

/**
 * A title bar icon button (e.g. the backup entry): a background behind its icon, and an animated
 * icon restarted on request.
 */
public class RedRemindButton extends AppCompatImageView {

    public RedRemindButton(Context context) {
        this(context, null);
    }

    public RedRemindButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmBackupImageBackgroud(Context context, int resId) {
        if (context != null) {
            setBackground(ContextCompat.getDrawable(context, resId));
        }
    }

    /** Restarts the icon's animation when the icon is an animated drawable. */
    public void refreshLottieAnimationView() {
        Drawable icon = getDrawable();
        if (icon instanceof Animatable) {
            ((Animatable) icon).stop();
            ((Animatable) icon).start();
        }
    }
}
