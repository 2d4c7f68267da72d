package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.ui.webview.hybrid.action.HybridAction;

/**
 * Calls are routed by this string to the hybrid component provider, so it must match that class
 * name exactly.
 */
@Caller("com.baidu.netdisk.component.hybrid.provider.HybridCommonApi")
public interface HybridCommonApiGen {

    // 1、转发的请求码
    public int getHybridActionForward2RequestCode();

    // 2、数据状态：下载文件到本地（下载完成）
    public int getHybridActionDownloadAbility2CacheStateFinished();


    /***
     * 处理打开WPS系统文件的操作
     *
     * @param data 需要判空
     * @return false则用户正常打开系统文件，true则用户被引流
     */
    public boolean handlerWPSSystemFile2CreateFileSuccess(HybridAction data, String wpsUrl);

    /***
     * 登陆落地页
     * @param pageUrl 登陆落地页的页面URL
     * @param activity 页面中创建对话框时使用的宿主Act
     * @param uk 当前登陆用户的uk
     * @param from 用户来自哪里
     */
    public void dispatchLandingPage(String pageUrl, Activity activity, String uk, String from);

    /**
     *处理页面配置信息
     * @param data data
     */
    public void clickHybridActionPageConfig(HybridAction data);
}
