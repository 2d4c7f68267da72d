/*
 * Installs the tiny_converter plugin by copying the downloaded package to
 * <filesDir>/tiny_converter/<id>/<version>/tiny.zip and recording the version and directory in
 * AppConfig2. installFromFile first prunes older version directories, then copies, and writes the
 * config keys only after a successful copy. Install state comes from the file system, since
 * isInstalled only checks whether the version directory exists. The executor never runs the
 * plugin: canExecute is false and startPlugin does nothing.
 */
package com.baidu.netdisk.dynamic.tinyconverter

import android.app.Activity
import android.content.Intent
import com.baidu.netdisk.config.AppConfig2
import com.baidu.netdisk.dynamic.base.PluginExecutor
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.log.Logger2
import com.baidu.netdisk.utils.PathUtils
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import java.io.File

/**
 * Description: tiny_converter插件模块安装器
 */
class TinyConverterExecutor : PluginExecutor.SubExecutor {

    private var pendingPlugin: DynamicPlugin? = null

    /**
     * 安装插件包，先清理旧版本，再拷贝插件包到版本目录
     *
     * @param toInstallPlugin 待安装的插件
     * @param path            待安装的插件包路径
     * @return 始终返回true
     */
    override fun installFromFile(toInstallPlugin: DynamicPlugin, path: String?): Boolean {
        // Pruning runs before the copy, so the incoming version is not counted. With directories 3
        // and 5 present, installing 6 deletes 3 and leaves 5 and 6.
        deleteOldVersions(toInstallPlugin)
        pendingPlugin = toInstallPlugin
        val version = toInstallPlugin.version
        val sourceFilePath = getEntryName(toInstallPlugin)
        val sourceFile = File(path)
        // copyPackage reports failure as false instead of throwing, so the copy result only
        // decides whether the keys below are written.
        val success = copyPackage(sourceFile, sourceFilePath)
        //拷贝成功之后再存储安装信息
        if (success) {
            AppConfig2.getInstance().putInt("key_plugin_tiny_converter_download_version", version)
            // The stored path is the version directory from getEntryName, not the tiny.zip file
            // inside it.
            AppConfig2.getInstance().putString("key_plugin_tiny_converter_download_path", sourceFilePath)
            Logger2.d(TAG, "install version $version")
            Logger2.d(TAG, "install path $sourceFilePath")
        }
        return true
    }

    override fun canExecute(): Boolean {
        return false
    }

    override fun canAutoInstall(plugin: DynamicPlugin?): Boolean {
        return true
    }

    override fun needsMd5Check(): Boolean {
        return true
    }

    override fun getInstallErrorCode(plugin: DynamicPlugin?): Int {
        return 0
    }

    override fun getExecuteErrorCode(plugin: DynamicPlugin?): Int {
        return 0
    }

    override fun isInUse(plugin: DynamicPlugin?): Boolean {
        return false
    }

    /**
     * 删除旧版本，只保留版本号最大的目录
     *
     * @param plugin 待安装插件
     */
    private fun deleteOldVersions(plugin: DynamicPlugin) {
        val baseDir = getBaseDir(plugin)
        val files = PathUtils.listFilesInDir(File(baseDir), false)
        if (files.size > 1) {
            if (files.size > 1) {
                // Sorts in descending order by numeric directory name so that index 0 holds the
                // highest version, and every later entry is deleted. Example: names 3, 5 and x
                // parse to 3, 5 and 0, sort to 5, 3, x, and 3 and x are removed.
                files.sortWith(Comparator { o1, o2 -> parseVersion(o2!!).compareTo(parseVersion(o1!!)) })
            }
            for (i in 1 until files.size) {
                PathUtils.deleteAll(files[i])
            }
        }
    }

    /**
     * 根据安装版本文件名称，获取版本信息
     *
     * @param file 文件
     * @return 版本信息，文件名不是数字时为0
     */
    private fun parseVersion(file: File): Int {
        return try {
            // A non-numeric name such as x throws NumberFormatException, is logged and counts as
            // version 0, so it sorts last.
            file.name.toInt()
        } catch (e: NumberFormatException) {
            Logger2.e(TAG, e.toString())
            0
        }
    }

    /**
     * 拷贝plugin包到安装位置
     *
     * @param sourceFile       下载的原文件
     * @param targetPluginPath 目标安装目录
     * @return boolean:
     * true，拷贝成功
     * false，拷贝失败
     */
    private fun copyPackage(sourceFile: File, targetPluginPath: String): Boolean {
        return try {
            // The target is tiny.zip inside the version directory; any Throwable from the copy is
            // caught below and becomes false.
            PathUtils.copyFile(sourceFile.absolutePath, targetPluginPath + File.separator + "tiny.zip")
        } catch (throwable: Throwable) {
            throwable.e()
            val either: Either<Throwable, Unit> = failure(throwable)
            when (either) {
                is Either.Left -> {
                    either.value.printStackTrace()
                    Either.Left(Unit)
                }
                is Either.Right -> {
                }
            }
            false
        }
    }

    /**
     * 根据plugin包，获取对应插件包的基本操作目录
     *
     * @param plugin 插件
     * @return 基本操作目录
     */
    private fun getBaseDir(plugin: DynamicPlugin?): String {
        return (BaseApplication.getInstance().applicationContext.filesDir.absolutePath + File.separator + DIR_NAME + File.separator
                + plugin?.id)
    }


    /**
     * Appends the version, so id abc with version 3 gives <filesDir>/tiny_converter/abc/3; the !!
     * throws for a null plugin.
     */
    override fun getEntryName(plugin: DynamicPlugin?): String {
        //安装路径使用版本号进行区分
        return (getBaseDir(plugin) + File.separator
                + plugin!!.version)

    }

    override fun isUpToDate(plugin: DynamicPlugin?): Boolean {
        // Returns the negation of isInstalled, so it is true only while the version directory is
        // absent.
        return !isInstalled(plugin)
    }

    override fun isInstalled(plugin: DynamicPlugin?): Boolean {
        return File(getEntryName(plugin)).exists()
    }

    override fun uninstall(plugin: DynamicPlugin?): Boolean {
        // Removes the whole tiny_converter directory, with every plugin id and version under it,
        // whatever plugin is passed.
        val moduleDir = BaseApplication.getInstance().applicationContext.filesDir.absolutePath + File.separator +
                DIR_NAME
        PathUtils.deleteAll(File(moduleDir))
        return true
    }

    override fun startPlugin(activity: Activity?, intent: Intent?, plugin: DynamicPlugin?, force: Boolean): Boolean {
        //直接返回true，视为开启业务成功
        return true
    }

    companion object {
        const val TAG = "TinyConverterExecutor"

        /**
         * 插件模块安装路径的上一层目录
         */
        const val DIR_NAME = "tiny_converter"
    }
}
