/*
 * Supplies presenters, adapters, helpers, fragments, a receiver and Class objects by handing each
 * request to an MCreateObjectApiGen implementation that the CommunicationManager proxy creates on
 * demand. Every method follows one pattern: resolve the interface through the singleton's proxy,
 * forward the arguments untouched, and return what comes back. If the proxy returns null, the
 * factory methods return null and the two void methods, getFileMeta and restartSchedulers, return
 * without acting. Every caller must therefore be ready for a missing object. No resolved
 * implementation is held in a field, so availability is checked afresh on each call.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class ImageComponentFactory {

    public static com.baidu.netdisk.ui.share.ISetAvatarPresenter createSetAvatarPresenter(com.baidu.netdisk.ui.view.IBaseView view) {
        // Resolved here on every call rather than stored once, so a later call can get a different
        // outcome from the proxy than an earlier one.
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createSetAvatarPresenter(view);
        } else {
            // Null is the only signal that no implementation exists, and a null returned by the
            // implementation itself looks exactly the same.
            return null;
        }
    }

    /**
     * Every argument, including the ResultReceiver and the Function2 callback, goes to the
     * implementation exactly as given, with no wrapping or checks here. With no implementation,
     * nothing is created and the callback never runs.
     */
    public static android.os.ResultReceiver createWrapResultReceiver(android.content.Context context, java.lang.String str, android.os.Handler handler, android.os.ResultReceiver resultReceiver, kotlin.jvm.functions.Function2<java.lang.String, java.lang.String, kotlin.Unit> function2) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createWrapResultReceiver(context, str, handler, resultReceiver, function2);
        } else {
            return null;
        }
    }

    public static com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createLocalTimelineListAdapter(com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView view) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createLocalTimelineListAdapter(view);
        } else {
            return null;
        }
    }

    public static com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createUploadLocalListAdapter(com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView view) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createUploadLocalListAdapter(view);
        } else {
            return null;
        }
    }

    /**
     * flag is a boxed Boolean passed through as is, so a null value reaches the implementation
     * instead of being unboxed in this method.
     */
    public static com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter createUploadLocalImageTimeLineListAdapter(com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView view, java.lang.Boolean flag) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createUploadLocalImageTimeLineListAdapter(view, flag);
        } else {
            return null;
        }
    }

    public static com.baidu.netdisk.uiframe.ICollectFileHelper createCollectFileHelper(com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView view) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createCollectFileHelper(view);
        } else {
            return null;
        }
    }

    public static com.baidu.netdisk.uiframe.ICleanRecordHelper createCleanRecordHelper(com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView view) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createCleanRecordHelper(view);
        } else {
            return null;
        }
    }

    /**
     * Unlike the create methods this returns nothing. When no implementation exists, the path list
     * and resultReceiver are simply ignored, so the receiver is never called back.
     */
    public static void getFileMeta(android.content.Context context, java.util.List<java.lang.String> list, android.os.ResultReceiver resultReceiver, java.lang.String str, java.lang.String str2) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            mCreateObjectApiGen.getFileMeta(context, list, resultReceiver, str, str2);
        }
    }

    public static com.baidu.netdisk.cloudimage.ui.ICloudImageGuidePresenter createCloudImageGuidePresenter(com.baidu.netdisk.cloudimage.ui.ICloudImageGuideView view, androidx.loader.app.LoaderManager loaderManager) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createCloudImageGuidePresenter(view, loaderManager);
        } else {
            return null;
        }
    }

    /**
     * The int goes through unchanged, and its range and meaning are decided entirely by the
     * implementation.
     */
    public static com.baidu.netdisk.transfer.base.IUploadFilterable createUploadToastMaker(int i) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createUploadToastMaker(i);
        } else {
            return null;
        }
    }

    /**
     * count and style are forwarded in this order. Because both are int, swapping them at a call
     * site would compile and go unnoticed.
     */
    public static com.baidu.netdisk.transfer.base.IUploadFilterable createUploadToastHelper(int count, int style) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createUploadToastHelper(count, style);
        } else {
            return null;
        }
    }

    /**
     * The receiver is only created here, not registered, so registering it and checking it for
     * null are left to the caller.
     */
    public static android.content.BroadcastReceiver createScreenChangeReceiver() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createScreenChangeReceiver();
        } else {
            return null;
        }
    }

    public static com.baidu.netdisk.backup.IMediaBackupPathProcessor createAudioBackupPathProcessor() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createAudioBackupPathProcessor();
        } else {
            return null;
        }
    }

    public static com.baidu.netdisk.cloudp2p.presenter.IMyQrcodePresenter createMyQrcodePresenter(android.app.Activity activity) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createMyQrcodePresenter(activity);
        } else {
            return null;
        }
    }

    public static com.baidu.netdisk.cloudp2p.presenter.IBindPhonePresenter createBindPhonePresenter(android.app.Activity activity) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createBindPhonePresenter(activity);
        } else {
            return null;
        }
    }

    public static com.baidu.netdisk.xpan.IFormatConvert createFormatConvertImpl() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createFormatConvertImpl();
        } else {
            return null;
        }
    }

    /**
     * A null return must be checked before the fragment is used, since no fallback fragment is
     * built here.
     */
    public static androidx.fragment.app.Fragment createSearchCategoryImageFragment(android.app.Activity activity) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createSearchCategoryImageFragment(activity);
        } else {
            return null;
        }
    }

    /**
     * Returns a type rather than an instance, and the caller must check it for null before using
     * it to start or build anything.
     */
    public static java.lang.Class<?> createAudioBackupSettingActivityClass() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createAudioBackupSettingActivityClass();
        } else {
            return null;
        }
    }

    /**
     * Same pattern as the class above: the caller receives a Class object, or null when no
     * implementation is available.
     */
    public static java.lang.Class<?> createNetdiskServiceClass() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createNetdiskServiceClass();
        } else {
            return null;
        }
    }

    public static androidx.fragment.app.Fragment createDownloadSettingFragment() {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            return mCreateObjectApiGen.createDownloadSettingFragment();
        } else {
            return null;
        }
    }

    /**
     * With no implementation the call does nothing and raises no error, so a restart request can
     * be lost without any notice to the caller.
     */
    public static void restartSchedulers(android.content.Context context) {
        MCreateObjectApiGen mCreateObjectApiGen = CommunicationManager.getInstance().getProxy().create(MCreateObjectApiGen.class);
        if (mCreateObjectApiGen != null) {
            mCreateObjectApiGen.restartSchedulers(context);
        }
    }
}
