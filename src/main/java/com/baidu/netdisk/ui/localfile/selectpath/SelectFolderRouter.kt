/*
 * Builds a deep-link URL for SelectFolderDialogActivity from a SelectFolderParams and routes to it
 * for a result, and reports UBC statistics for the save flow. openSelectFolder is a flat-argument
 * entry that packs its arguments into SelectFolderParams and delegates to routeToSelectFolder.
 * routeToSelectFolder appends every value followed by a matching RType parameter, then hands the
 * URL to Router with a callback bound to the caller's requestCode. The action-type constants
 * decide whether the report methods send anything.
 */
package com.baidu.netdisk.ui.localfile.selectpath

import android.app.Activity
import com.baidu.netdisk.kernel.KernelLog
import com.baidu.netdisk.router.ActivityRouterCallback
import com.baidu.netdisk.router.Router
import com.baidu.netdisk.ubc.UBCStatistics
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object SelectFolderRouter {
    private const val DEFAULT_TIMEOUT_MS = 5000L
    /**
     * Action type values. The chosen one is sent as actionType, and only ACTION_TYPE_SAVE lets the
     * two report methods below send events.
     */
    const val ACTION_TYPE_SAVE = "save"
    const val ACTION_TYPE_UPLOAD = "upload"
    const val ACTION_TYPE_COPY = "copy"
    const val ACTION_TYPE_MOVE = "move"
    const val ACTION_TYPE_IMPORT = "import"
    const val ACTION_TYPE_SELECT_SPACE = "select_space"


    const val ENTERPRISE_SPACE_COUNT_KEY = "enterprise_space_count"
    const val ENTERPRISE_SPACE_CID_KEY = "enterprise_space_cid"

    const val SELECT_SPACE_TYPE_KEY = "SELECT_SPACE_TYPE"
    const val SELECT_SPACE_TYPE_STRING_KEY = "SELECT_SPACE_TYPE_STRING"
    const val SELECT_ENTERPRISE_CID_KEY = "SELECT_ENTERPRISE_CID"
    const val SELECT_ENTERPRISE_CID_TAB_KEY = "SELECT_ENTERPRISE_CID_TAB"
    const val SELECT_PATH_TYPE_KEY = "SELECT_PATH_TYPE"
    const val SELECT_PATH = "SELECT_PATH"
    const val SELECT_PATH_STRING = "SELECT_PATH_STRING"

    /**
     * Sends a UBC click event for the transfer page only when actionType equals save. Any other
     * value, including null, returns without reporting. uiType names the element; for example,
     * SelectSpaceFragment passes Space_select_c.
     */
    @JvmStatic
    fun reportSaveClick(actionType: String?, uiType: String) {
        if (actionType != ACTION_TYPE_SAVE) return
        UBCStatistics.onEventStatistics("5113",
                "share",
                "clk",
                "External_chain_transfer_page",
                uiType, "")
    }

    /**
     * Display counterpart of reportSaveClick. It uses the same save-only guard and the same event
     * fields, except for the display action.
     */
    @JvmStatic
    fun reportSaveDisplay(actionType: String?, uiType: String) {
        if (actionType != ACTION_TYPE_SAVE) return
        UBCStatistics.onEventStatistics("5113",
                "share",
                "display",
                "External_chain_transfer_page",
                uiType, "")
    }

    /**
     * filterCidUK is not among these arguments, so it stays null on this path, and the filterCidUK
     * parameter is never appended.
     */
    @JvmStatic
    fun openSelectFolder(activity: Activity?,
                         requestCode: Int,
                         actionType: String,
                         allowNormal: Boolean,
                         allowWork: Boolean,
                         allowEnterprise: Boolean,
                         cid: String?,
                         enterpriseName: String?,
                         fileInfo: String?,
                         fileCount: Int,
                         allImage: Boolean,
                         selectSpaceTypeValue: Int,
                         tabInfo: String?,
                         targetDirPath: String?,
                         targetDirTab: Int) {
        val config = SelectFolderParams()
        config.let {
            it.actionType = actionType
            it.allowNormal = allowNormal
            it.allowWork = allowWork
            it.allowEnterprise = allowEnterprise
            it.cid = cid
            it.enterpriseName = enterpriseName
            it.fileInfo = fileInfo
            it.fileCount = fileCount
            it.allImage = allImage
            it.selectSpaceTypeValue = selectSpaceTypeValue
            it.tabInfo = tabInfo
            it.targetDirPath = targetDirPath
            it.targetDirTab = targetDirTab
        }
        routeToSelectFolder(activity, requestCode, config)
    }

    /**
     * Appends parameters in a fixed order to the router URL, then routes it. Optional string
     * fields are added only when non-null, so the URL carries just the values that are set.
     */
    @JvmStatic
    fun routeToSelectFolder(activity: Activity?, requestCode: Int, parametersData: SelectFolderParams) {
        val url = StringBuilder("bdnetdisk://router/fileSystemModule/native/SelectFolderDialogActivity")
        url.apply {
            // The first parameter takes ? and every later one takes &, so actionType must stay
            // first or the query breaks.
            append("?actionType=")
            append(parametersData.actionType)

            // Each value is followed by a <name>RType companion. Here 3 accompanies String values,
            // 4 Boolean and 0 Int; for example, allowNormal=true&allowNormalRType=4.
            append("&actionTypeRType=")
            append("3")

            append("&allowNormal=")
            // StringBuilder.append writes Booleans as true or false and Ints as decimal text, so
            // these need no encoding.
            append(parametersData.allowNormal)

            append("&allowNormalRType=")
            append("4")

            append("&allowWork=")
            append(parametersData.allowWork)

            append("&allowWorkRType=")
            append("4")

            append("&allowEnterprise=")
            append(parametersData.allowEnterprise)

            append("&allowEnterpriseRType=")
            append("4")

            append("&fileCount=")
            append(parametersData.fileCount)

            append("&fileCountRType=")
            append("0")

            append("&targetDirTab=")
            append(parametersData.targetDirTab)

            append("&targetDirTabRType=")
            append("0")

            append("&allImage=")
            append(parametersData.allImage)

            append("&allImageRType=")
            append("4")

            append("&selectSpaceTypeValue=")
            append(parametersData.selectSpaceTypeValue)

            append("&selectSpaceTypeValueRType=")
            append("0")

            // cid and enterpriseName are sent only as a pair. If either is null, neither is
            // appended.
            if (parametersData.cid != null && parametersData.enterpriseName != null) {
                append("&cid=")
                // cid and filterCidUK are appended without URL encoding, unlike
                // enterpriseName, fileInfo, targetDirPath and tabInfo.
                append(parametersData.cid)

                append("&cidRType=")
                append("3")

                append("&enterpriseName=")
                append(URLEncoder.encode(parametersData.enterpriseName, "UTF-8"))

                append("&enterpriseNameRType=")
                append("3")
            }

            // URLEncoder.encode turns spaces into + and escapes & and =, so a value such as a b&c
            // becomes a+b%26c and cannot split the query.
            if (parametersData.fileInfo != null) {
                // UTF-8 is a charset every Java platform must support, so this catch only logs and
                // URL building continues.
                try {
                    append("&fileInfo=")
                    append(URLEncoder.encode((parametersData.fileInfo), "UTF-8"))

                    append("&fileInfoRType=")
                    append("3")
                } catch (e: UnsupportedEncodingException) {
                    KernelLog.e("SelectFolderDialogActivity", e.message, e)
                }
            }
            if (parametersData.targetDirPath != null) {
                // Unlike the other optional fields, any Throwable is caught here and turned into
                // an Either. success carries the builder, while failure carries the Throwable,
                // which is logged here and logged again by the Left check below.
                val either = try {
                    append("&targetDirPath=")
                    append(URLEncoder.encode((parametersData.targetDirPath), "UTF-8"))

                    append("&targetDirPathRType=")
                    append("3")
                    success(this)
                } catch (e: Throwable) {
                    e.e()
                    failure(e)
                }
                if (either is Either.Left) {
                    either.value.e()
                }
            }
            // Encoded and guarded the same way as fileInfo.
            if (parametersData.tabInfo != null) {
                try {
                    append("&tabInfo=")
                    append(URLEncoder.encode((parametersData.tabInfo), "UTF-8"))

                    append("&tabInfoRType=")
                    append("3")

                } catch (e: UnsupportedEncodingException) {
                    KernelLog.e("SelectFolderDialogActivity", e.message, e)
                }
            }
            // Appended as-is when non-null. Only callers that build SelectFolderParams themselves
            // can set it.
            parametersData.filterCidUK?.let {
                append("&filterCidUK=")
                append(it)

                append("&filterCidUKRType=")
                append("3")
            }
        }
        // ActivityRouterCallback ties the opened screen's result to requestCode on activity. The
        // activity!! throws if activity is null, and that only happens after the whole URL has
        // been built.
        Router.routeUrl(url.toString(),
                ActivityRouterCallback(activity!!, requestCode, null),
                0)
    }
}
