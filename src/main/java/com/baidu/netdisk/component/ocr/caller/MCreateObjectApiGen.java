/*
 * Declares factory-style methods through which the OCR component obtains objects from the main
 * app's provider, named by a string in @Caller. Results come back as platform types, shared
 * interfaces, adapters or Class<?> handles. Two methods, restartSchedulers and getFileMeta, return
 * void and produce no object; getFileMeta can reply only through its ResultReceiver.
 */
package com.baidu.netdisk.component.ocr.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * 提供和MCreateObjectApi映射
 *
 * **/
@Caller(value = "com.baidu.netdisk.main.provider.MCreateObjectApi")
public interface MCreateObjectApiGen {

    android.content.BroadcastReceiver createScreenChangeReceiver();

    androidx.fragment.app.Fragment createSearchCategoryImageFragment(android.app.Activity activity);

    com.baidu.netdisk.transfer.base.IUploadFilterable createUploadToastMaker(int integer0);

    /**
     * The Boolean is boxed, so null is a possible argument alongside true and false.
     */
    com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createUploadLocalImageTimeLineListAdapter(com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView iTimelineView0, java.lang.Boolean boolean0);

    void restartSchedulers(android.content.Context context);

    com.baidu.netdisk.ui.share.ISetAvatarPresenter createSetAvatarPresenter(com.baidu.netdisk.ui.view.IBaseView iBaseView0);

    /**
     * The result is a Class<?> rather than an instance, for callers that need a service type.
     */
    java.lang.Class<?> createNetdiskServiceClass();

    com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createLocalTimelineListAdapter(com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView iTimelineView0);

    /**
     * This takes an existing ResultReceiver plus a Handler and a Kotlin Function2 of two Strings,
     * and returns a ResultReceiver. A Java lambda for the function must return
     * kotlin.Unit.INSTANCE.
     */
    android.os.ResultReceiver createWrapResultReceiver(android.content.Context context, java.lang.String string0, android.os.Handler handler0, android.os.ResultReceiver resultReceiver0, kotlin.jvm.functions.Function2<java.lang.String, java.lang.String, kotlin.Unit> function20);

    com.baidu.netdisk.cloudp2p.presenter.IMyQrcodePresenter createMyQrcodePresenter(android.app.Activity activity0);

    void getFileMeta(android.content.Context context, java.util.List<java.lang.String> stringList0, android.os.ResultReceiver resultReceiver0, java.lang.String string0, java.lang.String string1);

    com.baidu.netdisk.uiframe.ICollectFileHelper createCollectFileHelper(com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView iOptionBarView0);

    com.baidu.netdisk.cloudp2p.presenter.IBindPhonePresenter createBindPhonePresenter(android.app.Activity activity0);

    com.baidu.netdisk.transfer.base.IUploadFilterable createUploadToastHelper(int integer0, int integer1);

    java.lang.Class<?> createAudioBackupSettingActivityClass();

    com.baidu.netdisk.backup.IMediaBackupPathProcessor createAudioBackupPathProcessor();

    com.baidu.netdisk.uiframe.ICleanRecordHelper createCleanRecordHelper(com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView iOptionBarView0);

    com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createUploadLocalListAdapter(com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView iTimelineView0);

    androidx.fragment.app.Fragment createDownloadSettingFragment();

    com.baidu.netdisk.cloudimage.ui.ICloudImageGuidePresenter createCloudImageGuidePresenter(com.baidu.netdisk.cloudimage.ui.ICloudImageGuideView iCloudImageGuideView0, androidx.loader.app.LoaderManager loaderManager0);

    com.baidu.netdisk.xpan.IFormatConvert createFormatConvertImpl();

}
