package com.baidu.netdisk.preview.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MChainApi")
public interface MChainApiGen {

    /**
     * 跳转到签收
     *
     * @param chainId   chainid
     * @param shortLink 长链接
     */
    void startChainInfoActivityFromShareLink(Activity activity,
                                                    String chainId, String shortLink);

    /**
     * 从加入提示页面跳转到Chain 首页、签收、分享
     * 需要根据跳转类型传递下列参数
     *
     * @param context     activity
     * @param shortLink   长链接或短链接
     * @param linkCode    快传提取码、极加密码、私密分享密码
     *                    公开分享无密码需传：一定不为null or empty
     * @param verifyValue linkCode的一次Token
     */
    void startChainVerifyActivityFromShareLink(final Activity context,
                                                      final String shortLink,
                                                      final String linkCode,
                                                      final String verifyValue);


    /**
     * Same as the method above; the flag decides whether back press finishes the activity.
     */
    void startChainVerifyActivityFromShareLink(final Activity context,
                                                      final String shortLink,
                                                      final String linkCode,
                                                      final String verifyValue,
                                                      final boolean isNeedFinishActivityOnBackPressed);

    /**
     * 查询分享文件的对应chain是否更新
     * 需要传递ResultReceiver，返回的bundle示例如下：
     *      if (resultData != null && resultData.getBoolean(key)) {
     *         // 需要进入更新的逻辑
     *      } else {
     *         // 不需要进入更新的逻辑
     *      }
     *
     * @param context activity
     * @param resultReceiver bundle
     * @param uK 用户账号
     * @param shortLink 长链接或短链接
     */
    void queryChainDiffInfo(Context context,
                                   ResultReceiver resultReceiver,
                                   String uK,
                                   String shortLink);

    /**
     * Splits a short link into a String array of its parts.
     */
    String[] parseShortLink(String shortLink);
}
