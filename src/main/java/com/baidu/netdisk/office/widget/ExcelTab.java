package com.baidu.netdisk.office.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The spreadsheet's sheet tabs, one a sheet in a row; the active tab stands out, and a tap on
 * another activates it and tells the listener.
 */
public class ExcelTab extends LinearLayout {

    private final List<TextView> mTabs = new ArrayList<>();

    private int mActive = -1;

    public ExcelTab(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setTabs(List<String> names, final ITabClickListener listener) {
        removeAllViews();
        mTabs.clear();
        mActive = -1;
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < names.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(names.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String prior = mActive < 0 ? null : mTabs.get(mActive).getText().toString();
                    activateTab(index, true);
                    listener.onTabClick(prior, mTabs.get(index).getText().toString(), index);
                }
            });
            mTabs.add(tab);
            addView(tab);
        }
        activateTab(0, true);
    }

    /** Shows tab index as the active one (or, with active false, as not). */
    public void activateTab(int index, boolean active) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        if (active && mActive >= 0 && mActive != index) {
            style(mTabs.get(mActive), false);
        }
        style(mTabs.get(index), active);
        mActive = active ? index : mActive == index ? -1 : mActive;
    }

    private static void style(TextView tab, boolean active) {
        tab.setTextColor(active ? Color.BLACK : Color.DKGRAY);
        tab.setBackgroundColor(active ? Color.WHITE : Color.LTGRAY);
    }

    /** The screen turned: the tabs are laid out again at the new width. */
    public void configChanged(Configuration configuration) {
        requestLayout();
    }
}
