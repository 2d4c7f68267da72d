/*
 * Works out whether bubble notifications should use a dark text style by building a sample system
 * notification, inflating its layout and reading the color of its title text. start either answers
 * at once from a color cached by an earlier run on the shared instance, or calls discoverStyle.
 * The background step of discoverStyle builds the notification and inflates its layout; its
 * completion step fills the view, runs extractTextStyle and then notifyStyleResult, which passes
 * one boolean to the listener.
 */
package com.baidu.browser.core.bubble.search;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.baidu.browser.core.BackgroundTask;
import com.baidu.browser.core.ViewInflater;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class BdBubbleNotificationStyleDiscover {

    /**
     * Lazily created shared instance; keeping one object lets textColor survive between start
     * calls, so later calls skip discovery.
     */
    private static BdBubbleNotificationStyleDiscover instance;

    private Context mContext;

    private OnNotificationStyleListener styleListener;

    /**
     * the text represents the title of bubble notification.
     */
    private static final String searchForTitleLabel = "SearchForTitle";

    /**
     * the text represents the desc of bubble notification.
     */
    private static final String searchForTextLabel = "SearchForText";

    /**
     * build.prop key read by isEmuiLevel11; only the value 11 counts.
     */
    private static final String emuiApiLevelKey = "ro.build.hw_emui_api_level";

    /**
     * Set only when inflating the sample layout throws, and then to white; extractTextStyle ends
     * its search early only when this and textColor are both nonzero.
     */
    private int fallbackColor = 0;

    private float fallbackTextSize = 11;

    /**
     * Zero means no color has been found yet, which makes start run discovery; any nonzero value
     * is reused as a cached result.
     */
    private int textColor = 0;

    /**
     * Title text size in sp: the TextView's pixel size divided by scaledDensity.
     */
    private float textSizeSp = 12;

    private int currentColor = 0;

    private BdBubbleNotificationStyleDiscover() {

    }

    public static BdBubbleNotificationStyleDiscover getInstance() {
        if (instance == null) {
            instance = new BdBubbleNotificationStyleDiscover();
        }
        return instance;
    }

    /**
     * The context and listener are stored before either path runs, because inflation and the
     * background task read mContext.
     */
    public void start(Context context, OnNotificationStyleListener styleListener) {
        this.mContext = context;
        this.styleListener = styleListener;
        if (textColor != 0) {
            notifyStyleResult(styleListener);
            return;
        }
        discoverStyle(styleListener);
    }

    /**
     * Uses the notification's own content view layout id, otherwise the given RemoteViews; if both
     * are absent the id stays -1. Any exception while inflating sets both colors to white and
     * returns null.
     */
    private ViewGroup inflateNotificationView(Notification notification,
            RemoteViews headsUpContentView) {

        ViewGroup notificationLayout = null;
        int layoutId = -1;

        try {
            if (notification.contentView != null) {
                layoutId = notification.contentView.getLayoutId();
            } else if (headsUpContentView != null) {
                layoutId = headsUpContentView.getLayoutId();
            }
            notificationLayout = (ViewGroup) ViewInflater.inflate(mContext, layoutId, null);
        } catch (Exception e) {
            fallbackColor = mContext.getResources().getColor(android.R.color.white);
            textColor = mContext.getResources().getColor(android.R.color.white);
        }

        return notificationLayout;
    }

    private void notifyStyleResult(OnNotificationStyleListener styleListener) {
        // The test below compares absolute int values: WHITE is -1 (abs 1) and BLACK is 0xFF000000
        // (abs 16777216), so it holds when abs(color) is below about 8388608. Opaque white text
        // (-1) gives 0 < 16777215 and reports true; opaque black gives 16777215 < 0 and reports
        // false. A color of 0 also reports true. Huawei devices on API 22 or later report true
        // unless the EMUI API level is 11.
        currentColor = textColor;

        // 针对三方 ROM 处理，如果任意字体颜色过浅，皆采用默认黑色字体
        if (Math.abs(currentColor) - Math.abs(Color.WHITE) < Math.abs(Color.BLACK)
                - Math.abs(currentColor)
                || (!isEmuiLevel11() && Build.BRAND.equalsIgnoreCase("huawei") && Build.VERSION.SDK_INT >= 22)) {
            styleListener.onStyleDetected(true);
        } else {
            styleListener.onStyleDetected(false);
        }
    }

    /**
     * Returns true only when the EMUI API level property in build.prop under the system root
     * directory parses to exactly 11; a missing key or an IOException gives false.
     */
    private boolean isEmuiLevel11() {

        boolean isEmuiApiLevel = false;

        try {
            Properties properties = new Properties();
            File propFile = new File(Environment.getRootDirectory(), "build.prop");
            FileInputStream propStream = new FileInputStream(propFile);
            try {
                properties.load(propStream);
            } finally {
                // Closing in finally releases the stream even when load throws.
                propStream.close();
            }
            String apiLevel = properties.getProperty(emuiApiLevelKey);
            int api = apiLevel != null ? Integer.parseInt(apiLevel) : -1;

            if (api == 11) {
                isEmuiApiLevel = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isEmuiApiLevel;
    }

    private void discoverStyle(final OnNotificationStyleListener styleListener) {

        new BackgroundTask(mContext) {

            // Starts as an empty Notification, so before Honeycomb, where no builder runs,
            // contentView stays null.
            Notification notification = new Notification();

            RemoteViews remoteViews = null;

            ViewGroup inflatedView;

            @Override
            protected String runInBackground(String... params) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    final Notification.Builder builder = new Notification.Builder(BdBubbleNotificationStyleDiscover.this.mContext);
                    // The title "SearchFor" is the text extractTextStyle later matches to find the
                    // title TextView.
                    builder.setContentTitle("SearchFor");
                    builder.setContentText("text");

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        notification = builder.getNotification();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                            && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        notification = builder.build();
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On N and later the builder's content view is kept separately, so
                        // onPostExecute can apply it when the built notification has no
                        // contentView.
                        remoteViews = builder.createContentView(); // create content view
                        notification = builder.build();
                    }
                }

                inflatedView = inflateNotificationView(notification, remoteViews);
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                if (notification.contentView == null) {
                    inflatedView = (ViewGroup) remoteViews.apply(BdBubbleNotificationStyleDiscover.this.mContext, null);
                } else if (notification != null && inflatedView != null) {
                    notification.contentView.reapply(BdBubbleNotificationStyleDiscover.this.mContext, inflatedView);
                } else if (inflatedView == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    inflatedView = (ViewGroup) remoteViews.apply(BdBubbleNotificationStyleDiscover.this.mContext, null);
                }
                if (inflatedView != null) {
                    extractTextStyle(inflatedView);
                }
                notifyStyleResult(styleListener);
            }
        }.execute();

    }

    /**
     * Walks the tree depth-first and records the default color and sp size of each TextView whose
     * text starts with "SearchFor", the first nine characters of the title label. For example, a
     * 36px title at scaledDensity 3 gives 12sp. It returns true, ending the walk, only when
     * textColor and fallbackColor are both nonzero; otherwise later matches overwrite earlier
     * ones.
     */
    private boolean extractTextStyle(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            if (viewGroup.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) viewGroup.getChildAt(i);
                if (textView.getText().toString().startsWith(searchForTitleLabel.substring(0, 9))) {
                    DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                    textColor = textView.getTextColors().getDefaultColor();
                    textSizeSp = textView.getTextSize();
                    textSizeSp = textSizeSp / dm.scaledDensity;
                    if (textColor != 0 && fallbackColor != 0) {
                        return true;
                    }
                }
            } else if (viewGroup.getChildAt(i) instanceof ViewGroup) {
                if (extractTextStyle((ViewGroup) viewGroup.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first direct child that is a LinearLayout without looking deeper; with no such
     * child it returns a new empty LinearLayout, so the result is not null.
     */
    public ViewGroup findLinearLayout(ViewGroup viewGroup) {
        ViewGroup linearLayout = new LinearLayout(mContext);
        int size = viewGroup.getChildCount();
        for (int i = 0; i < size; i++) {
            if (viewGroup.getChildAt(i) instanceof LinearLayout) {
                linearLayout = (LinearLayout) viewGroup.getChildAt(i);
                break;
            }
        }
        return linearLayout;
    }

    public interface OnNotificationStyleListener {
        /**
         * isBlackStyle is true when the discovered text is light or the Huawei rule in
         * notifyStyleResult applies.
         */
        void onStyleDetected(boolean isBlackStyle);
    }
}
