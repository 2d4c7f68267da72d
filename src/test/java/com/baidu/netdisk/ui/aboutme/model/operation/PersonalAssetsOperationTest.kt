package com.baidu.netdisk.ui.aboutme.model.operation

import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.model.AuthBean
import com.baidu.netdisk.ui.aboutme.model.data.ContentProvider
import com.baidu.netdisk.ui.aboutme.model.data.PersonalAssetsToolNode
import com.baidu.netdisk.youth.NetDiskApplication
import com.bralatec.library.objectpersistence.PersistentStoreCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The personal assets nodes of the About me page, stored and checked for a shown notice. */
@RunWith(RobolectricTestRunner::class)
class PersonalAssetsOperationTest {

    private val app = RuntimeEnvironment.getApplication() as NetDiskApplication
    private val operation = PersonalAssetsOperation(app)
    private val now = System.currentTimeMillis() / 1000

    @Before
    fun signIn() {
        app.onPrivacyAgreed()
        AccountUtils.getInstance().saveAuthBean(AuthBean().apply { bduss = "bduss-assets"; bduid = "42" })
        Robolectric.setupContentProvider(ContentProvider::class.java, "com.baidu.netdisk.youth.ui.aboutme.model.data")
    }

    @Test
    fun aShownAssetNoticeIsSavedInTheShapeTheSettingsNoticeIsSaved() {
        operation.insertPersonalAssets(listOf(couponsNode(darkIcon = "dark.png")))

        assertTrue(operation.checkAndMarkNotice())
        assertEquals(AboutMeNotice(true),
                PersistentStoreCompat(app).get(AboutMeConfig.NOTICE_SHOW_KEY, AboutMeNotice::class.java))
    }

    @Test
    fun anAssetWithoutADarkIconIsStillCheckedForItsNotice() {
        operation.insertPersonalAssets(listOf(couponsNode(darkIcon = null)))

        assertTrue(operation.checkAndMarkNotice())
    }

    private fun couponsNode(darkIcon: String?) = PersonalAssetsToolNode("coupons", "Coupons", "", 1,
            0, 1, "new", now - 100, now + 1000, darkIcon, "icon.png", 0)
}
