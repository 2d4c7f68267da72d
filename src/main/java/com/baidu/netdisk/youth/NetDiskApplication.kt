package com.baidu.netdisk.youth

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.netdisk.base.BaseInitializer
import com.baidu.netdisk.biz.register.CloudFileRegistrar
import com.baidu.netdisk.component.filesystem.binaryapi.caller.TaskQueryApiCaller
import com.baidu.netdisk.biz.register.AmisRegisterHolder
import com.baidu.netdisk.youth.lib.register.RegisterModule
import com.baidu.netdisk.biz.register.DbRegistrar
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.kernel.architecture.component.BaseComponentManager
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.lib.register.VideoPreloadRegister
import com.baidu.netdisk.base.storage.config.StorageConfig
import com.baidu.netdisk.lib.permission.PermissionConfig
import com.baidu.netdisk.lib.permission.setConfigProvider
import com.baidu.netdisk.p2p.NetdiskDownloadService
import com.baidu.netdisk.router.RouterStartup
import com.baidu.netdisk.ui.UIKit
import com.baidu.netdisk.youth.account.ui.AgreementDialog
import com.baidu.netdisk.youth.account.ui.AgreementDialogHelper
import com.baidu.netdisk.youth.service.NetdiskService

/**
 * The app's Application. Until the user has agreed to the privacy policy only the modules' attach
 * phase and the settings run, and AgreementDialog keeps the components listed in
 * disabled_components.txt off; the rest of the start-up runs once the user agrees
 * (onPrivacyAgreed), or at once when that happened on an earlier start.
 */
class NetDiskApplication : BaseApplication() {

    companion object {
        private const val TAG = "NetDiskApplication"

        /**
         * The async-delayed phase waits this long after the start-up, so it does not compete with
         * the first screen.
         */
        private const val ASYNC_DELAYED_INIT_MS = 5000L

        @JvmField
        var sInstance: NetDiskApplication? = null

        @JvmStatic
        val instance: NetDiskApplication?
            get() = sInstance
    }

    init {
        sInstance = this
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        attachComponentsContext()
    }

    override fun onCreate() {
        super.onCreate()
        // The UI kit's toasts, dialogs and bottom bars read the application from it.
        UIKit.init(this)
        initSettings()
        if (AgreementDialogHelper.isPrivacyAgreed(this)) {
            startUp()
        } else {
            AgreementDialog.init(this)
        }
    }

    /**
     * Called by AgreementDialog once the user has agreed.
     */
    fun onPrivacyAgreed() {
        startUp()
    }

    private fun startUp() {
        registerCoreServices()
        initDependencies()
        preSyncInitComponents()
        // selfCreateOperation loads the skin and then runs initApp, which calls initMainComponents.
        if (shouldInitializeSync()) {
            selfCreateOperation()
        }
        postSyncInitComponents()
        initPlugins()
        Thread({ asyncInitComponents() }, "AppAsyncInit").start()
        Handler(Looper.getMainLooper()).postDelayed({
            Thread({ asyncDelayedInitComponents() }, "AppAsyncDelayedInit").start()
        }, ASYNC_DELAYED_INIT_MS)
        onInitComplete()
    }

    override fun registerCoreServices() {
        setSchedulerServiceClass(NetdiskService::class.java)
        setSecondaryServiceClass(NetdiskDownloadService::class.java)
        createScheduler(NetdiskService::class.java)
    }

    override fun onInitComplete() {
        Logger2.d(TAG, "AppLaunch:Application Create End")
    }

    /**
     * The settings read by later screens: the app's identity in AppInfo and the current account's
     * settings.
     */
    override fun initSettings() {
        // The tree holds no client secret. The user source is sent as the app id, hence CLIENT_APP_ID.
        AppInfo.initConfig(this, AppInfo.CLIENT_APP_ID, null, System.currentTimeMillis(),
                AppInfo.jsBridgeVersion, AppInfo.CLIENT_APP_ID)
        BaseInitializer().init(this)
    }

    /**
     * Registers BaseActivityCallback, the screens' service lookup (getService), and the libraries'
     * providers (the permission check's config among them).
     */
    override fun initDependencies() {
        BaseComponentManager.getInstance().setBaseActivityCallback(BaseActivityCallback())
        RouterStartup.init(this)
        CloudFileRegistrar.init()
        DbRegistrar.init()
        AmisRegisterHolder.init()
        RegisterModule.init()
        VideoPreloadRegister.init()
        // The permission recheck's switch and interval are the server's system limits.
        setConfigProvider {
            object : PermissionConfig {
                override fun isEnabled() = StorageConfig.getInstance().isPermissionCheckEnabled
                override fun getCheckInterval() = StorageConfig.getInstance().permissionCheckTimeLimit
            }
        }
    }

    override fun initMainComponents() {
        TaskQueryApiCaller.initTaskQueryTip()
    }

    override fun initPlugins() {
    }

    /**
     * Only the main process runs the synchronous start-up; the app's other processes skip it.
     */
    override fun shouldInitializeSync(): Boolean {
        return ProcessHelper.getInstance(this).isMainProcess
    }
}
