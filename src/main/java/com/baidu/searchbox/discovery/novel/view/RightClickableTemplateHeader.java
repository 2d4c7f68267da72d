/*
 * A horizontal header row that inflates a layout with a title and a right-hand tag text, and
 * offers setters for both texts. The constructor sets the row's own layout params to full width
 * and a fixed height read from resources.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;

public class RightClickableTemplateHeader extends LinearLayout {

    private TextView mTitleView;
    private TextView mTagView;

    public RightClickableTemplateHeader(Context context) {
        super(context);
        initContent();
    }

    public RightClickableTemplateHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContent();
    }

    public RightClickableTemplateHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContent();
    }

    private void initContent() {
        setOrientation(HORIZONTAL);

        Resources resources = getResources();
        //标题栏的高度
        int headerHeight = resources.getDimensionPixelSize(R.dimen.novel_template_header_height);
        // These params are set before the view is attached, so a parent that adds it with explicit
        // params replaces them.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));

        // Inflating with this as root attaches the layout's views to this row, which findViewById
        // relies on below.
        LayoutInflater.from(getContext()).inflate(R.layout.novel_chosen_right_clickable_template_header, this);
        mTitleView = (TextView) findViewById(R.id.novel_template_header_title_text);
        mTagView = (TextView) findViewById(R.id.novel_template_header_tag_text);
    }

    /**
     * set header text - title
     * @param text
     */
    public void setTitleText(String text) {
        // If the inflated layout lacks the title id, the field is null and the call does nothing.
        if(mTitleView != null) {
            mTitleView.setText(text);
        }
    }

    /**
     * set header text - tag on the right
     * @param text
     */
    public void setTagText(String text) {
        // The tag setter is ignored in the same way when the tag view was not found.
        if(mTagView != null) {
            mTagView.setText(text);
        }
    }

}
