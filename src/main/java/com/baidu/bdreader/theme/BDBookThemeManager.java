/*
 * Lazily created singleton that builds the reader's text theme from user preferences and style
 * data. On first use, init loads the layout theme pool JSON. It reads the downloaded update file
 * if one exists, otherwise the bundled asset, and if neither yields text it uses the copy cached
 * in preferences. It then parses the JSON into a BDBookThemePool and fills the static font-size
 * pool and the font priority lists. getTheme reads the font family, size level and spacing index
 * from preferences, looks up the size ratio and spacing in the pool, and writes them into one
 * shared BDBookTheme that it returns. Text color changes are animated from the previous color.
 * Static helpers choose each style file path, preferring update copies over assets.
 */
package com.baidu.bdreader.theme;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.baidu.bdreader.helper.ReaderConfigHelper;
import com.baidu.bdreader.utils.FileUtil;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BDBookThemeConstants only to use its colors and paths without qualification.
 */
public class BDBookThemeManager implements BDBookThemeConstants {
    /**
     * Tolerance for getMinDeltaFontSizeIndex: a pool entry matches only if it differs from the
     * requested size by less than this value, so by at most 4.
     */
    private static final int FONT_ADJUST_VALUE = 5;
    /**
     * Set by the first getInstance call and never reset; until then the static pool lookups below
     * work on an empty list.
     */
    private static BDBookThemeManager instance = null;

    private final static String FONT_FOLDER = FileUtil.getExternalStorageDirectory().getAbsolutePath()
            + "/BaiduYuedu/fonts/";
    /**
     * Static, so it is shared by all callers. setFontSizePoolValue clears it and refills it with
     * eight sizes, so list index i holds WenkuConstants.getFontSize(context, i).
     */
    private static List<Integer> sFontSizePool = new ArrayList<Integer>();
    /**
     * The font priority lists are filled by initFontPriority; the shown code only appends to them
     * and nothing here clears them.
     */
    private static List<String> mTitleFontList = new ArrayList<String>();
    private static List<String> mInscribedFontList = new ArrayList<String>();
    private static List<String> mLegendsFontList = new ArrayList<String>();
    private static List<String> mPicnoteFontList = new ArrayList<String>();
    private static List<String> mQuoteFontList = new ArrayList<String>();
    private static List<String> mHeitiFontList = new ArrayList<String>();
    private static List<String> mKaitiFontList = new ArrayList<String>();
    private static List<String> mSongTiFontList = new ArrayList<String>();
    private static List<String> mYaheiFontList = new ArrayList<String>();
    /**
     * Null until init runs. getTheme calls init again if it is still null.
     */
    private BDBookThemePool mBdBookThemePool;

    /**
     * One instance, mutated and returned by every getTheme call, so all holders see later changes,
     * including color updates from a running animator.
     */
    private BDBookTheme mCurrentTheme = new BDBookTheme();
    /**
     * Cached by getGeneralStyleFileName. exists() is still checked on each call, so a file
     * downloaded later is picked up.
     */
    private static File generalStyleFile;

    private static File defineStyleFile;

    /**
     * 获取FontIndex
     *
     * @param fontsize
     * @return
     */
    public static int getFontSizeIndex(int fontsize) {
        // Linear scan for an exact match; returns the first matching index or -1. For example, if
        // the pool were 14,16,18, then 16 gives 1 and 17 gives -1.
        int FontPoolLen = sFontSizePool.size();
        for (int i = 0; i < FontPoolLen; i++) {
            if (fontsize == sFontSizePool.get(i)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取FontSizePool的大小
     */
    public static int getSFontPoolSize() {
        return sFontSizePool.size();
    }

    /**
     * 获取FontSizePool的FontSize
     */
    public static int getFontSizeFromPool(int index) {
        // Guards the range, so it returns -1 both for a bad index and for any index while the pool
        // is still empty.
        if (index < 0 || index >= sFontSizePool.size()) {
            return -1;
        }
        return sFontSizePool.get(index);
    }

    private BDBookThemeManager() {

    }

    /**
     * The context is used only by the first call, for init; later calls ignore it and return the
     * same instance.
     */
    public static BDBookThemeManager getInstance(Context context) {
        if (instance == null) {
            instance = new BDBookThemeManager();
            instance.init(context);
        }
        return instance;
    }

    /**
     * 根据当前传入的字体大小，寻找sFontSizePool中最接近的位置(fontAdjustValue以内)
     *
     * @param fontSize
     * @return
     */
    public static int getMinDeltaFontSizeIndex(int fontSize) {
        // An exact match stops the scan at once. Otherwise the entry with the smallest |delta|
        // below FONT_ADJUST_VALUE wins, and ties keep the earlier index because the test is
        // strict. Example with pool 20,24 and fontSize 22: index 0 gives delta -2, so minAbs
        // becomes 2; index 1 gives delta 2, which is not less than 2, so the result stays 0. With
        // fontSize 30 no entry is within 4, so the result is -1.
        int FontPoolLen = sFontSizePool.size();
        int minAbs = FONT_ADJUST_VALUE;
        int index = -1;
        for (int i = 0; i < FontPoolLen; i++) {
            int delta = sFontSizePool.get(i) - fontSize;
            if (delta == 0) {
                index = i;
                break;
            }
            if (Math.abs(delta) < minAbs) {
                minAbs = Math.abs(delta);
                index = i;
            }
        }
        return index;
    }

    private void init(Context context) {
        String string = null;
        String file = ONLINE_THEME_POOL_FILENAME;
        if (ONLINE_THEME_POOL_FILENAME == null) {
            file = FileUtil.getExternalStorageDirectory().getAbsolutePath()
                    + "/BaiduYuedu/.update" + "/layoutTheme";
        }
        File localFile = new File(file);
        // The size pool comes from WenkuConstants and is filled regardless of which theme source
        // is read below.
        setFontSizePoolValue(context);
        // The downloaded update copy takes precedence; the bundled asset is read through the
        // application context.
        if (localFile.exists()) {
            string = FileUtil.textFromFile(localFile.getAbsolutePath());
        } else {
            string = FileUtil.textFromFile(context.getApplicationContext(),
                    "style/layoutTheme");
        }

        // If both reads give empty text, the last good pool text saved in preferences is used, or
        // "{}" if none was saved. A successful read overwrites that cache so later failures can
        // reuse it.
        if (TextUtils.isEmpty(string)) {
            string = BDReaderPreferenceHelper.getInstance().getString(
                    "bdreader_theme_pool", "{}");
        } else {
            BDReaderPreferenceHelper.getInstance().putString("bdreader_theme_pool", string);
        }

        // With the "{}" fallback the parsed pool can lack a font-size pool, and getTheme then
        // returns null.
        mBdBookThemePool = BDBookThemeParser.parse(string);

        // Runs only after the pool is parsed and fills the static font lists from the
        // font-priority JSON.
        initFontPriority(context);
    }

    /**
     * 初始化SizePool资源
     */
    private static void setFontSizePoolValue(Context context) {
        // Cleared first so that a second init does not add duplicate entries. Adding in order 0 to
        // 7 keeps each list index equal to the level passed to WenkuConstants.getFontSize.
        sFontSizePool.clear();
        sFontSizePool.add(WenkuConstants.getFontSize(context, 0));
        sFontSizePool.add(WenkuConstants.getFontSize(context, 1));
        sFontSizePool.add(WenkuConstants.getFontSize(context, 2));
        sFontSizePool.add(WenkuConstants.getFontSize(context, 3));
        sFontSizePool.add(WenkuConstants.getFontSize(context, 4));
        sFontSizePool.add(WenkuConstants.getFontSize(context, 5));
        sFontSizePool.add(WenkuConstants.getFontSize(context, 6));
        sFontSizePool.add(WenkuConstants.getFontSize(context, 7));
    }

    public BDBookTheme getTheme(Context context) {
        // Recovers if the earlier init left no pool by running the full initialization again.
        if (mBdBookThemePool == null) {
            init(context);
        }
        String fontFamily = getFontFamily(context);
        // Stored level, default 1, mapped to a pool index. Level 0 maps to SIZE_O (-1); levels 2
        // to 6 map to SIZE_II to SIZE_VI (1 to 5); level 7 keeps SIZE_VII (6); level 1 and any
        // unknown value map to SIZE_I (0). So for levels 0 to 7 the index is level minus 1; for
        // example, level 3 gives SIZE_III, which is 2.
        int fontSizeLevel = BDReaderPreferenceHelper.getInstance().getInt("bdreader_font_size_level", 1);
        // 将字号等级映射为字号索引
        int fontSizeIndex = FontSizeIndex.SIZE_VII;
        if (fontSizeLevel == 0) {
            fontSizeIndex = FontSizeIndex.SIZE_O;
        } else if (fontSizeLevel == 2) {
            fontSizeIndex = FontSizeIndex.SIZE_II;
        } else if (fontSizeLevel == 3) {
            fontSizeIndex = FontSizeIndex.SIZE_III;
        } else if (fontSizeLevel == 4) {
            fontSizeIndex = FontSizeIndex.SIZE_IV;
        } else if (fontSizeLevel == 5) {
            fontSizeIndex = FontSizeIndex.SIZE_V;
        } else if (fontSizeLevel == 6) {
            fontSizeIndex = FontSizeIndex.SIZE_VI;
        } else if (fontSizeLevel != 7) {
            fontSizeIndex = FontSizeIndex.SIZE_I;
        }

        // The stored int is passed straight to the spacing pool without being mapped; the default
        // 0 equals SpacingIndex.STANDARD.
        int spacingIndex = BDReaderPreferenceHelper.getInstance()
                .getInt("bdreader_spacing_index", 0);

        // Set before the null check, so even when this call returns null the shared theme already
        // holds the new family.
        mCurrentTheme.setFontFamily(fontFamily);
        if (mBdBookThemePool.mFontSizePool == null) {
            return null;
        }

        // The ratio is the selected size divided by the default size. For example, 20 over 16
        // gives 1.25. A default of 0 avoids the division and uses 1, and a selected size of 0
        // gives ratio 0, which is also reset to 1.
        float fontSize = (float) mBdBookThemePool.mFontSizePool
                .getFontSize(fontSizeIndex).getFontSize();
        float deaultFontSize = (float) mBdBookThemePool.mFontSizePool
                .getDefaultFontSize();
        float fontSizeRatio = deaultFontSize != 0 ? fontSize / deaultFontSize
                : 1;
        if (fontSizeRatio == 0) {
            fontSizeRatio = 1;
        }
        mCurrentTheme.setFontSize(fontSizeRatio);

        try {
            // Base spacing for the stored spacing index. If this lookup throws, the outer catch
            // skips all spacing setters, so the shared theme keeps the kerning and spacing from
            // the previous call.
            BDBookThemePool.LayoutSpacing layoutSpacing = mBdBookThemePool.mLayoutSpacingPool
                    .getLayoutFontSizeSpacing(spacingIndex)
                    .getDefaultLayoutSpacing();

            // Both lookups, keyed by size index and then by font family, run before either inherit
            // call. If either lookup throws, neither overlay is applied and the base spacing is
            // used as is. When both succeed, the size-level default is applied first and the
            // family entry second.
            try {
                BDBookThemePool.LayoutSpacing defaultSpacing = mBdBookThemePool.mLayoutSpacingPool
                        .getLayoutFontSizeSpacing(spacingIndex)
                        .getLayoutFontFamilySpacing(fontSizeIndex)
                        .getDefaultLayoutSpacing();
                BDBookThemePool.LayoutSpacing userSpacing = mBdBookThemePool.mLayoutSpacingPool
                        .getLayoutFontSizeSpacing(spacingIndex)
                        .getLayoutFontFamilySpacing(fontSizeIndex)
                        .getLayoutSpacing(fontFamily);
                layoutSpacing.inherit(defaultSpacing);
                layoutSpacing.inherit(userSpacing);
            } catch (Exception e) {

            }

            // Pool values are narrowed to float; at this point layoutSpacing holds the base
            // spacing plus any overlays applied above.
            float kerning = (float) layoutSpacing.getKerning();
            float lineSpacing = (float) layoutSpacing.getLineSpacing();
            float paragraphSpacing = (float) layoutSpacing.getParagraphSpacing();

            mCurrentTheme.setKerning(kerning);
            mCurrentTheme.setLineSpacing(lineSpacing);
            mCurrentTheme.setParagraphSpacing(paragraphSpacing);

        } catch (Exception e) {

        }

        mCurrentTheme.setFontSize(fontSizeRatio);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it.
        final int toColor = Color.parseColor(ReaderConfigHelper.getCustomizedText(context));
        // On the first call (no previous color recorded) the color is set at once. Later calls
        // animate from the previous color string to the current one over 300 ms. getTheme then
        // returns before the animation ends, so the returned theme first holds the start color and
        // changes on each frame.
        if (TextUtils.isEmpty(priTextColor)) {
            priTextColor = ReaderConfigHelper.getCustomizedText(context);
            mCurrentTheme.setTextColor(toColor);
        } else {
            int startColor = Color.parseColor(priTextColor);
            int endColor = Color.parseColor(ReaderConfigHelper.getCustomizedText(context));
            ValueAnimator animator = ValueAnimator.ofObject(
                    new ArgbEvaluator(), startColor, endColor);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The ArgbEvaluator value is a boxed Integer; it is turned into a String and
                    // parsed back to an int.
                    int c = Integer.parseInt(String.valueOf(animation.getAnimatedValue()));
                    mCurrentTheme.setTextColor(c);
                    // Set on every frame to the target color string, so a getTheme call during the
                    // animation starts its own animation from the new target rather than from the
                    // current frame color.
                    priTextColor = ReaderConfigHelper.getCustomizedText(context);
                }
            });
            animator.start();
        }
        return mCurrentTheme;
    }

    public static final class BackgroundColorIndex {
        public static final int BACKGROUND_COLOR_0 = 0;
        public static final int BACKGROUND_COLOR_1 = 1;
        public static final int BACKGROUND_COLOR_2 = 2;
        public static final int BACKGROUND_COLOR_3 = 3;
        public static final int BACKGROUND_COLOR_4 = 4;
    }

    public static final class ThemeNameIndex {
        public static final int DEFAULT = 0;
        public static final int CLASSIC = 1;
        public static final int PURE = 2;
        public static final int MIX = 3;
    }

    /**
     * The values getTheme maps size levels onto. SIZE_O is -1, so level 0 passes -1 to the pool's
     * getFontSize and spacing lookups.
     */
    public static final class FontSizeIndex {
        public static final int SIZE_O = -1;
        public static final int SIZE_I = 0;
        public static final int SIZE_II = 1;
        public static final int SIZE_III = 2;
        public static final int SIZE_IV = 3;
        public static final int SIZE_V = 4;
        public static final int SIZE_VI = 5;
        public static final int SIZE_VII = 6;
    }

    /**
     * getTheme reads the spacing index as a raw preference int; these names mirror the values -1,
     * 0 and 1.
     */
    public static final class SpacingIndex {
        public static final int TIGHT = -1;
        public static final int STANDARD = 0;
        public static final int LOOSE = 1;
    }

    /**
     * Reads the stored page-background preference, or 0 if none is stored.
     */
    public int getBackgroundColor(Context context) {
        return BDReaderPreferenceHelper.getInstance().getInt("bdreader_page_background",
                0);
    }

    public int getSpacingIndex() {
        return 0;
    }

    public void setSpacingIndex() {
    }

    /**
     * Defaults to "DEFAULT". getTheme also uses the value as the key for family-specific spacing.
     */
    public static String getFontFamily(Context context) {
        return BDReaderPreferenceHelper.getInstance().getString("bdreader_font_family",
                "DEFAULT");
    }

    /**
     * Held only in this singleton's memory; nothing shown here persists it.
     */
    private boolean mNightMode;
    /**
     * The last text color string applied; empty until the first getTheme call, which decides
     * between setting the color directly and animating it.
     */
    private String priTextColor;

    public void setNightMode(boolean nightMode) {
        this.mNightMode = nightMode;
    }

    public boolean isNightMode() {
        return this.mNightMode;
    }

    /**
     * Returns the first entry of STYLE_HEADER_COLORS in every case; the context is not read.
     */
    public static int getHeaderColor(Context context) {
        return STYLE_HEADER_COLORS[0];
    }

    public static String getStyleFileName() {

        File file = new File(ONLINE_STYLE_COMMON_FILENAME);
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            return STYLE_COMMON_FILENAME;
        }
    }

    /**
     * The File is created once and cached, but existence is rechecked on each call.
     */
    public static String getGeneralStyleFileName() {
        if (generalStyleFile == null) {
            generalStyleFile = new File(ONLINE_STYLE_GENERAL_FILENAME);
        }

        if (generalStyleFile.exists()) {
            return generalStyleFile.getAbsolutePath();
        } else {
            return STYLE_GENERAL_FILENAME;
        }
    }

    /**
     * Chooses a source and then reads the font priority lists. The update file is accepted if its
     * text does not contain "not exist"; if it does, the file is still accepted when its whole
     * text parses as a JSON object. Otherwise, or when no update file exists, the bundled asset is
     * used.
     */
    private static void initFontPriority(Context contexts) {
        String fontpriorityFilename;
        File file = new File(ONLINE_FONTPRIORITY_COMMON_FILENAME);
        if (file.exists()) {
            String temp = FileUtil
                    .textFromFile(ONLINE_FONTPRIORITY_COMMON_FILENAME);
            if (temp.indexOf("not exist") == -1) {
                fontpriorityFilename = file.getAbsolutePath();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(temp);
                    fontpriorityFilename = file.getAbsolutePath();
                } catch (JSONException e) {
                    e.printStackTrace();
                    fontpriorityFilename = STYLE_FONTPRIORITY_FILENAME;
                }
            }

        } else {
            fontpriorityFilename = STYLE_FONTPRIORITY_FILENAME;
        }

        int index = fontpriorityFilename.indexOf("assets://");
        String jsonStyle = null;
        if (index == 0) {
            jsonStyle = FileUtil.textFromFile(contexts,
                    fontpriorityFilename.substring("assets://".length()));
        } else {
            index = fontpriorityFilename.indexOf("file://");
            if (index == 0) {
                jsonStyle = FileUtil.textFromFile(fontpriorityFilename
                        .substring("file://".length()));
            } else {
                jsonStyle = FileUtil.textFromFile(fontpriorityFilename);
            }
        }

        JSONObject jsonObject;
        try {
            // Each category object holds "count" plus string keys "1" to count; missing keys are
            // skipped. For example, {"title":{"count":2,"1":"A","2":"B"}} appends A and B to the
            // title list. A JSONException in any category ends parsing for all later categories,
            // and lists filled before it keep their entries.
            jsonObject = new JSONObject(jsonStyle);

            if (jsonObject.has("title")) {
                JSONObject fontJson = jsonObject.getJSONObject("title");
                int count = 0;
                if (fontJson.has("count")) {
                    count = fontJson.getInt("count");
                }
                for (int i = 0; i < count; i++) {
                    String countS = Integer.toString(i + 1);
                    if (fontJson.has(countS)) {
                        mTitleFontList.add(fontJson.getString(countS));
                    }
                }
            }

            if (jsonObject.has("inscribed")) {
                JSONObject fontJson = jsonObject.getJSONObject("inscribed");
                int count = 0;
                if (fontJson.has("count")) {
                    count = fontJson.getInt("count");
                }
                for (int i = 0; i < count; i++) {
                    String countS = Integer.toString(i + 1);
                    if (fontJson.has(countS)) {
                        mInscribedFontList.add(fontJson.getString(countS));
                    }
                }
            }

            if (jsonObject.has("legends")) {
                JSONObject fontJson = jsonObject.getJSONObject("legends");
                int count = 0;
                if (fontJson.has("count")) {
                    count = fontJson.getInt("count");
                }
                for (int i = 0; i < count; i++) {
                    String countS = Integer.toString(i + 1);
                    if (fontJson.has(countS)) {
                        mLegendsFontList.add(fontJson.getString(countS));
                    }
                }
            }

            if (jsonObject.has("picnote")) {
                JSONObject fontJson = jsonObject.getJSONObject("picnote");
                int count = 0;
                if (fontJson.has("count")) {
                    count = fontJson.getInt("count");
                }
                for (int i = 0; i < count; i++) {
                    String countS = Integer.toString(i + 1);
                    if (fontJson.has(countS)) {
                        mPicnoteFontList.add(fontJson.getString(countS));
                    }
                }
            }

            if (jsonObject.has("quote")) {
                JSONObject fontJson = jsonObject.getJSONObject("quote");
                int count = 0;
                if (fontJson.has("count")) {
                    count = fontJson.getInt("count");
                }
                for (int i = 0; i < count; i++) {
                    String countS = Integer.toString(i + 1);
                    if (fontJson.has(countS)) {
                        mQuoteFontList.add(fontJson.getString(countS));
                    }
                }
            }

            if (jsonObject.has("heiti")) {
                JSONObject fontJson = jsonObject.getJSONObject("heiti");
                int count = 0;
                if (fontJson.has("count")) {
                    count = fontJson.getInt("count");
                }
                for (int i = 0; i < count; i++) {
                    String countS = Integer.toString(i + 1);
                    if (fontJson.has(countS)) {
                        mHeitiFontList.add(fontJson.getString(countS));
                    }
                }
            }

            if (jsonObject.has("kaiti")) {
                JSONObject fontJson = jsonObject.getJSONObject("kaiti");
                int count = 0;
                if (fontJson.has("count")) {
                    count = fontJson.getInt("count");
                }
                for (int i = 0; i < count; i++) {
                    String countS = Integer.toString(i + 1);
                    if (fontJson.has(countS)) {
                        mKaitiFontList.add(fontJson.getString(countS));
                    }
                }
            }

            if (jsonObject.has("songti")) {
                JSONObject fontJson = jsonObject.getJSONObject("songti");
                int count = 0;
                if (fontJson.has("count")) {
                    count = fontJson.getInt("count");
                }
                for (int i = 0; i < count; i++) {
                    String countS = Integer.toString(i + 1);
                    if (fontJson.has(countS)) {
                        mSongTiFontList.add(fontJson.getString(countS));
                    }
                }
            }

            if (jsonObject.has("yahei")) {
                JSONObject fontJson = jsonObject.getJSONObject("yahei");
                int count = 0;
                if (fontJson.has("count")) {
                    count = fontJson.getInt("count");
                }
                for (int i = 0; i < count; i++) {
                    String countS = Integer.toString(i + 1);
                    if (fontJson.has(countS)) {
                        mYaheiFontList.add(fontJson.getString(countS));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same lookup as getGeneralStyleFileName, for the define-style file: it caches the File,
     * rechecks existence on each call, and falls back to the asset URI.
     */
    public static String getDefineStyleFileName() {
        if (defineStyleFile == null) {
            defineStyleFile = new File(ONLINE_STYLE_DEFINE_FILENAME);
        }

        if (defineStyleFile.exists()) {
            return defineStyleFile.getAbsolutePath();
        } else {
            return STYLE_DEFINE_FILENAME;
        }
    }

    /**
     * Returns the directory fixed when BDBookThemeConstants was initialized; it is not looked up
     * again.
     */
    public static String getHyphenPath() {
        return HYPHEN_DIR;
    }
}
