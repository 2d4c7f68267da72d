/*
 * Grab-bag of helper calls offered by a home component. It covers share-link result checks,
 * document preview and file opening, user and device identifiers, purchase and space guides, and
 * sharing dialogs. It also covers enterprise info, scanning, photo and file pickers, and per-user
 * switches. Calls either return a value or an Intent directly, start a screen from an Activity, or
 * report later through IShareResult, CheatInfoCallBack, IP2PParameterResult, a ResultReceiver or
 * LiveData.
 */
package com.baidu.netdisk.component.external.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * homebase组件对外提供Helper类中的方法。
 */
@Caller("com.baidu.netdisk.main.external.HelperApi")
public interface HelperApiGen {

    /**
     * 分享链接的结果是否为空间不足
     * @param intent
     * @return
     */
    boolean isShareLinkResultNoSpace(Intent intent);

    /**
     * Companion to isShareLinkResultNoSpace: it inspects the same kind of share-link result Intent
     * for the delete case.
     */
    boolean isShareLinkResultDelete(Intent intent);

    /**
     * 获取文件恢复业务页面地址
     * @return
     */
    String getFileRecoveryBusinessUrl(boolean isFromAIRecovery);

    /**
     * 发起申诉
     * @param activity
     * @param actionType
     * @param operationType
     * @param path  相对路径
     */
    void appeal(Activity activity, int actionType, int operationType, String path);

    /**
     * 获取WPS首页地址
     */
    String getWPSHomeUrl();

    /**
     * Builds an Intent for a web view at the given URL; the caller is left to start it.
     */
    Intent getWPSWebViewActivityIntent(Context context, String url);

    /**
     * 打开wps预览
     * @param jsonFileString
     * @return
     */
    boolean openWpsPreview(Activity activity, JSONObject jsonFileString);

    /**
     * Four-argument overload; the form below adds fromExchangeGroup. Both return a boolean, unlike
     * FSExtApiGen.openNetdiskFile, which reports through a callback.
     */
    boolean openNetDiskFile(Activity activity, long fsId, String timestamp);

    boolean openNetDiskFile(Activity activity, long fsId, String timestamp, boolean fromExchangeGroup);

    /**
     * 判断文件是否支持wps预览
     */
    boolean wpsPreviewIsSupported(String fileName, long fileSize);

    /**
     * 是否有wps的General key
     * @param generalKey
     */
    boolean isWpsAppKey(String generalKey);

    /**
     * Results for the array of uks come back through the ResultReceiver rather than a return
     * value.
     */
    void getUserInfo(Context context, ResultReceiver receiver, long[] uks, boolean forceUpdate);

    /**
     * Returns the CUID string; the parameter is named activity but typed as a plain Context.
     */
    String getCUID(Context activity);

    String getSkinTheme(Context context);

    /**
     * 购买完成后触发的钩子
     * @param fragment
     */
    void notifyBuyProduct(Fragment fragment);

    /**
     * 文档扫描上传空间不足引导
     */
    void showDocScanUploadNoSpaceGuide(Activity context, long gotoDetailDelay);

    /**
     * 回收站空间不足引导
     */
    void showRecyclerbinNoSpaceGuide(Activity context, long gotoDetailDelay);

    /**
     * 拉起pmall页面对应activity
     */
    public Intent getPMallLaunchIntent(Activity activity, String dataCookie);

    /**
     * Starts the file recovery purchase screen with an int page source and a restore-detail flag;
     * nothing is returned.
     */
    void startFileRecoveryBuyActivity(Activity context, int pageFrom, boolean isFromRestoreDetailPage);
    void startSettingActivity(Activity context);

    int getRichMediaActivityFinishBackValue();

    /**
     * Opens a local image picker capped at maxCount; requestCode lets the calling Activity match
     * the result.
     */
    void openlocalImageSelectActivity(Activity context, int requestCode, int maxCount);

    /**
     * Returns a boolean and also reports through IShareResult; the caller supplies the shareConfig
     * flags array and a Handler.
     */
    boolean showSwanFileShareDialog(Activity activity,
                            ArrayList<JSONObject> fileSourceList,
                            boolean[] shareConfig,
                            Handler handler,
                            IShareResult callback);

    /**
     * Share dialog for one source identified by a certificate hash id and JSON data; like the file
     * variant, it returns a boolean and reports through IShareResult.
     */
    boolean showSwanShareDialog(Activity activity,
                                String certificateHashid,
                                JSONObject shareSourceData,
                                IShareResult callback);


    /**
     * Shares a favorite URL, tagged with an int shareFrom; no callback is passed.
     */
    void shareFavoriteUrl(Activity activity,
                               String url,
                               int shareFrom);

    /**
     * Switches enterprise space using a code string, with no result returned.
     */
    void switchEnterpriseSpace(FragmentActivity activity, String code);

    /**
     * 查询风控信息
     * @param context
     * @param liveOwner
     * @param listener
     */
    void queryAntiCheckInfo(Context context, LifecycleOwner liveOwner, CheatInfoCallBack listener);

    /**
     * 获取p2p参数
     */
    void p2pGetParameter(int type, IP2PParameterResult listener);

    /**
     * 获取zid
     */
    String getZid();

    /**
     * 选择网盘文件并返回结果
     * @param activity
     * @param type 文件类型
     * @param requestCode
     * @param shareImage
     */
    void pickNetDiskFileForResult(Activity activity, int type, int requestCode, boolean shareImage);

    /**
     * note分享链接
     */
    void shareNoteFavoriteUrl(Activity activity, String url);

    /**
     * note分享图片
     * @param type
     */
    void shareNoteImage(Activity activity, String path, int type);

    /**
     * note分享链接
     * @param type
     */
    void shareNoteLink(Activity activity, String title, String desc, String url, byte[] thumbData, int type);

    /**
     * 微信分享
     */
    void openWechatShare(String title, String desc, String url, byte[] thumbData);

    /**
     * 打开拍照页
     * @param activity
     * @param requestCode
     * @param extraResultFlag
     */
    void openPhotoTakeActivity(Activity activity, int requestCode, int extraResultFlag, String from, int type, int sceneId, int videoMaxTime);

    /**
     * 打开权限申请弹窗
     */
    void startPermissionDialogActivity(final Activity activity, final String[] permissions, final int extraFlag);

    /**
     * 获取CaptureActivity的Intent
     */
    Intent getCaptureActivityIntent(final Context context);

    /**
     * Scan result text and its format come from two separate calls, each taking only a Context.
     */
    String getZxingScanResult(Context context);

    String getZxingScanResultFormat(Context context);

    /**
     * 获取所有企业信息
     */
    androidx.lifecycle.MutableLiveData<List<JSONObject>> getAllEnterpriseInfo(FragmentActivity fragmentActivity);

    /**
     * 获取交易初始化页面Intent
     * @param activity
     */
    Intent getTradeInitIntent(Context activity);

    /**
     * Builds a conversation screen Intent from type, URL, source and an update Uri.
     */
    Intent getConversationActivityIntent(Context context, int type, String url, String from, Uri updateUrl);

    /**
     * Starts the contacts follow screen; button clicks arrive through the supplied
     * OnContactButtonClickListener.
     */
    void startContactsFollowActivity(Activity activity, OnContactButtonClickListener listener, int from);

    /**
     * isLosslessImage is an int, not a boolean.
     */
    Intent getRichMediaActivityIntent(Context context, String title, int isLosslessImage);

    /**
     * Returns the share-link Intent for a path, while startShareLinkActivity below starts the
     * screen itself from any Context.
     */
    Intent getShareLinkIntent(Activity activity, String filePath);

    void startShareLinkActivity(Context context, String filePath);

    boolean canInternetAudioPlay();

    /**
     * 查询和修改用户的开关
     */
    void setSwitchStatus(long cheUk, Map<String, Integer> switchMap);
    /**
     * Reads one switch by key for a user; setSwitchStatus above writes a whole map of key-to-int
     * values at once.
     */
    int getSwitchStatus(long cheUk, String key);

    /**
     * 打开图片预览
     * @param context
     * @param urls
     * @param position
     */
    void startSwanImagePreviewActivity(Context context, String[] urls, int position);

    Intent getSwanPickTimelineActivityIntent(Context context, int requestCode);

    /**
     * Key name and int value for the conversation screen's source extra, returned by two separate
     * calls.
     */
    String getConversationActivityExtraFrom();
    int getConversationActivityExtraFromAiApps();
    /**
     * Hands over a tagged Callable; the method returns nothing, so the Callable's result does not
     * reach the caller through this call.
     */
    void addThreadJob(String tag, Callable<Object> run);

    /**
     * 打开选择网盘文件页面
     * @param activity
     */
    void openSelectNetdiskFileActivity(Activity activity, String extKey, int maxCount, int maxSize, boolean imgFirst);

    /**
     * 构建详情页Uri
     */
    Uri cloudP2PContractBuildDetailUri(long uk, String id);
    /**
     * 获取视频信息Fragment
     * @param activity
     * @return
     */
    Fragment getVideoInfoFragment(Activity activity, String streamUrl, String path);

    /**
     * 获取当前企业信息
     */
    String getCurrentEnterpriseInfo();
    /**
     * Overload taking weNeedInvite; the no-argument form above has no such flag.
     */
    String getCurrentEnterpriseInfo(final boolean weNeedInvite);

    //刷新企业信息
    androidx.lifecycle.MutableLiveData<String> refreshEnterpriseInfo(FragmentActivity fragmentActivity);
}
