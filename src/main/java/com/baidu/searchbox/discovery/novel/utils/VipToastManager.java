/*
 * Keeps a single lazily created vip toast view whose text and colors follow night mode. The first
 * getInstance call inflates the layout with the application context and registers the manager with
 * SkinManager under a private tag object. It then applies the current mode at once, so the view is
 * styled before it is first shown. Callers set the text with setToastText and take the view from
 * getToastView. release drops the instance, so the next getInstance builds a new view.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novelui.NovelBdBaseImageView;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.skin.callback.NightModeChangeListener;

public class VipToastManager implements NightModeChangeListener {
    private View mToastView;
    private TextView mTextView;
    private NovelBdBaseImageView vipIconView;
    private static VipToastManager instance;
    /**
     * Private object that identifies this manager's registration with SkinManager.
     */
    private final Object tagObject = new Object();

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating an instance. The field is not volatile.
     */
    public static VipToastManager getInstance() {
        if (instance == null) {
            synchronized (VipToastManager.class) {
                if (instance == null) {
                    instance = new VipToastManager();
                }
            }
        }
        return instance;
    }

    public void setToastText(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    public View getToastView() {
        return mToastView;
    }

    private VipToastManager() {
        initView();
    }

    private void initView() {
        // The null check keeps the layout from being inflated, and the listener from being added,
        // more than once for this instance.
        if (mToastView == null) {
            mToastView = LayoutInflater.from(NovelAppContext.getAppContext()).inflate(R.layout.bdreader_vip_toast_layout, null);
            mTextView = (TextView) mToastView.findViewById(R.id.tv_toast_text);
            vipIconView = (NovelBdBaseImageView) mToastView.findViewById(R.id.iv_toast_vip);
            SkinManager.addNightModeListener(tagObject, this);
            // Applies the current mode at once, because the listener only fires on later changes.
            onNightModeChanged(SkinManager.isNightModeEnabled());

        }
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        Resources resources = NovelAppContext.getAppContext().getResources();
        if (vipIconView != null) {
            vipIconView.setImageResource(R.drawable.bdreader_vip_toast_icon);
        }
        if (isNightMode) {
            if (mTextView != null) {
                mTextView.setTextColor(resources.getColor(R.color.novel_reader_toast_text_color_night));
                Drawable drawable = resources.getDrawable(R.drawable.novel_reader_vip_toast_bg_night);
                mTextView.setBackground(drawable);
            }
        } else {
            if (mTextView != null) {
                mTextView.setTextColor(resources.getColor(R.color.novel_reader_toast_text_color));
                Drawable drawable = resources.getDrawable(R.drawable.novel_reader_vip_toast_bg);
                mTextView.setBackground(drawable);
            }
        }
    }

    /**
     * Drops only the static reference. The view and the SkinManager registration of the old
     * instance are not touched here.
     */
    public static void release() {
        instance = null;
    }
}
