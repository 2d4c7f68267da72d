/*
 * Shows a page view supplied by the manager callback's onGetLastPageView for the stored BookInfo,
 * sliding it in from the right over the parent view and sliding it out on hide. show() fetches a
 * fresh view, rebuilds both animations and attaches the view at full size. hide() and cancel()
 * play the exit slide, which sets the view to GONE when it ends. setData should come before show
 * so the callback receives the book.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.baidu.searchbox.reader.BookInfo;
import com.baidu.searchbox.reader.ReaderManager;
import com.baidu.searchbox.reader.ReaderManagerCallback;

public class LastViewController {
    public static final String TAG = "LastViewController";
    public static final boolean DEBUG = false;

    private BookInfo bookInfo;
    private View lastPageView;
    private Context context;
    private ViewGroup parentView;

    /**
     * Both animations are rebuilt on each show(), so hide() does nothing until show() has returned
     * a view at least once.
     */
    private Animation showAnimation;
    private Animation hideAnimation;

    public LastViewController(Context context, ViewGroup parentView) {
        this.context = context;
        this.parentView = parentView;
    }

    private void createShowAnimation() {
        // Moves the view from one full width to the right into place over 350 ms, after a 100 ms
        // delay. The X values are fractions of the view's own width.
        showAnimation =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
        showAnimation.setDuration(350);
        showAnimation.setStartOffset(100);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Makes the view visible when the delayed slide actually begins.
                if (lastPageView != null) {
                    lastPageView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (lastPageView != null) {
                    lastPageView.clearAnimation();
                }
            }
        });
    }

    private void createHideAnimation() {
        // Mirror of the show slide: from in place to one full width to the right, over 350 ms with
        // no delay.
        hideAnimation =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
        hideAnimation.setDuration(350);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {

            // 隐藏动画结束，隐藏视图
            @Override
            public void onAnimationEnd(Animation animation) {
                if (lastPageView != null) {
                    lastPageView.setVisibility(View.GONE);
                    lastPageView.clearAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
    }

    public synchronized void cancel() {
        hide();
    }

    /**
     * Drops the references only; the view stays attached to parentView, and haveViewData becomes
     * false.
     */
    public synchronized void clear() {
        lastPageView = null;
        bookInfo = null;
    }

    public boolean haveViewData() {
        return bookInfo != null;
    }

    public synchronized void hide() {
        if (lastPageView != null && hideAnimation != null) {
            // A hide that has already started is not restarted. Because show() builds a new
            // hideAnimation, each view that is shown can be hidden once.
            if (!hideAnimation.hasStarted()) {
                lastPageView.startAnimation(hideAnimation);
            }
        }
    }

    /**
     * True only for VISIBLE, which includes the whole hide slide, since GONE is set only when it
     * ends.
     */
    public boolean isShowing() {
        if (lastPageView != null
                && lastPageView.getVisibility() != View.GONE && lastPageView.getVisibility() != View.INVISIBLE) {
            return true;
        }
        return false;
    }

    public void setData(BookInfo bookInfo) {
        this.bookInfo = bookInfo;
    }

    /**
     * Builds only the show animation and leaves hideAnimation as it was.
     */
    public void setLastPageView(View lastPageView) {
        this.lastPageView = lastPageView;
        createShowAnimation();
    }

    /**
     * Returns false when the callback supplies no view and true otherwise. The callback is asked
     * for a new view every time, replacing any view held here before.
     */
    public synchronized boolean show() {
        ReaderManagerCallback callback = ReaderManager.getInstance(context).getReaderManagerCallback();
        lastPageView = callback.onGetLastPageView(context, bookInfo);
        if (lastPageView == null){
            return false;
        }

        createShowAnimation();
        createHideAnimation();

        if (lastPageView != null && parentView != null) {
            // Detaching first means a view already in parentView is re-added on top instead of
            // being added twice, which addView would reject.
            parentView.removeView(lastPageView);
            parentView.addView(lastPageView, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            lastPageView.startAnimation(showAnimation);
            lastPageView.setVisibility(View.VISIBLE);
            return true;
        }
        return true;
    }

}
