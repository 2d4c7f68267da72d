/*
 * A preference category that uses the novel settings layout. Its own background and each child
 * preference's background follow night mode: a dark color at night, white otherwise. The colors
 * are set again on every bind, so a skin change shows the next time the view is bound.
 */
package com.baidu.searchbox.story;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.novel.R;
import com.baidu.searchbox.skin.SkinManager;
import com.baidu.searchbox.story.widget.setting.Preference;
import com.baidu.searchbox.story.widget.setting.PreferenceCategory;

public class WhiteBgPreferenceCategory extends PreferenceCategory {

    public WhiteBgPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The layout is set before super.onCreateView so that the superclass inflates it.
        setLayoutResource(R.layout.novel_more_setting_preference);
        return super.onCreateView(parent);
    }

    @Override
    protected void onBindView(View view) {
        if(SkinManager.isNightMode()) {
            setBackgroundResource(R.color.novel_color_121212_night);
        }else {
            setBackgroundResource(R.color.white);
        }
        super.onBindView(view);
        // Child backgrounds are set after super.onBindView, on each preference currently in the
        // category.
        int preferenceCount = getPreferenceCount();
        for (int i = 0; i < preferenceCount; i++) {
            final Preference preference = getPreference(i);
            if (SkinManager.isNightMode()) {
                preference.setBackgroundResource(R.color.novel_color_121212_night);
            }else {
                preference.setBackgroundResource(R.color.white);
            }

        }
    }
}
