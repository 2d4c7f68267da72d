/*
 * Keeps the current space for the whole process (personal or enterprise) and derives request URLs,
 * space ids and root paths from it. buildRequestUrl rewrites the URL path first and then adds
 * app_id and cid. isEnterpriseSpace, spaceId and spaceUid all read spaceType at call time, so they
 * give enterprise results only after setSpaceType has switched it. Whether an enterprise space
 * exists is stored in AppConfig4 and mirrored in a LiveData. The path tests sort shared-directory
 * paths by how many segments they split into.
 */
package com.baidu.netdisk.enterprise

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.kernel.architecture.AppInfo
import com.torsavio.kotlin.extension.d
import java.net.URL

/**
 * 企业云空间相关内嵌逻辑
 */
object EnterpriseSpaceUtils {

    /** The object under the name its Java callers read. */
    @JvmField
    val instance = this

    /**
     * 当前空间类型 [EnterpriseConstants2.spaceTypePersonal] [EnterpriseConstants2.spaceTypeEnterprise]
     * 进程内共享数据
     */
    var spaceType = EnterpriseConstants2.spaceTypePersonal

    /**
     * 当前空间类型Livedata,可以监听切换
     */
    var spaceLiveData = MutableLiveData<EnterpriseConfig>()

    /**
     * Starts at statusNone until getEnterpriseExistLiveData reloads the stored value or
     * setEnterpriseExistStatus writes a new one.
     */
    private val enterpriseExistData = MutableLiveData<Int>(EnterpriseConstants2.statusNone)

    /**
     * The current space as the account code switches it.
     */
    object UserInfoHolder {
        // Writes the shared spaceType directly and posts nothing to spaceLiveData, so observers of
        // that LiveData are not told of this change.
        @JvmStatic
        fun setSpaceType(type: Int) {
            spaceType = type
        }

        @JvmStatic
        fun getCurrentSpaceUid(): String = spaceUid

        // Tests one level below the per-user shared root, unlike isShareDirAncestor; the segment
        // counts are traced there.
        @JvmStatic
        fun isRootShareDirectory(path: String?): Boolean = isShareDirUserRoot(path)
    }

    /**
     * 为请求url加上企业空间的path和参数
     */
    fun buildRequestUrl(url: String): String {
        return addRequiredParams(rewriteUrlPath(url))
    }

    /**
     * 在原有path前面加一个固定path,基于原有url替换
     */
    private fun rewriteUrlPath(url: String): String {
        // URL(url) throws MalformedURLException and toURI throws URISyntaxException on input they
        // cannot parse; neither is caught here.
        val uri = URL(url).toURI()
        var path = uri.path
        path = "/mid_enterprise_v2$path"
        d("更新后的path:$path")
        // String.replace swaps every occurrence of the old path text in the whole URL, e.g.
        // /api/list?x=1 becomes /mid_enterprise_v2/api/list?x=1.
        return url.replace(uri.path, path)
    }

    /**
     * 所有请求路径加入切换后的参数
     */
    private fun addRequiredParams(url: String): String {
        var newUrl = url
        // When app_id is present, every occurrence of AppInfo.APP_ID is swapped for the enterprise
        // id, and appendParam then leaves the key as it is.
        if (newUrl.contains(EnterpriseConstants2.appIdKey)) {
            newUrl = newUrl.replace(AppInfo.APP_ID, EnterpriseConstants2.enterpriseAppId)
        }
        newUrl = appendParam(newUrl, EnterpriseConstants2.appIdKey, EnterpriseConstants2.enterpriseAppId)
        // A null cid still appends the key, with an empty value: &cid=.
        newUrl = appendParam(newUrl, EnterpriseConstants2.cidKey, EnterpriseConfig.cid ?: "")
        return newUrl
    }

    private fun appendParam(url: String, key: String, value: String): String {
        // This is a substring test: the key text found anywhere in the URL counts as present, and
        // the URL is returned unchanged.
        if (url.contains(key)) {
            return url
        }
        return when {
            // Picks the separator. With no query yet it uses ?, after a trailing ? or & it adds
            // none, and otherwise it uses &; e.g. a?x=1 becomes a?x=1&cid=5.
            !url.contains("?") -> {
                "$url?$key=$value"
            }
            url.endsWith("?") || url.endsWith("&") -> {
                "$url$key=$value"
            }
            else -> {
                "$url&$key=$value"
            }
        }
    }

    /**
     * 返回根目录路径
     */
    @JvmStatic
    fun getRootPath(): String {
        return "/"
    }

    @JvmStatic
    fun isEnterpriseSpace(): Boolean {
        return spaceType == EnterpriseConstants2.spaceTypeEnterprise
    }

    /**
     * In the enterprise space this is EnterpriseConfig.cid and in the personal space it is the
     * account uid; a null from either becomes an empty string.
     */
    val spaceId: String
        get() {
            val result = if (isEnterpriseSpace()) {
                EnterpriseConfig.cid
            } else {
                AccountUtils.getInstance().uid
            }
            return result ?: ""
        }
    /**
     * Differs from spaceId only in the enterprise case, where it reads getUserCid(); the personal
     * case returns the same uid, or empty when it is null.
     */
    val spaceUid: String
        get() {
            return if (isEnterpriseSpace()) {
                EnterpriseConfig.getUserCid()
            } else {
                AccountUtils.getInstance().uid ?: ""
            }
        }


    /**
     * 是否为根目录、个人空间根目录或共享目录根目录
     */
    @JvmStatic
    fun isSpaceRootPath(path: String?): Boolean {
        // These are exact string matches, so the personal root matches only with its trailing
        // slash; shared paths go through isShareDirAncestor, which drops one trailing slash.
        return path == getRootPath() ||
                path == getPersonalRootPath() ||
                isShareDirAncestor(path)
    }

    @JvmStatic
    fun getPersonalRootPath(): String {
        // Built from the account uk, e.g. uk 42 gives /_pcs_.appdata/ent/personal/42/.
        return EnterpriseConstants2.personalDirPrefix + AccountUtils.getInstance().uk + "/"
    }

    /**
     * The shared folders of the enterprise space as a whole, the parent of [getShareDirRootPath]
     */
    @JvmStatic
    fun getTeamRootPath(): String = EnterpriseConstants2.shareDirPrefixWithSlash

    @JvmStatic
    fun getShareDirRootPath(): String {
        // The per-user shared root, e.g. uk 42 gives /_pcs_.appdata/ent/sharedir/42/;
        // isShareDirAncestor counts it as a root.
        return EnterpriseConstants2.shareDirPrefixWithSlash + AccountUtils.getInstance().uk + "/"
    }

    /**
     * 从本地配置刷新并返回企业空间是否存在的LiveData
     */
    fun getEnterpriseExistLiveData(): LiveData<Int> {
        // Reloads from config on every call before returning, so callers get the stored value even
        // if nothing in this process has set it; LiveData.setValue must be called on the main
        // thread.
        enterpriseExistData.value = AppConfig4.getInstance().getInt("key_exitst_enter_prise_space",
                EnterpriseConstants2.statusNone)
        return enterpriseExistData
    }

    /**
     * 更新企业空间是否存在
     */
    fun setEnterpriseExistStatus(status: Int) {
        // Config is written before the LiveData is set, so an observer that calls
        // isEnterpriseExist already reads the new status.
        AppConfig4.getInstance().putInt("key_exitst_enter_prise_space", status)
        enterpriseExistData.value = status
    }

    /**
     * 根据本地缓存判断企业空间是否存在
     */
    fun isEnterpriseExist(): Boolean {
        val status = AppConfig4.getInstance().getInt("key_exitst_enter_prise_space",
                EnterpriseConstants2.statusNone)
        // statusNone and statusOff both count as absent.
        return status == EnterpriseConstants2.statusOn
    }

    /**
     * 判断是否是共享目录根目录
     */
    fun isShareDirAncestor(path: String?): Boolean {
        var newPath = path
        if (newPath.isNullOrBlank()) {
            return false
        }
        // One trailing slash is dropped so that /x/ and /x split the same way.
        if (newPath.last() == '/') {
            newPath = newPath.substring(0, newPath.lastIndex)
        }
        // Splitting on / yields a leading empty part. /_pcs_.appdata/ent/sharedir gives 4 parts
        // and .../sharedir/42 gives 5, so both are true, while .../sharedir/42/a gives 6 and is
        // false.
        return newPath.startsWith(EnterpriseConstants2.shareDirPrefix)
                && newPath.split("/").size < 6
    }

    /**
     * 判断是否是共享目录使用者的根目录
     */
    fun isShareDirUserRoot(path: String?): Boolean {
        var newPath = path
        if (newPath.isNullOrBlank()) {
            return false
        }
        if (newPath.last() == '/') {
            newPath = newPath.substring(0, newPath.lastIndex)
        }
        // Only exactly 6 parts pass: /_pcs_.appdata/ent/sharedir/42/docs/ is true, while
        // .../sharedir/42 and .../sharedir/42/docs/x are false.
        return newPath.startsWith(EnterpriseConstants2.shareDirPrefix)
                && newPath.split("/").size == 6
    }

    /**
     * 同步更新rootPath的rename
     */
    fun renameShareDirRoot(originPath: String, targetName: String): String {
        // A path outside the shared prefix is returned unchanged.
        if (!originPath.startsWith(EnterpriseConstants2.shareDirPrefixWithSlash)) {
            return originPath
        }
        // Splitting on the prefix leaves the rest as the last element, e.g.
        // .../sharedir/42/Old/sub gives 42/Old/sub. The text before its first slash is replaced,
        // giving targetName/Old/sub.
        val list = originPath.split(EnterpriseConstants2.shareDirPrefixWithSlash)
        if (list.isNotEmpty() && list.last().isNotBlank()) {
            val index = list.last().indexOf("/")
            if (index >= 0) {
                return targetName + list.last().substring(index)
            }
        }
        // If there is nothing after the prefix, or no slash after the first segment, the result is
        // targetName alone.
        return targetName
    }



    /**
     * 文件权限开关是否打开
     */
    fun isFilePermissionsSwitchOpen(): Boolean {
        // Fixed result; no configuration is read.
        return true
    }

    /**
     * The personal space's root: its direct children belong to the user, and paths under it need
     * no permission lookup.
     */
    @JvmStatic
    fun getEnterpriseRootPath(): String = getPersonalRootPath()

    /**
     * Returns the same personal root as getEnterpriseRootPath.
     */
    @JvmStatic
    fun getSpaceRootPath(): String = getPersonalRootPath()

    @JvmStatic
    fun getNoPermissionRootPath(): String = getPersonalRootPath()
}
