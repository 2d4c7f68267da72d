package com.baidu.netdisk.base.imageloader

import android.os.Looper
import com.baidu.netdisk.youth.account.AccountChangeHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app's sign-out broadcast reaches the image loader's account listener, which forgets the account. */
@RunWith(RobolectricTestRunner::class)
class AccountChangeListenerTest {

    @Test
    fun signingOutClearsTheImageLoadersAccount() {
        AccountHolder.accountId = "42"
        AccountChangeHandler.releaseCurrentSpace(RuntimeEnvironment.getApplication())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", AccountHolder.accountId)
    }
}
