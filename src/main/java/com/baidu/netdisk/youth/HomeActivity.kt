/*
 * HomeActivity is the home screen, with two bottom tabs (file list and transfer list), a title
 * bar, and a left side panel inside a sliding pane. Tab changes always pass through one
 * checked-change listener: clicks, new intents and download events mark a radio button checked,
 * and the listener restyles the tabs, shows the matching container, creates its fragment on first
 * use and sets title bar and sliding state. The fields tabIndex, lastIndex and isFileListRoot are
 * shared by that listener, the back-key handling, onResume and updateTitleBarMode. onCreate loads
 * plugins, connects the socket, hooks the transfer badge and posts a delayed startup task that may
 * check for a new version. The version check ends in a callback that can show the update dialog on
 * the main looper.
 */
package com.baidu.netdisk.youth

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentContainerView
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.doubleclick.ClickUtils2
import com.baidu.netdisk.secondpwd.SecondPwdUnlockActivity
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.component.audio.binaryapi.caller.AudioCaller
import com.baidu.netdisk.component.audio.binaryapi.caller.DownloadProviderCaller
import com.baidu.netdisk.component.dynamic.binaryapi.caller.DynamicObjectFactoryCaller
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FileObjectFactory
import com.baidu.netdisk.component.filesystem.binaryapi.caller.FileSystemApiCaller
import com.baidu.netdisk.component.filesystem.binaryapi.caller.TaskQueryApiCaller
import com.baidu.netdisk.component.transfer.binaryapi.caller.MTransferListApiCaller
import com.baidu.netdisk.component.upgrade.binaryapi.caller.UpgradeCaller
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.mysettings.DownloadSettingFragment
import com.baidu.netdisk.p2p.NetdiskDownloadGuardService
import com.baidu.netdisk.partition.ScopedStorageHelper
import com.baidu.netdisk.platform.extension.findFragmentByTag
import com.baidu.netdisk.socket.SocketManager
import com.baidu.netdisk.socket.SocketMsgEnum
import com.baidu.netdisk.statistics.BackgroundTask
import com.baidu.netdisk.statistics.activation.ActivationStatistics
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.appid.AppIdFragment
import com.baidu.netdisk.ui.cloudfile.IUpdateTitleBarListener
import com.baidu.netdisk.ui.lottie.LottieRadioButton
import com.baidu.netdisk.ui.lottie.NetdiskLottieView
import com.baidu.netdisk.ui.manager.DialogCtrListener
import com.baidu.netdisk.ui.transfer.ITransferController
import com.baidu.netdisk.ui.userguide.boundphone.BoundPhoneCallback
import com.baidu.netdisk.ui.versionupdate.IUpgradeCallBack
import com.baidu.netdisk.ui.versionupdate.UpdateInfo
import com.baidu.netdisk.ui.webview.hybrid.action.IWebViewListener
import com.baidu.netdisk.upload.AddAndUploadDialogFragment
import com.baidu.netdisk.upload.UploadResultNotifier
import com.baidu.netdisk.util.ToastUtils2
import com.baidu.netdisk.versionupdate.VersionUpdateUtils
import com.baidu.netdisk.youth.homepage.EnabledSlidingPaneLayout
import com.baidu.netdisk.youth.main.R
import com.baidu.netdisk.youth.notification.UpgradeHelper
import com.baidu.netdisk.youth.statistics.YouthStatistics
import com.baidu.netdisk.youth.titlebar.FileSortMenuController
import com.baidu.netdisk.youth.titlebar.HomeTitleBar
import com.baidu.netdisk.youth.transfer.TransferTaskChange
import com.baidu.netdisk.youth.ui.ExternalStorageDialog
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.bralatec.themeskin.util.StatusBarUtils2
import org.json.JSONObject
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_business_core.BusinessCoreContext
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_ocr.OcrContext
import java.util.concurrent.atomic.AtomicReference

/**
 * Through IUpdateTitleBarListener the activity receives title bar mode changes in
 * updateTitleBarMode, and through IWebViewListener it hands out the web view of a tagged
 * AppIdFragment.
 */
@Tag("HomeActivity")
class HomeActivity : BaseActivity(), IUpdateTitleBarListener, IWebViewListener {

    /**
     * initTitleBar also stores this object in the inherited mTitleBar, which is the field
     * updateTitleBarMode checks before acting.
     */
    private var homeTitleBar: HomeTitleBar? = null

    /**
     * A single dialog instance is created in initView and reused; showUploadDialog refreshes its
     * target folder before every show.
     */
    private var uploadDialog: AddAndUploadDialogFragment? = null

    //文件列表
    private var fileListFragment: BaseFragment? = null

    //传输列表
    private var transferListFragment: ITransferController? = null

    /**
     * Sliding of the side pane is switched per tab and per directory depth, both by the
     * checked-change listener and by updateTitleBarMode.
     */
    private var enabledSlidingPaneLayout: EnabledSlidingPaneLayout? = null

    //当前tab状态: 0 文件列表， 1 传输列表
    private var tabIndex = 0

    //上一个tabIndex
    private var lastIndex = 0

    //是否首次切换到文件列表
    private var isFirstFileList = true

    //是否首次切换到传输列表
    private var isFirstTransList = true

    //是否是首次初始化任务
    private var isFirstInitTasks = true

    /**
     * Shown and hidden through showBottomTab and hideBottomTab.
     */
    private var clBottombar: LinearLayout? = null

    /**
     * Setting isChecked on this button or rbTransList is how every tab switch is triggered,
     * because both share onCheckedChangeListener.
     */
    private var rbFileList: LottieRadioButton? = null

    private var rbTransList: LottieRadioButton? = null

    /**
     * The sort menu controller is built on first access, which happens on the first sort click in
     * the title bar.
     */
    private val sortMenu: FileSortMenuController by lazy(HomeActivitySortMenuClosure2)

    /**
     * Its receiver is registered in initView through initTransmitter and unregistered in
     * onDestroy.
     */
    private val uploadToastPoster: UploadResultNotifier = UploadResultNotifier(this)

    /**
     * Set by updateTitleBarMode: true for mode 0 (root) and false for mode 1 (sub folder). It
     * decides whether sliding is enabled when the file tab is selected again and which title bar
     * mode onResume restores.
     */
    private var isFileListRoot = true

    //退出提示的时间
    private var mExitTime: Long = 0

    /**
     * The layout that BaseActivity inflates for this screen.
     */
    override fun getLayoutId(): Int = R.layout.activity_home

    /**
     * Order matters. The no-title feature is requested before super.onCreate because window
     * features must be set before content is added. The fragment instantiator is added before
     * super.onCreate because FragmentActivity restores saved fragments during its own onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        addFragmentInstantiator(HomeActivityOnCreateClosure)
        super.onCreate(savedInstanceState)
        // The lock screen is only checked on a fresh start; after recreation from saved state it
        // is not shown again, and later intents go through onNewIntent.
        if (savedInstanceState == null) {
            showSafeBoxLockIfAsked(intent)
        }
        initGlobal()
        // Handler() binds to the main thread's looper here, so the startup runnable runs there 100
        // ms later, after onCreate has returned.
        Handler().postDelayed(
            upgradeRunable(),
            100L
        )
        SocketManager.getInstance()?.registerCallback(
            SocketMsgEnum.UN_BOUND_PHONE.action,
            BoundPhoneCallback(this)
        )
        // init is called before the listener is added; onDestroy unregisters with the same
        // application context.
        TransferTaskChange.getInstance()?.let {
            it.init(applicationContext)
        }
        TransferTaskChange.getInstance()?.addListener(object :
            TransferTaskChange.FinishedIndicatorSwitch {
            // Only publishNum drives the badge on the transfer tab. For example, 5 shows "5", 150
            // shows the capped text resource, and 0 hides the indicator. The other two counts are
            // only logged.
            override fun onIndicatorUpdate(uploadOrDownloadNum: Long, publishNum: Long, uploadNum: Long) {
                Logger2.d(
                    "HomeActivity",
                    "downloadOrUploadNum is $uploadOrDownloadNum,processingNum is $publishNum,uploadNum is $uploadNum"
                )
                if (publishNum > 0) {
                    val publishNumStr = if (publishNum > 99) {
                        this@HomeActivity.resources.getString(R.string.trans_shoe_99_text)
                    } else {
                        "$publishNum"
                    }
                    rbTransList?.showTextIndicator(publishNumStr)
                } else {
                    rbTransList?.hideIndicator()
                }
            }

            override fun hideIndicator() {
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            showSafeBoxLockIfAsked(intent)
            // A missing extra counts as 0, so a new intent without a tab extra always returns to
            // the file tab. Values other than 0 and 1 leave the tabs unchanged.
            val homeTabIndex = intent.getIntExtra("home_tab_index_extra", 0)
            if (homeTabIndex == 0) {
                rbFileList?.isChecked = true
            } else if (homeTabIndex == 1) {
                // For the transfer tab, the sub-tab comes from a second extra that also defaults
                // to 0.
                switchTransferTab(intent.getIntExtra("transfer_tab_index_extra", 0))
            }
        }
    }

    /** Leaving the safe box comes back here and shows its lock screen (from type 1, the safe box). */
    private fun showSafeBoxLockIfAsked(intent: Intent) {
        if (ACTION_START_SAFE_BOX_UNLOCK == intent.action) {
            SecondPwdUnlockActivity.startActivity(this, 1)
        }
    }

    /**
     * initTitleBar runs before initBottomTab because initBottomTab checks the file tab after
     * installing its listener, and that listener calls into homeTitleBar. The upload dialog is
     * also created before any upload click can arrive.
     */
    override fun initView() {
        initTitleBar()
        initUploadDialog()
        StatusBarUtils2.setStatusBarColor(
                this,
                resources.getColor(R.color.bg_home_titlebar)
        )
        initBottomTab()
        initScan()
        initTransmitter()
        bindP2pService()
        initSlidingPaneLayout()
        initExternalStorageDialog()
    }

    /**
     * Lays the side panel out just left of the content view, so that when the pane slides open the
     * panel appears to be pulled in alongside the content.
     */
    private fun initSlidingPaneLayout() {
        enabledSlidingPaneLayout = findViewById(R.id.root_slide_pane_layout)

        // Only on API 27 and below is the slider fade color replaced with the transparent color
        // from resources.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            enabledSlidingPaneLayout?.setSliderFadeColor(
                Color.parseColor(resources.getString(R.string.transparent_color))
            )
        }

        val leftLayout = findViewById<FragmentContainerView>(R.id.fragment_home_left_side)
        // The panel takes 75% of the screen width, truncated; for example, 1080 px gives 810 px.
        leftLayout.layoutParams.width = (displayWidth * 0.75).toInt()

        // 左侧栏宽度，由布局监听写入
        val width = AtomicReference<Int?>(0)
        // This listener is the one that writes into width, so the content listener below reads
        // whatever value it has stored by then, or 0.
        leftLayout.viewTreeObserver.addOnGlobalLayoutListener(
            HomeActivityInitSlidingPaneLayoutClosure2(
                width,
                leftLayout
            )
        )

        val contentLayout = findViewById<RelativeLayout>(R.id.root)
        contentLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // With content.left at 0 and a stored width of 810, the panel is placed at x from
                // -810 to 0, off screen to the left, for the full display height.
                leftLayout.layout(
                    contentLayout.left - (width.get() ?: 0),
                    0,
                    contentLayout.left,
                    displayHeight
                )
                // Removed after its first call, so this initial placement happens once; afterwards
                // the slide listener below positions the panel.
                contentLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        enabledSlidingPaneLayout?.setPanelSlideListener(object :
            SlidingPaneLayout.PanelSlideListener {
            // On every slide step the panel is re-laid so that its right edge follows the
            // content's moving left edge, keeping the two side by side.
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                leftLayout?.layout(
                    (contentLayout.left - leftLayout.width),
                    0,
                    contentLayout.left,
                    displayHeight
                )
            }

            // When closed, the left edge is moved to minus the panel width, which puts the panel
            // back off screen.
            override fun onPanelClosed(panel: View) {
                leftLayout?.layout(
                    -leftLayout.width,
                    0,
                    contentLayout.left,
                    displayHeight
                )
            }

            // Each time the pane opens, the side fragment found under the tag
            // "HomeLeftSideFragment" is refreshed; if no fragment has that tag, nothing happens.
            override fun onPanelOpened(panel: View) {
                val homeLeftSideFragment =
                    findFragmentByTag("HomeLeftSideFragment") as? HomeLeftSideFragment
                homeLeftSideFragment?.refresh()
            }
        })
    }

    /**
     * 获取屏幕宽度
     *
     * @return int 屏幕宽度
     */
    val displayWidth: Int
        get() = this.resources?.displayMetrics?.widthPixels ?: 0

    /**
     * 获取屏幕高度
     *
     * @return int 屏幕高度
     */
    val displayHeight: Int
        get() = this.resources?.displayMetrics?.heightPixels ?: 0

    /**
     * Sets the scan icon's click handler, starts its animation and loads the OCR scan
     * configuration. onResume restarts the animation through playScanAnimation.
     */
    private fun initScan() {
        findViewById<NetdiskLottieView>(R.id.iv_scan)
            .setOnClickListener(com.baidu.netdisk.youth.ScanClickListener)
        findViewById<NetdiskLottieView>(R.id.iv_scan).playAnimation()
        OcrContext.pageOcrLoadScanConfig()
    }

    private fun initBottomTab() {
        clBottombar = findViewById(R.id.cl_bottombar)
        rbFileList = findViewById(R.id.rb_filelist)
        rbTransList = findViewById(R.id.rb_trans)

        // Both buttons share one listener, which tells them apart by view id.
        rbFileList?.setOnCheckedChangeListener(onCheckedChangeListener)
        rbTransList?.setOnCheckedChangeListener(onCheckedChangeListener)

        // 25dp is converted to pixels and truncated to an int, and both icons get that square
        // size.
        val bigImageSize = resources.getDimension(R.dimen.dimen_25dp)
        rbFileList?.run {
            val size = bigImageSize.toInt()
            setImageSize(size, size)
        }

        rbTransList?.run {
            val size = bigImageSize.toInt()
            setImageSize(size, size)
        }

        // Both tabs start in the unselected grey; the checked-change listener later turns the
        // selected one to the tab color.
        rbFileList?.textView?.setTextColor(resources.getColor(R.color.color_A2ABBD))
        rbTransList?.textView?.setTextColor(resources.getColor(R.color.color_A2ABBD))

        rbFileList?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Fast repeated taps are dropped before any checking or statistics happen.
                if (ClickUtils2.isFastDoubleClick()) {
                    return
                }
                rbFileList?.isChecked = true
                tabIndex = 0
                YouthStatistics.reportHomeEvent("clk", "clk_file_tab")
                YouthStatistics.reportHomeEvent("display", "dis_file_home")
            }
        })

        rbTransList?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils2.isFastDoubleClick()) {
                    return
                }
                rbTransList?.isChecked = true
                tabIndex = 1
                YouthStatistics.reportHomeEvent("clk", "clk_trans_tab")
                YouthStatistics.reportHomeEvent("display", "dis_trans_page")
            }
        })
        // Checking the file tab here runs the shared listener, which creates the file list
        // fragment on first selection. tabIndex and lastIndex are set to 0 so the next switch
        // resets the file tab's look.
        rbFileList?.isChecked = true
        tabIndex = 0
        lastIndex = 0
    }

    /**
     * Every title bar action first drops fast repeated clicks through ClickUtils2.
     */
    private fun initTitleBar() {
        homeTitleBar = HomeTitleBar(this)
        mTitleBar = homeTitleBar
        homeTitleBar?.setUploadClickListener {
            if (ClickUtils2.isFastDoubleClick()) {
                return@setUploadClickListener
            }
            showUploadDialog()
        }
        homeTitleBar?.setSortClickListener {
            if (ClickUtils2.isFastDoubleClick()) {
                return@setSortClickListener
            }
            // The sort menu acts on the current file list fragment and receives the clicked view
            // as its anchor.
            sortMenu.showSortMenu(fileListFragment, it)
            YouthStatistics.reportFileHomeEvent("clk", "cl_range")
        }
        homeTitleBar?.avatarView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (ClickUtils2.isFastDoubleClick()) {
                    return
                }
                val slidingPaneLayout =
                    findViewById<SlidingPaneLayout>(R.id.root_slide_pane_layout)
                // The avatar opens the side pane, which in turn refreshes the side fragment
                // through onPanelOpened.
                slidingPaneLayout.openPane()
                YouthStatistics.reportSidebarClick("display", "bar_dis")
            }
        })
        homeTitleBar?.setRightButtonClickListener {
            if (ClickUtils2.isFastDoubleClick()) {
                return@setRightButtonClickListener
            }
            // Does nothing until the transfer fragment has been created and implements
            // ITransferController.
            transferListFragment?.rightButtonClick()
        }
    }

    /**
     * Mode 0 (root folder) allows sliding and shows the import container; mode 1 (sub folder)
     * blocks sliding and hides it. Other values change nothing, and nothing happens before
     * initTitleBar has set mTitleBar.
     */
    override fun updateTitleBarMode(mode: Int) {
        if (mTitleBar == null) {
            return
        }
        val importContainer =
            findViewById<FragmentContainerView>(R.id.home_improt_container)
        when (mode) {
            0 -> {
                isFileListRoot = true
                enabledSlidingPaneLayout?.setSlideEnable(true)
                homeTitleBar?.showRootMode()
                importContainer.visibility = View.VISIBLE
            }
            1 -> {
                isFileListRoot = false
                enabledSlidingPaneLayout?.setSlideEnable(false)
                homeTitleBar?.showSubDirMode()
                importContainer.visibility = View.GONE
            }
        }
    }

    private fun createFileList() {
        // If the factory returns null, fileListFragment stays null and nothing is attached.
        // switchFragment still clears isFirstFileList, so creation is not tried again.
        val fragment = FileObjectFactory.createYouthFileListFragment(null)
        if (fragment != null) {
            fileListFragment = fragment
            // commitAllowingStateLoss commits even after the activity state is saved, so the
            // transaction may be missing from a later restore.
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_list_container, fragment)
                .commitAllowingStateLoss();
        }
    }

    private fun createTransList() {
        // A null fragment ends the call without attaching anything.
        val transferListFragment =
            MTransferListApiCaller.getYouthFragment() ?: return
        // The fragment is attached even when it does not implement ITransferController; in that
        // case the controller field is null and the right-button and sub-tab calls do nothing.
        this.transferListFragment = transferListFragment as? ITransferController
        supportFragmentManager.beginTransaction()
            .replace(R.id.main_trans_container, transferListFragment)
            .commitAllowingStateLoss()
    }

    private fun initTransmitter() {
        uploadToastPoster.registerReceiver()
    }

    private fun unRegisterTransmitter() {
        uploadToastPoster.unregisterReceiver2()
    }

    /**
     * A press shows the exit toast and stamps the time, and a second press within 3000 ms sends
     * the task to the back without finishing the activity. For example, presses at t=10000 and
     * t=11500 exit (difference 1500), while a press at t=14000 after the first would just show the
     * toast again.
     */
    fun back() {
        if (System.currentTimeMillis() - mExitTime > 3000L) { // 三秒之内再按一次退出
            ToastUtils2.showToast(R.string.youth_exit)
            mExitTime = System.currentTimeMillis()
        } else {
            moveTaskToBack(true)
            ToastUtils2.hide()
        }
    }

    /**
     * Undoes the upload receiver, the update listener added in checkUpdate and the transfer change
     * registration from onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unRegisterTransmitter()
        UpgradeCaller.removeLCResultListener(mUpdateCallback)
        TransferTaskChange.getInstance()?.let {
            it.unregister(applicationContext)
        }
    }

    /**
     * Shows one container and hides the other, and creates each fragment on its first visit only.
     * Index values other than 0 and 1 are ignored.
     */
    internal fun switchFragment(tabIndex: Int) {
        when (tabIndex) {
            0 -> {
                findViewById<FragmentContainerView>(R.id.main_list_container).visibility =
                    View.VISIBLE
                findViewById<FragmentContainerView>(R.id.main_trans_container).visibility =
                    View.GONE
                // 首次进入文件列表才创建
                if (isFirstFileList) {
                    createFileList()
                    isFirstFileList = false
                }
            }
            1 -> {
                findViewById<FragmentContainerView>(R.id.main_list_container).visibility =
                    View.GONE
                findViewById<FragmentContainerView>(R.id.main_trans_container).visibility =
                    View.VISIBLE
                // 首次进入传输列表才创建
                if (isFirstTransList) {
                    createTransList()
                    isFirstTransList = false
                } else {
                    // On later visits the transfer fragment re-applies its title click handling
                    // instead of being created again.
                    transferListFragment?.setTitleClickListener()
                }
            }
        }
    }

    /**
     * Uses lastIndex, the tab selected before this change, to stop that tab's animation, restore
     * its normal icon, grey its text and drop the bold. It then colors and bolds the newly checked
     * button. When lastIndex is neither 0 nor 1, only the new button is styled.
     */
    private fun refreshLastTabView(lottieRadioButton: LottieRadioButton?) {
        var targetId = -1
        when (lastIndex) {
            0 -> {
                targetId = R.id.rb_filelist
                findViewById<LottieRadioButton>(targetId)?.run {
                    cancelAnimation()
                    setImageResource(R.drawable.bottombar_icon_file_nor)
                }
            }
            1 -> {
                targetId = R.id.rb_trans
                findViewById<LottieRadioButton>(targetId)?.run {
                    cancelAnimation()
                    setImageResource(R.drawable.bottombar_icon_trans_nor)
                }
            }
        }

        // targetId stays -1 when lastIndex matched no tab, and this guard skips the reset in that
        // case.
        if (targetId != -1) {
            findViewById<LottieRadioButton>(targetId)?.run {
                this.textView?.setTextColor(resources.getColor(R.color.color_A2ABBD))
            }
            findViewById<LottieRadioButton>(targetId)?.textView?.let {
                it.paint.isFakeBoldText = false
            }
        }
        lottieRadioButton?.run {
            val paint = this.textView.paint
            this.textView.setTextColor(resources.getColor(R.color.home_tab_color))
            paint.isFakeBoldText = true
        }
    }

    /**
     * The single entry point for tab changes. Unchecked events from the button being deselected
     * are ignored, and lastIndex is updated only at the end so that refreshLastTabView still sees
     * the previous tab.
     */
    private var onCheckedChangeListener = object : LottieRadioButton.OnCheckedChangeListener {
        override fun onCheckedChanged(radioButton: LottieRadioButton?, isChecked: Boolean) {
            if (!isChecked) {
                return
            }

            refreshLastTabView(radioButton)

            // The file tab allows horizontal scroll and allows sliding only at the root folder.
            // The transfer tab allows sliding but turns scroll off.
            when (radioButton?.id) {
                R.id.rb_filelist -> {
                    rbFileList?.setImageResource(R.drawable.bottombar_icon_file_pre)
                    switchFragment(0)
                    homeTitleBar?.showFileListMode()
                    FileSystemApiCaller.refreshFileListTitleBar(fileListFragment)
                    tabIndex = 0
                    if (isFileListRoot) {
                        enabledSlidingPaneLayout?.setSlideEnable(true)
                    } else {
                        enabledSlidingPaneLayout?.setSlideEnable(false)
                    }
                    enabledSlidingPaneLayout?.setScrollEnable(true)
                }
                R.id.rb_trans -> {
                    rbTransList?.setImageResource(R.drawable.bottombar_icon_trans_pre)
                    homeTitleBar?.showTransferMode()
                    switchFragment(1)
                    tabIndex = 1
                    enabledSlidingPaneLayout?.setSlideEnable(true)
                    enabledSlidingPaneLayout?.setScrollEnable(false)
                }
            }
            // Must stay after refreshLastTabView; updating it earlier would make the reset target
            // the tab that was just selected.
            lastIndex = tabIndex
        }
    }

    private fun initUploadDialog() {
        uploadDialog = AddAndUploadDialogFragment()
    }

    fun showUploadDialog() {
        // The upload target is the folder currently open in the file list, read fresh on each
        // show.
        uploadDialog?.file = FileSystemApiCaller.getCurrentFileListFragmentDir(fileListFragment)
        uploadDialog?.show(supportFragmentManager, "AddAndUploadDialogFragment")
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While the side pane is open, any key, not only back, closes the pane and is consumed.
        if (enabledSlidingPaneLayout?.isOpen == true) {
            enabledSlidingPaneLayout?.closePane()
            return true
        }

        // Back is handled on ACTION_DOWN. The current tab's fragment gets it first, and if neither
        // fragment handles it, the double-press exit in back() runs; this branch always consumes
        // the event.
        if (null != event && KeyEvent.KEYCODE_BACK == event.keyCode && event.action == KeyEvent.ACTION_DOWN) {
            if (tabIndex == 0 && null != fileListFragment) {
                if (fileListFragment?.onBackKeyPressed() == true) {
                    d("Back key processed by file list fragment")
                    return true
                }
            }

            // The transfer fragment is only asked when it is also a BaseFragment, since
            // onBackKeyPressed is called through that type.
            if (tabIndex == 1 && null != transferListFragment as? BaseFragment) {
                if ((transferListFragment as? BaseFragment)?.onBackKeyPressed() == true) {
                    d("Back key processed by transfer list fragment")
                    return true
                }
            }

            d("Back key processed by activity")
            back()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        d("ActivityResult: $requestCode, $resultCode, $data");

        // The transfer tab's download path line picked a folder: keep it, as the transfer list screen does.
        if (requestCode == DownloadSettingFragment.PICK_CODE && resultCode == RESULT_OK) {
            // Only an OK result with the matching request code updates the default download
            // folder, using the returned intent.
            DownloadSettingFragment.updateDefaultDir(this, data)
        }
        // 文件列表页时转发给文件列表
        if (tabIndex == 0 && null != fileListFragment) {
            fileListFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun hideBottomTab() {
        clBottombar?.visibility = View.GONE
    }

    fun showBottomTab() {
        clBottombar?.visibility = View.VISIBLE
    }

    /**
     * This method and the one below only forward to the title bar, switching its selection UI on
     * and off.
     */
    fun setTitleBarSelectVisible() {
        homeTitleBar?.setTitleBarSelectVisible()
    }

    fun setTitleBarSelectGone() {
        homeTitleBar?.setTitleBarSelectGone()
    }

    /**
     * 加载插件并连接dss
     */
    fun initGlobal() {
        loadPlugins()
        initSocket()
    }

    /**
     * 加载必要的插件
     */
    fun loadPlugins() {
        // Plugins load here during onCreate and again in the delayed startup runnable.
        DynamicObjectFactoryCaller.createDynamicPluginManager().loadActivatedPlugin(null, false)
    }

    /**
     * 连接dss
     */
    fun initSocket() {
        SocketManager.getInstance()?.run {
            // The device id is read from config under a fixed key and sent together with the
            // account's uk before connecting.
            AccountUtils.getInstance().uk.let { uk ->
                val deviceID = AppConfig2.getInstance().getString("dss_device_id")
                bindDevice(uk, deviceID)
            }
        }
        // Resumed after bindDevice, so the socket reconnects with the account's uk and device id
        // already set.
        SocketManager.getInstance()?.resumeSocket()
    }

    /**
     * 绑定服务
     */
    private fun bindP2pService() {
        // BIND_AUTO_CREATE starts the download guard service if it is not running. The connection
        // object is kept only in this local variable.
        val connection: ServiceConnection = DownloadGuardConnection()
        Logger2.d("HomeActivity", "下载服务  bindService")
        val bindIntent = Intent(this, NetdiskDownloadGuardService::class.java)
        bindService(
            bindIntent,
            connection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * Posted to the main looper so the dialog is built on the UI thread whichever thread calls
     * this. The dialog is skipped if no update helper is available.
     */
    private fun showVersionUpdateDialog(updateInfo: UpdateInfo?) {
        val handler = Handler(mainLooper)
        handler.post(object : Runnable {
            override fun run() {
                if (UpgradeCaller.getVersionUpdateHelper() != null) {
                    UpgradeCaller.getVersionUpdateHelper()
                        .showUpdateDialog(
                            this@HomeActivity,
                            updateInfo
                        )
                }
            }
        })
    }

    /**
     * Runs once, 100 ms after onCreate: first-launch handling, plugin loading, an asynchronous
     * config commit, activation reporting, and then a version check only if none has succeeded
     * yet.
     */
    private fun upgradeRunable(): Runnable {
        return object : Runnable {
            override fun run() {
                /**
                 * 处理第一次启动的逻辑
                 */
                UpgradeHelper.handleFirstLaunch(this@HomeActivity)

                /**
                 * 启动插件
                 */
                DynamicObjectFactoryCaller.createDynamicPluginManager().loadActivatedPlugin(null, false)

                /**
                 * 提交配置文件的更改
                 */
                AppConfig4.getInstance().asyncCommit()

                // 上报激活
                ActivationStatistics.reportActivation(this@HomeActivity)

                // 尚未检查过更新时检查更新
                if (!VersionUpdateUtils.isUpdateChecked()) {
                    checkUpdate()
                }
            }
        }
    }

    /**
     * Checking the transfer button first lets the listener create and store the transfer fragment
     * on first use, so that the sub-tab call that follows has a target.
     */
    internal fun switchTransferTab(tabIndex: Int) {
        rbTransList?.isChecked = true
        transferListFragment?.switchTabIndex(tabIndex)
    }

    /**
     * Selects the file tab through the same checked-change path as a click.
     */
    internal fun switchHomeTab() {
        rbFileList?.isChecked = true
    }

    /**
     * The task query tip is turned off before super.onPause and back on in onResume, and the
     * download event hook is dropped while the screen is paused.
     */
    override fun onPause() {
        TaskQueryApiCaller.setShowTaskQueryTip(false)
        super.onPause()
        DownloadProviderCaller.unregisterDownloadEvent(this)
    }

    override fun onResume() {
        TaskQueryApiCaller.setShowTaskQueryTip(true)
        super.onResume()
        //同步一下用户的业务状态
        BusinessCoreContext.businessSyncStatus(this)

        AudioCaller.showAudioCircleViewManagerAudio()
        // The download event callback opens the transfer tab on sub-tab 0, the value of
        // TRANSFER_DOWNLOAD_TAB_INDEX.
        DownloadProviderCaller.registerDownloadEvent(this) {
            switchTransferTab(0)
        }
        // Requests the root folder "/" listing on every resume.
        CloudFileServiceHelper.getDirectoryFileList(
            this, null, "/", true
        )
        // The title bar mode is restored only while the file tab is current, choosing the root or
        // sub folder mode from isFileListRoot.
        if (tabIndex == 0) {
            if (isFileListRoot) {
                homeTitleBar?.showFileListMode()
            } else {
                homeTitleBar?.showSubDirMode()
            }
        }
        playScanAnimation()
    }

    /**
     * The scan animation is cancelled and then played, so it restarts from the start on every
     * resume.
     */
    private fun playScanAnimation() {
        findViewById<NetdiskLottieView>(R.id.iv_scan).cancelAnimation()
        findViewById<NetdiskLottieView>(R.id.iv_scan).playAnimation()
    }

    /**
     * Returns false because the status bar color is set directly in initView.
     */
    override fun needSetStatusBar(): Boolean = false

    /**
     * Returns null when no fragment is tagged "AppIdFragment" or when it is not an AppIdFragment.
     */
    override fun getWebView(): WebView? {
        return (supportFragmentManager.findFragmentByTag("AppIdFragment") as? AppIdFragment)?.getWebView()
    }

    /**
     * The event's third value is "0" while no window focus change has happened yet and "1"
     * afterwards.
     */
    override fun onRestart() {
        d("jdoe onRestart " + isFirstInitTasks)
        super.onRestart()
        UBCStatistics.onEventStatistics("691", "", if (isFirstInitTasks) "0" else "1", "", "", "active")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        d("jdoe onWindowFocusChanged " + isFirstInitTasks)
        super.onWindowFocusChanged(hasFocus)
        // Cleared by the first focus change, whether focus is gained or lost.
        if (isFirstInitTasks) {
            isFirstInitTasks = false
        }
    }

    /**
     * The listener is added from a background task. Its results arrive in mUpdateCallback, and
     * onDestroy removes the listener.
     */
    private fun checkUpdate() {
        object : BackgroundTask("BaseUpdateVersion") {
            override fun performExecute() {
                UpgradeCaller.getVersionUpdateHelper()
                    .addLCResultListener(mUpdateCallback, this@HomeActivity)
            }
        }.start()
    }

    /**
     * Errors and exceptions clear the checked flag so that a later startup checks again.
     * onCompleted acts only while the flag is unset and sets it at once, so a repeated completion
     * is ignored.
     */
    private val mUpdateCallback: IUpgradeCallBack = object : IUpgradeCallBack {
        override fun onError(jsonObject: JSONObject) {
            VersionUpdateUtils.setUpdateChecked(false)
        }

        override fun onCompleted(clientUpdateInfo: UpdateInfo) {
            if (VersionUpdateUtils.isUpdateChecked()) {
                return
            }
            VersionUpdateUtils.setUpdateChecked(true)
            var versionCode = -1
            try {
                // A version code that cannot be parsed keeps -1, and that value is what
                // isNewVersion receives.
                versionCode = clientUpdateInfo.mVercode.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Only a newer version records is_need_upgrade, sets the force flag when
            // mIsForceUpdate is exactly "1", and shows the dialog.
            if (VersionUpdateUtils.isNewVersion(
                    BaseApplication.getInstance(),
                    clientUpdateInfo.mVername, versionCode
                )
            ) {
                AppConfig4.getInstance().putBoolean(
                    "is_need_upgrade", true
                )
                if ("1" == clientUpdateInfo.mIsForceUpdate) {
                    VersionUpdateUtils.setForceUpdate()
                }
                showVersionUpdateDialog(clientUpdateInfo)
            }
        }

        override fun onFinish() {}
        override fun onFetched(jsonObject: JSONObject) {}
        override fun onException(jsonObject: JSONObject) {
            VersionUpdateUtils.setUpdateChecked(false)
        }
    }

    private fun initExternalStorageDialog() {
        // The dialog is shown only while the stored flag is still true (the default), the app
        // targets scoped storage, and all-files access is missing.
        if (AppConfig4.getInstance().getBoolean("is_show_external_storage_dialog", true) && ScopedStorageHelper.isScopedStorageTarget(
                BaseApplication.mContext
            ) && !ScopedStorageHelper.hasAllFilesAccess()) {
            val externalStorageDialog = ExternalStorageDialog()
            externalStorageDialog.setOnDialogCtrListener(object : DialogCtrListener {
                override fun onOkBtnClick() {
                    // Above Android Q the conditions are checked again, and the system screen for
                    // all-files access is opened for this package. On Q or below, OK does nothing.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        if (ScopedStorageHelper.isScopedStorageTarget(BaseApplication.mContext)) {
                            if (!ScopedStorageHelper.hasAllFilesAccess()) {
                                val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION")
                                intent.data = Uri.fromParts("package", BaseApplication.mContext.packageName, null)
                                startActivity(intent)
                            }
                        }
                    }
                }

                override fun onCancelBtnClick() {

                }
            })
            externalStorageDialog.createDialog(this@HomeActivity)?.show()
            // The flag is cleared as soon as the dialog is shown, whichever button is pressed, so
            // it appears at most once.
            AppConfig4.getInstance().putBoolean("is_show_external_storage_dialog", false)
        }
    }

    /**
     * A single shared listener for the scan icon: fast repeats are dropped, then a sidebar click
     * is reported and logged.
     */
    private object ScanClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            if (ClickUtils2.isFastDoubleClick()) {
                return
            }
            YouthStatistics.reportSidebarClick("clk", "bar_ocr")
            Logger2
                .d("click_camera_181", "recognizeIcon")
            Logger2.d("scanCamera", "scanCamera start")
        }
    }

    companion object {

        /**
         * These two match the tabIndex values: 0 for the file list and 1 for the transfer list.
         */
        const val FIRST_MAIN_INDEX = 0
        const val LAST_TRANSFER_INDEX = 1

        /**
         * Sub-tab indexes inside the transfer list, as passed to switchTransferTab: 0 for download
         * and 1 for upload.
         */
        const val TRANSFER_UPLOAD_TAB_INDEX = 1
        const val TRANSFER_DOWNLOAD_TAB_INDEX = 0

        /**
         * The intent action that showSafeBoxLockIfAsked compares against in onCreate and
         * onNewIntent.
         */
        const val ACTION_START_SAFE_BOX_UNLOCK = "com.baidu.netdisk.youth.HomeActivity.ACTION_START_SAFE_BOX_UNLOCK"

    }
}
