/*
 * Installs downloaded zip plugins by extracting them into filesDir/offline_h5/<id>/<version> and
 * reports each extraction's outcome through PluginErrorReporter. installFromFile first prunes the
 * plugin's folder down to its highest numbered version. It then stores the plugin in currentPlugin
 * so unzipPlugin can report against it, extracts the zip, and checks that the version folder
 * exists. isInstalled and getEntryName work from that same folder path, while uninstall removes
 * the whole offline_h5 tree for every plugin. This executor never starts or runs a plugin itself.
 */
package com.baidu.netdisk.dynamic.offline

import android.app.Activity
import android.content.Intent
import com.baidu.netdisk.dynamic.base.PluginExecutor
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.utils.ZipUtils
import com.baidu.netdisk.utils.path.FileUtils2
import java.io.File

class OfflineH5Executor : PluginExecutor.SubExecutor {
    override fun startPlugin(
        activity: Activity?,
        intent: Intent?,
        plugin: DynamicPlugin?,
        single: Boolean
    ): Boolean {
        return true
    }

    override fun installFromFile(toInstallPlugin: DynamicPlugin, tempFile: String?): Boolean {
        // Pruning runs before extraction, so the newest older version is kept next to the version
        // being installed.
        cleanOldVersions(toInstallPlugin)
        currentPlugin = toInstallPlugin
        // An Exception during unzip is reported rather than thrown; the partial output is removed,
        // so a failed extraction returns false.
        unzipPlugin(File(tempFile), getEntryName(toInstallPlugin))
        return isInstalled(toInstallPlugin)
    }

    override fun needsMd5Check(): Boolean {
        return true
    }

    override fun canExecute(): Boolean {
        return false
    }

    override fun isUpToDate(plugin: DynamicPlugin?): Boolean {
        return !isInstalled(plugin)
    }

    private fun cleanOldVersions(plugin: DynamicPlugin?) {
        val pluginDir = getPluginDir(plugin)

        val versions: MutableList<File> = FileUtils2.listFilesInDir(File(pluginDir), false)
        if (versions.size <= 1) {
            // 只存在一个版本或不存在就直接返回
            return
        } else {
            // 有多个版本就先按版本号从大到小排序
            versions.sortWith(Comparator { o1: File, o2: File -> compareValues(o2.versionOf(), o1.versionOf()) })
            for (i in 1 until versions.size) {
                // 逐个删除排在后面的旧版本
                FileUtils2.deleteAll(versions[i])
            }
        }
    }

    /**
     * A folder name that is not a number is logged and counts as version 0, so it sorts after all
     * numbered folders and gets deleted.
     */
    private fun File.versionOf(): Int {
        return try {
            name.toInt()
        } catch (e: NumberFormatException) {
            KernelLog.e(TAG, e.toString())
            0
        }
    }

    override fun isInUse(plugin: DynamicPlugin?): Boolean {
        return false
    }

    override fun isInstalled(plugin: DynamicPlugin?): Boolean {
        return File(getEntryName(plugin)).exists()
    }

    override fun uninstall(plugin: DynamicPlugin?): Boolean {
        val pluginFolder = File("${BaseApplication.getInstance().applicationContext.filesDir.absolutePath}${File.separator}$OFFLINE_DIR_NAME")
        FileUtils2.deleteAll(pluginFolder)
        return true
    }

    /**
     * Set by installFromFile just before unzipPlugin runs, so that reports carry this plugin's id
     * and version; while it is null, nothing is reported.
     */
    private var currentPlugin: DynamicPlugin? = null

    private fun unzipPlugin(sourceFile: File, destination: String) {
        try {
            ZipUtils.unzipToFolder(sourceFile, destination, null)
        } catch (e: Exception) {
            // 提交解压失败
            currentPlugin?.let {
                PluginErrorReporter.reportError(it.id, it.version, PluginErrorReporter.ERROR_UNKNOWN)
            }
            FileUtils2.deleteAll(File(destination))
            return
        } catch (e: Throwable) {
            currentPlugin?.let {
                PluginErrorReporter.reportError(it.id, it.version, PluginErrorReporter.ERROR_UNKNOWN)
            }
            throw e
        }
        currentPlugin?.let {
            PluginErrorReporter.reportError(it.id, it.version, PluginErrorReporter.SUCCESS)
        }
    }

    private fun getPluginDir(plugin: DynamicPlugin?): String {
        return "${BaseApplication.getInstance().applicationContext.filesDir.absolutePath}${File.separator}$OFFLINE_DIR_NAME${File.separator}${plugin?.id}"
    }

    override fun getEntryName(plugin: DynamicPlugin?): String {
        // The !! operator throws on a null plugin; for example, id abc with version 3 gives
        // <filesDir>/offline_h5/abc/3.
        return "${getPluginDir(plugin)}${File.separator}${plugin!!.version}"
    }

    override fun canAutoInstall(plugin: DynamicPlugin?): Boolean {
        return true
    }

    override fun getInstallErrorCode(plugin: DynamicPlugin?): Int {
        return 0
    }

    override fun getExecuteErrorCode(plugin: DynamicPlugin?): Int {
        return 0
    }

    companion object {
        const val TAG = "OfflineH5Executor"
        const val OFFLINE_DIR_NAME = "offline_h5"
    }
}
