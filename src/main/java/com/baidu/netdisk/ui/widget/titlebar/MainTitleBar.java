/*
 * Inflates the main screen's title bar from a view stub and binds its back button, right button,
 * title text and the two root containers into fields inherited from CommonTitleBar. Clicks on the
 * back and right buttons are forwarded to the shared clickListener when one is set. The setters
 * below work on views bound in initViews, so they depend on it having run first.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * 主界面通用标题栏
 */
public class MainTitleBar extends CommonTitleBar {

    public MainTitleBar(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        // A stub can be inflated only once; after inflate() it is replaced in the hierarchy, so
        // the lookups that follow find views inside the inflated layout, and a second inflate() on
        // the same stub throws IllegalStateException.
        ViewStub stubMainTitleBar = (ViewStub)MainTitleBar.this.findViewById(R.id.viewstub_main_common_title);
        stubMainTitleBar.inflate();
        mBackButton = (ImageView)findViewById(R.id.title_back);
        rightButton = (Button)findViewById(R.id.right_button);
        mTitleText = (TextView)findViewById(R.id.title_text);
        generalRootView = (ViewGroup) MainTitleBar.this.findViewById(R.id
                .main_tab_common_bar_layout_view);
        titleBarRootView = (ViewGroup) MainTitleBar.this.findViewById(R.id
                .main_tab_common_bar_layout);
        rightButton = (Button)findViewById(R.id.right_button);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener is read at click time rather than when the listener is attached,
                // so a listener assigned after initViews still gets the click; with no listener
                // the click does nothing.
                if (clickListener != null) {
                    clickListener.onRightButtonClicked(v);
                }
            }
        });

        mBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onBackButtonClicked();
                }
            }
        });
    }

    /**
     * 设置右侧按钮背景
     */
    public void setRightButtonBackground(Drawable d) {
        // Depends on rightButton having been bound by initViews.
        rightButton.setBackground(d);
    }
    /**
     * Hides with GONE rather than INVISIBLE, so the button gives up its space in the bar; does
     * nothing if the button was never bound.
     */
    public void setRightButtonVisible2(boolean isVisible) {
        if (rightButton!= null) {
            if (isVisible) {
                rightButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.GONE);
            }
        }

    }
}
