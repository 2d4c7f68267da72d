package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 激励视频接口
 */
@Caller("com.baidu.netdisk.component.business.incentive.provider.IncentiveVideoApi")
public interface IncentiveVideoApiGen {

    /**
     * 设置聚合sdk
     *
     * @param context  当前页面的上下文
     */
    void init(Context context);

    /**
     * 激励能力结果查询
     *
     * @param activity 当前页面的上下文
     * @param id  聚合sdk激励的id
     */
    void check(FragmentActivity activity, int id, CustomerIncentiveCallback listener);

    /**
     * 激励能力结果查询结果展示(文案不可定制)
     *
     * @param activity 当前页面的上下文
     * @param id  聚合sdk激励的id
     */
    void check(FragmentActivity activity, int id, DialogIncentiveCallback listener);

    /**
     * 激励能力结果查询结果展示(文案不可定制)
     *
     * @param activity 当前页面的上下文
     * @param id  聚合sdk激励的id
     */
    void check(FragmentActivity activity, int id, DialogIncentiveCallback listener,boolean isDisplayTwoTextView);

    /**
     * 激励能力结果查询带统一样式弹窗
     *
     * @param activity 当前页面的上下文
     * @param id  聚合sdk激励的id
     */
    void checkRightStyle(FragmentActivity activity, int id, DialogIncentiveCallback listener);

    /**
     * 查询激励能力结果
     *
     * @param activity 当前页面的上下文
     * @param id  聚合sdk激励的id
     * @param observer  回调接口
     */
    void getRemains(FragmentActivity activity, int id, Observer<Boolean> observer);

    /**
     * 查询激励能力结果和弹窗属性变化
     *
     * @param activity 当前页面的上下文
     * @param id  聚合sdk激励的id
     * @param listener  回调接口
     */
    void getRemains(FragmentActivity activity, int id, PropertyIncentiveCallback listener);

    /**
     * 看激励视频,结果回调结果内完成回调事件
     *
     * @param activity 当前页面的上下文
     * @param id  聚合sdk激励的id
     */
    void onReward(FragmentActivity activity, int id);

    /**
     * 看激励视频
     *
     * @param activity 当前页面的上下文
     * @param id  聚合sdk激励的id
     * @param observer  回调接口
     */
    void show(FragmentActivity activity, int id, Observer<Boolean> observer);

    /**
     * 退出登录关闭SDK外露能力（激励和激励横幅）
     */
    void onLogout();

}
