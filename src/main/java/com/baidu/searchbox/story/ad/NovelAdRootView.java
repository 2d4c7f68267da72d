/*
 * Root layout of an ad inside the reader that decides whether a touch gesture stays with its
 * children or becomes ad navigation. onInterceptTouchEvent claims a gesture once a horizontal move
 * passes the system slop, unless the processor reports a freeze by a forced video. onTouchEvent
 * forwards events to ReaderManager and turns a claimed move into FROM_AD_BITMAP for
 * NovelAdFlowManager, the same action onClick sends. mIsHandledTouchEvent carries the claim across
 * events of one gesture.
 */
package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.discovery.novel.NovelAppContext;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.view.INovelInnerAdView;
import com.baidu.searchbox.story.NovelReaderConstants;
import com.baidu.searchbox.story.advert.NovelAdFlowManager;

public class NovelAdRootView extends RelativeLayout implements View.OnClickListener, INovelInnerAdView {

    /**
     * Of these action codes, only FROM_AD_BITMAP is sent from this class.
     */
    public static final int SHOW_AD_VIEW = 0;
    public static final int TO_AD_BITMAP = 1;
    public static final int FROM_AD_BITMAP = 2;
    public static final int HIDE_AD = 3;

    private static final int SYS_SLOP;

    static {
        // Read once at class load; a move must exceed this many pixels horizontally from the press
        // point before the gesture is claimed.
        SYS_SLOP = NovelReaderConstants.SYS_SLOP;
    }

    /**
     * May stay null; then nothing is frozen and ReaderManager still gets events, but onFingerMove
     * sends nothing.
     */
    private ReaderAdViewProcessor mAdProcessor;

    private boolean mIsHandledTouchEvent = false;
    private int mPressX;
    private int mPressY;


    public NovelAdRootView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public NovelAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public NovelAdRootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
    }

    public void setAdViewProcessor(ReaderAdViewProcessor processor) {
        mAdProcessor = processor;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isFreezeByForceVideo = mAdProcessor != null && mAdProcessor.isFreezeByForceVideo();
        final int action = ev.getAction();
        // Up and cancel end the gesture: the flag is cleared so the next gesture starts unclaimed,
        // and the ending event itself is not intercepted.
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsHandledTouchEvent = false;
            return false;
        }
        // Once claimed, later events of the gesture are intercepted without checking the distance
        // again.
        if (action != MotionEvent.ACTION_DOWN && mIsHandledTouchEvent) {
            return true;
        }
        try {
            final int x = (int) ev.getX();
            final int y = (int) ev.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mIsHandledTouchEvent = false;
                    mPressX = x;
                    mPressY = y;
                    NovelLog.d("adinside", "onInterceptTouchEvent down ");
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Only horizontal distance counts. Example: pressing at x=100 and moving to
                    // x=100+SYS_SLOP keeps the gesture with the children, and one pixel further
                    // claims it; a forced-video freeze keeps it unclaimed at any distance.
                    if (Math.abs(mPressX - x) <= SYS_SLOP || isFreezeByForceVideo) {
                        mIsHandledTouchEvent = false;
                    } else {
                        mIsHandledTouchEvent = true;
                    }
                    NovelLog.d("adinside", "onInterceptTouchEvent move  , handledTouchEvent = " + mIsHandledTouchEvent);
                    break;
            }
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
        }
        return mIsHandledTouchEvent;
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean isFreezeByForceVideo = mAdProcessor != null && mAdProcessor.isFreezeByForceVideo();
        // During a forced-video freeze, ReaderManager receives no touch events from this view.
        if (!isFreezeByForceVideo) {
            ReaderManager.getInstance(NovelAppContext.getAppContext()).onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                NovelLog.d("adinside", "onTouchEvent move  , handledTouchEvent = " + mIsHandledTouchEvent);
                // Only moves in a gesture this view claimed are consumed; down, up and unclaimed
                // moves return false.
                if (mIsHandledTouchEvent) {
                    NovelLog.d("adinside", "intercept move event！");
                    onFingerMove(event);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        NovelLog.d("adinside", "AdView onClick, ad = fromBitmap");
        NovelAdFlowManager.onAdAction(FROM_AD_BITMAP);
    }

    /**
     * Runs for each claimed move, so FROM_AD_BITMAP can be sent many times in one gesture; nothing
     * is sent with no processor or during a freeze.
     */
    public void onFingerMove(MotionEvent event) {
        NovelLog.d("adinside", "onFingerMove ad = fromBitmap");
        if (mAdProcessor != null && !mAdProcessor.isFreezeByForceVideo()) {
            NovelAdFlowManager.onAdAction(FROM_AD_BITMAP);
        }
    }

    @Override
    public View getBitmapView() {
        if (isUseSubBitmapView()) {
            return findViewById(R.id.ad_root_layout);
        } else {
            return this;
        }
    }

    @Override
    public boolean isUseSubBitmapView() {
        // Searches the view tree on every call, and the marker id's presence is the only test.
        return findViewById(R.id.inner_ad_root_layout_bitmap) != null;
    }

}
