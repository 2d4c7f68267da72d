/*
 * Builds a friend-style title bar on top of CommonTitleBar by inflating its own layout from a
 * ViewStub and pointing the inherited root, right-button and click-listener fields at views in
 * that layout. The back arrow finishes the owning activity, and the right button forwards taps to
 * the shared click listener. Setters show or hide the left title, the centre title and a
 * right-side icon. Views are looked up only after the stub is inflated, so every setter relies on
 * initViews having run first.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.util.StateDrawableFactory;

public class FriendTitleBar extends CommonTitleBar {


    private ImageView titleBackButton;
    private TextView titleLeftName;
    private TextView titleCenterName;
    private ImageView titleRightOne;
    private ImageView titleShadow;
    private Button mConfirmButton;

    public FriendTitleBar(Activity activity) {
        super(activity);
    }

    @Override
    protected void initViews() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_friend_title);
        // The stub must be inflated before the lookups below; until then the friend title views
        // are not in the hierarchy and findViewById would return null.
        viewStub.inflate();

        generalRootView = (ViewGroup) findViewById(R.id.friend_title_bar_layout_view);
        titleBarRootView = (ViewGroup) findViewById(R.id.friend_title_root);
        titleBackButton = (ImageView) findViewById(R.id.friend_title_back);
        titleBackButton.setOnClickListener(view -> onBackClicked(view));
        titleLeftName = (TextView) findViewById(R.id.friend_title_left_name);
        titleCenterName = (TextView) findViewById(R.id.friend_title_center_name);
        titleRightOne = (ImageView) findViewById(R.id.friend_title_right_one);
        titleShadow = (ImageView) findViewById(R.id.friend_title_shadow);
        mConfirmButton = (Button) findViewById(R.id.friend_title_confirm);
        rightButton = (Button) findViewById(R.id.right_button);
        // The right button starts hidden, and a tap on it is ignored while no click listener is
        // set.
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onRightButtonClicked(view);
                }
            }
        });
    }

    private void onBackClicked(View view) {
        // The weak reference may have lost the activity, and an activity that is already finishing
        // is left alone, so repeated back taps do nothing extra.
        final Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void setRightOneIcon(int id, View.OnClickListener onClickListener) {
        titleRightOne.setVisibility(View.VISIBLE);
        // The drawable is built by StateDrawableFactory from the icon resource with a 0.4 alpha
        // argument, and is set as the background rather than the image source.
        final Drawable drawable = StateDrawableFactory.getAlphaStateDrawable(titleRightOne.getContext(), id, 0.4f);
        titleRightOne.setClickable(true);
        titleRightOne.setBackgroundDrawable(drawable);

        titleRightOne.setOnClickListener(onClickListener);
    }

    @Override
    public void setTitleText(String title) {
        // A null or empty title hides the left label instead of showing a blank one.
        if(TextUtils.isEmpty(title)) {
            titleLeftName.setVisibility(View.GONE);
        } else {
            titleLeftName.setVisibility(View.VISIBLE);
            titleLeftName.setText(title);
        }
    }

    @Override
    public void setMiddleTitleText(String title) {
        // Unlike setTitleText, an empty title still leaves the centre label visible.
        titleCenterName.setVisibility(View.VISIBLE);
        titleCenterName.setText(title);
    }

    @Override
    public void setMiddleTitleRes(int resId) {
        titleCenterName.setVisibility(View.VISIBLE);
        titleCenterName.setText(resId);
    }

    @Override
    public TextView getMiddleTitleView() {
        return titleCenterName;
    }

    public void hideShadow() {
        if(titleShadow != null) {
            titleShadow.setVisibility(View.GONE);
        }
    }

    public Button getConfirmButton() {
        return mConfirmButton;
    }
}
