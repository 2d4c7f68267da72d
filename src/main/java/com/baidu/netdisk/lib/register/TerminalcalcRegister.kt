/*
 * Wires the terminalcalc library to the app by setting six providers in turn: account, membership,
 * query status, image loading, server config and transmitter keys. Account and membership answers
 * are read from AccountUtils and MemberManager at call time. Query status is always empty, and its
 * updates are discarded. Image preloading acts only on beans of size 64 and hands the work to the
 * main thread. The transmitter keys and the upload mode are constants.
 */
package com.baidu.netdisk.lib.register

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.account.MemberManager
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcAuth
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcBusinessProvider
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcImageLoadProvider
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcKeys
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcManager
import com.baidu.netdisk.lib.terminalcalc.TerminalCalcStatus
import com.baidu.netdisk.lib.terminalcalc.TerminalcalcAccount
import com.baidu.netdisk.lib.terminalcalc.TerminalcalcBusiness
import com.baidu.netdisk.lib.terminalcalc.TerminalcalcImageLoad
import com.baidu.netdisk.lib.terminalcalc.TerminalcalcServerConfig
import com.baidu.netdisk.lib.terminalcalc.TerminalcalcSingkil
import com.baidu.netdisk.lib.terminalcalc.TerminalcalcTransmitter
import com.baidu.netdisk.terminalcalc.compress.service.CompressBean

/**
 * 自动化外部依赖 Provider 注册器
 */
internal class TerminalcalcRegister {
    companion object {
        private const val TAG = "LibTerminalcalcRegister"

        /**
         * 注入所有必须的依赖项。
         */
        fun init() {
            // Each provider object keeps no state of its own. Every getter reads AccountUtils when
            // it is called, so account changes show up without registering again.
            TerminalCalcAuth.setAccountProvider {
                object : TerminalcalcAccount {
                    override fun getBduss(): String {
                        // Null bduss, uid and sid are each turned into empty strings, so callers
                        // always receive a non-null String.
                        return AccountUtils.getInstance().bduss ?: ""
                    }

                    override fun getUid(): String {
                        return AccountUtils.getInstance().uid ?: ""
                    }

                    override fun isLogin(): Boolean {
                        return AccountUtils.getInstance().isLogin
                    }

                    override fun getSid(): String {
                        return AccountUtils.getInstance().sid ?: ""
                    }

                    override fun isPersonalSpace(): Boolean {
                        // Identity check: true only when the current auth type is the BDUSS type,
                        // false for any other.
                        return AccountUtils.AuthType.BDUSS === AccountUtils.currentAuthType
                    }

                    override fun setStoken(stoken: String) {
                        AccountUtils.getInstance().setStoken(stoken)
                    }
                }
            }
            TerminalCalcBusinessProvider.setBusinessProvider {
                object : TerminalcalcBusiness {
                    override fun isSVip(): Boolean {
                        return MemberManager.isSVip()
                    }

                    override fun isVip(): Boolean {
                        return MemberManager.isVip()
                    }
                }
            }
            // getLastQueryStatus always returns empty and updateLastQueryStatus ignores its
            // argument, so no status carries over between calls.
            TerminalCalcStatus.setSingkilProvider {
                object : TerminalcalcSingkil {
                    override fun getLastQueryStatus(): String {
                        return ""
                    }

                    override fun updateLastQueryStatus(status: String) {

                    }
                }
            }
            TerminalCalcImageLoadProvider.setImageLoadProvider {
                object : TerminalcalcImageLoad {
                    override fun initLoader(context: Context) {
                        ImageLoader.getInstance().init(context, null)
                    }

                    override fun addPreloadTask(compressBean: CompressBean) {
                        // Only beans whose size is exactly 64 are preloaded. Any other size
                        // returns without logging or posting anything.
                        if (compressBean.size == 64) {
                            KernelLog.i(TAG, "compress >> task >> addPreloadTask begin")
                            // The work is posted to the main looper, so this method returns before
                            // preloadThumbnail runs. The end log marks when the task was posted,
                            // not when the preload finished.
                            Handler(Looper.getMainLooper()).post(object : Runnable {
                                override fun run() {
                                    // The local path and modify time come from the bean, while the
                                    // thumbnail size is always the full grid preload size.
                                    ImageLoader.getInstance().preloadThumbnail(
                                        compressBean.getLocalPath(),
                                        ThumbnailSizeType.GRID_THUMBNAIL_FULL_PRELOAD_SIZE,
                                        compressBean.getModifyTime()
                                    )
                                }
                            })
                            KernelLog.i(TAG, "compress >> task >> addPreloadTask end")
                        }
                    }
                }
            }
            TerminalCalcManager.setServerConfigProvider({
                object : TerminalcalcServerConfig {
                    override fun getCompressImageConfig(): String {
                        // Looks up the TERMINAL_COMPRESS_IMAGE_CONFIG string on each call instead
                        // of caching it here.
                        return ServerConfigKey.getCfgConfig(ServerConfigKey.ConfigType.TERMINAL_COMPRESS_IMAGE_CONFIG)
                    }
                }
            })
            // Returns constants: upload_resp_data as the response data key, local_url as the local
            // url key, and 2 as the upload mode.
            TerminalCalcKeys.setTransmitterProvider {
                object : TerminalcalcTransmitter {
                    override fun getRespDataKey(): String {
                        return "upload_resp_data";
                    }

                    override fun getLocalUrlKey(): String {
                        return "local_url";
                    }

                    override fun getUploadMode(): Int {
                        return 2;
                    }

                }
            }
        }
    }
}
