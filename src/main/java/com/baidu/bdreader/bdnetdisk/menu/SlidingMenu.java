package com.baidu.bdreader.bdnetdisk.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawer over the screen: subclasses fill it in onCreateView (mRootView, mContentLayout); it is
 * shown or hidden by openOrCloseView and closeView, a tap beside the content closes it, and the
 * slide listeners hear each change.
 */
public class SlidingMenu extends FrameLayout {

    public interface OnSlideListener {
        void onOpen();

        void onClose();

        void onScrolling(float percent);
    }

    protected Context mContext;
    protected View mRootView;
    protected View mContentLayout;
    private final List<OnSlideListener> mListeners = new ArrayList<>();
    private boolean mOpen;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        onCreateView();
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeView();
            }
        });
    }

    protected void onCreateView() {
    }

    public void addOnSlideListener(OnSlideListener listener) {
        mListeners.add(listener);
    }

    public void openOrCloseView() {
        if (mOpen) {
            closeView();
            return;
        }
        mOpen = true;
        setVisibility(VISIBLE);
        for (OnSlideListener listener : mListeners) {
            listener.onScrolling(1f);
            listener.onOpen();
        }
    }

    public void closeView() {
        if (!mOpen) {
            return;
        }
        mOpen = false;
        setVisibility(GONE);
        for (OnSlideListener listener : mListeners) {
            listener.onScrolling(0f);
            listener.onClose();
        }
    }
}
