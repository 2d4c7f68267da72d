/*
 * Tracks two user-status flags for the album screens, imports selected cloud images into the album
 * app, loads community tags and times a "potential" tip banner. Each user check first reads a
 * cached boolean from AppConfig4 and otherwise observes repository LiveData on the caller's
 * lifecycle owner, merging the answer into the shared uiState. An import shows a blocking loading
 * dialog, filters the file ids and checks the user status. It then either opens a guide or
 * observes the import call, ending in a clickable result toast. The tip runs in order:
 * scheduleShowPotential arms a flag after a delay, showPotentialTip displays only once armed, and
 * hidePotentialTip stores the time that the next schedule compares against.
 */
package com.baidu.netdisk.cloudimage.operation.viewmodel

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.RoundedCorners
import com.baidu.netdisk.base.storage.config.ServerConfigGuide
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.business.extension.addUrlParams
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudimage.operation.model.CommunityTag
import com.baidu.netdisk.cloudimage.operation.model.ImportResultResponse
import com.baidu.netdisk.cloudimage.operation.model.UserState
import com.baidu.netdisk.cloudimage.operation.viewmodel.repository.CloudImageRepository
import com.baidu.netdisk.cloudimage.ui.album.utils.isYouAVideoInstalled
import com.baidu.netdisk.cloudimage.ui.album.utils.openYouAVideo
import com.baidu.netdisk.cloudimage.ui.album.utils.YikeDownloadActivity
import com.baidu.netdisk.cloudimage.ui.timeline.NotYiKeUserDialog
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.modules.R
import com.baidu.netdisk.preview.component.caller.CommonApiFacade
import com.baidu.netdisk.preview.component.caller.PrivilegeApiCaller
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.cloudimage.config.CloudImageArea
import com.baidu.netdisk.ui.cloudimage.config.CloudImageNode
import com.baidu.netdisk.ui.view.INetdiskImageView
import com.baidu.netdisk.ui.view.widget.toast.ToastDuration
import com.baidu.netdisk.ui.view.widget.toast.ToastHelper
import com.baidu.netdisk.ui.widget.LoadingDialog
import com.baidu.netdisk.ui.widget.staterecyclerview.hide
import com.baidu.netdisk.ui.widget.staterecyclerview.show
import com.baidu.netdisk.util.ClipboardUtil
import com.baidu.netdisk.util.ToastUtil
import com.baidu.netdisk.utils.JsonUtils
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.service.Result

@Tag("AlbumOperationViewModel")
class AlbumOperationViewModel(private val repository: CloudImageRepository) : ViewModel() {

    /**
     * Starts with both fields null. Each check writes its own field and copies the other from the
     * current value, so the two asynchronous checks can finish in either order without overwriting
     * each other.
     */
    private val uiState = MutableLiveData<UserState>(UserState(null, null))

    /**
     * When a cached flag is set, its branch assigns the value synchronously, so the returned
     * LiveData may already hold that field before the caller observes it.
     */
    fun bindStates(lifecycleOwner: LifecycleOwner): MutableLiveData<UserState> {
        checkYikeUser(lifecycleOwner)
        checkCloudImageUser(lifecycleOwner)
        return uiState
    }

    private fun checkYikeUser(owner: LifecycleOwner) {
        if (AppConfig4.getInstance().getBoolean("key_is_yike_user")) {
            val current = uiState.value
            uiState.value = UserState(true, current?.isCloudImageNewUser)
            return
        }
        repository.queryHasImportedAlbum()
            ?.observe(owner, Observer<Result<Boolean>> { result ->
                val current = uiState.value
                if (result is Result.Success) {
                    // A success carrying null data counts as true, and a failed query below also
                    // yields true.
                    uiState.value = UserState(result.data ?: true, current?.isCloudImageNewUser)
                } else {
                    uiState.value = UserState(true, current?.isCloudImageNewUser)
                }
            })
    }

    private fun checkCloudImageUser(owner: LifecycleOwner) {
        if (AppConfig4.getInstance().getBoolean("key_is_cloud_image_user")) {
            val current = uiState.value
            // The cached cloud-image flag always means isCloudImageNewUser is false.
            uiState.value = UserState(current?.isYiKeUser, false)
            return
        }
        repository.queryHasImportedYiKe()
            ?.observe(owner, Observer<Result<Boolean>> { result ->
                val current = uiState.value
                if (result is Result.Success) {
                    // Null data on success counts as a new user (true), but a failed query counts
                    // as not new (false).
                    uiState.value = UserState(current?.isYiKeUser, result.data ?: true)
                } else {
                    uiState.value = UserState(current?.isYiKeUser, false)
                }
            })
    }

    /**
     * 只触发仓库同步，不在此观察结果
     */
    fun prefetchUserData() {
        repository.syncImportState()
    }

    /**
     * Passes the current storage-permission state to the repository and returns whatever LiveData
     * it produces, possibly null.
     */
    fun requestStoragePermissionResult(activity: Activity): LiveData<Result<Int>>? {
        val granted = PrivilegeApiCaller.isStoragePermissionGranted(activity)
        return repository.updateImportSwitch(granted)
    }

    fun startFirstImport() {
        // The default is true, so the status query runs until this flag has been stored as false.
        if (!AppConfig4.getInstance().getBoolean("key_is_first_imported", true)) {
            return
        }
        repository.queryImportedStatus()
    }

    /**
     * 提前拉取是否是意客用户
     */
    fun fetchYikeUserInfo() {
        // Nothing observes the returned LiveData, so only the repository's own side effects matter
        // here.
        if (AppConfig4.getInstance().getBoolean("key_is_yike_user")) {
            return
        }
        repository.queryHasImportedAlbum()
    }

    fun importFilesToYike(
        lifecycleOwner: LifecycleOwner,
        activity: Activity,
        files: ArrayList<CloudFile>,
        type: Int
    ) {
        showLoadingDialog(activity)
        // Only non-directory images with a non-zero id are sent. For example, 5 selected files
        // including 2 folders give 3 ids, and isMix becomes true.
        val ls = files.filter { it.fileId != 0L && !it.isDirectory && it.isImage }
            .map { it.fileId }.toLongArray()
        val isMix = ls.size < files.size
        val task = Observer<Result<ImportResultResponse>> { result ->
            if (result is Result.Success) {
                dismissLoadingDialog()
                // A success with null data only closes the dialog: no toast, and edit mode stays
                // on.
                val response = result.data ?: return@Observer
                // All-success means every sent id succeeded: 3 sent and 2 saved gives false.
                showImportResultToast(activity, response.successNum == ls.size, response, isMix, type)
                (lifecycleOwner as? INetdiskImageView)?.cancelEditMode()
            } else {
                ToastUtil.showToast(R.string.toast_import_to_yike_failed)
                dismissLoadingDialog()
                UBCStatistics.onEventStatistics(
                    "3235",
                    "netdisk_album",
                    "display",
                    entryType(type),
                    "",
                    "fail_show"
                )
            }
        }
        // With the cached flag set, the status query is skipped and the import starts at once.
        if (AppConfig4.getInstance().getBoolean("key_is_yike_user")) {
            observeImportResult(lifecycleOwner, ls, task)
            return
        }
        repository.queryHasImportedAlbum()
            ?.observe(lifecycleOwner, Observer<Result<Boolean>> { result ->
                if (result is Result.Success) {
                    // Only an explicit non-true answer opens the guide. A failed status query
                    // still goes on to import.
                    if (result.data != true) {
                        openYikeGuide(activity, type)
                        dismissLoadingDialog()
                    } else {
                        observeImportResult(lifecycleOwner, ls, task)
                    }
                } else {
                    observeImportResult(lifecycleOwner, ls, task)
                }
            })
    }

    private fun observeImportResult(
        owner: LifecycleOwner,
        ls: LongArray,
        observer: Observer<Result<ImportResultResponse>>
    ) {
        repository.importFiles(ls)?.observe(owner, observer)
    }

    private fun showImportResultToast(
        activity: Activity,
        isAllSuccess: Boolean,
        response: ImportResultResponse,
        isMix: Boolean,
        entryType: Int
    ) {
        // This text becomes the toast body; the prefix below becomes its headline.
        val view = if (response.isFirstImport())
            activity.resources.getString(R.string.toast_first_import_to_yike_success)
        else
            activity.resources.getString(R.string.toast_import_to_yike_success)

        UBCStatistics.onEventStatistics(
            "3235",
            "netdisk_album",
            "display",
            entryType(entryType),
            "",
            if (response.isFirstImport()) "first_show" else "nofirst_show"
        )
        // The mixed-selection prefix wins even when every sent id succeeded. The partial-save
        // event is logged only when the selection is not mixed and some ids failed.
        val prefix = if (isMix)
            activity.resources.getString(R.string.toast_import_to_yike_mix_type_prefix, response.successNum)
        else if (isAllSuccess)
            activity.resources.getString(R.string.toast_import_to_yike_all_success_prefix)
        else {
            UBCStatistics.onEventStatistics(
                "3235",
                "netdisk_album",
                "display",
                entryType(entryType),
                "",
                "partsaved_show"
            )
            activity.resources.getString(R.string.toast_import_to_yike_success_prefix, response.successNum)
        }
        // Tapping the toast opens the import result in the album app or its download flow.
        ToastHelper.showClickToast(prefix, view, View.OnClickListener { openImportResult(activity, response, isAllSuccess, entryType) }, null, ToastDuration.LENGTH_LONG)
    }

    private fun openImportResult(
        activity: Activity,
        response: ImportResultResponse,
        isAllSuccess: Boolean,
        entryType: Int
    ) {
        val uk = AccountUtils.getInstance().uk
        // The link carries the account uk, the album id and the first-import flag from the
        // response.
        val url = "albumapp://album.example/manual_import_netdisk_image".addUrlParams(
            "uk" to uk.toString(),
            "album_id" to response.albumId.toString(),
            "first_import" to response.isFirst.toString()
        )
        // If the app is missing, the link is copied to the clipboard wrapped in '#' characters and
        // the download page opens instead.
        if (isYouAVideoInstalled(activity)) {
            openYouAVideo(activity, url)
        } else {
            ClipboardUtil.copyText("#$url#", activity)
            YikeDownloadActivity.startActivity(activity, "https://downloads.example/album/setup.apk")
        }
        UBCStatistics.onEventStatistics(
            "3235",
            "netdisk_album",
            "clk",
            entryType(entryType),
            "",
            if (response.isFirstImport()) "first_clk" else "nofirst_clk"
        )
        // This extra click event is logged only for partial imports.
        if (!isAllSuccess) {
            UBCStatistics.onEventStatistics(
                "3235",
                "netdisk_album",
                "clk",
                entryType(entryType),
                "",
                "part_saved_clk"
            )
        }
    }

    /**
     * Read once when the ViewModel is constructed, so later config changes are not seen by this
     * instance.
     */
    private val guideConfig = ServerConfigGuide(ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.YOUA_GUIDE))

    private fun openYikeGuide(activity: Activity, type: Int) {
        // Only guideType 2 opens the web guide; any other value shows the dialog. The display
        // event below is logged even when no intent could be built.
        if (guideConfig.guideType != 2) {
            (NotYiKeUserDialog(activity)).show()
        } else {
            val intent = CommonApiFacade.getRichMediaActivityStartIntent(activity, guideConfig.guideUrl)
            if (intent != null) {
                activity.startActivity(intent)
            }

            // 落地页已显示（意客H5引导页）
            UBCStatistics.onEventStatistics(
                "3235",
                "netdisk_album",
                "display",
                entryType(type),
                "",
                "noyoua_H5show"
            )
        }
    }

    /**
     * Holds at most one dialog at a time. It is nulled on dismiss so the next show creates a new
     * one.
     */
    private var loadingDialog: Dialog? = null

    private object BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Consumes the back key so the user cannot close the dialog while the import runs;
            // other keys pass through.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    private fun showLoadingDialog(context: Context) {
        // An already-visible dialog is reused, so repeated imports don't stack dialogs.
        loadingDialog?.apply {
            if (isShowing) {
                return
            }
        }
        loadingDialog = LoadingDialog.show(context, context.getString(R.string.cloud_album_waiting)).apply {
            setOnKeyListener(BackKeyListener)
        }
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onCleared() {
        // Closes any dialog still open so it is not left on screen with its Activity context after
        // the ViewModel is cleared.
        dismissLoadingDialog()
        super.onCleared()
    }

    /**
     * Type 2 maps to "photoview"; every other value maps to "edit".
     */
    private fun entryType(type: Int): String {
        return if (type == 2) {
            "photoview"
        } else {
            "edit"
        }
    }

    /**
     * Failed fetches are ignored, so the last successful list stays published.
     */
    private val communityTags = MutableLiveData<List<CommunityTag>>()

    fun loadCommunityTags(lifecycleOwner: LifecycleOwner, cursor: String) {
        repository.fetchCommunityTags(cursor)
            ?.observe(lifecycleOwner, Observer<Result<List<CommunityTag>>> {
                if (it is Result.Success) {
                    communityTags.value = it.data
                }
            })
    }

    val communityTagLiveData: LiveData<List<CommunityTag>>
            get() = communityTags

    /**
     * Set by scheduleShowPotential and read when the tip is shown for its title, image and
     * duration.
     */
    private var currentNode: CloudImageNode? = null
    /**
     * Armed by the delayed runnable in scheduleShowPotential and cleared by hidePotentialTip.
     */
    private var potentialShown = false
    fun showPotentialTip(view: View, key: String, from: String) {
        // All three conditions are required. The visibility check keeps an already shown tip from
        // being rebound and given a second hide timer.
        if (potentialShown && currentNode != null && view.visibility != View.VISIBLE) {
            val icon: ImageView = view.findViewById<ImageView>(R.id.icon) ?: return
            val title: TextView = view.findViewById<TextView>(R.id.title) ?: return
            title.text = currentNode?.title
            ImageLoader.getInstance().displayRounded(currentNode?.imageUrl, R.drawable.potential_icon, icon, 0, RoundedCorners.CornerType.ALL)
            view.show()
            animateSlideIn(view)
            val runnable = Runnable {
                hidePotentialTip(view, key)
            }
            // The tip hides itself after the node's showDuration, or after 15000 ms when that is
            // null.
            val duration = currentNode?.showDuration ?: 15000L
            view.postDelayed(runnable, duration)
            UBCStatistics.onEventStatistics(
                "4988", "netdisk_album",
                "display", "", "", from
            )
        }
    }

    fun scheduleShowPotential(handler: Handler, key: String) {
        val isPotentialUser =
            AppConfig4.getInstance().getBoolean("is_potential_user")
        val lastShowTime = AppConfig4.getInstance().getLong(key)
        // With sleepTime 24 the tip needs 24 × 3600000 = 86,400,000 ms since the last hide. A null
        // sleepTime makes the threshold 0, so any elapsed time passes.
        val diffTime = System.currentTimeMillis() - lastShowTime
        currentNode = findAlbumStripNode()
        currentNode?.sleepTime
        // sleepTime 以小时为单位
        if (currentNode?.isFuncOpen() == true && isPotentialUser &&
            diffTime >= (currentNode?.sleepTime
                ?: 0L) * 3600000L
        ) {
            // The runnable only arms the flag; the banner appears on the next showPotentialTip
            // call.
            val runnable = Runnable {
                potentialShown = true
            }
            // The flag is armed after the node's showSleepTime, or 3000 ms by default.
            handler.postDelayed(
                runnable,
                currentNode?.showSleepTime ?: 3000L
            )
        }
    }

    fun hidePotentialTip(view: View?, key: String) {
        // Acts only on a visible view, so a second call does not overwrite the stored timestamp.
        if (view != null && view.visibility == View.VISIBLE) {
            view.hide()
            potentialShown = false
            // Stored under the same key that scheduleShowPotential reads to enforce sleepTime.
            AppConfig4.getInstance()
                .putLong(key, System.currentTimeMillis())
        }
    }

    fun cancelScheduled(handler: Handler) {
        // Removes every pending callback and message on this handler, not just the arming
        // runnable. The hide runnable posted on the view is not affected.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 从配置中获取潜力卡位图配置信息
     */
    private fun findAlbumStripNode(): CloudImageNode? {
        // Any exception while reading or parsing the config is swallowed and gives null. The
        // return inside the inline lambda leaves the function directly.
        kotlin.runCatching {
            return JsonUtils.fromJson(
                AppConfig4.getInstance()
                    .getString("key_cloud_image_config"), CloudImageArea::class.java
            ).list?.find { it.nodeKey == "album_strip_config" }
        }
        return null
    }


    private fun animateSlideIn(view: View) {
        // Moves the view from one measured height above its position down to its resting place
        // over 300 ms.
        val animator = ObjectAnimator.ofFloat(
            view, "translationY",
            -view.measuredHeight.toFloat(), 0f
        )
        animator.duration = 300
        animator.start()
    }
}
