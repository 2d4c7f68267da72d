/*
 * A settings row variant that inflates its own layout and binds the row widgets that
 * SettingsItemView declares, so the base class's behaviour works on this layout. It also changes
 * two behaviours: setting status text always makes the text visible, and hiding the guide arrow
 * keeps the arrow's space in the layout.
 */
package com.baidu.netdisk.mysettings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.mysettings.R;
import com.baidu.netdisk.ui.widget.SettingsItemView;

public class TextSettingsItemView extends SettingsItemView {
    private static final String TAG = "TextSettingsItemView";

    public TextSettingsItemView(Context context) {
        super(context);
    }

    public TextSettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflating with this as the root attaches the layout to the row itself. Each findViewById
     * below must match an id in view_text_setting_item, or that field ends up null.
     */
    @Override
    protected void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_text_setting_item, this);

        mRootView = (RelativeLayout) findViewById(R.id.view_common_setting_item_root);
        mIcon = (ImageView) findViewById(R.id.item_icon);
        mTitle = (TextView) findViewById(R.id.item_title);
        mInfo = (TextView) findViewById(R.id.item_info);
        mGuideArrow = (ImageView) findViewById(R.id.item_guide_arrow);
        mStatusText = (TextView) findViewById(R.id.item_status_text);
        mStatusImage = (ImageView) findViewById(R.id.item_status_image);
        mCheckBox = (CheckBox) findViewById(R.id.item_check_box);
        mCheckBoxLoading = (ProgressBar) findViewById(R.id.item_check_box_loading);
    }

    @Override
    public void showStatusText(CharSequence text) {
        // Visibility is set first, so a status text that was hidden before appears once it is
        // given a value.
        mStatusText.setVisibility(VISIBLE);
        mStatusText.setText(text);
    }

    @Override
    public void hideGuideArrow() {
        // INVISIBLE rather than GONE keeps the space the arrow takes in the row's layout.
        mGuideArrow.setVisibility(INVISIBLE);
    }
}
