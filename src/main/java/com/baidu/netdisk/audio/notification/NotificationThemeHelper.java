/*
 * Chooses between the two notification theme modes by rendering a throwaway notification with a
 * marker title and reading that title's text color. The result is stored in AppConfig4 under one
 * key, and any stored value other than -1 is returned without rendering again. themeResolved and
 * mTextColor are per-instance scratch state that detectTextColor fills and getThemeFromTextColor
 * reads, so the two must run in that order.
 */
package com.baidu.netdisk.audio.notification;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;

public class NotificationThemeHelper {

    /**
     * Set by detectTextColor, and false only when rendering threw.
     */
    private boolean themeResolved = false;
    /**
     * Stays 0 when no title color is found; with 0, every channel is 0, so getThemeFromTextColor
     * gives MODE_DEFAULT.
     */
    private int mTextColor = 0;

    /**
     * Marker text for the title; findTitleTextColor matches it exactly to locate the title view.
     */
    private final static String TITLE_KEY = "notification_title";

    // 获取通知栏主题，首次计算后缓存到配置中
    public int getNotificationTheme(Context context) {
        int theme = AppConfig4.getInstance().getInt("key_audio_notification_theme", -1);
        if (theme != -1) {
            Logger2.d(AudioNotificationConstants.TAG, "NotificationThemeHelper::getNotificationTheme : " + theme);
            return theme;
        }

        detectTextColor(context);
        // A failed detection stores 0 as well, so detection is not tried again on later calls.
        theme = 0;
        if (themeResolved) {
            theme = getThemeFromTextColor();
        }

        Logger2.d(AudioNotificationConstants.TAG, "NotificationThemeHelper::getNotificationTheme : " + theme);
        AppConfig4.getInstance().putInt("key_audio_notification_theme", theme);
        AppConfig4.getInstance().asyncCommit();

        return theme;
    }

    // 根据通知栏的文字颜色判断主题
    private int getThemeFromTextColor() {
        int[] cs = new int[]{Color.red(mTextColor), Color.green(mTextColor), Color.blue(mTextColor)};
        // Example: a gray title of RGB 117,117,117 is below 136 in every channel and gives
        // MODE_DEFAULT; white 255,255,255, or any color with one channel at 136 or more, gives
        // MODE_ALTERNATE.
        if (cs[0] < 136 && cs[1] < 136 && cs[2] < 136) {
            return AudioNotificationConstants.MODE_DEFAULT;
        }

        return AudioNotificationConstants.MODE_ALTERNATE;
    }

    /**
     * 获取通知栏标题的文字颜色，失败时 themeResolved 为 false
     */
    private void detectTextColor(Context context) {
        // Set before the attempt, so a run that finds no title color still counts as resolved and
        // keeps color 0.
        themeResolved = true;
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "100001");
            builder.setContentTitle(TITLE_KEY);

            Notification notification = builder.build();
            // Applying the builder's contentView into a FrameLayout parent inflates real views
            // that can then be searched.
            ViewGroup root = (ViewGroup) notification.contentView.apply(context, new FrameLayout(context));

            // The standard title id is tried first; if it is absent, the view tree is searched for
            // the marker text.
            TextView titleView = root.findViewById(android.R.id.title);
            if (titleView != null) {
                mTextColor = titleView.getCurrentTextColor();
            } else {
                findTitleTextColor(root);
            }
        } catch (Exception e) {
            themeResolved = false;
        }
    }

    /**
     * Depth-first search in child order; each TextView showing the marker overwrites mTextColor,
     * so the last match wins.
     */
    private void findTitleTextColor(View view) {
        if (view == null) {
            return;
        }

        if (view instanceof TextView) {
            TextView titleView = (TextView) view;
            String text = titleView.getText().toString();
            if (TITLE_KEY.equals(text)) {
                mTextColor = titleView.getCurrentTextColor();
            }
            return;
        }

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findTitleTextColor(group.getChildAt(i));
            }
        }
    }
}
