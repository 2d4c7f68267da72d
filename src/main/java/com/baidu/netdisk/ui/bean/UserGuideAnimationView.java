/*
 * Base for guide-page animation views. It is a RelativeLayout that also serves as a pager item,
 * and subclasses are driven through callbacks for page selection, login/register operation,
 * pausing and starting.
 */
package com.baidu.netdisk.ui.bean;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 引导页animation基类
 */
public abstract class UserGuideAnimationView extends RelativeLayout implements ItemView {
    private static final String TAG = "UserGuideAnimationView";
    /**
     * 登录操作
     */
    public static final int OPERATION_LOGIN = 0;
    /**
     * 注册操作
     */
    public static final int OPERATION_REGISTER = 1;

    /**
     * The single constructor shown is the attribute-set one, and it passes attrs straight to
     * RelativeLayout.
     */
    public UserGuideAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 接收选中的第几页
     * @param selectIndex 第几页
     */
    public abstract void receivePageSelectedPosition(int selectIndex);

    /**
     * 接收是登陆操作还是注册操作
     * @param operation
     */
    public abstract void receivePageOperation(int operation);

    /**
     * 暂停动画
     */
    public abstract void pauseAnim();

    /**
     * 开始动画
     */
    public abstract void startAnimation();
}
