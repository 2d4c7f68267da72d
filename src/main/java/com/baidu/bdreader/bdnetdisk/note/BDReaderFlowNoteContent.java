/*
 * A popup that shows one saved note's timestamp and custom text inside a shadowed layout, placed
 * above or below that note's highlight rectangles. show looks up the note's offset info from
 * BDReaderCloudSyncHelper, configures the inner BDReaderPersonNoteView, and keeps the popup
 * INVISIBLE. After a 100 ms delay it sets the horizontal position and the vertical position from
 * getYPX, then shows the popup. The listener and screen index stored by show are what getYPX later
 * uses to fetch the rectangles. Clicking the popup or its inner view hides it.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.helper.BDReaderCloudSyncHelper;
import com.baidu.bdreader.ui.BDReaderState;
import com.baidu.bdreader.utils.DeviceUtils;
import com.baidu.bdreader.utils.TimeFormatUtil;
import com.baidu.bdreader.utils.ViewHelperUtils;

public class BDReaderFlowNoteContent extends RelativeLayout implements View.OnClickListener {

    private int mTimeColor;
    private int mNotationTag;
    private BDReaderPersonNoteView mBDReaderPersonNoteView;
    private RelativeLayout mShadowRelativeLayout;
    private IBDReaderNotationListener mBDReaderNotationListener;
    private int mScreenIndex;
    /**
     * Its value is not read anywhere in this class.
     */
    private static float mHPX;

    public BDReaderFlowNoteContent(Context context) {
        this(context, null);
    }

    public BDReaderFlowNoteContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BDReaderFlowNoteContent(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mShadowRelativeLayout = new RelativeLayout(context);
        mShadowRelativeLayout.setBackgroundResource(R.drawable.bdreader_note_bg_shadow);
        setOnClickListener(this);
        mBDReaderPersonNoteView = new BDReaderPersonNoteView(context);
        mBDReaderPersonNoteView.setOnClickListener(this);
        // The note is 48dp narrower than the screen. Paired with the 24dp x offset in show, this
        // leaves a 24dp margin on each side, for example a width of 936px on a 1080px screen at
        // density 3.
        int width = (int) (DeviceUtils.getScreenWidthPx(getContext()) - DeviceUtils.dip2px(getContext(), 48));
        mBDReaderPersonNoteView.setSize(width, LayoutParams.WRAP_CONTENT);
        mShadowRelativeLayout.addView(mBDReaderPersonNoteView);
        addView(mShadowRelativeLayout);
    }

    /**
     * When there is no offset info for the tag, it returns early and the popup stays INVISIBLE.
     */
    public void show(int notationyTag, int screenIndex, boolean isEditNote, IBDReaderNotationListener BDReaderNotationListener) {
        setVisibility(INVISIBLE);
        this.mNotationTag = notationyTag;
        this.mScreenIndex = screenIndex;
        mBDReaderNotationListener = BDReaderNotationListener;

        final int dipOffset = (int) DeviceUtils.dip2px(getContext(), 24);
        BDReaderNotationOffsetInfo offsetInfo = BDReaderCloudSyncHelper.getInstance(getContext()).get(notationyTag,
                1);
        if (offsetInfo == null)
            return;
        StringBuffer sb = new StringBuffer();
        // noteClientTime is multiplied by 1000L to get milliseconds. The long literal makes this a
        // long multiply.
        sb.append(TimeFormatUtil.getTimeStamp(getContext(), offsetInfo.noteClientTime * 1000L)).append("\n");
        SpannableStringBuilder builder = new SpannableStringBuilder(sb.toString() + offsetInfo.noteCustomstr);
        if(BDReaderState.isNightMode){
            mTimeColor = Color.parseColor("#1a100a");
        } else {
            mTimeColor = Color.parseColor("#755b46");
        }
        mBDReaderPersonNoteView.setUI(BDReaderPersonNoteView.TEXTPOSITION.BOTTOM, 0, 0, 0,0, 0);
        mBDReaderPersonNoteView.setVerticalMaxLine(3);
        mBDReaderPersonNoteView.refresh(BDReaderState.isNightMode);
        // position the note once its size is known
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewHelperUtils.setX(mShadowRelativeLayout, dipOffset - mBDReaderPersonNoteView.getX());
                ViewHelperUtils.setY(mShadowRelativeLayout, getYPX());
                setVisibility(VISIBLE);
            }
        }, 100);

    }

    /**
     * It takes the smallest top (y1) and largest bottom (y2) over keys 0 to size()-1. It places
     * the note just above y1 if that fits, otherwise at y2 if the note fits below, otherwise
     * vertically centered. For example, with screen 1920, note height 300 and a rect spanning 200
     * to 500: 200-300 is negative, and 500+300 fits, so it returns 500.
     */
    private float getYPX() {
        SparseArray<BDReaderNoteRectButton> rectArray = mBDReaderNotationListener.getBDReaderNoteRectButtons(mScreenIndex,
                mNotationTag);
        float offsetY = (DeviceUtils.getScreenHeightPx(getContext()) - mBDReaderPersonNoteView.getHeight()) / 2;
        // With no rectangles, the note is centered vertically.
        if (rectArray == null || rectArray.size() == 0) {
            return offsetY;
        }
        int y1 = DeviceUtils.getScreenHeightPx(getContext());
        int y2 = 0;
        for (int i = 0; i < rectArray.size(); i++) {
            if (y1 >= rectArray.get(i).getRect().top) {
                y1 = rectArray.get(i).getRect().top;
            }
            if (y2 <= rectArray.get(i).getRect().bottom) {
                y2 = rectArray.get(i).getRect().bottom;
            }
        }

        if ((y1 - mBDReaderPersonNoteView.getHeight()) >= 0) {
            return y1 - mBDReaderPersonNoteView.getHeight();
        } else if ((y2 + mBDReaderPersonNoteView.getHeight()) <= DeviceUtils.getScreenHeightPx(getContext())) {
            return y2;
        } else {
            return offsetY;
        }
    }

    /**
     * Both the inner view and the popup itself close the popup with GONE.
     */
    @Override
    public void onClick(View view) {
        if (view == mBDReaderPersonNoteView.getInnerView()) {
            boolean isNative = getContext() instanceof Activity;

            setVisibility(GONE);
        } else if (view == this) {
            setVisibility(GONE);
        }
    }
}
