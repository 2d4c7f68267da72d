/*
 * Holds one shared set of Paints and layout measurements for drawing plain-text book pages: body
 * text, chapter titles, and header/footer text. The constructor reads margins and screen size
 * once, then calls resetFontInfo. resetFontInfo picks colours from night mode, theme and
 * preferences, sets typefaces and sizes, caches per-character widths, and ends by calling
 * resetLineSpace to turn the theme or user spacing choice into pixel spacing. Callers reach the
 * object through Instance() and call onFontChanged after font or theme settings change, so the
 * cached widths and spacing match the Paints again.
 */
package com.baidu.bdreader.bdnetdisk.txt.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

import com.baidu.bdreader.BDReaderOpenHelper;
import com.baidu.bdreader.R;
import com.baidu.bdreader.bdnetdisk.txt.style.BDBookTheme;
import com.baidu.bdreader.bdnetdisk.txt.style.ThemeManager;
import com.baidu.bdreader.bdnetdisk.txt.util.ReaderConfig;
import com.baidu.bdreader.bdnetdisk.util.MenuConstant;
import com.baidu.bdreader.bdnetdisk.util.ScreenUtils;
import com.baidu.bdreader.brightness.BDReaderBrightnessManager;
import com.baidu.bdreader.theme.FontManager;
import com.baidu.bdreader.theme.WenkuConstants;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;

public class PaintContext {
    /**
     * Codes 0 to 127 plus one extra slot; index 128 holds the width of the CJK sample character
     * set in resetFontInfo.
     */
    public static final int CHAR_WIDTH_COUNT = 129;
    private final Paint mTextPaint = new Paint();
    private final Paint mTitlePaint = new Paint();
    private final Paint mHeaderPaint = new Paint();// 页眉
    public int mContentLeftMargin = 0;
    public int mContentRightMargin = 0;
    public int mContentTopMargin = 0;
    public int mContentBottomMargin = 0;
    /**
     * These defaults only last until the constructor's call to resetFontInfo, which overwrites all
     * five values.
     */
    public float mLeftIndent = 40.f;
    public float mLineSpace = 10;
    public float mWordSpace = 2;
    public float mTitleSpace = 2;
    public float mParagraphSpace = 20;
    /**
     * All three tables have CHAR_WIDTH_COUNT entries, are indexed by char code for 0 to 127, and
     * are refilled on every resetFontInfo.
     */
    private float[] mTextCharWidth = new float[CHAR_WIDTH_COUNT];
    private float[] mTitleCharWidth = new float[CHAR_WIDTH_COUNT];
    private float[] mHeaderCharWidth = new float[CHAR_WIDTH_COUNT];
    /**
     * Screen size in pixels, read once when the singleton is built and not updated afterwards.
     */
    public int mWidth;
    public int mHeight;
    private static PaintContext ourInstance;
    private String mFontFamily = "DEFAULT";
    private BDBookTheme mTheme;
    private Bitmap mPicLoadingBitmap = null;
    private Drawable mPicMaskDrawable = null;
    private Drawable mPicsMaskDrawable = null;
    /**
     * Copied from BDReaderOpenHelper when the instance is created, so that context must already be
     * set before the first Instance() call, because the constructor calls getResources on it at
     * once.
     */
    private Context mContext = BDReaderOpenHelper.mContext;
    private float mFooterFontSize;
    private FontManager mFontManager;

    /**
     * Margins come from dimension resources and the footer size from a dimension in pixels; the
     * theme is read before resetFontInfo, which reads it again.
     */
    private PaintContext() {
        Resources res = mContext.getResources();
        mContentLeftMargin = res
                .getDimensionPixelSize(R.dimen.txt_content_left_margin);
        mContentRightMargin = res
                .getDimensionPixelSize(R.dimen.txt_content_right_margin);
        mContentTopMargin = res
                .getDimensionPixelSize(R.dimen.txt_content_top_margin);
        mContentBottomMargin = res
                .getDimensionPixelSize(R.dimen.txt_content_bottom_margin);
        mFooterFontSize = res.getDimension(R.dimen.footer_txt_size);
        mTheme = ThemeManager.getInstance().getTheme();
        mFontManager = FontManager.instance();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(false);
        mTextPaint.setTextSkewX(0);
        mTextPaint.setSubpixelText(true); // 能比较好的处理字符像素之间的问题
        mHeaderPaint.setAntiAlias(true);
        mHeaderPaint.setSubpixelText(true);
        mTitlePaint.setAntiAlias(true);
        mTitlePaint.setSubpixelText(true);
        mWidth = ScreenUtils.getScreenWidthPx();
        mHeight = ScreenUtils.getScreenHeightPx();
        resetFontInfo();
    }

    /**
     * Creates the object on the first call and returns that same object after.
     */
    public static PaintContext Instance() {
        if (ourInstance == null) {
            ourInstance = new PaintContext();
        }
        return ourInstance;
    }

    /**
     * Only re-runs resetFontInfo, which also recomputes colours, sizes and spacing, not just the
     * typeface.
     */
    public void onFontChanged() {
        resetFontInfo();
    }

    private void resetFontInfo() {
        // mTheme is refreshed here and keeps the day theme even in night mode, so resetLineSpace
        // always uses the day theme's index and ratios.
        mTheme = ThemeManager.getInstance().getTheme();
        Typeface typeFace = FontManager.instance().getTypeface(mFontFamily);
        // In night mode the body colour comes from the night theme, while the title colour comes
        // from a fixed colour resource.
        if (BDReaderBrightnessManager.instance().getNightMode(BDReaderOpenHelper.mContext)) {
            BDBookTheme theme = ThemeManager.getInstance().getNightModTheme();
            mTitlePaint.setColor(mContext.getResources().getColor(R.color.reader_title_night_color));
            mTextPaint.setColor(theme.mTextColor);
            int headerColor = ReaderConfig.getCustomizedHeaderColor();
            mHeaderPaint.setColor(headerColor);
        } else {
            // 主题索引3为自定义主题，0为默认主题
            if (mTheme.mThemeIndex
                    == 3) {
                // Theme 3 takes both title and body colour from the page-background preference
                // through ReaderConfig, so the two always match.
                int colorTxt = ReaderConfig.getCustomizedTextColor();
                mTitlePaint.setColor(colorTxt);

                mTextPaint.setColor(colorTxt);
                int headerColor = ReaderConfig.getCustomizedHeaderColor();
                mHeaderPaint.setColor(headerColor);
                typeFace = FontManager.instance().getTypeface(mFontFamily);
            } else {
                // Theme 0 uses a resource colour for titles; any other theme reuses its body text
                // colour.
                if (mTheme.mThemeIndex == 0) {
                    mTitlePaint.setColor(mContext.getResources().getColor(R.color.reader_title_default_color));
                } else {
                    mTitlePaint.setColor(mTheme.mTextColor);
                }
                mTextPaint.setColor(mTheme.mTextColor);
                // Every branch gets the header colour the same way, from the page-background
                // preference.
                int headerColor = ReaderConfig.getCustomizedHeaderColor();
                mHeaderPaint.setColor(headerColor);
            }
        }
        mTextPaint.setTypeface(typeFace);
        int fontLevel = BDReaderPreferenceHelper.getInstance().getInt("bdreader_font_size_level",
                1);
        int customizeFont = BDReaderPreferenceHelper.getInstance().getInt("bdreader_font_size", -1);
        // 文字大小，如果正在被调整
        if (customizeFont != -1) {
            // A pending custom pixel size wins: it is turned into a level, stored as the new
            // level, and the raw value is reset to -1 so it is used only once.
            fontLevel = WenkuConstants.findLevel(mContext, customizeFont);
            BDReaderPreferenceHelper.getInstance().putInt("bdreader_font_size_level", fontLevel);
            BDReaderPreferenceHelper.getInstance().putInt("bdreader_font_size", -1);
        }
        int fontSize = WenkuConstants.getFontSize(mContext, fontLevel);

        mTextPaint.setTextSize(fontSize);
        mHeaderPaint.setTextSize(mFooterFontSize);//页眉页脚字号
        mHeaderPaint.setTypeface(FontManager.instance().getTypeface("DEFAULT"));
        mTitlePaint.setTypeface(typeFace);
        mTitlePaint.setTextSize(mContext.getResources().getDimension(R.dimen.reader_title_font_size));
        // Slots 0 to 127 get their own char codes and the last slot gets a CJK character, so one
        // measureText(chars, i, 1) per slot fills all three width tables.
        char[] measureText = new char[CHAR_WIDTH_COUNT];
        for (int i = 0; i < CHAR_WIDTH_COUNT - 1; i++) {
            measureText[i] = (char) i;
        }
        measureText[measureText.length - 1] = '国';
        for (int i = 0; i < mTextCharWidth.length; i++) {
            mTextCharWidth[i] = mTextPaint.measureText(measureText, i, 1);
            mTitleCharWidth[i] = mTitlePaint.measureText(measureText, i, 1);
            mHeaderCharWidth[i] = mHeaderPaint.measureText(measureText, i, 1);
        }
        // 计算行间距、段间距、字间距
        resetLineSpace();
        // This must follow resetLineSpace because it uses the new mWordSpace; with a 30px sample
        // character and word space 1.0 the indent is (30 + 1) * 2 = 62px, two characters wide.
        mLeftIndent = (mTextPaint.measureText("国") + mWordSpace) * 2;
    }

    // 计算行间距、段间距、字间距
    public void resetLineSpace() {
        // descent minus top, with top negative, is the full height of one body-text line and is
        // the base for every spacing value below.
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float lineSpaceRatio, paragraphRatio, wordSpaceRatio;
        // Only theme 3 reads the user spacing preference; every other theme supplies its own three
        // ratios.
        if (mTheme.mThemeIndex == 3) {
            int spacingIndex = BDReaderPreferenceHelper.getInstance().getInt("bdreader_spacing_index",
                    MenuConstant.SpacingIndex.STANDARD);
            // -1 is SpacingIndex.TIGHT; LOOSE picks the loose values, and any other index,
            // STANDARD included, falls to the normal ones.
            if (spacingIndex != -1) {
                switch (spacingIndex) {
                    case MenuConstant.SpacingIndex.LOOSE:
                        lineSpaceRatio = ReaderConfig.loose_line_space;
                        paragraphRatio = ReaderConfig.loose_para_space;
                        wordSpaceRatio = ReaderConfig.loose_wordspace;
                        break;
                    default:
                        lineSpaceRatio = ReaderConfig.normal_line_space;
                        paragraphRatio = ReaderConfig.nomal_para_space;
                        wordSpaceRatio = ReaderConfig.nomal_wordspace;
                        break;
                }
            } else {
                lineSpaceRatio = ReaderConfig.tight_line_space;
                paragraphRatio = ReaderConfig.tight_para_space;
                wordSpaceRatio = ReaderConfig.tight_wordspace;
            }
        } else {
            lineSpaceRatio = mTheme.mLineSpace;
            paragraphRatio = mTheme.mParagraphSpace;
            wordSpaceRatio = mTheme.mWordSpace;
        }
        // With top -40 and descent 10 the base is 50, so normal ratios give line space 21,
        // paragraph space 57.5 and title space 50.
        mLineSpace = (fm.descent - fm.top) * lineSpaceRatio;
        mParagraphSpace = (fm.descent - fm.top) * paragraphRatio;
        mTitleSpace = (fm.descent - fm.top) * ReaderConfig.nomal_titlespace;
        // Word space is not scaled by line height; the ratio is used as a pixel amount, so the
        // tight value narrows spacing.
        mWordSpace = wordSpaceRatio;
    }

    public int getTextColor() {
        // Refreshes mTheme as a side effect, which changes the theme that a later resetLineSpace
        // call reads.
        mTheme = ThemeManager.getInstance().getTheme();
        return mTheme.mTextColor;
    }

    public Bitmap getPicLoadingBitmap() {
        // Decoded once and cached; if decodeStream returns null, the next call tries again.
        if (mPicLoadingBitmap == null) {
            InputStream is = mContext.getResources().openRawResource(R.drawable.pic_loading);
            try {
                mPicLoadingBitmap = BitmapFactory.decodeStream(is);
            } finally {
                try {
                    // Closing is done in finally so the raw resource stream is released even if
                    // decoding throws; a failed close is ignored.
                    is.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
        return mPicLoadingBitmap;
    }

    public Drawable getPicMaskBitmap(int maxWidth, int maxHeight) {
        if (mPicMaskDrawable == null) {
            mPicMaskDrawable = mContext.getResources().getDrawable(R.drawable.pic_bg);
        }
        // One shared Drawable is returned and its bounds are reset on each call, so a caller must
        // draw it before anyone asks for another size; getPicsMaskBitmap works the same way.
        mPicMaskDrawable.setBounds(0, 0, maxWidth, maxHeight);
        return mPicMaskDrawable;
    }

    public Drawable getPicsMaskBitmap(int maxWidth, int maxHeight) {
        if (mPicsMaskDrawable == null) {
            mPicsMaskDrawable = mContext.getResources().getDrawable(R.drawable.pics_bg);
        }
        mPicsMaskDrawable.setBounds(0, 0, maxWidth, maxHeight);
        return mPicsMaskDrawable;
    }
}
