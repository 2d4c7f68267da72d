/*
 * Maps the setters of an AmisCloudFile onto local switches and statistics kept in AppConfig2 and
 * AppConfig4. init hands AmisCloudFileHolder a lambda that builds the anonymous implementation.
 * Each setter writes its value into one of the config singletons. The integer setters treat only 1
 * as on. A value of 0 also wipes the matching diff statistics and, for a logged-in user whose uid
 * matches the recorded one, builds a database index through the content resolver. setSelectable
 * refills the full-text search databases when its flag goes from off to on.
 */
package com.baidu.netdisk.biz.register

import android.text.TextUtils
import com.baidu.netdisk.amis.AmisCloudFile
import com.baidu.netdisk.amis.AmisCloudFileHolder
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.cloudfile.storage.db.searchfts.SearchFtsUtils
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract
import com.baidu.netdisk.common.db.base.AccountManager
import com.baidu.netdisk.common.db.base.UserSession
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.BaseApplication
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success

/**
 * Only the companion object carries behaviour; the class itself declares no members.
 */
class AmisRegisterHolder {

    @Tag("AmisRegister")
    companion object AmisRegister {

        /**
         * The lambda creates a new AmisCloudFile object each time it is invoked, and that object
         * holds no state of its own, so every effect goes through the config singletons.
         */
        fun init() {
            AmisCloudFileHolder.init({
                object : AmisCloudFile {
                    override fun setEditable(value: Boolean) {
                        val appConfig4 = AppConfig4.getInstance()
                        appConfig4.putBoolean("key_diff_process_sync_config", value)
                    }

                    override fun setSelectable(value: Boolean) {
                        // The stored flag is read before it is overwritten below, so the refill
                        // runs only on an off-to-on change. Passing true while the stored flag is
                        // false triggers it; passing true while it is already true, or passing
                        // false, does not.
                        if (value && !AppConfig2.getInstance().getBoolean("key_database", false)) {
                            "本地开关从关到开或者从开到关时，清除本地创建fts标记，重新填充数据".d()
                            // The current account's bduss selects which user's search databases
                            // are updated.
                            SearchFtsUtils.updateDatabases(BaseApplication.getContext(), AccountManager.getInstance().getBduss())
                        }
                        // This runs after the check above; swapping the order would make the check
                        // see the new value and never refill.
                        AppConfig2.getInstance().putBoolean("key_database", value.d("switch"))
                    }

                    override fun setSortType(value: Int) {
                        // Only 1 turns the switch on. A value of 2, for example, stores false but
                        // skips the reset below, because the reset needs exactly 0.
                        AppConfig4.getInstance().putBoolean("key_quick_diff_switch", value.d("quick diff开关") == 1)
                        if (0 == value) {
                            val config = AppConfig4.getInstance()
                            // Resets the accumulated diff timing and count statistics, so a later
                            // run starts from empty counters.
                            config.remove("key_diff_begin_time")
                            config.remove("key_diff_failed_count")
                            config.remove("key_cloud_file_has_more")
                            config.remove("key_diff_schedule_cost_time")
                            config.remove("key_diff_schedule_count")
                            config.remove("key_diff_connect_cost_time")
                            config.remove("key_diff_connect_count")
                            config.remove("key_diff_read_cost_time")
                            config.remove("key_diff_read_count")
                            config.remove("key_diff_parse_cost_time")
                            config.remove("key_diff_parse_count")
                            config.remove("key_diff_save_cost_time")
                            config.remove("key_diff_save_count")
                            config.remove("max_save_cloud_file_cost")

                            val uid = AccountManager.getInstance().getUid()
                            // The index is built only when a session exists, the uid is non-empty
                            // and it equals the recorded uid; otherwise only the config changes
                            // above take effect.
                            if (UserSession.getInstance().isLoggedIn && !TextUtils.isEmpty(uid)
                                && uid == AccountManager.getInstance().getRecordedUid()) {
                                // Builds the index for the current user and logs how long it took
                                try {
                                    // it holds the start time, and the elapsed milliseconds are
                                    // the difference taken after the insert returns.
                                    System.currentTimeMillis().let {
                                        // Inserting null values into the index URI is the request
                                        // that builds the index. If the context is null, the
                                        // insert is skipped but an elapsed time is still reported.
                                        BaseApplication.getContext()?.contentResolver?.insert(
                                            CloudFileContract.IndexContract.getUriWithBduss(AccountManager.getInstance().getBduss()), null
                                        )
                                        success(
                                            System.currentTimeMillis().minus(it).d("关闭quick diff开关时，创建索引耗时")
                                        )
                                    }
                                } catch (e: Throwable) {
                                    // Any Throwable from the provider is caught here, so a failed
                                    // index build never propagates out of the setter.
                                    e.e()
                                    failure(e)
                                }
                            }
                        }
                    }

                    override fun setViewMode(value: Int) {
                    }

                    override fun setPageIndex(value: Int) {
                        val appConfig4 = AppConfig4.getInstance()
                        // This follows the same rule that only 1 means on, but a value of 0
                        // triggers no reset.
                        appConfig4.putBoolean("quick_diff_subprocess", value.d("QUICK_DIFF_SUBPROCESS") == 1)
                    }

                    override fun setPageSize(value: Int) {
                        AppConfig4.getInstance().putBoolean("key_cloud_image_quick_diff_switch", value.d("云图quick diff开关") == 1)
                        if (0 == value) {
                            // Clears the image and video statistics before the index build, in the
                            // same way setSortType resets the cloud file statistics.
                            clear()
                            val uid = AccountManager.getInstance().getUid()
                            if (UserSession.getInstance().isLoggedIn && !TextUtils.isEmpty(uid)
                                && uid == AccountManager.getInstance().getRecordedUid()) {
                                // Builds the index for the current user and logs how long it took
                                try {
                                    System.currentTimeMillis().let {
                                        // Uses the image contract's index URI for the current
                                        // bduss instead of the cloud file one.
                                        BaseApplication.getContext()?.contentResolver?.insert(
                                            CloudImageContract.IndexUris.buildIndicesUri(AccountManager.getInstance().getBduss()), null
                                        )
                                        success(
                                            System.currentTimeMillis().minus(it).d("关闭quick diff开关时，创建索引耗时")
                                        )
                                    }
                                } catch (e: Throwable) {
                                    e.e()
                                    failure(e)
                                }
                            }
                        }

                    }

                    // Drops the stored image and video diff statistics
                    private fun clear() {
                        // Removes the same statistic names that setSortType removes, once with the
                        // image_ prefix and once with the video_ prefix.
                        val config = AppConfig4.getInstance()
                        config.remove("image_key_diff_begin_time")
                        config.remove("image_key_diff_failed_count")
                        config.remove("image_key_cloud_file_has_more")
                        config.remove("image_key_diff_schedule_cost_time")
                        config.remove("image_key_diff_schedule_count")
                        config.remove("image_key_diff_connect_cost_time")
                        config.remove("image_key_diff_connect_count")
                        config.remove("image_key_diff_read_cost_time")
                        config.remove("image_key_diff_read_count")
                        config.remove("image_key_diff_parse_cost_time")
                        config.remove("image_key_diff_parse_count")
                        config.remove("image_key_diff_save_cost_time")
                        config.remove("image_key_diff_save_count")
                        config.remove("image_max_save_cloud_file_cost")
                        config.remove("video_key_diff_begin_time")
                        config.remove("video_key_diff_failed_count")
                        config.remove("video_key_cloud_file_has_more")
                        config.remove("video_key_diff_schedule_cost_time")
                        config.remove("video_key_diff_schedule_count")
                        config.remove("video_key_diff_connect_cost_time")
                        config.remove("video_key_diff_connect_count")
                        config.remove("video_key_diff_read_cost_time")
                        config.remove("video_key_diff_read_count")
                        config.remove("video_key_diff_parse_cost_time")
                        config.remove("video_key_diff_parse_count")
                        config.remove("video_key_diff_save_cost_time")
                        config.remove("video_key_diff_save_count")
                        config.remove("video_max_save_cloud_file_cost")
                    }


                }
            })
        }

    }

}
