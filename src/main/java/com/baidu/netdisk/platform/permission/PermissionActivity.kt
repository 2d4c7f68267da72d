/*
 * Runs a permission request for a caller and forwards the outcome. On create it reads the
 * permission names and a mode flag from its intent. On its first resume it either reports success
 * at once or starts the request, through the system dialog or through the app's settings screen. A
 * dialog result that is not fully granted falls through to the settings screen, and returning from
 * settings rechecks every permission. Each outcome goes to PermissionManager.notifyResult under
 * the intent's key string, then the activity finishes.
 */
package com.baidu.netdisk.platform.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

/**************************************************************************
 ** class: PermissionActivity
 ** desc: 封装权限申请的activity 主要是为了结果信息转发
 */
class PermissionActivity : AppCompatActivity() {

    /**
     * The manager keeps no state of its own: listeners sit in PermissionRegistry's shared map, so
     * this fresh instance still reaches the caller's listener.
     */
    private val mPermissionManager = PermissionManager()

    // 需要请求的权限
    private lateinit var mPermissionNames: Array<String>

    private var mIsRequestPermissionByApi = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the extra is absent; launchPermissionActivity always sets it.
        mPermissionNames = intent.getStringArrayExtra(PermissionRegistry.PERMISSIONS_NAME_KEY)!!
        mIsRequestPermissionByApi = intent.getBooleanExtra(PermissionRegistry.PERMISSIONS_REQUEST_API, false)
    }

    /**
     * Makes the request happen once; later resumes, such as after the dialog or settings closes,
     * leave the outcome to the result callbacks.
     */
    private var mIsFirstLaunched = true

    override fun onResume() {
        super.onResume()
        if (mIsFirstLaunched) {
            if (mPermissionManager.hasAllPermissions(this, mPermissionNames)) {
                permissionsGranted()
            } else {
                // 权限申请 如果是第一次打开这个页面才申请权限
                requestPermissions(mPermissionNames, mIsRequestPermissionByApi)
            }
            mIsFirstLaunched = false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any other request code, or any denied entry, reaches the settings fallback below; for
        // example, results [GRANTED, DENIED] make isGranted false, so settings opens.
        if (requestCode == PermissionRegistry.PERMISSION_REQUEST_CODE) {
            if (isGranted(grantResults)) {
                // 申请权限成功
                if (mPermissionManager.hasAllPermissions(this, mPermissionNames)) {
                    permissionsGranted()
                    return
                }
            }
        }
        // 权限申请失败需要跳转系统设置页面
        requestPermissions(mPermissionNames, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PermissionRegistry.PERMISSION_REQUEST_CODE) {
            // The user may return from settings without changing anything, so the state is checked
            // again rather than assumed.
            if (mPermissionManager.hasAllPermissions(this, mPermissionNames)) {
                permissionsGranted()
                return
            }
        }
        permissionsDenied()
    }

    /**
     * An empty array yields true, leaving the decision to the hasAllPermissions check that
     * follows.
     */
    private fun isGranted(grantResults: IntArray): Boolean {
        grantResults.forEach {
            if (it != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    private fun requestPermissions(permissions: Array<String>, isRequestByApi: Boolean) {
        if (isRequestByApi) {
            ActivityCompat.requestPermissions(this, permissions, PermissionRegistry.PERMISSION_REQUEST_CODE)
        } else {
            val intent = Intent()
            // This action string matches Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the
            // "package:" data points it at this app.
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.parse("package:" + packageName)

            startActivityForResult(intent, PermissionRegistry.PERMISSION_REQUEST_CODE)
        }
    }

    private fun permissionsGranted() {
        // notifyResult removes the listener, so the removal in onDestroy finds nothing afterwards.
        val time = intent.getStringExtra(PermissionRegistry.PERMISSIONS_TIME_KEY)!!
        mPermissionManager.notifyResult(time, true)
        finish()
    }

    private fun permissionsDenied() {
        val time = intent.getStringExtra(PermissionRegistry.PERMISSIONS_TIME_KEY)!!
        mPermissionManager.notifyResult(time, false)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers leaving without a result, such as backing out: the listener is dropped without
        // being called.
        val time = intent.getStringExtra(PermissionRegistry.PERMISSIONS_TIME_KEY)!!
        mPermissionManager.removeListener(time)
    }
}
