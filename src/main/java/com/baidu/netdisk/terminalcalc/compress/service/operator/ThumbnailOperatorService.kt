/*
 * Bound service that hosts ThumbnailOperator in its own process. createBinder reads the caller's
 * extras, rejecting binds that lack uid or bduss. It then loads and configures AppConfig4, records
 * app info, loads Spectrum's native code and the image loader, and builds the operator before
 * handing off to the base service. onUnbind drops the operator, and delete removes a finished
 * input row from the uid-scoped table.
 */
package com.baidu.netdisk.terminalcalc.compress.service.operator

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.baidu.netdisk.compute.operator.Operator
import com.baidu.netdisk.compute.operator.service.OperatorService
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.baidu.netdisk.lib.terminalcalc.ImageLoadProvider
import com.facebook.spectrum.SpectrumSoLoader
import com.torsavio.kotlin.database.extension.Disable
import com.torsavio.kotlin.database.extension.delete
import com.torsavio.kotlin.database.extension.notify
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrNull

@Tag("ThumbnailOperatorService")
class ThumbnailOperatorService : OperatorService() {

    private var operator: ThumbnailOperator? = null
    private var uid: String? = null

    override fun getOperator(): Operator? {
        return getThumbnailOperator()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return createBinder(intent)
    }

    override fun createBinder(intent: Intent?): Binder? {
        if (intent == null) return null
        // A missing intent, uid or bduss returns null before any global state is touched.
        val from = intent.d() ?: return null
        val uid = from.getStringExtra("uid").d("uid") ?: return null
        val bduss = from.getStringExtra("bduss") ?: return null
        AppConfig4.getInstance().load()
        val isAgreedDangerousProtocol = from.getBooleanExtra("is_agree_dangerous_protocol", false).d("is_agree_dangerous_protocol")
        setAgreedDangerousProtocol(isAgreedDangerousProtocol)
        AppInfo.deviceUid = from.getStringExtra("devuid").d("devuid")
        AppInfo.versionName = from.getStringExtra("version").d("version")
        // The value is -1 when the extra is absent.
        AppInfo.startTimeMillis = from.getLongExtra("firstlaunchtime", -1).d("firstlaunchtime")
        this.uid = uid
        // A native-loading failure is only logged and binding continues, leaving the operator's
        // own Spectrum creation to fail or succeed later.
        try {
            SpectrumSoLoader.init(this)
            success(Unit)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        ImageLoadProvider.getImageLoad().init(this)
        // Configuration is applied after load so that the checker and uid-based parameters are in
        // place on the loaded instance.
        AppConfig4.getInstance().configure(AlwaysPassAccountChecker, ServiceParameters(uid))
        operator = ThumbnailOperator(uid, bduss)
        // Any throwable from the base binder is logged and turned into a null binder.
        val either = try {
            success(super.createBinder(intent))
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        return either.successOrNull()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // After unbinding, getOperator returns null until the next createBinder.
        operator = null
        return super.onUnbind(intent)
    }

    /**
     * If no bind has stored a uid yet, this returns without deleting. Otherwise it deletes the row
     * with the given id without notifying observers.
     */
    override fun delete(id: Long) {
        InputContract.inputParametersUri
            .invoke(uid ?: return)
            .notify(Disable.ALL)
            .delete(this)
            .where(InputContract.idColumn)
            .values(id)
        "delete $id localPath".d()
    }

    // 本进程中不保存该设置
    private fun setAgreedDangerousProtocol(isAgree: Boolean) {
    }

    protected fun getThumbnailOperator(): ThumbnailOperator? {
        return operator
    }
}
