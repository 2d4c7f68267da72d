/*
 * A base activity that places a bottom toolbar under its content and hides the action bar on
 * creation. Every setContentView overload routes through addLayout. addLayout stacks the content
 * in a vertical LinearLayout with weight 1, so it takes whatever height the wrap-content toolbar
 * leaves. Back and slide-back statistics are turned off, and the source is taken from the toolbar
 * menu.
 */
package com.baidu.searchbox.lightbrowser;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/*
 * 底部带导航栏的页面
 */
public abstract class NativeBottomNavigationActivity extends BottomToolBarActivity {
    @Override
    public String getFrom() {
        return getToolBarMenuStatisticSource();
    }

    @Override
    protected void slideBackStatistic() {
        //不统计, 子类可以实现该方法, 自行统计
    }

    @Override
    protected void doBackStatistic() {
        //不统计, 子类可以实现该方法, 自行统计
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the action bar from creation; showActionBarWithoutLeft turns it back on with the
        // first left view hidden.
        showActionBar(false);
    }

    @Override public void setContentView(int layoutResId) {
        // Inflating with a null parent drops the layout params of the XML root, which are replaced
        // by those set in addLayout.
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(addLayout(view));
    }

    @Override public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(addLayout(view), params);
    }

    public void showActionBarWithoutLeft() {
        showActionBar(true);
        if (getBdActionBar() != null) {
            getBdActionBar().setLeftFirstViewVisibility(false);
        }
    }

    protected View addLayout(View contentView) {
        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        rootView.addView(contentView, params);
        // Without a toolbar, only the content is wrapped.
        if (mToolBar != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rootView.addView(mToolBar, lp);
        }
        return rootView;
    }
}
