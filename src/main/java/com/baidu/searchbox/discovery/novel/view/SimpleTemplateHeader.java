/*
 * A LinearLayout that inflates a one-title header into itself and offers setters for the title's
 * text and color.
 */
package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.R;

public class SimpleTemplateHeader extends LinearLayout {


    private TextView mTitleView;

    public SimpleTemplateHeader(Context context) {
        super(context);
        initContent();
    }

    public SimpleTemplateHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContent();
    }

    public SimpleTemplateHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContent();
    }

    private void initContent() {
        // The row asks for full width and only the height its content needs; a parent that adds it
        // with its own params replaces these.
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LayoutInflater.from(getContext()).inflate(R.layout.novel_chosen_simple_template_header, this);
        // If the inflated layout lacks this id, both setters below do nothing.
        mTitleView = (TextView)findViewById(R.id.template_header_title);
    }

    public void setTitle(String title) {
        if(mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    public void setColor(int color) {
        if(mTitleView != null) {
            mTitleView.setTextColor(color);

        }
    }

}
