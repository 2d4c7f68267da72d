/*
 * A FrameLayout that holds one loading view and one error view and shows or hides either one by
 * ViewState. init builds a loading view in the requested style plus a NovelNetworkErrorView, adds
 * both, and leaves both GONE. setViewForState swaps in a replacement child for a state, while
 * showState and hideState toggle visibility and the shimmer animation. The two states are
 * independent, so showing one never hides the other.
 */
package com.baidu.searchbox.ng.errorview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.ng.errorview.R;
import com.baidu.searchbox.novelui.BdShimmerView;

public class BdMultiStateView extends FrameLayout {
    private static final int UNKNOWN_VIEW = -1;
    private static final int ERROR_VIEW = 1;
    private static final int LOADING_VIEW = 3;

    /**
     * Layout inflated for the NORMAL_LOADING style; read by initLoadingView.
     */
    private int mDefaultLoadingResId = R.layout.novel_ui_loading_layout;
    private LayoutInflater mInflater;
    private View mErrorView;
    private View mLoadingView;

    public enum ViewState {
        LOADING, ERROR
    }

    public BdMultiStateView(Context context, int loadingStyle) {
        this(context, loadingStyle, null);
    }

    public BdMultiStateView(Context context, int loadingStyle, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, loadingStyle);
    }

    public BdMultiStateView(Context context) {
        this(context, NORMAL_LOADING, null);
    }

    public BdMultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, NORMAL_LOADING);
    }

    /**
     * The loading view is added before the error view, so the error view draws on top when both
     * are visible. Both start GONE, and nothing appears until showState is called.
     */
    private void init(AttributeSet attrs, int loadingStyle) {
        mInflater = LayoutInflater.from(getContext());
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BdMultiStateView);
        initLoadingView(loadingStyle);
        mErrorView = new NovelNetworkErrorView(getContext());
        mErrorView.setBackgroundColor(getContext().getResources().getColor(android.R.color.white));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mErrorView, lp);

        mLoadingView.setVisibility(GONE);
        mErrorView.setVisibility(GONE);
        a.recycle();
    }

    public static final int NORMAL_LOADING = 1;
    public static final int SHIMMER_LOADING = 2;
    /**
     * Only NORMAL_LOADING selects the inflated layout; any other value, for example 2 or 0,
     * creates a centered BdShimmerView. Inflating with attachToRoot false and then adding with the
     * view's own params keeps the sizes declared in the layout.
     */
    private void initLoadingView(int loadingStyle) {
        if (loadingStyle == NORMAL_LOADING) {
            mLoadingView = mInflater.inflate(mDefaultLoadingResId, this, false);
            addView(mLoadingView, mLoadingView.getLayoutParams());
        } else {
            mLoadingView = new BdShimmerView(getContext());
            ((BdShimmerView)mLoadingView).setType(1);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            addView(mLoadingView, lp);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Only a non-shimmer loading view is searched for a TextView with id message; if that view has
     * none, the text is dropped.
     */
    public void setLoadingText(String loadingText) {
        if (!(mLoadingView instanceof BdShimmerView)) {
            final TextView textView = mLoadingView.findViewById(R.id.message);
            if (textView != null) {
                textView.setText(loadingText);
            }
        }
    }

    /**
     * A null view is ignored and the current child stays. The old child for the state is removed
     * before the new one is added, so each state keeps a single child, and the new view is
     * appended last so it draws above the other state. A replacement loading view is centered at
     * wrap size, while an error view keeps its own params or FrameLayout's defaults. The new view
     * starts GONE and becomes visible only when switchToState is true.
     */
    public void setViewForState(final View view, ViewState state, boolean switchToState) {
        if (view == null) {
            return;
        }
        switch (state) {
            case LOADING:
                if (mLoadingView != null) {
                    removeView(mLoadingView);
                }
                mLoadingView = view;
                LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                addView(mLoadingView, lp);
                break;
            case ERROR:
                if (mErrorView != null) {
                    removeView(mErrorView);
                }
                mErrorView = view;
                addView(mErrorView);
                break;
        }
        view.setVisibility(View.GONE);
        if (switchToState) {
            showState(state);
        }
    }

    /**
     * Inflates with this as parent only to obtain matching layout params; attaching happens in the
     * View overload.
     */
    public void setViewForState(int layoutResId, ViewState state, boolean switchToState) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(getContext());
        }
        setViewForState(mInflater.inflate(layoutResId, this, false), state, switchToState);
    }

    /**
     * Does not hide the other state, so call hideState on it to avoid showing both. The shimmer
     * starts only when the loading view is a BdShimmerView.
     */
    public void showState(ViewState state) {
        switch (state) {
            case LOADING:
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(VISIBLE);
                    if (mLoadingView instanceof BdShimmerView) {
                        ((BdShimmerView)mLoadingView).startShimmerAnimation();
                    }
                }
                break;
            case ERROR:
                if (mErrorView != null) {
                    mErrorView.setVisibility(VISIBLE);
                }
                break;
        }
    }

    /**
     * Stops the shimmer when the loading view is hidden, mirroring showState.
     */
    public void hideState(ViewState state) {
        switch (state) {
            case LOADING:
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(GONE);
                    if (mLoadingView instanceof BdShimmerView) {
                        ((BdShimmerView)mLoadingView).stopShimmerAnimation();
                    }
                }
                break;
            case ERROR:
                if (mErrorView != null) {
                    mErrorView.setVisibility(GONE);
                }
                break;
        }
    }

    public View getView(ViewState state) {
        switch (state) {
            case LOADING:
                return mLoadingView;
            case ERROR:
                return mErrorView;
        }
        return null;
    }

    public void setViewForState(View view, ViewState state) {
        setViewForState(view, state, false);
    }

    public void setViewForState(int layoutResId, ViewState state) {
        setViewForState(layoutResId, state, false);
    }

    /**
     * Sets the listener on the current error view only, so after setViewForState replaces the
     * error view the listener must be set again. For a NovelNetworkErrorView it is also attached
     * to the reload control.
     */
    public void setErrorViewClickListener(OnClickListener listener) {
        if (mErrorView != null) {
            mErrorView.setOnClickListener(listener);
            if (mErrorView instanceof NovelNetworkErrorView) {
                ((NovelNetworkErrorView)mErrorView).setReloadClickListener(listener);
            }
        }
    }
}
