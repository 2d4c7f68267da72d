package com.baidu.netdisk.permission

import android.Manifest
import android.os.Bundle
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.service.NetdiskService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The contacts permission recheck, sent to the service host at type 61 as its launcher builds it:
 * the handler takes it for the signed-in account and its job answers that the device has no
 * contact sync to recheck for (no contacts provider here), with the declined type in the bundle.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionIntentHandlerTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun signOut() = AccountUtils.getInstance().logout(app)

    @Test
    fun recheckOfTheContactsPermissionAnswersTheReceiver() {
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-perm"; bduid = "42" })
        val answered = CountDownLatch(1)
        val reply = IntArray(2)
        val receiver = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
                reply[0] = resultCode
                reply[1] = resultData.getInt(resultTypeKey)
                answered.countDown()
            }
        }
        val contacts = arrayOf(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        val intent = ServiceErrorHandler.createIntent(app, "bduss-perm", "42", receiver)
            .putExtra("com.torsavio.EXTRA_SERVICE_TYPE", 61)
            .setAction(action_recheck_permission)
            .putExtra(extra_permission_info, PermissionInfo(contacts, 4, null, null, null, null))

        Robolectric.buildService(NetdiskService::class.java, intent).create().startCommand(0, 1).destroy()

        assertTrue(answered.await(10, TimeUnit.SECONDS))
        assertEquals(resultTypeGranted, reply[0])
        assertEquals(resultTypeDeclined, reply[1])
    }
}
