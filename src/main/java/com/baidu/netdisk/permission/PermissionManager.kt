/*
 * Collects per-permission outcomes reported by an IPermissionHelper, which is created with this
 * object as its OnPermissionCallback, into separate lists. Those lists then yield an all-granted
 * verdict, per-permission state codes and statistics events. Callers start requests, dialogs or
 * the settings screen through the delegating methods. The helper reports back through the
 * onPermission* callbacks and the two onRequestDone* callbacks, which log granted permissions and
 * hand the verdict to the matching constructor lambda. The lists keep growing across requests
 * until onClearCatch empties them, so outcomes from an earlier request stay mixed in unless it is
 * called first.
 */
package com.baidu.netdisk.permission

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields
import com.baidu.netdisk.ui.permission.PermissionContentHelper

/**
 * State codes returned by getPermissionStates; GRANTED is the fallback for any permission not
 * found in the three negative lists.
 */
private const val GRANTED = 1
private const val DECLINED = 2
private const val REALLY_DECLINED = 3
private const val NOT_IN_MANIFEST = 4

class PermissionManager(
    val context: Context,
    val resultByApi: ((Boolean) -> Unit)?,
    val resultBySetting: ((Boolean) -> Unit)?
) :
    OnPermissionCallback {
    /**
     * Outcome lists filled by the callbacks below; addAll keeps duplicates, so a permission
     * reported twice appears twice.
     */
    private var reallyDeclinedPermissions = mutableListOf<String>()
    private var grantedPermissions = mutableListOf<String>()
    private var declinedPermissions = mutableListOf<String>()
    private var preGrantedPermissions = mutableListOf<String>()
    private var notInManifestPermissions = mutableListOf<String>()
    /**
     * Created with this instance as its callback, so the helper writes into the lists above; when
     * it is null the ?. calls below do nothing.
     */
    private var permissionHelper: IPermissionHelper? = PermissionHelperFactory.create(this)

    private var permissionContentHelper = PermissionContentHelper(context)
    /**
     * Resets every outcome list, so isAllGranted and getPermissionStates start again from an
     * all-granted view.
     */
    override fun onClearCatch() {
        reallyDeclinedPermissions.clear()
        grantedPermissions.clear()
        declinedPermissions.clear()
        notInManifestPermissions.clear()
        preGrantedPermissions.clear()
    }

    /**
     * Each callback ignores a null array and otherwise appends, never clearing earlier entries.
     */
    override fun onPermissionDeclined(permission: Array<out String>?) {
        permission?.let {
            declinedPermissions.addAll(it)
        }

    }

    override fun onPermissionReallyDeclined(permission: Array<out String>?) {
        permission?.let {
            reallyDeclinedPermissions.addAll(it)
        }
    }

    override fun onPermissionGranted(permission: Array<out String>?) {
        permission?.let {
            grantedPermissions.addAll(it)
        }
    }

    override fun onNoPermissionInManifest(permission: Array<out String>?) {
        permission?.let { notInManifestPermissions.addAll(it) }
    }

    /**
     * Pre-granted permissions are kept apart and are not counted by isAllGranted,
     * getPermissionStates or the granted upload.
     */
    override fun onPermissionPreGranted(permission: Array<out String>?) {
        permission?.let { preGrantedPermissions.addAll(it) }
    }

    /**
     * Logs only grantedPermissions, not preGrantedPermissions, then passes the verdict to
     * resultByApi; a null lambda just skips the verdict.
     */
    override fun onRequestDoneByApi() {
        uploadGrantedPermissions(grantedPermissions.toTypedArray())
        resultByApi?.invoke(isAllGranted())
    }

    /**
     * Same steps as onRequestDoneByApi, but delivers to resultBySetting so callers can tell which
     * path finished.
     */
    override fun onRequestDoneBySetting() {
        uploadGrantedPermissions(grantedPermissions.toTypedArray())
        resultBySetting?.invoke(isAllGranted())
    }

    fun handleRequestResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Passes the platform request-result arguments to the helper unchanged.
        permissionHelper?.handleRequestResult(activity, requestCode, permissions, grantResults)

    }


    /**
     * Granted entries are not consulted, so with nothing reported yet this returns true; for
     * example declined=[CAMERA] with the other two lists empty gives false.
     */
    fun isAllGranted(): Boolean {
        return reallyDeclinedPermissions.isEmpty() && declinedPermissions.isEmpty() &&
                notInManifestPermissions.isEmpty()
    }

    fun checkAllPermissionsGranted(
        permissions: Array<out String>,
        receiver: ResultReceiver?
    ): Boolean {
        // Asks the helper directly instead of the lists; a null helper counts as not granted.
        val isGranted = permissionHelper?.isAllPermissionGranted(
            context, permissions
        )
            ?: false
        val bundle = Bundle().apply {
            putInt(resultTypeKey, resultTypeDefault)
        }
        // The verdict travels as the result code (resultTypeGranted or resultTypeDeclined), while
        // the bundle always carries resultTypeDefault under resultTypeKey.
        receiver?.send(
            if (isGranted) resultTypeGranted
            else resultTypeDeclined, bundle
        )
        return isGranted
    }

    /**
     * A null input gives an empty map, and any permission absent from the three negative lists,
     * including one never requested, maps to GRANTED (1).
     */
    fun getPermissionStates(permissions: Array<out String>?): Map<String, Int> = hashMapOf<String, Int>().apply {
        permissions?.forEach {
            // The order of checks sets precedence: a permission in both reallyDeclined and
            // declined lists maps to REALLY_DECLINED (3), not DECLINED (2).
            when {
                reallyDeclinedPermissions.contains(it) -> put(it, REALLY_DECLINED)
                declinedPermissions.contains(it) -> put(it, DECLINED)
                notInManifestPermissions.contains(it) -> put(it, NOT_IN_MANIFEST)
                else -> put(it, GRANTED)
            }
        }
    }

    /**
     * Returns the helper's filtered copy of the input; which entries are dropped is decided by the
     * helper.
     */
    fun filterPermissions(permissions: Array<out String>): Array<String> {
        return permissionHelper?.filterPermissions(context, permissions) as Array<String>
    }

    fun requestPermissions(activity: Activity, permissions: Array<out String>) {
        permissionHelper?.requestPermissions(activity, permissions)
    }

    fun openPermissionSettings(activity: Activity, permissions: Array<out String>) {
        permissionHelper?.openPermissionSettings(activity, permissions)
    }


    fun recordPermissions(permissions: Array<out String>) {
        permissionHelper?.recordPermissions(permissions)
    }

    fun showPermissionDialog(activity: Activity, requestCode: Int) {
        permissionHelper?.showPermissionDialog(activity, requestCode)
    }

    /**
     * Emits one statistics event per recognized permission, keyed granted_permission_<name>;
     * permissions outside these ten are skipped, and a repeated entry is emitted once per
     * occurrence.
     */
    fun uploadGrantedPermissions(permissions: Array<out String>?) {
        if (permissions.isNullOrEmpty()) return
        for (permission in permissions) {
            when (permission) {
                android.Manifest.permission.READ_CONTACTS ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("granted_permission_read_contacts")

                android.Manifest.permission.WRITE_CONTACTS ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("granted_permission_write_contacts")

                android.Manifest.permission.READ_SMS ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("granted_permission_read_sms")

                android.Manifest.permission.SEND_SMS ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("granted_permission_send_sms")

                android.Manifest.permission.READ_CALL_LOG ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("granted_permission_read_call_log")

                android.Manifest.permission.ACCESS_FINE_LOCATION ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("granted_permission_access_fine_location")

                android.Manifest.permission.ACCESS_COARSE_LOCATION ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("granted_permission_access_coarse_location")

                android.Manifest.permission.READ_EXTERNAL_STORAGE ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("granted_permission_read_external_storage")

                android.Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("granted_permission_write_external_storage")

                android.Manifest.permission.CAMERA ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("granted_permission_camera")
            }
        }


    }

    /**
     * Mirrors uploadGrantedPermissions for the same ten permissions, using request_permission_
     * keys; null or empty input logs nothing.
     */
    fun uploadRequestPermissions(permissions: Array<out String>?) {
        if (permissions.isNullOrEmpty()) return
        for (permission in permissions) {
            when (permission) {
                android.Manifest.permission.READ_CONTACTS ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("request_permission_read_contacts")

                android.Manifest.permission.WRITE_CONTACTS ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("request_permission_write_contacts")

                android.Manifest.permission.READ_SMS ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("request_permission_read_sms")

                android.Manifest.permission.SEND_SMS ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("request_permission_send_sms")

                android.Manifest.permission.READ_CALL_LOG ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("request_permission_read_call_log")

                android.Manifest.permission.ACCESS_FINE_LOCATION ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("request_permission_access_fine_location")

                android.Manifest.permission.ACCESS_COARSE_LOCATION ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("request_permission_access_coarse_location")

                android.Manifest.permission.READ_EXTERNAL_STORAGE ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("request_permission_read_external_storage")

                android.Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("request_permission_write_external_storage")

                android.Manifest.permission.CAMERA ->
                    NetdiskStatisticsLogForMutilFields.bfT()
                        .f("request_permission_camera")
            }
        }
    }

}
