package com.baidu.netdisk.component.external.api;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 分享模块，对外API接口类
 *
 */
public final class ShareDialogApi {
    /**
     * 对分享界面进行定制，并提供真正的调用入口，完成后直接将分享之下发送给分享服务器，不需要业务单独处理分享结果
     *
     * 注意 Json string中，如果包含参数的Key值必须是api_key、api_signature、client、type、context_title、
     * context_content、share_type、share_addition、deep_link_url、share_url、share_img_title、enable_service_share
     * 如果业务需要添加其他参数，必须是"event_"开始，否则不保证可以上报到产品库上
     *
     * @param context 调用方，一般为TitleShareFragment实例
     * @param title share dialog标题
     * @param content 分享时的简要内容
     * @param service    业务方服务器地址，用于分享回调，给biz赋积分
     * @param innerDlLink deeplink，可以在网盘中快速跳转并打开指定Activity，不提供的话，需要置成""
     * @param imageUrl    icon url，会将相应url的图片，拉取下来进行分享
     * @param extra      主要是对分享界面的一些定制
     * @param enableQQ    是否可以分享到QQ App
     * @param shareSource    调用模块对应的shareSource
     * @param enableWeChat    是否可以分享到微信 App
     * @param fsId fsid逗号分隔的字符串，如果不提供就传入空字符串
     * @param enableSms 是否可以分享到短信client
     * @param enableMail 是否可以分享到Mail client
     * @param enableCopy 是否可以复制链接，或者出书为本文分享
     * @param enableShareForPC 是否可以为PC干活，转存分享的转存功能
     * @param enableShareForMobile 是否可以为PC干活，转存分享的转存功能
     * @param hasCancel share dialog上行文分享的Cancel button
     *
     */
    public static void displayShareDialog(Context context, String title, String content,
            String service, boolean outerDlLink, String innerDlLink, String imageUrl, String extra,
            boolean enableQQ, String shareSource, boolean enableWeChat, String fsId,
            boolean enableSms,boolean enableMail,boolean enableCopy,
            boolean enableShareForPC,boolean enableShareForMobile,boolean hasCancel) {
        // The outerDlLink flag is absent from the doc above; all eighteen arguments are forwarded
        // in declared order, so adjacent booleans must not be swapped.
        ShareDialogBuilderApiGen shareDialogBuilderApiGen = getShareDialogBuilderApiGen();
        if(null != shareDialogBuilderApiGen) {
            shareDialogBuilderApiGen.displayShareDialog(context, title, content, service,
                    outerDlLink, innerDlLink, imageUrl, extra, enableQQ, shareSource,
                    enableWeChat, fsId, enableSms, enableMail,
                    enableCopy, enableShareForPC, enableShareForMobile, hasCancel);
        }
    }

    /**
     *
     * @return ShareDialogBuilderApiGen实例，用于和分享对话框进行交互
     */
    private static ShareDialogBuilderApiGen getShareDialogBuilderApiGen() {
        // Looked up again on every call; a null result means no dialog is shown.
        return CommunicationManager.getInstance().getProxy().create(ShareDialogBuilderApiGen.class);
    }
}
