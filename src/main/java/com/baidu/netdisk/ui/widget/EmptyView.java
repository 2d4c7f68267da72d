package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * The state a list shows in place of its items: loading (a spinner and a text), or no data (an
 * image, a text, and optional refresh and upload buttons).
 */
public class EmptyView extends LinearLayout {

    private final ProgressBar mProgress;
    private final ImageView mImage;
    private final TextView mText;
    private final Button mRefreshButton;
    private final Button mUploadButton;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mProgress = new ProgressBar(context);
        mImage = new ImageView(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mRefreshButton = new Button(context);
        mRefreshButton.setText(R.string.empty_view_refresh);
        mUploadButton = new Button(context);
        addView(mProgress);
        addView(mImage);
        addView(mText);
        addView(mRefreshButton);
        addView(mUploadButton);
        mRefreshButton.setVisibility(GONE);
        mUploadButton.setVisibility(GONE);
        setLoadNoData("");
    }

    /** Shows the spinner and the text; hides the image and the buttons. */
    public void setLoading(int textResId) {
        mProgress.setVisibility(VISIBLE);
        mImage.setVisibility(GONE);
        mRefreshButton.setVisibility(GONE);
        mUploadButton.setVisibility(GONE);
        mText.setText(textResId);
    }

    /** Shows the no-data image and the text in place of the spinner. */
    public void setLoadNoData(String text) {
        mProgress.setVisibility(GONE);
        mImage.setVisibility(VISIBLE);
        mText.setText(text);
    }

    public void setLoadNoData(int textResId) {
        setLoadNoData(getContext().getString(textResId));
    }

    public void setLoadNoData(String text, int imageResId) {
        setLoadNoData(text);
        setEmptyImage(imageResId);
    }

    /** No data, with the upload button showing the given text. */
    public void setLoadNoDataWithUploadButton(String text, int imageResId, int uploadTextResId) {
        setLoadNoData(text, imageResId);
        setUploadText(uploadTextResId);
        setUploadVisibility(VISIBLE);
    }

    /** A load that failed: the no-data state with the error text. */
    public void setLoadError(int textResId) {
        setLoadNoData(textResId);
    }

    public void setEmptyImage(int imageResId) {
        mImage.setImageResource(imageResId);
    }

    public void setEmptyText(int textResId) {
        mText.setText(textResId);
    }

    public void setRefreshVisibility(int visibility) {
        mRefreshButton.setVisibility(visibility);
    }

    public void setRefreshText(int textResId) {
        mRefreshButton.setText(textResId);
    }

    public void setRefreshButtonText(int textResId) {
        setRefreshText(textResId);
    }

    public void setRefreshListener(OnClickListener listener) {
        mRefreshButton.setOnClickListener(listener);
    }

    public void setUploadVisibility(int visibility) {
        mUploadButton.setVisibility(visibility);
    }

    public void setUploadText(int textResId) {
        mUploadButton.setText(textResId);
    }

    public void setUploadListener(OnClickListener listener) {
        mUploadButton.setOnClickListener(listener);
    }
}
