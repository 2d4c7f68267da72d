/*
 * Keeps one floating status strip, built once from the application context, that follows whichever
 * activity is resumed and shows a background file task as running, succeeded or failed. Callers
 * pass a FileManagerBroadcastBean to showTaskQueryTip, which posts it to the main thread, where
 * the show methods update the view and schedule an auto-dismiss after success. The shared state is
 * toastView, currentBean, hostLayoutRef and a single dismiss handler, and much of the code reads
 * currentBean rather than the bean it is given. init must run first: until it does, toastView is
 * null and every show or attach step does nothing. Close and click callbacks from the view come
 * back here and branch on currentBean into statistics, guide dialogs, the duplicate-file page, the
 * failed-item dialog or opening the destination folder.
 */
package com.baidu.netdisk.ui.widget.taskquerytip

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.business.extension.updateCount
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.io.model.FileManagerBroadcastBean
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper
import com.baidu.netdisk.component.filesystem.caller.BusinessGuideCaller
import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller
import com.baidu.netdisk.component.filesystem.caller.ConstantApiFacade
import com.baidu.netdisk.component.filesystem.caller.UiRouterHelper
import com.baidu.netdisk.component.filesystem.caller.WorkspaceCaller
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.lib.app.LibHelper.PackageChecks
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper
import com.baidu.netdisk.sharedirectory.IShareDirectory
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudfile.FileManagerDupFilesActivity
import com.baidu.netdisk.ui.taskqueryfailedlist.TaskQueryFailedListDialog
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.google.gson.JsonObject
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise.EnterpriseContext
import java.lang.ref.WeakReference

/**
 * Acts as the LoadingToastListener of its own view, so close() and click() below are the callbacks
 * LoadingToastView raises; each show method sets the listener back to this object.
 */
@Tag("TaskQueryTip")
object TaskQueryTipManager : LoadingToastListener {
    
    /**
     * The single strip instance, created by createToastView; while it is null, every show method
     * skips its view updates through the ?.let calls.
     */
    internal var toastView: LoadingToastView? = null
    private var toastVisible = false
    /**
     * One handler and one runnable are kept so removeCallbacks can cancel a pending auto-dismiss;
     * a fresh Handler per call could not remove what an earlier one posted.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismissToast() }
    /**
     * The task currently shown. click, close statistics, the success title and the directory
     * refresh all read it, and dismissToast resets it to null.
     */
    internal var currentBean: FileManagerBroadcastBean? = null
    private var hasInit = false
    
    // 安全箱检测器
    private val safeBoxChecker = SecondPwdInfoCatchHelper()
    
    /**
     * 初始化
     */
    fun init() {
        // init is idempotent, so a second call neither registers the lifecycle callbacks twice nor
        // replaces the view.
        if (hasInit) {
            return
        }
        hasInit = true
        d("设置生命周期")
        
        // 注册Activity生命周期回调
        val application = BaseApplication.getContext()
        // Callbacks are only registered when the base context is an Application; otherwise the
        // view is still created but never moves between activities on its own.
        if (application is Application) {
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
                
                override fun onActivityStarted(activity: Activity) {}
                
                // Every resume moves the strip into the newly visible activity, so at most one
                // activity holds it at a time.
                override fun onActivityResumed(activity: Activity) {
                    reattachToActivity(activity)
                }
                
                // On pause the strip is removed only if it is hosted in this activity's content
                // frame. An activity resumed earlier that has already taken over keeps it.
                override fun onActivityPaused(activity: Activity) {
                    detachIfStale(activity)
                }
                
                override fun onActivityStopped(activity: Activity) {}
                
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                
                override fun onActivityDestroyed(activity: Activity) {}
            })
        }
        
        // Created after the callbacks are registered; the callbacks only use the view once an
        // activity resumes, and by then it exists.
        createToastView()
    }
    
    /**
     * 实例化异步条样式view
     */
    private fun createToastView() {
        d("实例化异步条样式view")
        // Keeps the single instance; a second call must not replace the view that may already be
        // attached and showing.
        if (toastView != null) {
            return
        }
        val context = BaseApplication.getContext()
        // Built on the application context rather than an activity, so the same view can be
        // removed from one activity's layout and added to another's.
        toastView = LoadingToastView(context)
        toastView?.listener = this
        // Starts hidden; dismissToast also hides it.
        toastView?.visibility = View.GONE
    }
    
    /**
     * A weak reference, so holding the strip's host does not keep a finished activity's view tree
     * alive; get() returns null once that tree has been collected.
     */
    private var hostLayoutRef: WeakReference<FrameLayout>? = null
    /**
     * While false, reattachToActivity still removes the strip from its old parent but adds it
     * nowhere, so resumed activities show no strip.
     */
    var attachToActivity = false
    /**
     * When true, screens that have a task_query_layout get the strip at the bottom of their
     * content frame instead of inside that layout.
     */
    var layoutDisabled = false
    
    /**
     * One shared params object is mutated by both position setters. Each setter assigns its own
     * gravity.
     */
    val toastLayoutParams = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.WRAP_CONTENT
    )
    
    /**
     * Both values are in dp and go through dip2px: 17 serves as the side margins and as the top
     * margin in top placement, 78 is the bottom margin.
     */
    private const val OFFSET_X = 17
    private const val BOTTOM_MARGIN = 78
    
    /**
     * 设置底部位置参数
     */
    private fun applyBottomLayoutParams() {
        // Bottom placement does not clear topMargin, so a value left by an earlier top placement
        // stays in the shared params.
        toastLayoutParams.gravity = Gravity.BOTTOM
        toastLayoutParams.leftMargin = DimensionUtils.dip2px(BaseApplication.getContext(), OFFSET_X.toFloat())
        toastLayoutParams.rightMargin = DimensionUtils.dip2px(BaseApplication.getContext(), OFFSET_X.toFloat())
        toastLayoutParams.bottomMargin = DimensionUtils.dip2px(BaseApplication.getContext(), BOTTOM_MARGIN.toFloat())
        toastView?.layoutParams = toastLayoutParams
    }
    
    /**
     * 设置顶部位置参数
     */
    private fun applyTopLayoutParams() {
        // Top placement sets bottomMargin to 0, so a bottom margin left by an earlier bottom
        // placement does not carry over.
        toastLayoutParams.gravity = Gravity.TOP
        toastLayoutParams.leftMargin = DimensionUtils.dip2px(BaseApplication.getContext(), OFFSET_X.toFloat())
        toastLayoutParams.rightMargin = DimensionUtils.dip2px(BaseApplication.getContext(), OFFSET_X.toFloat())
        toastLayoutParams.topMargin = DimensionUtils.dip2px(BaseApplication.getContext(), OFFSET_X.toFloat())
        toastLayoutParams.bottomMargin = DimensionUtils.dip2px(BaseApplication.getContext(), 0f)
        toastView?.layoutParams = toastLayoutParams
    }
    
    /**
     * 在主线程更新异步条显示
     */
    fun showTaskQueryTip(data: FileManagerBroadcastBean) {
        // Safe to call from any thread: the bean is handed to TaskStatusUpdateRunnable, which runs
        // on the main looper, where view changes are allowed.
        Handler(Looper.getMainLooper()).post(TaskStatusUpdateRunnable(data))
    }
    
    /**
     * 显示成功状态的异步条
     */
    internal fun showSuccessToast(bean: FileManagerBroadcastBean) {
        d("显示成功异步条")
        toastView?.let {
            // The icon comes from the bean's status string, so "success" gives the green success
            // icon.
            it.setLeftImageView(getStatusDrawable(bean.taskStatus))
            it.setToastText(getSuccessTitle(bean.taskType))
            // A finished task always shows a full bar, whatever progress value the bean carries.
            it.setProgress(100)
            it.stopLeftLoading()
            awardTransferScore(bean)
            it.listener = this
        }
        toastVisible = true
        // The refresh reads currentBean for callList and destDir and uses the argument only for
        // taskType, so currentBean should already hold this task.
        refreshShareDirectory(bean)
        
        // 成功3s后自动关闭
        dismissHandler.removeCallbacks(dismissRunnable)
        // Removing first leaves at most one pending dismiss, 3000 ms after the latest success. A
        // later progress or failure update cancels it, so the newer state is not hidden.
        dismissHandler.postDelayed(dismissRunnable, 3000)
    }
    
    /**
     * 成功加分
     */
    private fun awardTransferScore(bean: FileManagerBroadcastBean) {
        // Only task type 6 earns the transfer score, and it is requested on every success shown
        // for such a task.
        if (6 == bean.taskType) {
            CommonApiCaller.completeTaskScore(BaseApplication.mContext, ConstantApiFacade.getTaskTypeTransfer())
        }
    }
    
    /**
     * 显示失败状态的异步条
     */
    internal fun showFailedToast(bean: FileManagerBroadcastBean) {
        d("显示失败异步条")
        // Cancels any pending auto-dismiss from an earlier success, so the failure stays until the
        // user closes or taps it.
        dismissHandler.removeCallbacks(dismissRunnable)
        toastView?.let {
            it.setLeftImageView(getStatusDrawable(bean.taskStatus))
            it.setToastText(getFailedMessage(bean))
            it.stopLeftLoading()
            it.listener = this
            it.hideProgressBar()
        }
        toastVisible = true
    }
    
    /**
     * 显示进度状态的异步条
     */
    internal fun showProgressToast(bean: FileManagerBroadcastBean) {
        d("显示进度异步条 ${bean.progress}")
        // Cancels a pending auto-dismiss, so a new running task is not hidden by the timer of a
        // previous success.
        dismissHandler.removeCallbacks(dismissRunnable)
        toastView?.let {
            it.startLeftLoading()
            // The title depends only on taskType; the bar value is bean.progress as given.
            it.setToastText(getRunningTitle(bean.taskType))
            it.setProgress(bean.progress)
        }
        toastVisible = true
    }
    
    /**
     * 重新绑定到Activity
     */
    internal fun reattachToActivity(activity: Activity?) {
        // Removal comes first because a view can have only one parent. The content frame is then
        // recorded as host even if attaching is switched off, which keeps detachIfStale
        // comparisons current.
        removeFromParent()
        val contentLayout = findContentLayout(activity)
        setHostLayout(contentLayout)
        attachToHostLayout(activity)
    }
    
    fun attachToGroup(group: ViewGroup?) {
        if (group == null) return
        removeFromParent()
        // hostLayoutRef is not updated here, so a later detachIfStale still compares against the
        // last activity content frame, not this group.
        group.addView(toastView)
        applyTopLayoutParams()
    }
    
    /**
     * Activity暂停时，若宿主布局属于该Activity，则移除异步条
     */
    internal fun detachIfStale(activity: Activity?) {
        if (activity == null) return
        // Compares the stored host with this activity's content frame; a null host (never set or
        // collected) never matches, so nothing is removed.
        if (getHostLayout() != findContentLayout(activity)) return
        removeFromParent()
    }
    
    private fun removeFromParent() {
        val view = toastView ?: return
        // The parent check avoids removeView on a view that is not attached, for example right
        // after creation or after a previous detach.
        if (view.parent != null && view.parent is ViewGroup) {
            (view.parent as ViewGroup).removeView(view)
        }
    }
    
    /**
     * 加到指定的View中
     */
    private fun attachToHostLayout(activity: Activity?) {
        // With the flag off the strip stays detached after reattachToActivity removed it.
        if (!attachToActivity) return
        toastView?.let { view ->
            val hostLayout = getHostLayout()
            if (hostLayout != null) {
                val relativeLayout = hostLayout.findViewById<FrameLayout>(
                    R.id.task_query_layout
                )
                // A screen that has a task_query_layout gets the strip inside it at the top; any
                // other screen, or any screen while layoutDisabled is set, gets it in the content
                // frame at the bottom.
                if (relativeLayout != null && !layoutDisabled) {
                    // 该界面下有加号
                    relativeLayout.addView(view)
                    applyTopLayoutParams()
                    d(" 有加号的 ${activity?.localClassName}")
                } else {
                    // 该界面下无加号
                    hostLayout.addView(view)
                    applyBottomLayoutParams()
                    d(" 无加号的 ${activity?.localClassName}")
                }
            }
        }
    }
    
    private fun getHostLayout(): FrameLayout? {
        return hostLayoutRef?.get()
    }
    
    private fun setHostLayout(frameLayout: FrameLayout?) {
        // Cleared first, so passing null leaves no stale host behind.
        hostLayoutRef = null
        frameLayout?.let {
            hostLayoutRef = WeakReference(it)
        }
    }
    
    private fun findContentLayout(activity: Activity?): FrameLayout? {
        // The safe cast yields null when the content view is not a FrameLayout or the activity has
        // no window, and the strip is then not attached.
        return activity?.window?.decorView?.findViewById<View>(android.R.id.content) as? FrameLayout
    }
    
    /**
     * 关闭回调
     */
    override fun close() {
        // Statistics must be recorded before dismissing, because dismissToast clears currentBean,
        // and recordCloseStatistics reads its taskStatus.
        recordCloseStatistics()
        dismissToast()
    }
    
    /**
     * 消除异步条
     */
    fun dismissToast() {
        // Clearing currentBean means a later click with no new task falls into the failed-click
        // path through the "failed" default in click().
        toastVisible = false
        toastView?.visibility = View.GONE
        currentBean = null
    }
    
    /**
     * 异步条点击响应
     */
    override fun click() {
        val context = BaseApplication.getContext()
        // Clicks are ignored entirely in the app variant detected by isYouthApp, which is also
        // when getSuccessTitle picks the no-click wording.
        if (PackageChecks.isYouthApp(context)) {
            return
        }
        
        // A null bean is treated as failed; "running" or any other status matches no branch, so
        // tapping a running task does nothing.
        when (currentBean?.taskStatus ?: "failed") {
            "failed" -> handleFailedClick()
            "success" -> openSuccessDir()
        }
    }
    
    /**
     * 点击成功状态的异步条，打开文件夹
     */
    private fun openSuccessDir() {
        // Without a destination directory nothing happens and the strip stays visible.
        currentBean?.destDir?.let { destDir ->
            // 安全箱路径
            if (safeBoxChecker.isSafeBoxPath(destDir)) {
                return
            }
            
            // 导入任务不打开目录
            if (currentBean?.taskType == 7) {
                return
            }
            
            // 统计
            clickStatistics("success_look")
            
            // A cross-space transfer still records the click and dismisses the strip, but opens no
            // folder, since the destination lies in the other space.
            if (!isCrossSpaceTransfer()) {
                val activity: Activity? = BaseActivity.getTopActivity()
                UiRouterHelper.openDirActivityWithAutoRefresh(activity, CloudFile(destDir))
            }
            
            dismissToast()
        }
    }
    
    /**
     * 跨空间任务不可点击
     */
    private fun isCrossSpaceTransfer(): Boolean {
        d("isSaveTransSpace")
        // Only task type 6 can be cross-space; every other type returns false here.
        if (currentBean == null || currentBean?.taskType != 6) {
            d("isSaveTransSpace 不是转存")
            return false
        }
        // 企业空间转存到个人空间
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            // Example: inside enterprise space with an empty targetCid the task is cross-space; in
            // personal space, a targetCid such as "abc" makes it cross-space too.
            if (TextUtils.isEmpty(currentBean?.targetCid)) {
                d("isSaveTransSpace 企业空间转存到个人空间")
                return true
            }
        }
        // 个人空间转存到企业空间
        if (!EnterpriseSpaceUtils.isEnterpriseSpace()) {
            if (!TextUtils.isEmpty(currentBean?.targetCid)) {
                d("isSaveTransSpace 个人空间转存到企业空间")
                return true
            }
        }
        d("isSaveTransSpace 不是跨空间")
        return false
    }
    
    /**
     * 点击失败状态的异步条
     */
    private fun handleFailedClick() {
        // 网络错误
        if (currentBean?.failedType == 4) {
            // The checks run in order and the first match wins: failedType 4 and task type 7 stop
            // here before any top activity is needed.
            return
        }
        
        // 导入任务不处理
        if (currentBean?.taskType == 7) {
            return
        }
        
        val taskError = currentBean?.taskError ?: 0
        // Every later branch needs a foreground activity, so with none the click is dropped.
        val activity = BaseActivity.getTopActivity() ?: return
        
        // 安全箱容量不足
        if (taskError == -19) {
            showSafeBoxLimitGuide()
            return
        }
        
        // 容量不足
        if (CommonApiCaller.shouldShowSaveFileNoSpaceGuide(taskError, activity, false)) {
            // Once the no-space guide applies, the task type picks the guide: 3 gets the
            // recycle-bin guide, 6 the transfer guide, and otherwise enterprise space gets the
            // privilege guide while personal space gets the copy guide.
            when {
                currentBean?.taskType == 3 -> showRecycleBinGuide()
                currentBean?.taskType == 6 -> showEnterpriseSpaceGuide()
                currentBean?.taskType == 7 || EnterpriseSpaceUtils.isEnterpriseSpace() -> showPrivilegeGuide()
                else -> showSpaceCopyGuide()
            }
            return
        }
        
        // 同名（type=2）
        if (currentBean?.failedType == 2) {
            // failedType 2 opens the duplicate page only when taskError is not 4; with taskError 4
            // it falls through to the type 3 and failed-list checks.
            if (currentBean?.taskError != 4) {
                openDupFilesPage()
                clickStatistics("same_name_look")
                dismissToast()
                return
            }
        }
        
        // 恢复任务
        if (currentBean?.taskType == 3) {
            // Task type 3 always opens the duplicate-file page at this point, whatever its
            // failedType.
            openDupFilesPage()
            clickStatistics("same_name_look")
            dismissToast()
            return
        }
        
        // 异常
        if (currentBean?.list?.isEmpty() != null) {
            if (currentBean?.list != null) {
                // The dialog is only shown when hasFailedItems agrees, but this click statistic is
                // recorded either way.
                showFailedListDialog()
                clickStatistics("abnormal_look")
            }
        }
    }

    private fun showPrivilegeGuide() {
        clickStatistics("abnormal_look")
        var jsonObject = JsonObject()
        // Passes action 0 together with the arguments 3 and 0 unchanged to BusinessGuideCaller;
        // this guide does not dismiss the strip.
        jsonObject.addProperty("action", 0)
        BusinessGuideCaller.checkToShowPrivilegeGuide(BaseActivity.getTopAvailableActivity(), 3, 0, jsonObject)
    }
    
    /**
     * 安全箱容量不足弹窗
     */
    private fun showSafeBoxLimitGuide() {
        clickStatistics("abnormal_look")
        val context = BaseApplication.getContext()
        // The message comes from resources; the dismiss callback handed to the dialog is
        // TaskQueryTipGuideOnDismissC.
        val message = context.getString(R.string.safe_box_no_space_move_in)
        
        BusinessGuideCaller.showSafeBoxSpaceLimitGuideDialog(
            BaseActivity.getTopAvailableActivity(),
            message,
            TaskQueryTipGuideOnDismissC()
        )
    }
    
    /**
     * 复制失败（容量不足）
     */
    private fun showSpaceCopyGuide() {
        clickStatistics("abnormal_look")
        // The fixed key string and the title resource are passed unchanged to the space-limit
        // dialog; the strip is not dismissed here.
        BusinessGuideCaller.showSpaceLimitGuideDialog(
            BaseActivity.getTopAvailableActivity(),
            "na_space_full_54",
            BaseApplication.getContext().getString(R.string.business_guide_space_copy_title),
            null,
            TaskQueryTipGuideOnDismissA()
        )
    }
    
    /**
     * 恢复失败（回收站容量不足弹窗）
     */
    private fun showRecycleBinGuide() {
        clickStatistics("abnormal_look")
        
        // Only the enterprise branch dismisses the strip itself; the personal-space dialog is
        // given TaskQueryTipGuideOnDismissB instead.
        if (EnterpriseSpaceUtils.isEnterpriseSpace()) {
            val jsonObject = com.google.gson.JsonObject().apply {
                addProperty("action", 47)
            }
            BusinessGuideCaller.checkToShowPrivilegeGuide(
                BaseActivity.getTopAvailableActivity(),
                3,
                -1,
                jsonObject
            )
            dismissToast()
            return
        }
        
        BusinessGuideCaller.showSpaceLimitGuideDialog(
            BaseActivity.getTopAvailableActivity(),
            "na_space_full_49",
            BaseApplication.getContext().getString(R.string.business_guide_space_recyclerbin_title),
            null,
            TaskQueryTipGuideOnDismissB()
        )
    }
    
    /**
     * 转存失败（容量不足）
     */
    private fun showEnterpriseSpaceGuide() {
        clickStatistics("abnormal_look")
        // A missing targetCid becomes an empty string, which sends the guide down the
        // personal-space branch.
        val targetCid = currentBean?.targetCid ?: ""
        
        if (!TextUtils.isEmpty(targetCid)) {
            // 企业空间
            EnterpriseContext.checkToShowPrivilegeGuide(
                BaseActivity.getTopAvailableActivity(),
                targetCid
            )
            return
        }
        
        // 个人空间
        BusinessGuideCaller.showSpaceLimitGuideDialog(
            BaseActivity.getTopAvailableActivity(),
            "na_space_full_52",
            BaseApplication.getContext().getString(R.string.save_file_fail_no_space),
            null,
            TaskQueryTipGuideOnDismissD()
        )
    }
    
    private fun openDupFilesPage() {
        val intent = Intent(BaseApplication.getContext(), FileManagerDupFilesActivity::class.java).apply {
            // The bean goes along as a Parcelable extra; if it is not Parcelable, or is null, the
            // extra is null.
            putExtra("extra_file_manager_result", currentBean as? Parcelable)
            putExtra("extra_task_type", currentBean?.taskType)
            // NEW_TASK is required because the activity is started from the application context,
            // not from an activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        BaseApplication.getContext().startActivity(intent)
    }
    
    /**
     * 文件列表数据刷新
     */
    private fun refreshShareDirectory(bean: FileManagerBroadcastBean) {
        // Refreshing happens only when currentBean has callList set to true; a null bean or a
        // false value skips it.
        if (currentBean?.callList != true) {
            return
        }
        
        currentBean?.destDir?.let { destDir ->
            // 共享我的文件夹
            if (ShareDirectoryContract.Directories.isSharePath(destDir)) {
                d("刷新共享给我的文件夹数据")
                val activity = BaseActivity.getBottomBaseActivity()
                var shareDirectoryService: IShareDirectory? = null
                
                if (activity != null) {
                    // The shared-directory service is looked up on the bottom activity; if there
                    // is none, the cast yields null and deleteDirectory is skipped.
                    shareDirectoryService = activity.getService("share_directory_service") 
                        as IShareDirectory?
                }
                
                shareDirectoryService?.deleteDirectory(
                    BaseApplication.getContext(),
                    destDir,
                    false,
                    null,
                    AccountUtils.getInstance().getBduss(),
                    AccountUtils.getInstance().getUid()
                )
            } else if (!WorkspaceCaller.isWorkspaceFile(destDir)) {
                // 我的网盘
                CloudFileServiceHelper.getDirectoryFileList(
                    BaseApplication.getContext(),
                    null,
                    destDir,
                    false
                )
            } else {
                // 工作空间文件
                if (bean.taskType == 5) {
                    // For workspace destinations only task type 5 sets the refresh flag; other
                    // types refresh nothing.
                    AppConfig4.getInstance().putBoolean("key_refresh_workspace_filelist", true)
                }
            }
        }
    }
    
    /**
     * 显示失败列表弹窗
     */
    private fun showFailedListDialog() {
        // Without qualifying failed items no dialog appears, even though the caller has already
        // recorded a click.
        if (!hasFailedItems(currentBean)) {
            return
        }
        
        val dialog = TaskQueryFailedListDialog(
            BaseActivity.getTopActivity(),
            currentBean?.taskType ?: 0,
            currentBean
        )
        
        val buttonText = BaseApplication.getContext().getString(R.string.button_iknow)
        dialog.setButtonText(buttonText)
        // The listener receives the dialog itself; the strip stays visible while the dialog is
        // open.
        dialog.setOnDialogCtrListener(TaskQueryFailedDialogListener(dialog))
        dialog.show()
    }
    
    /**
     * 判断是否有失败项
     */
    private fun hasFailedItems(bean: FileManagerBroadcastBean?): Boolean {
        // 转存不收集失败列表
        if (currentBean?.taskType == 6) {
            // Type 6 is checked on currentBean, not on the argument, so it governs both callers
            // here.
            return false
        }

        // 存在来源不为空的项，则弹批量页
        if (bean?.list == null) {
            return false
        }
        // True when at least one item has a non-empty from: a list with from values "" and "/a"
        // gives true, while an empty list gives false.
        return bean?.list?.firstOrNull { listBean ->
            !listBean.from.isNullOrEmpty()
        } != null
    }
    
    /**
     * 获取进度状态标题
     */
    private fun getRunningTitle(taskType: Int): String {
        // Types 1 and 4 share the delete text; type 2 and any unknown type fall back to the move
        // text.
        val resId = when (taskType) {
            0 -> R.string.filemanager_move__running_tip
            1 -> R.string.filemanager_delete_running_tip
            3 -> R.string.filemanager_restore_running_tip
            4 -> R.string.filemanager_delete_running_tip
            5 -> R.string.filemanager_copy_running_tip
            6 -> R.string.filemanager_save_running_tip
            7 -> R.string.space_copy_to_enterprise
            else -> R.string.filemanager_move__running_tip
        }
        return BaseApplication.getContext().getString(resId)
    }
    
    /**
     * 获取成功标题
     */
    private fun getSuccessTitle(taskType: Int): String {
        val destDir = currentBean?.destDir
        // Checked in this order: no destination or a cross-space transfer gives the non-clickable
        // text with the task name, then a safe-box destination, then the variant-specific
        // resource.
        if (destDir.isNullOrEmpty() || isCrossSpaceTransfer()) {
            d("不可点击")
            return BaseApplication.getContext().getString(
                R.string.filemanager_success_without_clickable,
                getTaskName2(taskType)
            )
        }
        
        // 安全箱
        if (safeBoxChecker.isSafeBoxPath(destDir)) {
            return BaseApplication.getContext().getString(
                R.string.filemanager_success_safe_box,
                getTaskName2(taskType)
            )
        }
        
        val context = BaseApplication.getContext()
        // The isYouthApp variant uses the no-click texts, matching click(), which ignores taps
        // there.
        val resId = if (PackageChecks.isYouthApp(context)) {
            getSuccessTitleResNoClick(taskType)
        } else {
            getSuccessTitleRes(taskType)
        }
        return BaseApplication.getContext().getString(resId)
    }
    
    /**
     * 获取成功标题资源ID
     */
    private fun getSuccessTitleRes(taskType: Int): Int {
        return when (taskType) {
            0 -> R.string.filemanager_move_success_tip
            1 -> R.string.filemanager_delete_success_tip
            3 -> R.string.file_restore_success
            4 -> R.string.filemanager_delete_sucess
            5 -> R.string.filemanager_copy_success_tip
            6 -> R.string.filemanager_save_success_tip
            7 -> R.string.filemanager_import_success_tip
            else -> R.string.filemanager_move_success_tip
        }
    }
    
    /**
     * 获取成功标题资源ID（无点击）
     */
    private fun getSuccessTitleResNoClick(taskType: Int): Int {
        // Same mapping as getSuccessTitleRes except that types 0, 5, 6 and unknown types use
        // no-click wording.
        return when (taskType) {
            0 -> R.string.filemanager_move_success_tip_no_click
            1 -> R.string.filemanager_delete_success_tip
            3 -> R.string.file_restore_success
            4 -> R.string.filemanager_delete_sucess
            5 -> R.string.filemanager_copy_success_tip_no_click
            6 -> R.string.filemanager_save_success_tip_no_click
            7 -> R.string.filemanager_import_success_tip
            else -> R.string.filemanager_move_success_tip_no_click
        }
    }
    
    /**
     * 获取失败提示资源ID
     */
    private fun getFailedTipRes(taskType: Int): Int {
        // Only types 1, 5 and 6 have their own tip; every other type uses the move tip.
        return when (taskType) {
            1 -> R.string.filemanager_delete_failed_tip
            5 -> R.string.filemanager_copy_failed_tip
            6 -> R.string.filemanager_save_failed_tip
            else -> R.string.filemanager_move_failed_tip
        }
    }
    
    /**
     * 获取失败标题资源ID
     */
    private fun getFailedTitleRes(taskType: Int): Int {
        // Types 1 and 4 share a title, and unmatched types, 0 among them, use the move title.
        return when (taskType) {
            1, 4 -> R.string.filemanager_delete_failed_title
            3 -> R.string.file_restore_failed
            5 -> R.string.filemanager_copy_failed_title
            6 -> R.string.filemanager_trans_copy_failed_title
            else -> R.string.filemanager_move_failed_title
        }
    }
    
    /**
     * 获取任务名称
     */
    private fun getTaskName2(taskType: Int): String {
        // The name fills the format argument of the non-clickable, safe-box and space-error
        // messages; types 1 and 4 both read as delete.
        return when (taskType) {
            1, 4 -> BaseApplication.getContext().getString(com.baidu.netdisk.component.base.R.string.filemanager_delete)
            3 -> BaseApplication.getContext().getString(com.baidu.netdisk.component.base.R.string.filemanager_store)
            5 -> BaseApplication.getContext().getString(com.baidu.netdisk.component.base.R.string.filemanager_copy)
            6 -> BaseApplication.getContext().getString(com.baidu.netdisk.component.base.R.string.filemanager_save)
            7 -> BaseApplication.getContext().getString(com.baidu.netdisk.component.base.R.string.filemanager_import)
            else -> BaseApplication.getContext().getString(com.baidu.netdisk.component.base.R.string.filemanager_move)
        }
    }
    
    /**
     * 获取状态对应的图标
     */
    private fun getStatusDrawable(taskStatus: String): Drawable {
        // Any status other than "success" or "failed", such as "running", shows the loading image.
        val resId = when (taskStatus) {
            "success" -> R.drawable.ic_succeed_green
            "failed" -> R.drawable.ic_failed
            else -> R.drawable.image_loading_small
        }
        return BaseApplication.getContext().resources.getDrawable(resId)
    }
    
    /**
     * 关闭异步条统计
     */
    private fun recordCloseStatistics() {
        // A null bean or an unknown status records no close event.
        when (currentBean?.taskStatus) {
            "running" -> clickStatistics("ongoing_close")
            "failed" -> clickStatistics("abnormal_close")
            "success" -> clickStatistics("success_close")
        }
    }
    
    /**
     * 点击统计
     */
    private fun clickStatistics(value: String) {
        // All click events share these fixed arguments and differ only in value.
        UBCStatistics.onEventStatistics(
            "2217",
            "file",
            "click",
            "error",
            value,
            ""
        )
    }
    
    /**
     * 展示统计
     */
    private fun displayStatistics(value: String) {
        // Display events share fixed arguments as well and differ from click events only in the
        // first code and the "display" action.
        UBCStatistics.onEventStatistics(
            "2218",
            "file",
            "display",
            "error",
            value,
            ""
        )
    }
    
    /**
     * 获取失败消息
     */
    private fun getFailedMessage(bean: FileManagerBroadcastBean): String {
        // 网络异常
        if (bean.failedType == 4) {
            // Checks run in order and the first match wins: for example, failedType 2 with
            // taskError -10 shows the space message, since the space codes are tested before the
            // same-name cases.
            displayStatistics("abnormal")
            return BaseApplication.getContext().getString(R.string.share_file_network_error)
        }
        
        // 容量不足
        if (bean.taskError == 36009 ||
            bean.taskError == -32 ||
            bean.taskError == -10 ||
            bean.taskError == -19) {
            displayStatistics("quota_over")
            // Counted only for task types 3 and 5 (see reportSpaceFull), while the display
            // statistic is recorded for all types.
            reportSpaceFull(bean.taskType)
            return BaseApplication.getContext().getString(
                R.string.filemanager_error_space,
                getTaskName2(bean.taskType)
            )
        }
        
        // 超出最大文件数
        if (bean.taskError == 3) {
            return BaseApplication.getContext().getString(R.string.exceed_max_files_count)
        }
        
        // 同名（type=2）
        if (bean.failedType == 2) {
            // This condition reads currentBean rather than the argument bean, so it depends on
            // which task is current at call time.
            if (currentBean?.taskError != 4) {
                displayStatistics("same_name")
                return BaseApplication.getContext().getString(R.string.filemanager_error_dup_file)
            }
        }
        
        // 同名（type=3）
        if (bean.failedType == 3) {
            displayStatistics("same_name")
            return BaseApplication.getContext().getString(R.string.filemanager_error_dup_file)
        }
        
        // 其他错误
        displayStatistics("abnormal")
        
        // Past this point every failure records the "abnormal" display event before the text is
        // chosen.
        val context = BaseApplication.getContext()
        if (PackageChecks.isYouthApp(context)) {
            return BaseApplication.getContext().getString(getFailedTitleRes(bean.taskType))
        }
        
        // With a non-empty list the tip text is used only if some item has a from value;
        // otherwise, as with a null or empty list, the title text is used.
        if (bean.list != null && bean.list!!.isNotEmpty()) {
            if (hasFailedItems(bean)) {
                return BaseApplication.getContext().getString(getFailedTipRes(bean.taskType))
            }
            return BaseApplication.getContext().getString(getFailedTitleRes(bean.taskType))
        }
        
        return BaseApplication.getContext().getString(getFailedTitleRes(bean.taskType))
    }
    
    /**
     * 上报容量不足数据
     */
    private fun reportSpaceFull(taskType: Int) {
        // Only task types 3 and 5 are counted; other types report nothing.
        when (taskType) {
            3 -> updateCount("space_full_restore_failed")
            5 -> updateCount("space_full_copy_failed")
        }
    }
}
