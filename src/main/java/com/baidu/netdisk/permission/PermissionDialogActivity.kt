/*
 * Runs an otherwise empty activity that guides the user through a runtime-permission request in
 * two dialog stages and reports the outcome. Callers start it through the companion functions,
 * which pack a PermissionInfo, an optional ResultReceiver and a source type or plugin marker into
 * the intent; initView reads these back and opens the introduce dialog. PermissionManager is built
 * with the two result lambdas; it handles the system request and the return from settings, then
 * calls resultByApi or resultBySetting. Those lambdas either send a code to the receiver and
 * finish, or open the result dialog. finishDialogActivity ends the activity and, for plugin
 * callers, broadcasts each permission's state.
 */
package com.baidu.netdisk.permission

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.plugins.accessor.helper.ActivityLauncher
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.dialog.ConfirmDialogBuilder
import com.baidu.netdisk.ui.permission.PermissionContentHelper
import java.util.Arrays

class PermissionDialogActivity : BaseActivity(), ActivityCompat.OnRequestPermissionsResultCallback {

    companion object {
        /**
         * 需要回调给调用者结果
         */
        fun startDialog(context: Context, permissionInfo: PermissionInfo, receiver: ResultReceiver) {
            // Type 0 matches neither 1 nor 100, so the introduce dialog is picked by
            // permissionType alone.
            startDialogWithType(context, permissionInfo, receiver, 0)
        }

        /**
         * 需要回调给调用者结果
         */
        fun startDialogWithType(context: Context, permissionInfo: PermissionInfo, receiver: ResultReceiver,
                                type: Int) {
            val intent = Intent(context, PermissionDialogActivity::class.java)
            intent.putExtra("receiver", receiver)
            intent.putExtra("permission_info", permissionInfo)
            intent.putExtra("key_permission_from", type)
            // Starting an activity from a non-Activity context, such as an Application or Service,
            // requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * plugin模块中统一请求权限的方法，需要回调给调用者结果
         *
         * @param activity 拉起dialog的Activity
         * @param permissionInfo 权限信息
         * @param activityLauncher activity拉起辅助类
         */
        fun startForResult(
            activity: Activity,
            permissionInfo: PermissionInfo,
            activityLauncher: ActivityLauncher
        ) {
            // In this case and the next, the function returns with no callback at all, so the
            // plugin caller gets no result broadcast.
            if (activity.isFinishing) {
                return
            }
            val permissions = permissionInfo.permissions
            if (permissions.isNullOrEmpty() || permissionInfo.permissionType <= 0) {
                return
            }
            val intent = Intent(activity, PermissionDialogActivity::class.java)
            intent.putExtra("permission_info", permissionInfo)
            // initView uses the presence of this extra to set from, which makes
            // finishDialogActivity broadcast the states. No ResultReceiver is put on this path, so
            // every receiver?.send call is skipped.
            intent.putExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM", "plugins")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activityLauncher.startIntentForResult(activity, intent, 1000)
        }
    }

    /**
     * These are created in initView; onActivityResult and onRequestPermissionsResult rely on
     * initView having run first.
     */
    internal lateinit var operation: PermissionManager
    internal lateinit var permissionContentHelper: PermissionContentHelper
    internal var introduceDialog: Dialog? = null
    internal var resultDialog: Dialog? = null
    internal var receiver: ResultReceiver? = null
    internal var permissionInfo: PermissionInfo? = null
    internal var from: String? = null
    /**
     * Holds -1 when the extra is absent. Values 1 and 100 select the sub-context introduce dialog,
     * but only 1 selects it for the result dialog.
     */
    internal var comeType: Int = -1

    // 权限覆盖安装引起的功能权限更新逻辑
    internal var isCoverInstall: Boolean = false

    /**
     * PermissionManager calls this after the in-app request. When every permission is granted it
     * sends code 1 and finishes; otherwise it gives the user a second chance through the result
     * dialog.
     */
    internal val resultByApi: (Boolean) -> Unit = { isAllAuthored: Boolean ->
        if (isAllAuthored) {
            val bundle = Bundle()
            bundle.putInt("result_type", 1)
            receiver?.send(1, bundle)
            finishDialogActivity()
        } else {
            showResultDialog()
        }
    }

    /**
     * PermissionManager calls this after the user returns from settings. It sends 1 if all
     * permissions are granted and 2 otherwise, and it always finishes, so no further dialog
     * follows. Both lambdas put result_type 1 in the bundle.
     */
    internal val resultBySetting: (Boolean) -> Unit = { isAllAuthored: Boolean ->
        val code: Int = if (isAllAuthored) {
            1
        } else {
            2
        }
        val bundle = Bundle()
        bundle.putInt("result_type", 1)
        receiver?.send(code, bundle)
        finishDialogActivity()
    }

    override fun initView() {
        operation = PermissionManager(this, resultByApi, resultBySetting)
        permissionContentHelper = PermissionContentHelper(context)
        // This is read once here and decides whether statistics use the cover_install or the
        // first_install event names.
        isCoverInstall = PermissionUpgradeProvider.getPermissionUpgrade().isCoverInstall
        val intent = intent
        if (intent != null) {
            if (intent.hasExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM")) {
                // 处理plugin模块调用的逻辑
                from = intent.getStringExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM")
            }
            comeType = intent.getIntExtra("key_permission_from", -1)
            receiver = intent.getParcelableExtra("receiver")
            permissionInfo = intent.getParcelableExtra("permission_info")
            // This must run after receiver and permissionInfo are read, because
            // showIntroduceDialog and its listener use both.
            showIntroduceDialog()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.empty_layout_activity
    }

    override fun onDestroy() {
        // Dismissing here keeps a dialog that is still showing from leaking its window when the
        // activity is destroyed.
        introduceDialog?.dismiss()
        resultDialog?.dismiss()
        super.onDestroy()
    }

    /** 处理处于系统设置中配置授权后，跳转返回的场景逻辑  */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every return is forwarded, whatever the request or result code; PermissionManager
        // decides from requestCode whether it applies.
        operation.showPermissionDialog(this, requestCode)
    }

    /** 处理应用内授权结果的处理逻辑  */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
        grantResults: IntArray) {
        operation.handleRequestResult(this, requestCode, permissions, grantResults)
    }

    /** 第一步展示简介提示弹窗  */
    private fun showIntroduceDialog() {
        val permissionInfo = permissionInfo
        if (permissionInfo == null) {
            return
        }
        Logger2.d("PermissionLogic", "showIntroduceDialog")
        // Guards against showing a second introduce dialog if this is entered again.
        if (introduceDialog != null && introduceDialog!!.isShowing) {
            return
        }
        // The full requested list is recorded before any filtering.
        operation.recordPermissions(permissionInfo.permissions)
        if (isBasePermissionType()) {
            // 过滤掉被彻底拒绝的权限
            val filterPermissions = operation.filterPermissions(permissionInfo.permissions)
            // For base types, when every permission is filtered out there is nothing to ask. The
            // activity finishes without calling the receiver, and only the plugin broadcast, if
            // any, reports the states.
            if (filterPermissions.isNullOrEmpty()) {
                finishDialogActivity()
                return
            }
        }
        val builder = ConfirmDialogBuilder()

        // This check comes before the base-type branch, so comeType 1 or 100 wins even for base
        // types. The trailing 1 selects the first-request wording in initDialogSubContext.
        if (comeType == 1 || comeType == 100) {
            // 快传业务首次申请权限时弹窗特殊处理
            introduceDialog = initDialogSubContext(builder, permissionInfo.permissions, getString(R.string.quick_title_text),
                    getString(R.string.quick_authorization), 1)
        } else if (isBasePermissionType()) {
            // 此处判断是基本权限引导类型
            val indroduceDialogTitle = permissionContentHelper?.getIntroduceTitle(permissionInfo.permissions,
                    permissionInfo.permissionType)
            val indroduceDialogContent = permissionContentHelper?.getIntroduceContent(permissionInfo.permissions,
                    permissionInfo.permissionType)
            introduceDialog = builder.buildDialog(
                    this, getString(R.string.know_it), null, indroduceDialogTitle, indroduceDialogContent,
                    true, null, R.drawable.permission_dialog_background, -1, false)
        } else {
            introduceDialog = builder.buildDialog(
                    this, getString(R.string.know_it), null, permissionInfo.indroduceDialogContentText,
                    permissionInfo.indroduceDialogSubContentText, false, null,
                    R.drawable.permission_dialog_background, -1, false)
        }
        builder.setOnDialogCtrListener(PermissionRequestDialogListener(permissionInfo, this))
        // The dialog is not cancelable, so the back key cannot dismiss it and leave the empty
        // activity open with no way forward.
        introduceDialog?.setCancelable(false)
        introduceDialog?.show()
        statisticsDialog(if (isCoverInstall) "cover_install_permission_request_dialog_show" else
            "first_install_permission_request_dialog_show", permissionInfo.permissionType)
    }

    /**
     * 第二步根据系统相应的回调函数，弹出结果弹窗，提示用户未全授权
     */
    private fun showResultDialog() {
        Logger2.d("PermissionLogic", "showResultDialog")
        val permissionInfo = permissionInfo
        if (permissionInfo == null) {
            return
        }
        if (resultDialog != null && resultDialog!!.isShowing) {
            return
        }
        // 过滤掉被彻底拒绝的权限
        val filterPermissions = operation.filterPermissions(permissionInfo.permissions)
        // If every remaining permission was fully denied, code 2 (not all granted) is reported and
        // the activity finishes instead of offering a dialog the user cannot act on.
        if (filterPermissions.isNullOrEmpty()) {
            val bundle = Bundle()
            bundle.putInt("result_type", 1)
            receiver?.send(2, bundle)
            finishDialogActivity()
            return
        }
        val builder = ConfirmDialogBuilder()

        // Only comeType 1 gets the sub-context layout here. A comeType of 100 falls through to the
        // generic result dialog, and the trailing 2 selects the second-attempt wording.
        if (comeType == 1) {
            resultDialog = initDialogSubContext(builder, filterPermissions, getString(R.string.quick_title_text),
                    getString(R.string.quick_authorization), 2)
        } else {
            val indroduceDialogTitle = permissionContentHelper?.getResultTitle(filterPermissions,
                permissionInfo.permissionType)
            val indroduceDialogContent = permissionContentHelper?.getResultContent(filterPermissions,
                permissionInfo.permissionType)
            resultDialog = builder.buildDialog(this, getString(R.string.request_permission_dialog_confirm),
                getString(R.string.result_permission_dialog_cancel), indroduceDialogTitle,
                indroduceDialogContent,
                true, null, R.drawable.permission_dialog_background, -1, false)
        }
        builder.setOnDialogCtrListener(PermissionResultDialogListener(permissionInfo, this))
        resultDialog?.setCancelable(false)
        resultDialog?.show()
        statisticsDialog(if (isCoverInstall) "cover_install_permission_result_dialog_show" else
            "first_install_permission_result_dialog_show", permissionInfo.permissionType)
    }

    /**
     * 销毁当前界面
     */
    fun finishDialogActivity() {
        // from is non-empty only when the activity was started through startForResult.
        if (!TextUtils.isEmpty(from)) {
            // 说明是plugin模块调用的逻辑
            val permissionStates = operation.getPermissionStates(permissionInfo?.permissions) as HashMap<String, Int>
            val intent = Intent("com.baidu.netdisk.plugins.ACTION_SEND_PERMISSION_RESULT")
            intent.putExtra("com.baidu.netdisk.plugins.EXTRA_KEY_REQUEST_FROM", from)
            intent.putExtra("com.baidu.netdisk.plugins.EXTRA_PERMISSION_RESULT", permissionStates)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
        finish()
        // Passing 0 and 0 turns off the exit animation so the empty activity closes without a
        // visible transition.
        overridePendingTransition(0, 0)
    }

    /**
     * 判断是否是基本权限引导类型
     *
     * @return true 是，否则不是
     */
    private fun isBasePermissionType(): Boolean {
        // A missing PermissionInfo counts as type 0, which is not a base type.
        val permissionType = permissionInfo?.permissionType ?: 0
        return permissionType == 11 ||
                permissionType == 2 ||
                permissionType == 6
    }

    private fun initDialogSubContext(
        builder: ConfirmDialogBuilder,
        filterPermissions: Array<out String?>?,
        title: String?,
        okText: String?,
        comeType: Int
    ): Dialog? {
        // 初始化dialog内容布局
        val dialog = builder.buildAuthorizationSubContextDialog(this, okText, title,
                R.layout.layout_authorization_sub_context)
        @Suppress("UNCHECKED_CAST")
        val permissions = HashSet(filterPermissions?.toList() as List<String>)
        val subContext = dialog.findViewById<View>(R.id.sub_context) as LinearLayout
        val storageDesc = subContext.findViewById<View>(R.id.storage_desc) as LinearLayout
        val callLogDesc = subContext.findViewById<View>(R.id.call_log_desc) as LinearLayout
        val smsDesc = subContext.findViewById<View>(R.id.sms_desc) as LinearLayout
        val cameraDesc = subContext.findViewById<View>(R.id.camera_desc) as LinearLayout
        val contrectDesc = subContext.findViewById<View>(R.id.contract_desc) as LinearLayout
        val subTextFirst = subContext.findViewById<View>(R.id.subtext_first) as TextView
        val supplementContext = dialog.findViewById<View>(R.id.supplement_context) as TextView
        val storagePermission = Arrays.asList(*IPermission.STORAGE_GROUP_PERMISSION)
        // The storage row appears only when every permission in the storage group is present, not
        // just one of them.
        val hasStorage = permissions.containsAll(storagePermission)
        val hasCallLog = permissions.contains(android.Manifest.permission.READ_CALL_LOG)
        val hasContract = permissions.contains(android.Manifest.permission.READ_CONTACTS)
        val writeContract = permissions.contains(android.Manifest.permission.WRITE_CONTACTS)
        val hasSms = permissions.contains(android.Manifest.permission.READ_SMS)
        val hasCamera = permissions.contains(android.Manifest.permission.CAMERA)
        if (hasStorage) {
            // Values of comeType other than 1 or 2 keep the layout's default text.
            if (comeType == 1) {
                subTextFirst.setText(R.string.quick_supplementary_notes_text_a)
            } else if (comeType == 2) {
                subTextFirst.setText(R.string.quick_supplementary_notes_text_a1)
            }
            storageDesc.visibility = View.VISIBLE
        }

        if (hasCallLog) {
            callLogDesc.visibility = View.VISIBLE
        }

        // SMS together with either contacts permission shows the SMS row, the contacts row and the
        // supplement text. Without SMS, the contacts row appears only when both read and write are
        // present. For example, {READ_SMS, READ_CONTACTS} shows all three views, while
        // {READ_CONTACTS} alone shows none of them.
        if (hasSms && writeContract) {
            smsDesc.visibility = View.VISIBLE
            contrectDesc.visibility = View.VISIBLE
            supplementContext.visibility = View.VISIBLE
        } else if (hasSms && hasContract) {
            contrectDesc.visibility = View.VISIBLE
            smsDesc.visibility = View.VISIBLE
            supplementContext.visibility = View.VISIBLE
        } else if (hasContract && writeContract) {
            contrectDesc.visibility = View.VISIBLE
        }
        if (hasCamera) {
            cameraDesc.visibility = View.VISIBLE
        }
        return dialog
    }

    /**
     * 统计弹窗事件拼接成统计值上传
     */
    fun statisticsDialog(append: String, permissionType: Int) {
        val permissionTypeSize = NetdiskStatisticsLogForMutilFields.permissionKeys.size
        // permissionType is used as an index into permissionKeys. A value outside the valid range
        // is logged nowhere. For example, with 12 keys, type 11 logs permissionKeys[11] and type
        // 12 is skipped.
        if (permissionType in 0 until permissionTypeSize) {
            NetdiskStatisticsLogForMutilFields.instance()
                    .log(append, NetdiskStatisticsLogForMutilFields.permissionKeys[permissionType])
        }
    }
}
