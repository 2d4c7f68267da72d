/*
 * Turns the bottom message toast into a centered one whose body is a loading layout with a
 * progress text line. The constructor replaces the container built by YueduToast with a fresh one
 * and puts the loading body into its content view. setLoadingString and showLoadingTest then
 * change that text line.
 */
package com.baidu.bdreader.bdnetdisk.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.bdreader.R;
import com.baidu.bdreader.ui.widget.YueduText;

/**
 * 该类继承自 YueduToast ，负责带Loading进度动画的toast
 */
public class YueduLoadingToast extends YueduToast {

    /**
     * Last text passed to setLoadingString, empty until one is set.
     */
    private String mLoadingString = "";
    private YueduText mLoadingText;
    private RelativeLayout mLoadingBody;  // loading 弹窗的body


    public YueduLoadingToast(Activity activity) {
        super(activity);

        // Overrides YueduToast's bottom gravity. It runs before the null check because setGraVity
        // itself ignores a missing window.
        setGraVity(Gravity.CENTER);

        if (activity == null) {
            return;
        }
        // Re-inflating discards the message view created by the superclass constructor.
        mContainerView = LayoutInflater.from(activity).inflate(R.layout.widget_yuedutoast, null);
        mContentView = (ViewGroup) mContainerView.findViewById(R.id.widget_dialog_content_view);
        mLoadingBody = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.widget_toast_loading, null);

        mLoadingText = (YueduText) mLoadingBody.findViewById(R.id.widget_toast_progresstext);

        setContentView(mLoadingBody);
    }

    public void setLoadingString(String loadingStr) {
        mLoadingString = loadingStr;
        if (mLoadingText != null) {
            mLoadingText.setText(mLoadingString);
        }

    }

    /**
     * GONE removes the text from layout, so the loading body shrinks around what remains.
     */
    public void showLoadingTest(boolean needLoading) {
        if (mLoadingText != null) {
            if (needLoading) {
                mLoadingText.setVisibility(View.VISIBLE);
            } else {
                mLoadingText.setVisibility(View.GONE);
            }

        }
    }
}
