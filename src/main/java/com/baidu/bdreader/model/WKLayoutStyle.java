/*
 * Holds the screen size, layout box, margins, spacing percentages, font families, text color, file
 * count and style text used as layout parameters. All of them are fixed at construction and read
 * through getters. The ten secondary font families are filled from the body font. hashString
 * condenses a subset of the fields into a digest from StringUtils.md5, and both hashCode and
 * equals rely on that digest. correctCommonStyle writes the stored families into a JSON style
 * description and returns the re-serialized text, or returns the input unchanged if any JSON step
 * fails.
 */
package com.baidu.bdreader.model;

import com.baidu.bdreader.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排版参数，相等性由hashString判断
 *
 */
public class WKLayoutStyle {

    /**
     * Neither the engine type nor the version is touched by the constructor, and there is no
     * setter, so both are constant leading parts of hashString.
     */
    private String mLayoutEngineType = "bdlayout";

    private String mLayoutEngineVersion = "1.0";

    private int mScreenWidth;

    private int mScreenHeight;

    /**
     * The layout box, mDensity and the four hold margins are stored only for their getters.
     * hashString leaves them out, so two styles that differ only in these values compare equal and
     * share a hashCode.
     */
    private int mLayoutWidth;
    private int mLayoutHeight;
    private int mLayoutOffsetX;
    private int mLayoutOffsetY;

    private float mDensity;

    private int mTopHoldHeight;//上预留
    private int mBottomHoldHeight;//下预留
    private int mLeftHoldWidth;//左预留
    private int mRightHoldWidth;//右预留

    //--------------以下参数会影响排版内核计算所需要的参数-------------

    private float mFontSizePercent = 1.0f;

    /**
     * The 1.0f initializers here, like the color and file count defaults below, are always
     * overwritten, because the only constructor assigns each of these fields.
     */
    private float mLineHeightPercent = 1.0f;

    private float mParagraphHeightPercent = 1.0f;

    private float mKerningPercent = 1.0f;

    //控制台里面的字体数据

    private String mFontFamily;//字体
    /**
     * No setter exists for these families. After construction each holds the same reference as
     * mFontFamily, so a null body font makes every one of them null, and hashString prints each as
     * "null".
     */
    private String mTitleFontFamily;//标题字体
    private String mInscribedFontFamily;//图内字字体
    private String mLegendFontFamily;//图注
    private String mPicnoteFontFamily;//图批
    private String mQuoteFontFamily;//引用
    private String mCodeFontFamily;//代码
    private String mHeitiFontFamily;//黑体
    private String mKaitiFontFamily;//楷体
    private String mSongTiFontFamily;//宋体
    private String mYaheiFontFamily;//微软雅黑

    private int mTextColor = 0xffffffff;

    /**
     * Feeds only hashString and toString. correctCommonStyle edits the string passed to it, not
     * this field.
     */
    private String mDefineStyle;

    /**
     * Part of hashString, so two styles that differ only in file count are unequal.
     */
    private int mFileCount = -1;

    public String getLayoutEngineType() {
        return mLayoutEngineType;
    }

    public String getLayoutEngineVersion() {
        return mLayoutEngineVersion;
    }

    public String getFontFamily() {
        return mFontFamily;
    }

    public String getTitleFontFamily() {
        return mTitleFontFamily;
    }

    public String getInscribedFontFamily() {
        return mInscribedFontFamily;
    }

    public int getScreenWidth() {
        return mScreenWidth;
    }

    public int getScreenHeight() {
        return mScreenHeight;
    }

    /**
     * Arguments are stored without checks. Their order differs from the field order: the three
     * spacing percentages come before fontFamily, and fontSizePercent follows it, so two swapped
     * float arguments still compile.
     */
    public WKLayoutStyle(int screenWidth, int screenHeight,
                         int layoutWidth, int layoutHeight, int layoutOffsetX, int layoutOffsetY,
                         float density,
                         int topHoldHeight, int bottomHoldHeight,
                         int leftHoldWidth, int rightHoldWidth,

                         float lineHeightPercent,
                         float paragraphHeightPercent,
                         float kerningPercent,

                         String fontFamily,
                         float fontSizePercent,
                         int textColor,
                         int fileCount,
                         String defineStyle) {

        mScreenWidth = screenWidth;

        mScreenHeight = screenHeight;

        mLayoutWidth = layoutWidth;

        mLayoutHeight = layoutHeight;

        mLayoutOffsetX = layoutOffsetX;

        mLayoutOffsetY = layoutOffsetY;

        mDensity = density;

        mTopHoldHeight = topHoldHeight;
        mBottomHoldHeight = bottomHoldHeight;
        mLeftHoldWidth = leftHoldWidth;
        mRightHoldWidth = rightHoldWidth;

        mFontFamily = fontFamily;

        mFontSizePercent = fontSizePercent;

        mLineHeightPercent = lineHeightPercent;


        mParagraphHeightPercent = paragraphHeightPercent;

        mKerningPercent = kerningPercent;

        mTextColor = textColor;

        mFileCount = fileCount;

        mDefineStyle = defineStyle;

        // Must run after mFontFamily is set; the other families copy the body font.
        adaptOtherObjectFamily();
    }


    public float getFontSizePercent() {
        return mFontSizePercent;
    }

    public float getLineHeightPercent() {
        return mLineHeightPercent;
    }

    public float getParagraphHeightPercent() {
        return mParagraphHeightPercent;
    }

    public float getKerningPercent() {
        return mKerningPercent;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getFileCount() {
        return mFileCount;
    }

    public int getLayoutWidth() {
        return mLayoutWidth;
    }

    public int getLayoutHeight() {
        return mLayoutHeight;
    }

    public int getLayoutOffsetX() {
        return mLayoutOffsetX;
    }

    public int getLayoutOffsetY() {
        return mLayoutOffsetY;
    }

    public int getTopHoldHeight() {
        return mTopHoldHeight;
    }

    public int getBottomHoldHeight() {
        return mBottomHoldHeight;
    }

    public int getLeftHoldWidth() {
        return mLeftHoldWidth;
    }

    public int getRightHoldWidth() {
        return mRightHoldWidth;
    }

    public float getDensity() {
        return mDensity;
    }

    /**
     * Every other family follows the body font, so correctCommonStyle writes it for each of them.
     */
    private void adaptOtherObjectFamily() {
        mTitleFontFamily = mFontFamily;
        mInscribedFontFamily = mFontFamily;
        mLegendFontFamily = mFontFamily;
        mPicnoteFontFamily = mFontFamily;
        mQuoteFontFamily = mFontFamily;
        mHeitiFontFamily = mFontFamily;
        mKaitiFontFamily = mFontFamily;
        mSongTiFontFamily = mFontFamily;
        mYaheiFontFamily = mFontFamily;
        mCodeFontFamily = mFontFamily;
    }

    /**
     * Equality rests on hashString, and hashCode derives from it as well.
     */
    @Override
    public int hashCode() {
        // Each call rebuilds the formatted string and its digest, so every map lookup with this
        // style as a key pays for one format and one StringUtils.md5 call.
        return hashString().hashCode();
    }

    @Override
    public boolean equals(Object object) {
        // Any object that is not a WKLayoutStyle, null included, is unequal. Otherwise only the
        // two digests are compared, so fields outside hashString never affect equality.
        if(object != null && object instanceof  WKLayoutStyle) {
            return hashString().equals(((WKLayoutStyle)object).hashString());
        } else {
            return false;
        }
    }

    public String hashString() {
        // Joins 22 values with commas in a fixed order. %s uses each value's toString, so a float
        // percentage prints as 1.0 and the color prints as a signed decimal, e.g. 0xffffffff
        // becomes -1. The string therefore starts "bdlayout,1.0,1080,1920,1.0," for a 1080 by 1920
        // screen with a line height of 1.0.
        String hashString = String.format("%s,%s,%s,%s,%s," +
                        "%s,%s,%s,%s,%s," +
                        "%s,%s,%s,%s,%s," +
                        "%s,%s,%s,%s,%s," +
                        "%s,%s",
                mLayoutEngineType, mLayoutEngineVersion, mScreenWidth, mScreenHeight, mLineHeightPercent,
                mParagraphHeightPercent, mKerningPercent, mFontFamily, mTitleFontFamily, mInscribedFontFamily,
                mLegendFontFamily, mPicnoteFontFamily, mQuoteFontFamily, mCodeFontFamily, mHeitiFontFamily,
                mKaitiFontFamily, mSongTiFontFamily, mYaheiFontFamily, mFontSizePercent, mTextColor,
                mFileCount, mDefineStyle);
        // Reordering or adding format arguments changes the digest for the same style values.
        return StringUtils.md5(hashString);
    }

    @Override
    public String toString() {
        // Leaves out the engine type and version, the layout box, density, margins and file count.
        // Two styles can therefore print identically yet be unequal, for example when only the
        // file count differs.
        return String.format("{ mScreenWidth: %s, mScreenHeight: %s, mLineHeightPercent: %s, " +
                        "mParagraphHeightPercent: %s, mKerningPercent: %s, mFontFamily: %s, mTitleFontFamily: %s, " +
                        " mInscribedFontFamily: %s, " +
                        " mLegendFontFamily: %s, " +
                        " mPicnoteFontFamily: %s, " +
                        " mQuoteFontFamily: %s,  mCodeFontFamily: %s, " +
                        "mHeitiFontFamily: %s, mKaitiFontFamily: %s, " +
                        "mSongTiFontFamily: %s, mYaheiFontFamily: %s, " +
                        " mFontSizePercent: %s, mTextColor: %s, mDefineStyle: %s}",
                mScreenWidth, mScreenHeight, mLineHeightPercent, mParagraphHeightPercent,
                mKerningPercent, mFontFamily, mTitleFontFamily,
                mInscribedFontFamily, mLegendFontFamily, mPicnoteFontFamily, mQuoteFontFamily,
                mCodeFontFamily, mHeitiFontFamily, mKaitiFontFamily, mSongTiFontFamily,
                mYaheiFontFamily, mFontSizePercent, mTextColor, mDefineStyle);
    }

    /**
     * Expects a root object holding an object under "style". Each known selector found there gets
     * its family property overwritten with the matching stored family, and selectors that are
     * absent are skipped. For example, with body font B, {"style":{"h1":{"font-family":"A"}}}
     * comes back as {"style":{"h1":{"font-family":"B"}}}, re-serialized by JSONObject.toString.
     */
    public String correctCommonStyle(String defineStyle) {


        JSONObject styleObject = null;

        try {
            JSONObject rootObject = new JSONObject(defineStyle);

            // Throws JSONException when "style" is missing or is not an object; the catch below
            // then returns the input unchanged.
            styleObject = rootObject.getJSONObject("style");
            // has only checks that the key is present. If a present key's value is not an object,
            // getJSONObject throws, the remaining selectors are abandoned, and the original text
            // is returned.
            if(styleObject.has("h1")) {
                JSONObject h1Object = styleObject.getJSONObject("h1");
                // All six heading selectors, h1 to h6, receive mTitleFontFamily.
                h1Object.put("font-family", mTitleFontFamily);
            }

            if(styleObject.has("h2")) {
                JSONObject h2Object = styleObject.getJSONObject("h2");
                h2Object.put("font-family", mTitleFontFamily);
            }
            if(styleObject.has("h3")) {
                JSONObject h3Object = styleObject.getJSONObject("h3");
                h3Object.put("font-family", mTitleFontFamily);
            }
            if(styleObject.has("h4")) {
                JSONObject h4Object = styleObject.getJSONObject("h4");
                h4Object.put("font-family", mTitleFontFamily);
            }
            if(styleObject.has("h5")) {
                JSONObject h5Object = styleObject.getJSONObject("h5");
                h5Object.put("font-family", mTitleFontFamily);
            }
            if(styleObject.has("h6")) {
                JSONObject h6Object = styleObject.getJSONObject("h6");
                h6Object.put("font-family", mTitleFontFamily);
            }

            if(styleObject.has("ext_inscribed")) {
                JSONObject inscribedObject = styleObject.getJSONObject("ext_inscribed");
                inscribedObject.put("font-family", mInscribedFontFamily);
            }

            if(styleObject.has("ext_legends")) {
                JSONObject legendObject = styleObject.getJSONObject("ext_legends");
                legendObject.put("font-family", mLegendFontFamily);
            }

            if(styleObject.has("ext_picnote")) {
                JSONObject picnoteObject = styleObject.getJSONObject("ext_picnote");
                picnoteObject.put("font-family", mPicnoteFontFamily);
            }

            if(styleObject.has("ext_quote")) {
                JSONObject quoteObject = styleObject.getJSONObject("ext_quote");
                quoteObject.put("font-family", mQuoteFontFamily);
            }

            if(styleObject.has("code")) {
                JSONObject codeObject = styleObject.getJSONObject("code");
                codeObject.put("efont-family", mCodeFontFamily);
            }

            if(styleObject.has("ext_font-family_heiti")) {
                JSONObject heitiObject = styleObject.getJSONObject("ext_font-family_heiti");
                heitiObject.put("font-family", mHeitiFontFamily);
            }

            if(styleObject.has("ext_font-family_kaiti")) {
                JSONObject kaitiObject = styleObject.getJSONObject("ext_font-family_kaiti");
                kaitiObject.put("font-family", mKaitiFontFamily);
            }

            if(styleObject.has("ext_font-family_songti")) {
                JSONObject songtiObject = styleObject.getJSONObject("ext_font-family_songti");
                songtiObject.put("font-family", mSongTiFontFamily);
            }

            if(styleObject.has("ext_font-family_yahei")) {
                JSONObject yaheiObject = styleObject.getJSONObject("ext_font-family_yahei");
                yaheiObject.put("font-family", mYaheiFontFamily);
            }


            // Reassigned only after every edit has succeeded, so a failure at any earlier step
            // leaves the caller's string as it was.
            defineStyle = rootObject.toString();

        } catch (JSONException e) {
            // The exception is printed and swallowed, so the caller gets its own input back with
            // no sign of the failure.
            e.printStackTrace();
        }


        return defineStyle;
    }
}
