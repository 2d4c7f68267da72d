/*
 * Groups static helpers used by the novel screens: showing and hiding the soft keyboard,
 * formatting times, detaching views from their parents, reading plugin configuration, converting
 * hex strings to and from bytes, building storage paths, and picking animation resources. It also
 * detects whether notifications have a dark background by inflating a sample notification and
 * reading its title color. It also throttles rapid clicks. Shared static state includes a lazily
 * created date formatter, the text color last detected (written by the color search and read by
 * isDarkBackground), and the time of the last accepted click, which none of these methods lock,
 * except formatDateTime.
 */
package com.baidu.searchbox.discovery.novel.utils;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.android.util.devices.DeviceUtil;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.datachannel.DataChannelSender;
import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelFlags;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.novel.base.AbsUtils;
import com.baidu.searchbox.novel.browseradapter.BrowserWebViewWrapper;
import com.baidu.searchbox.novel.facade.NovelFacade;
import com.baidu.searchbox.novelui.SolidColorDrawable;
import com.baidu.searchbox.SearchBoxHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class ClickThrottle {
    public static final String ENTER_ANIM_KEY = "enter_anim_starting";
    private static final String EXTERNAL_STORAGE_DIRECTORY = "/baidu/searchbox";
    private static final float BRIGHTNESS_THRESHOLD = 0.65f;
    /**
     * Created on first use by formatDateTime and reused after that. The synchronized modifier on
     * that method guards it, because SimpleDateFormat is not thread-safe.
     */
    private static SimpleDateFormat mDateFormat;
    private static final String SAMPLE_TEXT = "SOME_SAMPLE_TEXT";
    /**
     * Filled by detectSampleTextColor on every call to isDarkBackground. -1 stands for white when
     * no color could be read.
     */
    private static Integer cachedTextColor = null;
    private static boolean colorChecked = false;
    /**
     * Time of the last click accepted by isRapidClick. Clicks rejected as rapid do not update it.
     */
    private static long lastClickTime;

    // custom animation type
    public static final int ANIM_SLIDE_IN_FROM_BOTTOM = 1;
    public static final int ANIM_HOLD = 2;
    public static final int ANIM_SLIDE_OUT_TO_BOTTOM = 3;
    public static final int ANIM_SLIDE_OUT_TO_LEFT = 4;
    public static final int ANIM_SLIDE_IN_FROM_LEFT = 5;
    public static final int ANIM_SLIDE_OUT_TO_RIGHT = 6;
    public static final int ANIM_SLIDE_IN_FROM_RIGHT = 7;
    public static final int ANIM_SCALE_FADE_IN = 8;
    public static final int ANIM_SCALE_FADE_OUT = 9;

    /**
     * 隐藏输入法
     */
    public static void hideInputMethod(View v) {
        // A null view is ignored. Otherwise the keyboard is hidden for the view's window token.
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * require input present
     */
    public static boolean showInputMethod(Context context, View view) {
        // Returns false for a null view or a missing input manager. Otherwise it returns what
        // showSoftInput reports.
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.showSoftInput(view, 0);
        }
        return false;
    }

    public static void forwardToDataChannel(Context context, String pageId, String extJson) {
        DataChannelSender.send(context, pageId, extJson);
    }

    /**
     * A time of 0 gives "". Any other value is formatted in the default locale and time zone as
     * month-day hour:minute.
     */
    public synchronized static String formatDateTime(long time) {
        if (0 == time) {
            return "";
        }

        if (null == mDateFormat) {
            mDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        }

        Date date = new Date(time);
        return mDateFormat.format(date);
    }

    public static void removeHolderFromParent(BrowserWebViewWrapper holder) {
        // The WebView is detached only when DeviceUtil.OSInfo.isLollipop() is true and its parent
        // is a ViewGroup. Otherwise nothing changes.
        if (DeviceUtil.OSInfo.isLollipop() && holder != null) {
            ViewParent parent = holder.getWebView().getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(holder.getWebView());
            }
        }
    }

    public static void removeFromParent(View view) {
        // Same rule as removeHolderFromParent, applied to any view.
        if (DeviceUtil.OSInfo.isLollipop() && view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }

    public static JSONObject getNovelConfig(String key) {
        return NovelFacade.getInstance().getPluginInfo(NovelAppContext.getAppContext(), key);
    }

    /**
     * Accepts only text that parses as a JSON object. Arrays, plain values, empty text and null
     * all return false.
     */
    public static boolean isValidJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null, not "", for null or empty input.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF stops negative bytes from expanding to eight hex digits.
                // Example: 0x0A gives "a", which is padded to "0a".
                String hex = Integer.toHexString(bytes[i] & 0xFF);
                // pad single digits with a leading zero
                if (hex.length() < 2) {
                    sb.append(0);
                }
                sb.append(hex);
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * A null name becomes "", so the result is the root directory followed by a trailing
     * separator.
     */
    public static String getAppFilePath(String file) {
        String safeFile = file;
        if (file == null) {
            safeFile = "";
        }

        return NovelAppContext.getRootDirPath() + File.separator + safeFile;
    }

    public static String getExternalStoragePath() {
        // Returns null when storage permission is not granted, and getExternalFilePath turns that
        // null into "".
        if (NovelThreadUtils.isStorageGranted()) {
            return Environment.getExternalStorageDirectory().getPath();
        }

        return null;
    }

    public static String getExternalFilePath(String file) {
        String safeFile = file;
        if (file == null) {
            safeFile = "";
        }

        String root = getExternalStoragePath();
        // Returns "" rather than a path when external storage is not available.
        return root != null ? (root + File.separator + safeFile) : "";
    }

    public static String getDownloadsDir() {
        return getAppFilePath("downloads");
    }

    public static String getExternalDownloadsDir() {
        // Throws NullPointerException when getExternalFilesDir returns null, because no guard is
        // present here.
        return AppRuntime.getAppContext().getExternalFilesDir("downloads").getPath();
    }

    public static String getBaiduBoxDownloadsPath() {
        String path = "BaiduBox";
        try {
            // If the external storage lookup throws, the bare relative name set above is returned
            // instead.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "BaiduBox" + File.separator + "downloads";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static String getOfflineDataPath() {
        String path = "BaiduBox";
        try {
            // Uses the same fallback as getBaiduBoxDownloadsPath when the lookup throws.
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/baidu/searchbox/Books" + File.separator + "offlinedata";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Turns each pair of hex characters into one byte. Example: "1f" gives 1 << 4 | 15 = 31.
     * Invalid input throws in debug builds and returns null otherwise.
     */
    public static byte[] decodeHex(char[] data) {

        int len = data.length;

        // An odd length leaves one character with no partner, so the input is rejected before any
        // output is allocated.
        if ((len & 0x01) != 0) {
            if (NovelAppContext.DEBUG) {
                throw new RuntimeException("Odd number of characters.");
            } else {
                return null;
            }
        }

        byte[] out = new byte[len >> 1];

        // two characters form the hex value.
        try {
            // Each pass uses two characters, so j moves by 2 and i by 1. toDigit throws for any
            // character that is not hex, and the catch below turns that into null.
            for (int i = 0, j = 0; j < len; i++) {
                int f = toDigit(data[j], j);
                j++;
                f = f << 4;
                f |= toDigit(data[j], j);
                j++;
                out[i] = (byte) (f & 0xFF);
            }
        } catch (RuntimeException e) {
            if (NovelAppContext.DEBUG) {
                e.printStackTrace();
            }
            return null;
        }

        return out;
    }

    /**
     * Returns true when the title text of a sample notification is bright. Example: the white
     * fallback (-1) has an HSV value of 1.0, which is above 0.65, so the result is true.
     */
    public static boolean isDarkBackground(Context context) {
        detectSampleTextColor(context);

        float[] hsv = new float[3];
        Color.colorToHSV(cachedTextColor, hsv);
        // bright notification text implies a dark notification background
        return hsv[2] > BRIGHTNESS_THRESHOLD;
    }

    /**
     * Resets the cached color, then builds a notification whose title is SAMPLE_TEXT and inflates
     * its content view into a throwaway LinearLayout so the title's color can be read. Every path
     * sets cachedTextColor to a non-null value: the color found, or -1.
     */
    private static void detectSampleTextColor(Context context) {
        cachedTextColor = null;
        try {
            ViewGroup parent = new LinearLayout(context);
            ViewGroup root = null;
            // Before N, the builder's contentView is inflated. From N on, the content view is
            // created with DecoratedCustomViewStyle.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // For N, there is a DecoratedCustomViewStyle
                Notification.Builder b = new Notification.Builder(context)
                        .setContentText("FastSearch")
                        .setContentTitle(SAMPLE_TEXT);
                root = (ViewGroup) b.build().contentView.apply(context, parent);
            } else {
                Notification.Builder b = new Notification.Builder(context)
                        .setContentTitle(SAMPLE_TEXT)
                        .setStyle(new Notification.DecoratedCustomViewStyle());
                root = (ViewGroup) b.createContentView().apply(context, parent);
            }
            // findSampleTextColor stores the color itself when it finds the title, so only the
            // not-found case needs the white default. The inflated views are then removed from the
            // throwaway parent.
            if (!hasSampleTextColor(root)) {
                // It is set to white by default
                cachedTextColor = -1;
            }
            // remove all views
            parent.removeAllViews();
        } catch (Exception e) {
            if (NovelAppContext.DEBUG) e.printStackTrace();
            // It is set to white by default
            cachedTextColor = -1;
        }
    }

    private static boolean hasSampleTextColor(ViewGroup root) {
        return findSampleTextColor(root);
    }

    /**
     * Searches the tree depth-first and stops at the first TextView whose text equals SAMPLE_TEXT.
     * TextViews with other text are not searched further.
     */
    private static boolean findSampleTextColor(ViewGroup root) {
        if (root == null) {
            return false;
        }
        int cnt = root.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) {
                TextView text = (TextView) child;
                if (SAMPLE_TEXT.equals(text.getText().toString())) {
                    cachedTextColor = text.getTextColors().getDefaultColor();
                    return true;
                }
            } else if (child instanceof ViewGroup) {
                // A match in a nested group stops the search straight away. Without a match, the
                // loop goes on to the next sibling.
                if (findSampleTextColor((ViewGroup) child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The index is used only in the error message.
     */
    private static int toDigit(char ch, int index) {
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + ch
                    + " at index " + index);
        }
        return digit;
    }

    public static ColorMatrixColorFilter createDarkerColorFilter() {
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 removes all color, so the filter renders drawables in grayscale.
        cm.setSaturation(0);
        return new ColorMatrixColorFilter(cm);
    }

    public static String getNovelSettingValue() {
        NovelFacade novelFacade = NovelFacade.getInstance();
        Context context = NovelAppContext.getAppContext();
        return novelFacade.getVersion(context);
    }

    /**
     * Returns true when the last accepted click was less than interval ms ago. Example: with
     * interval 500, a last click at 1000 and a new click at 1300, the gap is 300, so the click is
     * rapid and lastClickTime stays 1000.
     */
    public static boolean isRapidClick(long interval) {
        long current = System.currentTimeMillis();
        long time = current - lastClickTime;
        // A gap of 0 or less, such as a second call in the same millisecond or a clock set back,
        // counts as not rapid and resets the reference time.
        if (0 < time && time < interval) {
            return true;
        }
        lastClickTime = current;
        return false;
    }

    public static int getAnimResId(Context context, String animResName) {
        String packageName = SearchBoxHelper.getHostPackageName(context);
        return AbsUtils.getHostResourcesId(context, packageName, animResName, "anim");
    }

    public static int getAnimationResId(Context context, int animationType) {
        // When NovelFlags.isLoaded is true, the constant itself is returned as the id. Otherwise
        // it is mapped to the host's anim resource of the matching name.
        if (NovelFlags.isLoaded) {
            return animationType;
        } else {
            switch (animationType) {
                case ANIM_SLIDE_IN_FROM_BOTTOM:
                    return getAnimResId(context, "slide_in_from_bottom");
                case ANIM_HOLD:
                    return getAnimResId(context, "hold");
                case ANIM_SLIDE_OUT_TO_BOTTOM:
                    return getAnimResId(context, "slide_out_to_bottom");
                case ANIM_SLIDE_IN_FROM_LEFT:
                    return getAnimResId(context, "slide_in_from_left");
                case ANIM_SLIDE_IN_FROM_RIGHT:
                    return getAnimResId(context, "slide_in_from_right");
                case ANIM_SLIDE_OUT_TO_LEFT:
                    return getAnimResId(context, "slide_out_to_left");
                case ANIM_SLIDE_OUT_TO_RIGHT:
                    return getAnimResId(context, "slide_out_to_right");
                case ANIM_SCALE_FADE_IN:
                    return getAnimResId(context, "scale_fade_in");
                case ANIM_SCALE_FADE_OUT:
                    return getAnimResId(context, "scale_fade_out");
            }
        }
        // An unknown type, including 0, falls through the switch to 0.
        return 0;
    }

    /**
     * Returns null for a null context. If the stub image cannot be loaded, a solid color drawable
     * is returned instead.
     */
    public static Drawable getPlaceholderDrawable(Context context) {
        Drawable drawable;
        if (context != null) {
            try {
                drawable = context.getResources().getDrawable(R.drawable.img_stub);
            } catch (Exception e) {
                drawable = new SolidColorDrawable(0xf5f5f5);
            }
            return drawable;
        }
        return null;
    }
}
