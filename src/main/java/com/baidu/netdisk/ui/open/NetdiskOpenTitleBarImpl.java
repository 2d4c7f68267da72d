/*
 * Builds a title bar for the open page with two alternative layouts inside one inflated stub: a
 * plain bar with title text, and a bar that shows an avatar and a nickname. initViews inflates the
 * stub, binds the plain bar through initViews2 and then binds the avatar bar. Right-button taps
 * from either bar go to the listener passed to setClickListener, and back taps go to the inherited
 * clickListener. setEmptyHook records which bar is active and swaps their visibility, and
 * getNormalTitleView reports the active root to the base class. Right-button text, enabled state
 * and icons are copied onto both bars.
 */
package com.baidu.netdisk.ui.open;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.ui.widget.CircleImageView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.util.StateDrawableFactory;

/**
 * 网盘开放页标题栏实现类，支持昵称和头像展示，右侧按钮实现
 */
public class NetdiskOpenTitleBarImpl extends CommonTitleBar implements INetdiskOpenTitleBar {
    private static final String TAG = "NetdiskOpenTitleBar";

    /* 右侧按钮点击监听 */
    private IOpenTitleBarClickListener clickListener2;
    /* 是否显示带头像的标题栏 */
    protected boolean avatarBarShown;
    protected ViewGroup avatarTitleBarRoot;
    protected CircleImageView avatarImage; // 头像
    protected TextView nicknameText; // 昵称
    protected ImageView avatarLeftButton;
    private Button avatarRightButton;

    public NetdiskOpenTitleBarImpl(Activity activity) {
        super(activity);
    }

    @Override
    protected void releaseResources() {
        // Clears the avatar-bar views after the base class releases its own. The setters below
        // null-check these fields, so their avatar-bar work is skipped after release.
        super.releaseResources();
        avatarTitleBarRoot = null;
        avatarImage = null;
        nicknameText = null;
        avatarLeftButton = null;
        avatarRightButton = null;
    }


    @Override
    public void setClickListener(IOpenTitleBarClickListener listener2) {
        this.clickListener2 = listener2;
    }

    @Override
    protected void initViews() {
        // The stub must be inflated before any findViewById here, because both bars live in its
        // layout. The plain bar is bound before the avatar bar.
        ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_netdisk_open_title);
        viewStub.inflate();
        generalRootView = (ViewGroup) findViewById(R.id.title_bar_general_root_view);
        initViews2();
        initAvatarTitleBar();
    }

    @Override
    protected void initViews2() {
        titleBarRootView = (ViewGroup) findViewById(R.id.title_bar_root_view);
        mTitleText = (TextView) findViewById(R.id.title_text);
        leftPlaceHolder = (Button) findViewById(R.id.left_place_holder);
        rightButton = (Button) findViewById(R.id.right_button);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener2 != null) {
                    // Each tap passes the tapped view and the result of a new
                    // createEditModeContainer call.
                    clickListener2.onRightButtonClicked(view,createEditModeContainer());
                }
            }
        });
        setRightButtonVisible(false);

        // 返回键
        mBackButton = (ImageView) findViewById(R.id.left_button);
        // The back icon is a state drawable built by StateDrawableFactory from the common back
        // image with factor 0.4F. The avatar bar's back button repeats this setup.
        Drawable backDrawable = StateDrawableFactory.getAlphaStateDrawable(mBackButton.getContext(),
                R.drawable.common_titlebar_btn_back, 0.4F);
        mBackButton.setImageDrawable(backDrawable);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 转发给回调监听
                if (clickListener != null) {
                    clickListener.onBackButtonClicked();
                }
            }
        });
    }

    /**
     * 初始化带头像的标题栏
     */
    private void initAvatarTitleBar() {
        avatarTitleBarRoot = (ViewGroup) findViewById(R.id.title_bar_with_avatar_root_view);
        avatarImage = (CircleImageView) findViewById(R.id.title_avatar_image);
        nicknameText = (TextView) findViewById(R.id.nickname);
        avatarRightButton = (Button) findViewById(R.id.avatar_right_button);
        // Forwards taps exactly as the plain bar's right button does, so the listener can tell the
        // two bars apart only by the view argument.
        avatarRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener2 != null) {
                    clickListener2.onRightButtonClicked(view,createEditModeContainer());
                }
            }
        });
        setRightButtonVisible(false);

        // 返回键
        avatarLeftButton = (ImageView) findViewById(R.id.avatar_left_button);
        Drawable backDrawable = StateDrawableFactory.getAlphaStateDrawable(avatarLeftButton.getContext(),
                R.drawable.common_titlebar_btn_back, 0.4F);
        avatarLeftButton.setImageDrawable(backDrawable);
        avatarLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 转发给回调监听
                if (clickListener != null) {
                    clickListener.onBackButtonClicked();
                }
            }
        });
    }


    @Override
    protected View getNormalTitleView() {
        // Returns the root that setEmptyHook last selected. Before any call the flag is false, so
        // the plain root is returned.
        return avatarBarShown ? avatarTitleBarRoot : titleBarRootView;
    }

    @Override
    public void setRightButtonText(String text) {
        // Each right-button setter updates the base bar first, then applies the same value to the
        // avatar bar's button, so both stay in step when the bars are swapped.
        super.setRightButtonText(text);
        if (avatarRightButton != null) {
            avatarRightButton.setText(text);
        }
    }

    @Override
    public void setRightButtonTextRes(int textResId) {
        super.setRightButtonTextRes(textResId);
        if (avatarRightButton != null) {
            avatarRightButton.setText(textResId);
        }
    }

    @Override
    public void setTitle(String info) {
        // Sets no title text here: the string goes to CommonApiCaller.displayAvatar together with
        // the default head drawable and the avatar view.
        CommonApiCaller.displayAvatar(info, R.drawable.default_user_head_icon, avatarImage);
    }

    @Override
    public void setIcons(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // 0: left, 1: top, 2: right 3: bottom.
        if (rightButton != null) {
            // Android's setCompoundDrawables draws each drawable at its existing bounds, so
            // callers must set bounds first; a null leaves that side empty. The same four
            // drawables go to the plain right button, the avatar right button and the left
            // placeholder.
            rightButton.setCompoundDrawables(left, top, right, bottom);
        }
        if (avatarRightButton != null) {
            avatarRightButton.setCompoundDrawables(left, top, right, bottom);
        }
        if (leftPlaceHolder != null) {
            leftPlaceHolder.setCompoundDrawables(left, top, right, bottom);
        }
    }

    // 设置昵称
    @Override
    public void setNickname(String nickname) {
        if (nicknameText == null) {
            return;
        }
        // A null nickname is shown as empty text.
        nicknameText.setText(nickname == null ? "" : nickname);
    }

    // 切换是否显示带头像的标题栏
    @Override
    public void setEmptyHook(boolean show) {
        avatarBarShown = show;
        // The flag is stored before this check, so getNormalTitleView follows it even when the
        // views are unbound or released.
        if ((titleBarRootView == null) || (avatarTitleBarRoot == null)) {
            return;
        }
        if (show) {
            titleBarRootView.setVisibility(View.GONE);
            avatarTitleBarRoot.setVisibility(View.VISIBLE);
        } else {
            titleBarRootView.setVisibility(View.VISIBLE);
            avatarTitleBarRoot.setVisibility(View.GONE);
        }
    }


    @Override
    public void setRightButtonEnabled(boolean enable) {
        super.setRightButtonEnabled(enable);
        if (avatarRightButton != null) {
            avatarRightButton.setEnabled(enable);
        }
    }

}
