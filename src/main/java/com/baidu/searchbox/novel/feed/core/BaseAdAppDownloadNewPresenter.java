/*
 * Binds an ad click model to a download view and turns clicks on that view into download, pause,
 * install or open actions, chosen by the model's extra.status. The constructor stores the view and
 * collaborators, seeds adStats from the bean's contentLength and calls init, which attaches a
 * click listener and registers an activity lifecycle watcher. A click runs through
 * requestPermissionAndClick, handleClick and dispatchStatus, which change clickInfo.extra, call
 * the shared downloader, send ALS logs and redraw through refreshIfCurrent. The view tag set in
 * bindModel is the shared state that these paths read back through getTag. PackageDownloadState
 * events are handled by DownloadEventHandler once pause has registered it, and the lifecycle
 * watcher calls resume and removes itself when the host activity is destroyed.
 */
package com.baidu.searchbox.novel.feed.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.app.event.EventBusWrapper;
import com.baidu.android.util.devices.NetWorkUtils;
import com.baidu.searchbox.SchemeInvoker;
import com.baidu.searchbox.ad.download.IAdRequestPermissionCallBack;
import com.baidu.searchbox.ad.download.IDownloadListener;
import com.baidu.searchbox.ad.download.IDownloadPresenter;
import com.baidu.searchbox.ad.download.IDownloadView;
import com.baidu.searchbox.ad.download.data.AdClickInfo;
import com.baidu.searchbox.ad.download.data.AdDownloadBean;
import com.baidu.searchbox.ad.download.data.AdDownloadExtra;
import com.baidu.searchbox.ad.download.data.PackageDownloadState;
import com.baidu.searchbox.ad.download.ioc.IAdDownloader;
import com.baidu.searchbox.ad.download.ioc.IFileDownloader;
import com.baidu.searchbox.ad.download.manager.AdDownloadCache;
import com.baidu.searchbox.ad.download.utils.AdDownloadUtils;
import com.baidu.searchbox.feed.ad.AdServiceLocator;
import com.baidu.searchbox.novel.feed.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

import rx.functions.Action1;

/**
 * Subclasses supply the concrete VIEW and MODEL; MODEL must be an AdClickInfo because every click
 * and event path casts the view tag to AdClickInfo.
 */
public abstract class BaseAdAppDownloadNewPresenter<VIEW extends IDownloadView,
        MODEL extends AdClickInfo> implements IDownloadPresenter<MODEL> {
    protected static final boolean DEBUG = false;
    private static final String TAG = "AdDownloadNewPresenter";
    private static final AtomicInteger sInstanceCount = new AtomicInteger(0);

    /**
     * Never null after construction, because the constructor throws otherwise; getTag, getContext
     * and init all dereference it without checks.
     */
    protected VIEW view;
    protected boolean interactive = false;
    protected IDownloadPresenter.IAlsSender alsSender;
    /**
     * Created lazily by cancel; bindModel updates it only when it already exists.
     */
    protected AdDownloadSyncListener downloadUpdateListener;
    /**
     * Replaced with a new listener on each bindModel; prepareDownload and startNewDownload create
     * one only when none exists yet, so it can keep the model it was first built with.
     */
    protected AdDownloadListener downloadProgressListener;
    /**
     * Seeded with the bean's contentLength in the constructor, bound to the click model in
     * prepareDownload, started there unless logType is "1", and told to stop ticking by
     * pauseDownload.
     */
    protected final FakeProgressHandler adStats = new FakeProgressHandler();
    protected IDownloadPresenter.IDataStateHandler stateHandler;
    protected IDownloadPresenter.IAdDownloadListener downloadListener;
    /**
     * May be null; it is passed to downloader.onRequest, and its mPackageName is filled from the
     * APK when empty during install or open handling.
     */
    protected AdDownloadBean mDownloadBean;
    /**
     * Each area string is sent as the area argument of sendALS; only DOWNLOAD_BUTTON and
     * OPEN_BUTTON are used in this class.
     */
    public enum DaArea {
        IMAGE("image"),
        OPEN_BUTTON("openbtn"),
        DOWNLOAD_BUTTON("downloadbtn");

        public final  String area;

        DaArea(String area) {
            this.area = area;
        }
    }
    /**
     * Checked with AdDownloadUtils.isWithinTimeout in handleClick, which rejects the click while
     * that call returns true, and then set to the current time once a click passes.
     */
    private long mLastClickTime = 1000L;
    /**
     * Used by getContext only when the real view is not an android View.
     */
    protected Context mContext;
    /**
     * Set once in the constructor from IAdDownloader.NoOpAdDownloader.getInstance(); every
     * download operation in this class goes through it.
     */
    private final IAdDownloader downloader;

    /**
     * Checks the view, falls back to FeedGlobals.getAppContext() for a null context, and calls the
     * overridable init last; subclass field initializers have not run yet when init executes.
     */
    public BaseAdAppDownloadNewPresenter(
            VIEW view,
            IDownloadPresenter.IAlsSender alsSender,
            IDownloadPresenter.IAdDownloadListener downloadListener,
            AdDownloadBean downloadBean,
            Context context) {
        this.view = view;
        // Thrown before init, which would otherwise dereference the view.
        if (view == null) {
            throw new NullPointerException("View for presenter should not be null");
        }
        mContext = context;
        if (mContext == null) {
            mContext = FeedGlobals.getAppContext();
        }
        this.alsSender = alsSender;
        this.downloadListener = downloadListener;
        this.mDownloadBean = downloadBean;

        this.downloader = IAdDownloader.NoOpAdDownloader.getInstance();
        // A null bean leaves adStats without a content length.
        if (null != downloadBean) {
            adStats.updateProgress(downloadBean.contentLength);
        }

        init();
    }

    /**
     * Passes a null context, so mContext becomes the application context from FeedGlobals.
     */
    public BaseAdAppDownloadNewPresenter(
            VIEW view,
            IDownloadPresenter.IAlsSender alsSender,
            IDownloadPresenter.IAdDownloadListener downloadListener,
            AdDownloadBean downloadBean) {
        this(view, alsSender, downloadListener, downloadBean, null);
    }

    /**
     * Only a real view that is an android View gets the click listener; any other view must feed
     * clicks through the onClick overloads.
     */
    protected void init() {
        Object realView = view.getRealView();
        if (realView instanceof View) {
            ((View) realView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The tag is read when the click happens rather than captured, so the listener
                    // follows whatever model bindModel set last.
                    AdClickInfo  clickInfo = (AdClickInfo) BaseAdAppDownloadNewPresenter.this.view.getViewTag();
                    if (downloadListener != null) {
                        downloadListener.onClicked(clickInfo);
                    }
                    requestPermissionAndClick(clickInfo);
                }
            });
        }
        // lifecycleWatcher is an instance field initializer, which runs before the constructor
        // body, so it is already set here. When getApplication returns null, no watcher is
        // registered and nothing will call resume on activity destruction.
        if (getApplication() != null) {
            getApplication().registerActivityLifecycleCallbacks(
                    this.lifecycleWatcher);
        }
    }

    /**
     * Sets the tag first so the identity check in refreshIfCurrent matches this exact model; for
     * downloadable models the tag and sync listener are set again before the refresh.
     */
    @Override
    public void bindModel(MODEL model) {
        downloadProgressListener = new AdDownloadListener(this, model);
        this.view.setViewTag(model);
        if (downloadUpdateListener != null) {
            downloadUpdateListener.setDownload(model);
        }
        downloader.onRequest(mDownloadBean, model);
        if (isDownloadable(model)) {
            this.view.setViewTag(model);
            if (downloadUpdateListener != null) {
                downloadUpdateListener.setDownload(model);
            }
            // refreshIfCurrent hands the model to unbindModel only while it is still the tag.
            refreshIfCurrent(model);
        }
    }

    /**
     * Resets the tagged model's status to STATUS_NONE, passes its uri to downloader.delete and
     * refreshes the view; returns true only when a tag with an extra and a uri exists.
     */
    @Override
    public boolean isDownloading(){
        if(getTag() == null){
            return false;
        }
        AdClickInfo  clickInfo = (AdClickInfo)getTag();
        if (null == clickInfo || null == clickInfo.extra
                || null == clickInfo.extra.uri) {
            return false;
        }
        clickInfo.extra.status = AdDownloadExtra.STATUS.STATUS_NONE;
        downloader.delete(clickInfo.extra.uri);
        refreshIfCurrent((MODEL) clickInfo);
        return true;
    }
    /**
     * Resolves through getContext, so it uses the real view's context when there is one; returns
     * null when the application context is not an Application.
     */
    private Application getApplication() {
        Context context = getContext().getApplicationContext();
        if (context instanceof Application) {
            return (Application) context;
        }

        return null;
    }

    /**
     * Registers this presenter on the main-thread event bus for PackageDownloadState events,
     * delivered to a DownloadEventHandler that holds the presenter weakly.
     */
    @Override
    public void pause() {
        EventBusWrapper.registerOnMainThread(this, PackageDownloadState.class, new BaseAdAppDownloadNewPresenter.DownloadEventHandler
                (this));
    }

    /**
     * Removes the event-bus registration made for this presenter; also invoked by the lifecycle
     * watcher when the host activity is destroyed.
     */
    @Override
    public void resume() {
        EventBusWrapper.unregister(this);
    }

    /**
     * Kept in a field so that the same instance registered in init can be unregistered in
     * onActivityDestroyed.
     */
    private Application.ActivityLifecycleCallbacks lifecycleWatcher = new ActivityLifecycleWatcher(this);

    /**
     * Does nothing without a tag; otherwise creates the sync listener if needed, points it at the
     * tagged model and passes both to downloader.downloadSync.
     */
    @Override
    public void cancel() {
        AdClickInfo clickInfo = (AdClickInfo) getTag();
        if (clickInfo != null) {
            if (downloadUpdateListener == null) {
                downloadUpdateListener = new AdDownloadSyncListener(this);
            }
            downloadUpdateListener.setDownload(clickInfo);
            downloader.downloadSync(clickInfo, downloadUpdateListener);
        }
    }

    /**
     * Registers the sync listener under the model's download key; the field is only created once
     * cancel has run.
     */
    @Override
    public void install() {
        AdClickInfo clickInfo = (AdClickInfo) getTag();
        if (clickInfo != null) {
            downloader.registerListener(clickInfo.getDownloadKey(), downloadUpdateListener);
        }
    }


    /**
     * All ALS logging goes through here; when alsSender is null the event is dropped.
     */
    protected void sendALS(String status, final String area, AdClickInfo clickInfo) {
        if (alsSender != null) {
            alsSender.sendALS(status, area, clickInfo);
        }
    }

    /**
     * The state handler is notified first, even for a null clickInfo; a non-null model then gets
     * the pause flag and is stored in AdDownloadCache.
     */
    public void updateState(boolean pause, AdClickInfo clickInfo) {
        if (stateHandler != null) {
            stateHandler.onDataStateChanged(pause, clickInfo);
        }
        if (clickInfo != null) {
            clickInfo.isPaused = pause;
            AdDownloadCache.getInstance().putEntry(clickInfo);
        }
    }

    public void setDownloadListener(
            IDownloadPresenter.IAdDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public IAlsSender getAlsSender() {
        return alsSender;
    }

    public void setAlsSender(IAlsSender alsSender) {
        this.alsSender = alsSender;
    }

    public IDataStateHandler getStateHandler() {
        return stateHandler;
    }

    @Override
    public void setDataStateHandler(IDataStateHandler stateHandler) {
        this.stateHandler = stateHandler;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    protected Object getTag() {
        return (Object) view.getViewTag();
    }

    /**
     * Prefers the real view's context, which for a view hosted in an activity is that Activity;
     * the lifecycle watcher compares this value with the destroyed activity.
     */
    protected Context getContext() {
        Object realView = view.getRealView();
        if (realView instanceof View) {
            return ((View) realView).getContext();
        }
        return mContext;
    }

    /**
     * Uses identity (==), not equals, so only the exact object bound as the tag triggers
     * unbindModel; models from older bindings are ignored.
     */
    public void refreshIfCurrent(MODEL model) {
        if (getTag() == model) {
            unbindModel(model);
        }
    }

    /**
     * Called by the event handler after a matching package state change; it forwards the model to
     * downloader.cancel.
     */
    private void startDownloadTask(final AdClickInfo clickInfo) {
        downloader.cancel(clickInfo);
    }

    //--------------------------------- Click and Sync Handling ---------------------------------

    private static boolean isDownloadable(AdClickInfo model) {
        // Guard used by every entry point: a model needs an extra and hasPackageOrAd() true before
        // its status is read.
        return model != null && model.extra != null && model.hasPackageOrAd();
    }


    /**
     * The presenter argument is the instance whose state is changed, while this instance's click
     * time and downloader are used; every caller here passes this. Returns the result of
     * dispatchStatus.
     */
    public boolean handleClick(BaseAdAppDownloadNewPresenter presenter, AdClickInfo clickInfo) {
        if (!isDownloadable(clickInfo)) {
            return false;
        }
        // A click rejected by the timeout does not update mLastClickTime.
        if (AdDownloadUtils.isWithinTimeout(mLastClickTime)) {
            return false;
        }
        mLastClickTime = System.currentTimeMillis();
        // The timestamp is updated before this check, so a click dropped because permission was
        // denied still starts a new timeout window.
        if (IFileDownloader.NoOpFileDownloader.getInstance().isAvailable() && !clickInfo.extra.isVisible) {
            return false;
        }
        final boolean ret = dispatchStatus(presenter,clickInfo);
        // Runs after dispatch, so onRequest sees the status that dispatchStatus left.
        downloader.onRequest(presenter.mDownloadBean, clickInfo);
        return ret;
    }
    /**
     * Maps each status to the label for the next action: STATUS_DOWNLOADING shows the pause label
     * and STATUS_SUCCESS the install label; any other status falls back to the download label.
     */
    protected static int getButtonTextResId(AdDownloadExtra.STATUS status) {
        int resId;
        switch (status) {
            case STATUS_NONE:
                resId = R.string.feed_ad_button_download;
                break;
            case STATUS_DOWNLOADING:
                resId = R.string.feed_ad_button_pause;
                break;
            case STATUS_PAUSED:
                resId = R.string.feed_ad_button_continue;
                break;
            case STATUS_SUCCESS:
                resId = R.string.feed_ad_button_install;
                break;
            case STATUS_INSTALL_SUCCESS:
                resId = R.string.feed_ad_button_open;
                break;
            case STATUS_FAILED_RETRY:
                resId = R.string.feed_ad_button_failed_retry;
                break;
            default:
                resId = R.string.feed_ad_button_download;
                break;
        }
        return resId;
    }
    /**
     * NONE, PAUSED and FAILED_RETRY all go to beginDownload, DOWNLOADING pauses, SUCCESS installs
     * and INSTALL_SUCCESS opens; result is false only when handleSuccessStatus returns false.
     */
    private boolean dispatchStatus(final BaseAdAppDownloadNewPresenter presenter, AdClickInfo clickInfo) {
        boolean result = true;
        switch (clickInfo.extra.status) {
            case STATUS_NONE:
                beginDownload(presenter, clickInfo);
                break;
            case STATUS_DOWNLOADING:
                pauseDownload(presenter, clickInfo);
                break;
            case STATUS_PAUSED:
                beginDownload(presenter, clickInfo);
                break;
            case STATUS_SUCCESS:
                result = handleSuccessStatus(presenter, clickInfo);
                break;
            case STATUS_INSTALL_SUCCESS:
                handleInstallSuccess(presenter, clickInfo);
                break;
            case STATUS_FAILED_RETRY:
                beginDownload(presenter, clickInfo);
                break;
            default:
                break;
        }

        // Read after the action, so the new status decides. For example, a failed open that
        // restarts the download leaves STATUS_DOWNLOADING, and the model is saved with pause true.
        if (clickInfo.extra.status != AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS) {
            presenter.updateState(true, clickInfo);
        }
        return result;
    }
    /**
     * Does nothing without a network connection, which leaves the status unchanged. lastStatus is
     * captured before prepareDownload forces DOWNLOADING, so the log type describes the move away
     * from the old status.
     */
    private void beginDownload(final BaseAdAppDownloadNewPresenter presenter, final AdClickInfo clickInfo) {
        final Context context = presenter.getContext();
        final AdDownloadExtra.STATUS lastStatus = clickInfo.extra.status;
        if (NetWorkUtils.isNetworkConnected(context)) {
            prepareDownload(presenter, clickInfo);
            final String logType = AdDownloadUtils.getLogType(lastStatus,
                    AdDownloadUtils.getNextStatus(lastStatus));
            presenter.sendALS(logType, DaArea.DOWNLOAD_BUTTON.area, clickInfo);
            if (presenter.downloadListener != null) {
                // The uri passed to onStart is the one prepareDownload assigned.
                presenter.downloadListener.onStart(clickInfo.extra != null ? clickInfo.extra.uri : null, clickInfo.extra.getDisplayPercent());
            }
        }
    }

    /**
     * Without a uri, the file is downloaded again from STATUS_NONE and false is returned.
     * Otherwise the APK is installed; ads lacking a package name get it from the APK first, and it
     * is copied into the bean when the bean's name is empty.
     */
    private boolean handleSuccessStatus(final BaseAdAppDownloadNewPresenter presenter, final AdClickInfo clickInfo) {
        final AdDownloadExtra.STATUS lastStatus = AdDownloadExtra.STATUS.STATUS_NONE;
        if (clickInfo.extra.uri == null || clickInfo.extra.status == AdDownloadExtra.STATUS.STATUS_FAILED_RETRY) {
            clickInfo.extra.status = lastStatus;
            prepareDownload(presenter, clickInfo);
            final String requestType = AdDownloadUtils.getLogType(lastStatus,
                    AdDownloadUtils.getNextStatus(lastStatus));
            presenter.sendALS(requestType, DaArea.DOWNLOAD_BUTTON.area, clickInfo);
            return false;
        } else {
            boolean result;
            if (clickInfo.isAdvertisement && TextUtils.isEmpty(clickInfo.packageName)) {
                clickInfo.packageName = AdDownloadUtils.getPackageNameFromApk(clickInfo.extra.uri);
                if (presenter.mDownloadBean != null && TextUtils.isEmpty(presenter.mDownloadBean.mPackageName)) {
                    presenter.mDownloadBean.mPackageName = clickInfo.packageName;
                }
            }
            result = AdDownloadUtils.installFromUri(FeedGlobals.getAppContext(), clickInfo.packageName, clickInfo.extra.uri);
            // A failed install logs the DOWNLOADING to FAILED_RETRY transition and restarts the
            // download from STATUS_NONE; the false result is returned to the click caller.
            if (!result) {
                final String requestType = AdDownloadUtils.getLogType(AdDownloadExtra.STATUS.STATUS_DOWNLOADING,
                        AdDownloadExtra.STATUS.STATUS_FAILED_RETRY);
                presenter.sendALS(requestType, DaArea.DOWNLOAD_BUTTON.area, clickInfo);
                clickInfo.extra.status = AdDownloadExtra.STATUS.STATUS_NONE;
                prepareDownload(presenter, clickInfo);
            } else {
                final String requestType = AdDownloadUtils.getLogType(AdDownloadExtra.STATUS.STATUS_SUCCESS,
                        AdDownloadExtra.STATUS.STATUS_NONE);
                presenter.sendALS(requestType, DaArea.DOWNLOAD_BUTTON.area, clickInfo);
            }
            return result;
        }
    }

    /**
     * A non-empty pageUrl is opened as a scheme instead of launching the package; otherwise the
     * app is opened by package name, resolved from the APK first for ads lacking one.
     */
    private void handleInstallSuccess(final BaseAdAppDownloadNewPresenter presenter, final AdClickInfo clickInfo) {
        Context context = presenter.getContext();
        if (!TextUtils.isEmpty(clickInfo.pageUrl)) {
            SchemeInvoker.invoke(context, clickInfo.pageUrl);
            final AdDownloadExtra.STATUS lastStatus = AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS;
            final String requestType = AdDownloadUtils.getLogType(lastStatus,
                    AdDownloadUtils.getNextStatus(lastStatus));
            presenter.sendALS(requestType, DaArea.OPEN_BUTTON.area, clickInfo);
        } else {
            if (clickInfo.isAdvertisement && TextUtils.isEmpty(clickInfo.packageName)) {
                clickInfo.packageName = AdDownloadUtils.getPackageNameFromApk(clickInfo.extra.uri);
                if (presenter.mDownloadBean != null && TextUtils.isEmpty(presenter.mDownloadBean.mPackageName)) {
                    presenter.mDownloadBean.mPackageName = clickInfo.packageName;
                }
            }
            final boolean isSuccess = AdDownloadUtils.openAppByPackage(AdServiceLocator.getInstance().context(), clickInfo.packageName, false);
            handleInstallCheck(isSuccess, presenter, clickInfo);
        }
    }

    /**
     * A successful open is only logged. A failed open restarts the download only when the package
     * is not installed and no download is running; a failed open of an installed package does
     * nothing.
     */
    private void handleInstallCheck(boolean isSuccess, BaseAdAppDownloadNewPresenter presenter, AdClickInfo clickInfo) {
        if (null == presenter || null == clickInfo) {
            return;
        }
        if (isSuccess) {
            final AdDownloadExtra.STATUS lastStatus = AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS;
            final String requestType = AdDownloadUtils.getLogType(lastStatus,
                    AdDownloadUtils.getNextStatus(lastStatus));
            presenter.sendALS(requestType, DaArea.OPEN_BUTTON.area, clickInfo);
        } else if (!IFileDownloader.NoOpFileDownloader.getInstance().isInstalled(
                presenter.getContext(), clickInfo.packageName)) {
            if (clickInfo.extra.status != AdDownloadExtra.STATUS.STATUS_DOWNLOADING) {
                clickInfo.extra.status = AdDownloadExtra.STATUS.STATUS_NONE;
                presenter.beginDownload(presenter, clickInfo);
            }
        }
    }
    /**
     * Only a PAUSED model whose uri the downloader still reports as downloading reuses that
     * download: it resumes if already handled, and otherwise reattaches a progress listener
     * through download. Every other case, including NONE and FAILED_RETRY, calls startNewDownload,
     * which replaces the uri.
     */
    public void prepareDownload(final BaseAdAppDownloadNewPresenter presenter, final AdClickInfo clickInfo) {
        presenter.adStats.bind(presenter, clickInfo);

        if (clickInfo.extra.status == AdDownloadExtra.STATUS.STATUS_PAUSED) {
            if (clickInfo.extra.uri == null) {
                startNewDownload(presenter, clickInfo);
            } else if (downloader.isDownloading(clickInfo.extra.uri)) {
                if (clickInfo.extra.isHandled) {
                    downloader.resume(clickInfo.extra.uri);
                } else {
                    if (downloadProgressListener == null) {
                        downloadProgressListener = new AdDownloadListener(presenter, clickInfo);
                    }

                    downloader.download(clickInfo.extra.uri, downloadProgressListener);
                }
            } else {
                startNewDownload(presenter, clickInfo);
            }
        } else {
            startNewDownload(presenter, clickInfo);
        }

        // Status is forced to DOWNLOADING whatever the downloader did, and isHandled marks later
        // PAUSED clicks for the resume branch.
        clickInfo.extra.isHandled = true;
        clickInfo.extra.status = AdDownloadExtra.STATUS.STATUS_DOWNLOADING;

        presenter.refreshIfCurrent(clickInfo);
        // TextUtils.equals accepts a null logType, which counts as not "1" and so starts adStats.
        boolean skip = TextUtils.equals("1", clickInfo.logType);
        if (!skip) {
            presenter.adStats.start();
        }
    }

    /**
     * Resets both the real and the fake percent to 0 so progress starts from zero; the uri from
     * startDownload becomes the model's uri for later resume, pause and delete calls.
     */
    private void startNewDownload(BaseAdAppDownloadNewPresenter presenter, AdClickInfo clickInfo) {
        if (clickInfo == null) {
            return;
        }
        clickInfo.extra.setPercent(0);
        clickInfo.extra.setFakePercent(0);
        if (downloadProgressListener == null) {
            downloadProgressListener = new AdDownloadListener(presenter, clickInfo);
        }

        clickInfo.extra.uri = downloader.startDownload(clickInfo, downloadProgressListener);
    }

    /**
     * Returns early when already PAUSED or when there is no uri. Otherwise the status moves to
     * getNextStatus, adStats stops ticking, the uri goes to downloader.install, and the transition
     * is logged before the refresh.
     */
    public void pauseDownload(final BaseAdAppDownloadNewPresenter presenter, final AdClickInfo clickInfo) {
        final AdDownloadExtra.STATUS lastStatus = clickInfo.extra.status;
        if (lastStatus == AdDownloadExtra.STATUS.STATUS_PAUSED) {
            return;
        }
        if (clickInfo.extra.uri != null) {
            clickInfo.extra.status = AdDownloadUtils.getNextStatus(clickInfo.extra.status);

            presenter.adStats.stopTicking();
            downloader.install(clickInfo.extra.uri);
            final String requestType = AdDownloadUtils.getLogType(
                    lastStatus, AdDownloadUtils.getNextStatus(lastStatus));
            presenter.sendALS(requestType, DaArea.DOWNLOAD_BUTTON.area, clickInfo);
            presenter.refreshIfCurrent(clickInfo);
        }
    }

    /**
     * Hook for subclasses, called by the event handler after each matching package state change
     * with the new status; empty by default.
     */
    protected void onAppStateChange(AdDownloadExtra.STATUS status) {

    }

    /**
     * Ignores a click that is not a pause while the model is downloading; otherwise it follows the
     * same path as a view click.
     */
    @Override
    public void onClick(boolean isPaused) {
        final AdClickInfo  clickInfo = (AdClickInfo) view.getViewTag();
        if (!isDownloadable(clickInfo)) {
            return;
        }
        if (!isPaused && clickInfo.extra.status == AdDownloadExtra.STATUS.STATUS_DOWNLOADING) {
            return;
        }
        if (downloadListener != null) {
            downloadListener.onClicked(clickInfo);
        }
        requestPermissionAndClick(clickInfo);
    }


    /**
     * Overwrites the model's status with the caller's value before dispatching, so the caller
     * chooses the action; this path skips the permission request and calls handleClick directly.
     */
    @Override
    public boolean onClick(AdDownloadExtra.STATUS status) {
        final AdClickInfo  clickInfo = (AdClickInfo) view.getViewTag();
        if (!isDownloadable(clickInfo)) {
            return false;
        }
        clickInfo.extra.status = status;
        if (downloadListener != null) {
            downloadListener.onClicked(clickInfo);
        }
        return handleClick(this, clickInfo);
    }
    /**
     * When the file downloader is available, handling waits for the permission callback, which
     * stores the result in isVisible; handleClick then drops the click if permission was denied.
     */
    private void requestPermissionAndClick(final AdClickInfo clickInfo){
        if(IFileDownloader.NoOpFileDownloader.getInstance().isAvailable()){
            IFileDownloader.NoOpFileDownloader.getInstance().requestPermission("nad", AdServiceLocator.getInstance().context().getApplicationContext(),new IAdRequestPermissionCallBack() {
                @Override
                public void onPermissionResult(boolean isAllowed) {
                    clickInfo.extra.isVisible = isAllowed;
                    BaseAdAppDownloadNewPresenter.this.handleClick(BaseAdAppDownloadNewPresenter.this,clickInfo);
                }
            });
        }else{
            BaseAdAppDownloadNewPresenter.this.handleClick(BaseAdAppDownloadNewPresenter.this,clickInfo);
        }
    }
    @Override
    public IFileDownloader.STATE getDownloadState(Uri uri){
        return downloader.getState(uri);
    }
    /**
     * Holds the presenter weakly so registration with the Application does not keep it alive; only
     * onActivityDestroyed acts.
     */
    private static final class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
        private final WeakReference<BaseAdAppDownloadNewPresenter> presenterRef;

        ActivityLifecycleWatcher(BaseAdAppDownloadNewPresenter presenter) {
            presenterRef = new WeakReference<BaseAdAppDownloadNewPresenter>(presenter);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            // Acts only for the activity that getContext returns, which requires the real view's
            // context to be that Activity.
            if (presenter.getContext() != activity) {
                return;
            }

            // resume removes the event-bus registration, and the watcher then removes itself from
            // the Application.
            presenter.resume();
            Application application = presenter.getApplication();
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(presenter.lifecycleWatcher);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /**
     * A raw rx Action1; call casts every event to PackageDownloadState, the class it was
     * registered for in pause.
     */
    private static final class DownloadEventHandler implements Action1 {
        private final WeakReference<BaseAdAppDownloadNewPresenter> presenterRef;

        @Override
        public void call(final Object o) {
            onDownloadEvent((PackageDownloadState) o);
        }

        DownloadEventHandler(BaseAdAppDownloadNewPresenter presenter) {
            presenterRef = new WeakReference<BaseAdAppDownloadNewPresenter>(presenter);
        }

        /**
         * Acts only on the currently tagged model, and only when its package name equals the
         * event's.
         */
        public void onDownloadEvent(PackageDownloadState downloadState) {
            BaseAdAppDownloadNewPresenter presenter = presenterRef.get();
            if (presenter == null) {
                return;
            }
            Object tag = presenter.getTag();
            if (!(tag instanceof AdClickInfo) || downloadState == null) {
                return;
            }

            AdClickInfo clickInfo = (AdClickInfo) tag;
            if (!isDownloadable(clickInfo)) {
                return;
            }

            if (TextUtils.equals(clickInfo.packageName, downloadState.packageName)) {
                AdDownloadExtra.STATUS status = AdDownloadExtra.STATUS.STATUS_NONE;
                // Event status 1 maps to INSTALL_SUCCESS; 2 maps to SUCCESS only with a uri and a
                // display percent of exactly 100; anything else resets to STATUS_NONE. For
                // example, status 2 at 99 percent yields STATUS_NONE.
                switch (downloadState.status) {
                    case 1:
                        status = AdDownloadExtra.STATUS.STATUS_INSTALL_SUCCESS;
                        break;
                    case 2:
                        if (clickInfo.extra.uri != null && clickInfo.extra.getDisplayPercent() == 100) {
                            status = AdDownloadExtra.STATUS.STATUS_SUCCESS;
                        }
                        break;
                    default:
                        break;
                }

                // Written before updateState, so the cache entry stored there carries the new
                // status.
                clickInfo.extra.status = status;
                presenter.startDownloadTask(clickInfo);
                presenter.updateState(true, clickInfo);

                presenter.refreshIfCurrent(clickInfo);
                presenter.onAppStateChange(status);
            }
        }
    }

    /**
     * Empty bodies for the listed callbacks let subclasses override only what they need; the class
     * stays abstract, so onClicked, which this presenter calls, is left to subclasses.
     */
    public static abstract class EmptyAdDownloadListener implements IAdDownloadListener {
        @Override
        public void onPause(Uri uri, int percent) {
        }


        @Override
        public void onStart(Uri uri, int percent) {
        }


        @Override
        public void onProgressChanged(Uri uri, int progress) {
        }


        @Override
        public void onSuccess(Uri uri) {
        }


        @Override
        public void onStopped(IDownloadListener.STATUS status) {
        }

    }

}
