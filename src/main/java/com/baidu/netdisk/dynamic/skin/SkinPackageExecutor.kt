/*
 * Installs a dark-skin package by copying the downloaded file to a path under the theme library's
 * skin directory, and manages earlier skin files kept in the cache's skin folder. After copying,
 * installFromFile asks tryReuseCachedSkin whether the cached skin that matches the current one
 * equals the new skin. If it does, related cached skins are pruned, dark theme is switched on when
 * it was off, and the method returns false. uninstall deletes cached dark-skin files and turns
 * dark theme off, and getInstallErrorCode blocks installation for listed channels.
 */
package com.baidu.netdisk.dynamic.skin

import android.app.Activity
import android.content.Intent
import com.baidu.netdisk.dynamic.base.PluginExecutor
import com.baidu.netdisk.dynamic.base.model.DynamicPlugin
import com.baidu.netdisk.kernel.AppContext
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.network.request.RequestCommonParams
import com.baidu.netdisk.utils.path.FileUtils2
import com.bralatec.themeskin.ThemeUtil
import com.bralatec.themeskin.loader.ThemeSkinLoader
import com.bralatec.themeskin.util.ThemeFileUtils
import java.io.File

class SkinPackageExecutor : PluginExecutor.SubExecutor {
    override fun startPlugin(
        activity: Activity?,
        intent: Intent?,
        plugin: DynamicPlugin?,
        single: Boolean
    ): Boolean {
        return true
    }

    /**
     * 利用拷贝文件的方式将压缩包复制到指定目录下
     */
    override fun installFromFile(toInstallPlugin: DynamicPlugin?, tempFile: String?): Boolean {
        // A null, empty or missing temp file is logged and the method returns false.
        if (!tempFile.isNullOrEmpty() && File(tempFile).exists()) {
            val desFile = File(getEntryName(toInstallPlugin))
            KernelLog.d(
                TAG,
                "copy install file =" + tempFile + ", despath = " + desFile.path
            )
            val copySuc = FileUtils2.copyFile(tempFile, desFile.path)
            if (copySuc) {
                // 判定在安装新皮肤以后能否复用缓存皮肤
                val newSkin = toInstallPlugin?.extInfo?.maxAppVersion
                // When a cached skin is reused, the copied file stays in place but the method
                // returns false; otherwise it returns the copy result.
                if (tryReuseCachedSkin(newSkin)) {
                    if (!ThemeUtil.isDarkThemeEnabled(AppContext.getContext())) {
                        // Loads dark_theme.skin and then records dark theme as enabled; both steps
                        // are skipped when dark theme is already on.
                        ThemeSkinLoader.getInstance().loadSkin("dark_theme.skin", null)
                        ThemeUtil.setDarkThemeEnabled(AppContext.getContext(), true)
                    }

                    return false
                }
            }
            return copySuc
        } else {
            KernelLog.d(TAG, "not Installed")
            return false
        }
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

    override fun isInUse(plugin: DynamicPlugin?): Boolean {
        return false
    }

    override fun isInstalled(plugin: DynamicPlugin?): Boolean {
        KernelLog.d(TAG, "checkInstalled" + File(getEntryName(plugin)).exists())
        return File(getEntryName(plugin)).exists()
    }

    override fun canAutoInstall(plugin: DynamicPlugin?): Boolean {
        return true
    }

    override fun getEntryName(plugin: DynamicPlugin?): String {
        val newSkin = plugin?.extInfo?.maxAppVersion
        val darkSkinDir = ThemeFileUtils.getSkinDir(BaseApplication.mContext)
        // Example: if maxAppVersion is 5.2 and isSameSkin matches it to the current skin, the path
        // is <skinDir>/5.2dark_skin_download.skin; otherwise it is the fixed
        // <skinDir>/dark_skin_download.skin.
        if (!newSkin.isNullOrEmpty() && ThemeFileUtils.isSameSkin(newSkin, ThemeFileUtils.getCurrentSkinName(BaseApplication.mContext))) {
            return darkSkinDir + File.separator + newSkin + DARK_SKIN_FILE_NAME
        } else {
            return darkSkinDir + File.separator + DARK_SKIN_FILE_NAME
        }
    }

    override fun uninstall(plugin: DynamicPlugin?): Boolean {
        val cacheDir = ThemeFileUtils.getCacheDir(AppContext.getContext())
        val darkSkinParent = File(cacheDir, "skin")
        val darkSkinDOPs = darkSkinParent.listFiles()
        // Nothing is deleted when the folder holds two entries or fewer, and only names ending in
        // DARK_SKIN_FILE_NAME are removed; dark theme is switched off regardless.
        if (darkSkinParent.exists() && darkSkinDOPs != null && darkSkinDOPs.size > 2) {//文件夹内文件多于两个
            for (darkSkinDOP in darkSkinDOPs) {
                val skinFileName = darkSkinDOP.name
                if (skinFileName.endsWith(DARK_SKIN_FILE_NAME)) {
                    darkSkinDOP.delete()
                }
            }
        }
        ThemeUtil.setDarkThemeEnabled(AppContext.getContext(), false)
        return true
    }

    override fun getInstallErrorCode(plugin: DynamicPlugin?): Int {
        KernelLog.d(TAG, "checkFile")
        // Returns 1208 when the current request channel is listed in disableChannels, and 0
        // otherwise, including when plugin or extInfo is null.
        val isOpen =  if (plugin?.extInfo?.disableChannels?.contains(RequestCommonParams.getChannel()) == true) {
            1208
        } else {
            0
        }
        return isOpen
    }

    override fun getExecuteErrorCode(plugin: DynamicPlugin?): Int {
        return 0
    }

    /**
     * Returns true only when the new skin differs from the current one, the cache skin folder has
     * more than two entries, and the name resolved from the cache equals newSkin; sibling skins
     * are deleted only in that case.
     */
    private fun tryReuseCachedSkin(newSkin: String?): Boolean {
        val currentSkin = ThemeFileUtils.getCurrentSkinName(AppContext.getContext())
        if (ThemeFileUtils.isSameSkin(currentSkin, newSkin)) {
            return false
        }
        val cacheDir = ThemeFileUtils.getCacheDir(AppContext.getContext())
        val darkSkinParent = File(cacheDir, "skin")
        val darkSkinDOPs = darkSkinParent.listFiles()
        if (darkSkinParent.exists() && darkSkinDOPs != null && darkSkinDOPs.size > 2) {//文件夹内文件多于两个
            var realSkinName = findMatchingSkinName(darkSkinParent, currentSkin)
            if (!realSkinName.isNullOrEmpty() && realSkinName == newSkin) {
                deleteOldSkins(darkSkinParent, realSkinName)
                return true
            }
        }
        return false
    }

    private fun findMatchingSkinName(darkSkinParent: File, currentSkin: String?): String? {
        val skinFileDOPs = darkSkinParent.listFiles()
        // 遍历历史皮肤下载包，找出与当前皮肤匹配的皮肤
        var realSkinName: String? = currentSkin
        for (skinFileDOP in skinFileDOPs) {
            val skinFileName = skinFileDOP.name
            if (skinFileName.endsWith(DARK_SKIN_FILE_NAME)) {
                // Strips the suffix; for example, 5.2dark_skin_download.skin gives the prefix 5.2.
                val lastIndex = skinFileName.length - DARK_SKIN_FILE_NAME.length
                val skinPreName = skinFileName.substring(0, lastIndex)
                KernelLog.d(TAG, "skin_name = " + skinPreName)
                if (ThemeFileUtils.isSameSkin(skinPreName, realSkinName)) {
                    realSkinName = skinPreName
                }
            }
        }
        return realSkinName
    }

    private fun deleteOldSkins(darkSkinParent: File, realSkinName: String) {
        val skinFileDOPs = darkSkinParent.listFiles()
        for (skinFileDOP in skinFileDOPs) {
            val skinFileName = skinFileDOP.name
            if (skinFileName.endsWith(DARK_SKIN_FILE_NAME)) {
                val lastIndex = skinFileName.length - DARK_SKIN_FILE_NAME.length
                val skinPreName = skinFileName.substring(0, lastIndex)
                KernelLog.d(TAG, "delete skin_name = " + skinPreName)
                // Keeps the resolved skin's own file and the files of unrelated skins; only other
                // names that isSameSkin groups with it are deleted.
                if (realSkinName != skinPreName && ThemeFileUtils.isSameSkin(realSkinName, skinPreName)) {
                    skinFileDOP.delete()
                }
            }
        }
    }


    companion object {
        const val TAG = "SkinPackageExecutor"
         const val DARK_SKIN_FILE_NAME = "dark_skin_download.skin"
    }

}
