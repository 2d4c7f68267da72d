package com.baidu.netdisk.permission

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.os.ResultReceiver
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.base.service.ServiceErrorHandler
import com.baidu.netdisk.youth.LeftoverWork
import com.baidu.netdisk.youth.NetDiskApplication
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
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The contacts permission recheck, sent to the service host at type 61 as its launcher builds it:
 * the handler takes it for the signed-in account and its job answers. Without a contacts provider
 * there is no contact sync to recheck for; with one, the job probes it under the server's
 * permission-check switch, and a provider that refuses writes is declined.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionIntentHandlerTest {

    @get:Rule
    val leftoverWork = LeftoverWork()

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun signOut() = AccountUtils.getInstance().logout(app)

    @Test
    fun withoutContactSyncTheRecheckAnswersAtOnce() {
        assertEquals(resultTypeGranted to resultTypeDeclined, recheck())
    }

    @Test
    fun contactsThatRefuseWritesAreDeclined() {
        val info = ProviderInfo().apply {
            authority = ContactsContract.AUTHORITY
            name = ReadOnlyContacts::class.java.name
            packageName = app.packageName
        }
        shadowOf(app.packageManager).addOrUpdateProvider(info)
        Robolectric.buildContentProvider(ReadOnlyContacts::class.java).create(info)
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)

        assertEquals(resultTypeDeclined to resultTypeDeclined, recheck())
    }

    private fun recheck(): Pair<Int, Int> {
        (app as NetDiskApplication).onPrivacyAgreed()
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
        return reply[0] to reply[1]
    }

    /** A contacts provider that lists no one and takes no new contact. */
    class ReadOnlyContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?,
                           sortOrder: String?): Cursor = MatrixCursor(projection ?: arrayOf())
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }
}
