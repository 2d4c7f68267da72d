/*
 * Shows the two page-thickness side views only while the current reader view uses the curl
 * animation, and hides them for any other animation. changeDisplay compares the view's animation
 * with the last one it saw and touches the views only when it has changed. Every visibility change
 * is posted to the activity's UI thread. The margin getters report each view's width while it is
 * shown, else 0.
 */
package com.baidu.searchbox.reader.view;

import shell.app.control.base.dispatch.ReaderActionDispatcher;

import android.view.View;

import com.baidu.searchbox.reader.enums.ReaderBaseEnum;
import com.baidu.searchbox.reader.interfaces.ReaderBaseApplication;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.view.ZLView;

/**
 * 仿真翻页时页面厚度视图的显示控制
 */
public class PageThickViewController {
    private View leftView;
    private View rightView;
    private FBReader fbReader;

    /**
     * Starts as none, so a first changeDisplay call that finds none changes nothing and the views
     * keep their layout-defined visibility.
     */
    private ReaderBaseEnum.Animation currentAnimation = ReaderBaseEnum.Animation.none;

    public PageThickViewController(FBReader fbReader, View leftView, View rightView) {
        this.fbReader = fbReader;
        this.leftView = leftView;
        this.rightView = rightView;
    }

    private void hideViews() {
        setViewVisibility(leftView, View.GONE);
        setViewVisibility(rightView, View.GONE);
    }

    /**
     * Null views are skipped. The change is posted with runOnUiThread so callers on any thread can
     * use it, which requires fbReader to be non-null.
     */
    private void setViewVisibility(final View view, final int visibility) {
        if (view == null) {
            return;
        }

        fbReader.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(visibility);
            }
        });
    }

    private void showViews() {
        setViewVisibility(leftView, View.VISIBLE);
        setViewVisibility(rightView, View.VISIBLE);
    }

    public void changeDisplay() {
        ReaderActionDispatcher fbReaderApplication = (ReaderActionDispatcher) ReaderBaseApplication.Instance();
        if (fbReaderApplication == null) {
            return;
        }

        ZLView viewWidget = fbReaderApplication.getCurrentView();
        if (viewWidget == null) {
            return;
        }

        ReaderBaseEnum.Animation newAnimation = viewWidget.b();
        // Only a change of animation triggers a show or hide, so repeated calls do no view work.
        if (currentAnimation != newAnimation) {
            currentAnimation = newAnimation;
            switch (currentAnimation) {
                case curl:
                    showViews();
                    break;
                default:
                    hideViews();
            }
        }
    }

    // 外部margin
    public int getLeftMargin() {
        // isShown also needs the view's ancestors to be visible, and a posted visibility change is
        // seen here only after it has run on the UI thread.
        if (leftView != null && leftView.isShown()) {
            return leftView.getWidth();
        }
        return 0;
    }

    public int getRightMargin() {
        if (rightView != null && rightView.isShown()) {
            return rightView.getWidth();
        }
        return 0;
    }
}
