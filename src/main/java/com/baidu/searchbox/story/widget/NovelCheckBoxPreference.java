/*
 * Checkbox preference built on NovelTwoStatePreference: the constructor reads the summary texts
 * for both states and the dependents flag from CheckBoxPreference attributes, then sets a checkbox
 * widget layout. On bind it syncs the checkbox with mChecked and picks a night or day button
 * drawable.
 */
package com.baidu.searchbox.story.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.skin.SkinManager;

public class NovelCheckBoxPreference extends NovelTwoStatePreference {

    public NovelCheckBoxPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The TypedArray is recycled right after the three values are read, so it must not be used
        // later.
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CheckBoxPreference, defStyle, 0);
        setSummaryOn(a.getString(R.styleable.CheckBoxPreference_summaryOn));
        setSummaryOff(a.getString(R.styleable.CheckBoxPreference_summaryOff));
        setDisableDependentsState(a.getBoolean(
                R.styleable.CheckBoxPreference_disableDependentsState,
                false));
        a.recycle();

        setWidgetLayoutResource(R.layout.preference_widget_checkbox);
    }

    /**
     * Falls back to the theme's checkBoxPreferenceStyle so default attributes apply when attrs
     * lacks them.
     */
    public NovelCheckBoxPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkBoxPreferenceStyle);
    }

    public NovelCheckBoxPreference(Context context) {
        this(context, null);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        // The widget layout may lack a checkbox with this id; binding then skips the checkbox and
        // still runs bindStateView.
        if (checkBox != null) {
            checkBox.setChecked(mChecked);
            // Night mode is checked on every bind, so the drawable follows the current skin
            // whenever the row is rebound.
            if (SkinManager.isNightModeEnabled()) {
                checkBox.setButtonDrawable(
                        mContext.getResources().getDrawable(R.drawable.checkbox_private_night));
            } else {
                checkBox.setButtonDrawable(
                        mContext.getResources().getDrawable(R.drawable.checkbox_private));
            }
        }
        // Runs after the checkbox update so the shared state view is refreshed too.
        bindStateView(view);
    }
}
