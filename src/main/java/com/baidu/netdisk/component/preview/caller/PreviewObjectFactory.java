/*
 * Creates presenters, adapters, helpers, receivers, fragments and Class objects by delegating to
 * an MCreateObjectApiGen implementation requested from the CommunicationManager proxy. Every
 * method repeats that lookup on each call and holds no state of its own, then passes its arguments
 * through unchanged. When the lookup gives null, the methods with a return type return null, and
 * the two void methods, getFileMeta and restartSchedulers, silently do nothing. Every returned
 * object therefore has to be null-checked by the caller before use.
 */
package com.baidu.netdisk.component.preview.caller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;
import android.os.ResultReceiver;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import com.baidu.netdisk.backup.IMediaBackupPathProcessor;
import com.baidu.netdisk.cloudimage.ui.ICloudImageGuidePresenter;
import com.baidu.netdisk.cloudimage.ui.ICloudImageGuideView;
import com.baidu.netdisk.cloudimage.ui.timeline.ITimelineView;
import com.baidu.netdisk.cloudimage.ui.timeline.TimelineListAdapter;
import com.baidu.netdisk.cloudp2p.presenter.IBindPhonePresenter;
import com.baidu.netdisk.cloudp2p.presenter.IMyQrcodePresenter;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.ui.share.ISetAvatarPresenter;
import com.baidu.netdisk.ui.view.IBaseView;
import com.baidu.netdisk.uiframe.ICleanRecordHelper;
import com.baidu.netdisk.uiframe.ICollectFileHelper;
import com.baidu.netdisk.uiframe.containerimpl.bottombar.IOptionBarView;
import com.baidu.netdisk.xpan.IFormatConvert;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 对proxy module提供的对象创建的门面类。<br/>
 *
 * 外部通过该类的接口获取到需要的对象。
 *
 * @see MCreateObjectApiGen
 */
public final class PreviewObjectFactory {

    /**
     * Returns null when no creator is available; the view is not checked here.
     */
    public static ISetAvatarPresenter createSetAvatarPresenter(IBaseView view) {
        MCreateObjectApiGen creator = CommunicationManager.getInstance().getProxy()
                .create(MCreateObjectApiGen.class);
        if (creator != null) {
            return creator.createSetAvatarPresenter(view);
        }
        return null;
    }

    /**
     * 封装一下提供给外部用
     */
    public static ResultReceiver createWrapResultReceiver(Context context, String apiproxy, Handler handler,
            ResultReceiver actualResultReceiver, Function2<String, String, Unit> function) {
        // All five arguments, including actualResultReceiver and the function callback, go to the
        // creator unchanged. On a failed lookup the caller gets null, not actualResultReceiver, so
        // nothing here wraps or returns the original receiver in that case.
        MCreateObjectApiGen creator = CommunicationManager.getInstance().getProxy()
                .create(MCreateObjectApiGen.class);
        if (creator != null) {
            return creator.createWrapResultReceiver(context, apiproxy, handler, actualResultReceiver, function);
        }
        return null;
    }

    /**
     * 创建本地上传列表的Adapter
     *
     * @param view 顶部导航的View
     * @return 对应的Adapter
     */
    public static TimelineListAdapter createLocalTimelineListAdapter(ITimelineView view) {
        // Null when no creator is available; the view is passed as given.
        MCreateObjectApiGen creator = CommunicationManager.getInstance().getProxy()
                .create(MCreateObjectApiGen.class);
        if (creator != null) {
            return creator.createLocalTimelineListAdapter(view);
        }
        return null;
    }

    /**
     * Same lookup as createLocalTimelineListAdapter, but it delegates to the creator's separate
     * createUploadLocalListAdapter method.
     */
    public static TimelineListAdapter createUploadLocalListAdapter(ITimelineView view) {
        MCreateObjectApiGen creator = CommunicationManager.getInstance().getProxy()
                .create(MCreateObjectApiGen.class);
        if (creator != null) {
            return creator.createUploadLocalListAdapter(view);
        }
        return null;
    }

    /**
     * 创建带备份提示的本地用于上传的图片按照时间分组的列表TimelineListAdapter
     */
    public static TimelineListAdapter createUploadLocalImageTimeLineListAdapter(ITimelineView view,
            Boolean isAlbumUpload) {
        // isAlbumUpload is a boxed Boolean passed straight through, so a null value reaches the
        // creator unchanged rather than being turned into false.
        MCreateObjectApiGen creator = CommunicationManager.getInstance().getProxy()
                .create(MCreateObjectApiGen.class);
        if (creator != null) {
            return creator.createUploadLocalImageTimeLineListAdapter(view, isAlbumUpload);
        }
        return null;
    }

    /**
     * 创建收藏文件的Helper类
     *
     * @param view 底部操作栏View
     * @return 对应的CollectFileHelper对象
     */
    public static ICollectFileHelper createCollectFileHelper(IOptionBarView view) {
        // Returns null when no creator is available; the option bar view is passed as given.
        MCreateObjectApiGen creator = CommunicationManager.getInstance().getProxy()
                .create(MCreateObjectApiGen.class);
        if (creator != null) {
            return creator.createCollectFileHelper(view);
        }
        return null;
    }

    /**
     * 创建清除记录的Helper类
     *
     * @param view 底部操作栏View
     * @return 对应的CleanRecordHelper对象
     */
    public static ICleanRecordHelper createCleanRecordHelper(IOptionBarView view) {
        // Same pattern as createCollectFileHelper, delegating to createCleanRecordHelper with the
        // same kind of view.
        MCreateObjectApiGen creator = CommunicationManager.getInstance().getProxy()
                .create(MCreateObjectApiGen.class);
        if (creator != null) {
            return creator.createCleanRecordHelper(view);
        }
        return null;
    }

    /**
     * Void method: on a failed lookup the receiver is never sent any result, so a caller waiting
     * on it gets no callback. ua and accessToken are passed as given, with no check for null or
     * empty values.
     */
    public static void getFileMeta(Context context, List<String> files, ResultReceiver receiver, String ua,
            String accessToken) {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            generator.getFileMeta(context, files, receiver, ua, accessToken);
        }
    }

    /**
     * 创建 {@link ICloudImageGuidePresenter}.
     *
     * @param view          imageguide的view，用于更新ui
     * @param loaderManager 可以直接给fragment或activity的loadermanager
     * @return presenter
     */
    public static ICloudImageGuidePresenter createCloudImageGuidePresenter(ICloudImageGuideView view,
            LoaderManager loaderManager) {
        // The loaderManager is handed over unchanged; a null result means no presenter was created
        // and no loader was started here.
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createCloudImageGuidePresenter(view, loaderManager);
        }
        return null;
    }

    /**
     * Takes only limitType; the next method takes a position as well, and both return null on a
     * failed lookup.
     */
    public static IUploadFilterable createUploadToastMaker(int limitType) {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createUploadToastMaker(limitType);
        }
        return null;
    }

    /**
     * position and limitType are forwarded in that order, with no range check here.
     */
    public static IUploadFilterable createUploadToastHelper(int position, int limitType) {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createUploadToastHelper(position, limitType);
        }
        return null;
    }

    /**
     * May return null, so a caller registering the receiver has to check it first.
     */
    public static BroadcastReceiver createScreenChangeReceiver() {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createScreenChangeReceiver();
        }
        return null;
    }

    /**
     * Null when no creator is available; there are no arguments to forward.
     */
    public static IMediaBackupPathProcessor createAudioBackupPathProcessor() {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createAudioBackupPathProcessor();
        }
        return null;
    }

    /**
     * The activity is passed unchanged; null comes back on a failed lookup.
     */
    public static IMyQrcodePresenter createMyQrcodePresenter(Activity mActivity) {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createMyQrcodePresenter(mActivity);
        }
        return null;
    }

    /**
     * Same pattern as createMyQrcodePresenter, delegating to createBindPhonePresenter.
     */
    public static IBindPhonePresenter createBindPhonePresenter(Activity mActivity) {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createBindPhonePresenter(mActivity);
        }
        return null;
    }

    /**
     * Returns an IFormatConvert instance from the creator, or null when the lookup fails.
     */
    public static IFormatConvert createFormatConvertImpl() {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createFormatConvertImpl();
        }
        return null;
    }

    /**
     * The activity is passed through; a null Fragment must be checked before it is added to any
     * transaction.
     */
    public static Fragment createSearchCategoryImageFragment(Activity mActivity) {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createSearchCategoryImageFragment(mActivity);
        }
        return null;
    }

    /**
     * Returns a Class object rather than an instance, or null when no creator is available.
     */
    public static Class<?> createAudioBackupSettingActivityClass() {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createAudioBackupSettingActivityClass();
        }
        return null;
    }

    /**
     * Same as createAudioBackupSettingActivityClass: a Class object or null, with no arguments.
     */
    public static Class<?> createNetdiskServiceClass() {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createNetdiskServiceClass();
        }
        return null;
    }

    /**
     * Returns a new Fragment from the creator, or null on a failed lookup.
     */
    public static Fragment createDownloadSettingFragment() {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            return generator.createDownloadSettingFragment();
        }
        return null;
    }

    /**
     * Void method: when the lookup fails, no scheduler is restarted and the caller is not told.
     */
    public static void restartSchedulers(Context context) {
        MCreateObjectApiGen generator = CommunicationManager.getInstance().getProxy().create(
                MCreateObjectApiGen.class);
        if (generator != null) {
            generator.restartSchedulers(context);
        }
    }
}
