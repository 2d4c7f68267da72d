/*
 * Draws one clickable highlight block over a rectangle of text on a reader page, with a single
 * child view carrying the background drawable. bindData stores the screen and notation indices and
 * calls setUI with tag 0. That path widens the rectangle, converts it from dp to px, sizes this
 * layout and its child through setSize, and picks a drawable from the note style's colour and a
 * key derived from the rectangle. The view is also a reader tap listener: a single tap inside its
 * bounds runs the up runnable. In night mode the whole block is drawn at reduced alpha.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.helper.BDReaderCloudSyncHelper;
import com.baidu.bdreader.theme.WenkuConstants;
import com.baidu.bdreader.ui.BDReaderState;
import com.baidu.bdreader.ui.widget.readerviewpager.BDReaderViewPagerHelper;
import com.baidu.bdreader.ui.widget.readerviewpager.SlideFlipViewPager;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.netdisk.novel.basecomponent.helper.BDReaderPreferenceHelper;

/**
 * 渲染的矩形block,可点击
 */
public class BDReaderNoteRectButton extends RelativeLayout implements BDReaderViewPagerHelper.OnReaderTapListener{
    private boolean cancel = true;
    /**
     * Of these, mUpRunnable is the one run here, from onSingleTapUp, and only when a tap falls
     * inside this view.
     */
    private Runnable mCancelRunnable, mUpRunnable, mDownRunnable;
    private float x, y;
    private View mBgView;

    private int mScreenIndex;
    private int mNotationTag;//当前点的索引（可能一页当中有多个点）
    /**
     * Selects one of four drawable variants (normally 0 to 3) within a colour family in setBG; it
     * is recomputed from the rectangle on each drawable-path setUI and otherwise stays 0.
     */
    private int randomBgKey = 0;
    /**
     * 没有经过font变化的像素值
     */
    private Rect rectPX;

    private SlideFlipViewPager mBdReaderViewPager;


    public void setCancelRunnable(Runnable runnable) {
        this.mCancelRunnable = runnable;
    }

    public void setUpRunnable(Runnable mUpRunnable) {
        this.mUpRunnable = mUpRunnable;
    }

    public void setDownRunnable(Runnable mDownRunnable) {
        this.mDownRunnable = mDownRunnable;
    }

    public BDReaderNoteRectButton(Context context) {
        super(context);
        init();
    }

    public BDReaderNoteRectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BDReaderNoteRectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads the stored font size level (1 when absent) and maps it to a pixel size; it is used
     * only by the text branch of setSize.
     */
    private int getFontSizePX(){
        int fontLevel = BDReaderPreferenceHelper.getInstance().getInt("bdreader_font_size_level", 1);
        return WenkuConstants.getFontSize(getContext().getApplicationContext(), fontLevel);
    }

    /**
     * The child view, not this layout, carries the note drawable, so setSize can make the outer
     * layout taller than the painted area.
     */
    private void init(){
        addView(mBgView = new View(getContext()));
    }

    public int getNotationTag() {
        return mNotationTag;
    }

    public Rect getRect() {
        return rectPX;
    }

    /**
     * @param viewPager
     * @param screenIndex
     * @param notationTag     当前页的第几个点
     * @param content         点内容
     * @param rect            点（可能多个矩形）的边框各个
     * @param noteLayoutIndex 点在哪个edititem里面，可能有两个
     */
    public void bindData(SlideFlipViewPager viewPager, int screenIndex, int notationTag,
                         String content, Rect rect, int noteLayoutIndex) {
        // Always uses the drawable path of setUI (tag 0), so the block gets a colour-family
        // drawable rather than the flat colour of tag 1.
        mScreenIndex = screenIndex;
        mNotationTag = notationTag;
        setUI(0, rect, noteLayoutIndex);
    }

    /**
     * With tag 1 the rectangle is converted as given and the block gets a flat background colour
     * with no vertical margin; any other tag widens the rectangle and applies a style drawable.
     * rectPX, returned by getRect, is null until this runs.
     */
    public void setUI(int noteBtnTag, Rect rect, int noteLayoutIndex) {
        if (noteBtnTag == 1)
        {

            // randomBgKey is left unchanged on this branch because no drawable is chosen.
            rectPX = DeviceUtils.dip2px(getContext().getApplicationContext(), rect, null);
            setSize(rectPX, 0, false);
            setBackgroundColor(Color.parseColor("#4c755b46"));
        } else {
            //上下各放大1，左右各放大6
            rect.top -= 1;
            // The caller's Rect is changed in place, so passing the same Rect object again widens
            // it by another 1 dp vertically and 6 dp horizontally.
            rect.left -= 6;
            rect.right += 6;
            rect.bottom +=1;
            // Conversion happens after the widening, so the padding is in dp and scales with
            // screen density.
            rectPX = DeviceUtils.dip2px(getContext().getApplicationContext(), rect, null);
            setSize(rectPX, noteLayoutIndex, false);
            // The key uses the widened dp rectangle. Example: top 10, bottom 30, left 4 gives 10 +
            // 10*30/4 + 4 = 89, and 89 % 4 = 1, which selects the second variant. A negative key
            // gives a negative remainder, which setBG sends to its default (first) variant.
            int key = getKey(rect);
            randomBgKey = key % 4;
            // The style is looked up by notation tag; when none exists, colour type 0 is used,
            // which is the green family.
            BDReaderNoteStyle noteStyle = BDReaderCloudSyncHelper.getInstance(getContext()).getStyle(mNotationTag);
            setBG(noteStyle != null ? noteStyle.mNoteColor : 0);
        }

        // This only lowers alpha; nothing in this method sets it back when night mode is off.
        if (BDReaderState.isNightMode) {
            setAlpha(0.45f);
        }
    }

    /**
     * Combines top, top*bottom/4 (integer division) and left into an int, so rectangles at
     * different positions tend to pick different variants.
     */
    private int getKey(Rect rect) {
        int result = 0 ;
        result += rect.top;
        result += rect.top * rect.bottom / 4;
        result += rect.left;
        return result;
    }


    /**
     * 没有经过font变化的像素值
     *
     * @param rect
     * @param noteLayoutIndex
     */
    private void setSize(Rect rect, int noteLayoutIndex, boolean isText) {
        // noteLayoutIndex is converted as a dp value and becomes a vertical margin above and below
        // the rectangle.
        int margin = (int) DeviceUtils.dip2px(getContext(), noteLayoutIndex);
        int rlWidth = rect.width();
        // Example: a rectangle 40 px high with a 3 px margin and top 100 gives an outer layout 46
        // px high placed at top 97.
        int rlHeight = rect.height() + margin * 2;
        int bgWidth = rect.width();
        int bgHeight = rect.height();
        int margin_Y = 0;
        // Both calls in this class pass false. In text mode the painted height becomes the font
        // size plus 2 dp, and margin_Y is clamped at 0 so it is never pushed upward.
        if (isText) {
            margin_Y = (rect.height() - getFontSizePX()) / 2;
            if (margin_Y <= 0) {
                margin_Y = 0;
            }
            bgHeight = getFontSizePX() + DeviceUtils.dip2pxforInt(getContext(), 2);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlWidth, rlHeight);
        // The outer layout starts margin px above the rectangle so the extra height is split
        // evenly above and below it.
        layoutParams.setMargins(rect.left, rect.top - margin, 0, 0);
        setLayoutParams(layoutParams);

        LayoutParams bgLayoutParams = new LayoutParams(bgWidth, bgHeight);
        // Shifting the child down by margin puts the painted area back on the rectangle's own top
        // edge inside the taller layout.
        bgLayoutParams.setMargins(0, margin +
                margin_Y, 0, 0);
        mBgView.setLayoutParams(bgLayoutParams);
    }

    /**
     * type is the style's colour value: 0 green, 1 brown, 2 rose, 3 red, 4 blue. Within a family
     * randomBgKey selects the variant, and any key outside 0 to 3 uses the first.
     */
    public void setBG(int type) {
        switch (type) {
        case 0://green
            switch (randomBgKey) {
            case 0:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_green_1);
                break;
            case 1:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_green_2);
                break;
            case 2:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_green_3);
                break;
            case 3:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_green_4);
                break;
            default:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_green_1);
                break;
            }
            break;
        case 1://brown
            switch (randomBgKey) {
            case 0:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_brown_1);
                break;
            case 1:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_brown_2);
                break;
            case 2:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_brown_3);
                break;
            case 3:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_brown_4);
                break;
            default:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_brown_1);
                break;
            }
            break;

        case 2://rose
            switch (randomBgKey) {
            case 0:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_rose_1);
                break;
            case 1:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_rose_2);
                break;
            case 2:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_rose_3);
                break;
            case 3:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_rose_4);
                break;
            default:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_rose_1);
                break;
            }
            break;

        case 3://red
            switch (randomBgKey) {
            case 0:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_red_1);
                break;
            case 1:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_red_2);
                break;
            case 2:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_red_3);
                break;
            case 3:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_red_4);
                break;
            default:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_red_1);
                break;
            }
            break;

        case 4://blue
            switch (randomBgKey) {
            case 0:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_blue_1);
                break;
            case 1:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_blue_2);
                break;
            case 2:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_blue_3);
                break;
            case 3:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_blue_4);
                break;
            default:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_blue_1);
                break;
            }
            break;

        // Unknown colour types fall back to the green family, the same as type 0.
        default:
            switch (randomBgKey) {
            case 0:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_green_1);
                break;
            case 1:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_green_2);
                break;
            case 2:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_green_3);
                break;
            case 3:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_green_4);
                break;
            default:
                mBgView.setBackgroundResource(R.drawable.bdreader_note_bg_green_1);
                break;
            }
            break;
        }
    }

    /**
     * Turns on the drawing cache and leaves it enabled after returning; the bitmap comes from the
     * view's current size and drawn content.
     */
    public Bitmap getDrawBitmap() {
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        return this.getDrawingCache();
    }

    @Override
    public boolean onSingleTapUp(MotionEvent ev) {
        // Returns true, consuming the tap, only when the point is inside this view and an up
        // runnable is set; otherwise the tap is left for other listeners.
        if (BDReaderViewPagerHelper.isPointInsideView(ev.getX(), ev.getY(), this)
                && mUpRunnable != null) {
            mUpRunnable.run();
            return true;
        }
        return false;
    }
}
