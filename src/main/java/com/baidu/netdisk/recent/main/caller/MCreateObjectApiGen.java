/*
 * Declares factory calls, resolved through the provider named in @Caller, that return helpers,
 * presenters, list adapters, fragments, a BroadcastReceiver, a ResultReceiver and Class<?>
 * objects. It also declares two void operations, getFileMeta and restartSchedulers. Many factories
 * take the view or Activity they are built around, such as an IOptionBarView, an ITimelineView or
 * an Activity. The interface keeps no state and imposes no call order.
 */
package com.baidu.netdisk.recent.main.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.main.provider.MCreateObjectApi")
public interface MCreateObjectApiGen {

    com.baidu.netdisk.backup.IMediaBackupPathProcessor createAudioBackupPathProcessor();

    java.lang.Class<?> createAudioBackupSettingActivityClass();

    com.baidu.netdisk.cloudp2p.presenter.IBindPhonePresenter createBindPhonePresenter(
            android.app.Activity activity
    );

    com.baidu.netdisk.uiframe.ICleanRecordHelper createCleanRecordHelper(
            com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView optionBarView
    );

    com.baidu.netdisk.cloudimage.ui.ICloudImageGuidePresenter createCloudImageGuidePresenter(
            com.baidu.netdisk.cloudimage.ui.ICloudImageGuideView guideView,
            androidx.loader.app.LoaderManager loaderManager
    );

    com.baidu.netdisk.uiframe.ICollectFileHelper createCollectFileHelper(
            com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView optionBarView
    );

    androidx.fragment.app.Fragment createDownloadSettingFragment();

    com.baidu.netdisk.xpan.IFormatConvert createFormatConvertImpl();

    com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createLocalTimelineListAdapter(
            com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView timelineView
    );

    com.baidu.netdisk.cloudp2p.presenter.IMyQrcodePresenter createMyQrcodePresenter(
            android.app.Activity activity
    );

    java.lang.Class<?> createNetdiskServiceClass();

    /**
     * Returns a BroadcastReceiver from a signature that takes no Context or IntentFilter.
     */
    android.content.BroadcastReceiver createScreenChangeReceiver();

    androidx.fragment.app.Fragment createSearchCategoryImageFragment(
            android.app.Activity activity
    );

    com.baidu.netdisk.ui.share.ISetAvatarPresenter createSetAvatarPresenter(
            com.baidu.netdisk.ui.view.IBaseView baseView
    );

    /**
     * The enabled flag is a boxed Boolean, so the signature accepts null as well as true and
     * false.
     */
    com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createUploadLocalImageTimeLineListAdapter(
            com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView timelineView,
            java.lang.Boolean enabled
    );

    com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createUploadLocalListAdapter(
            com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView timelineView
    );

    /**
     * Takes a count as well as the upload type, while createUploadToastMaker takes only the type;
     * both return IUploadFilterable.
     */
    com.baidu.netdisk.transfer.base.IUploadFilterable createUploadToastHelper(
            int uploadType,
            int count
    );

    com.baidu.netdisk.transfer.base.IUploadFilterable createUploadToastMaker(
            int uploadType
    );

    /**
     * Takes an existing ResultReceiver and returns another. From Java, the Function2 callback
     * receives two Strings and must return kotlin.Unit.INSTANCE.
     */
    android.os.ResultReceiver createWrapResultReceiver(
            android.content.Context context,
            java.lang.String tag,
            android.os.Handler handler,
            android.os.ResultReceiver resultReceiver,
            kotlin.jvm.functions.Function2<java.lang.String, java.lang.String, kotlin.Unit> callback
    );

    /**
     * Returns nothing, so the ResultReceiver is the only callback in the signature for the results
     * on the List of paths.
     */
    void getFileMeta(
            android.content.Context context,
            java.util.List<java.lang.String> paths,
            android.os.ResultReceiver resultReceiver,
            java.lang.String bduss,
            java.lang.String uid
    );

    void restartSchedulers(
            android.content.Context context
    );
}
