package com.baidu.netdisk.component.external.api;

import androidx.fragment.app.FragmentActivity;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.Map;

/**
 * Forwarded to the named business guide class, so parameter order and types must stay in step with
 * it.
 */
@Caller("com.baidu.netdisk.business.guide.component.external.BusinessGuideExtApi")
public interface BusinessGuideExtApiGen {

    /**
     * 展示业务引导弹窗
     *
     *  @param activity  弹窗所在的Activity
     *  @param scene    弹窗场景
     *  @param extraParam  其它的业务补充参数
     *  @param requestCode 请求码
     *  @param imageUrl   背景大图地址
     *  @param dialogTitle 弹窗标题文案
     *  @param dialogDesc   弹窗描述文案
     *  @param callback    弹窗状态的回调监听
     */
    void showGuideDialog(final FragmentActivity activity,
                         int scene,
                         Map<String, String> extraParam,
                         final int requestCode,
                         String imageUrl,
                         String dialogTitle,
                         String dialogDesc,
                         final IBusinessGuideCallback callback);

    /**
     * 展示SVIP引导弹窗
     * @param context
     * @param scene
     * @param title
     * @param content
     * @param callback
     */
    void showSVIPGuideDialog(final FragmentActivity context,
                             int scene,
                             final String title,
                             final String content,
                             final IBusinessGuideCallback callback);

    /**
     * Shows the space limit guide dialog with a top title, title and message; unlike
     * showGuideDialog it takes no callback, so the caller gets no purchase result.
     */
    void showSpaceLimitGuideDialog(final FragmentActivity activity,
                                   final String topTitle,
                                   final String title,
                                   final String message);
}
