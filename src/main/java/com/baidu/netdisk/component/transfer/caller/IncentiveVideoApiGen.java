/*
 * Declares the incentive video calls made through the class named in the @Caller string. The flow
 * is init, check, getRemains, show, onReward and onLogout. Every call except init and onLogout
 * takes a FragmentActivity and an int sceneId, such as those from IncentiveScenesIdsApiGen.
 * Outcomes return through callbacks or Observers, since every method returns void.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.component.business.incentive.provider.IncentiveVideoApi")
public interface IncentiveVideoApiGen {

    /**
     * 初始化
     */
    void init(Context context);

    /**
     * 退出登录
     */
    void onLogout();

    /**
     * 校验
     *
     * @param activity                  页面控件
     * @param sceneId                   scene枚举值
     * @param dialogIncentiveCallback   回调接口
     */
    void check(FragmentActivity activity, int sceneId, DialogIncentiveCallback dialogIncentiveCallback);

    /**
     * Same as check above but with an extra isScreenCapture flag.
     */
    void check(FragmentActivity activity, int sceneId, DialogIncentiveCallback dialogIncentiveCallback, boolean isScreenCapture);

    /**
     * Takes a CustomerIncentiveCallback in place of a DialogIncentiveCallback, so the two check
     * forms are chosen by callback type.
     */
    void check(FragmentActivity activity, int sceneId, CustomerIncentiveCallback customerIncentiveCallback);

    void checkRightStyle(FragmentActivity activity, int sceneId, DialogIncentiveCallback dialogIncentiveCallback);

    /**
     * Reports through an Observer of Boolean; the overload below uses a PropertyIncentiveCallback
     * instead.
     */
    void getRemains(FragmentActivity activity, int sceneId, Observer<Boolean> observer);

    void getRemains(FragmentActivity activity, int sceneId, PropertyIncentiveCallback callback);

    /**
     * 上报激励
     *
     * @param activity 页面
     * @param sceneId  scene枚举值
     */
    void onReward(FragmentActivity activity, int sceneId);

    /**
     * 展示
     *
     * @param activity      页面控件
     * @param sceneId       scene枚举值
     * @param observerError: LiveData<boolean> 失败回调
     */
    void show(FragmentActivity activity, int sceneId, Observer<Boolean> observerError);
}
