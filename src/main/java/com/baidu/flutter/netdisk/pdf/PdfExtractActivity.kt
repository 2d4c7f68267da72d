/*
 * Shows the Flutter PDF split page for a single PDF passed as a JSON array extra. initFragment
 * parses the extra into pdfList. If the file has a local path, the fragment is built at once.
 * Otherwise a download dialog opens, and the fragment is built in onActivityResult once a path
 * comes back under request code 0. Any other file count, a cancelled result or an empty path
 * finishes the activity.
 */
package com.baidu.flutter.netdisk.pdf

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.baidu.flutter.netdisk.R
import com.baidu.flutter.netdisk.api.caller.DocumentApiCaller
import com.baidu.flutter.netdisk.api.caller.PdfThumbCaller
import com.baidu.flutter.netdisk.api.caller.PreviewCaller
import com.baidu.netdisk.base.storage.config.ConfigQuery
import com.baidu.netdisk.base.storage.config.ServerConfigKey
import com.baidu.netdisk.flutter.ui.FlutterBaseActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault
import com.torsavio.kotlin.extension.successOrNull
import io.flutter.embedding.android.TransparencyMode
import org.json.JSONArray
import org.json.JSONObject

@Tag("PdfExtractActivity")
class PdfExtractActivity : FlutterBaseActivity() {

    /**
     * One mutable map per PDF, keyed by the JSON field names; initFragment, getFragment and
     * onActivityResult all read or change it.
     */
    private val pdfList : MutableList<MutableMap<String, Any?>> = mutableListOf()
    /**
     * Set once the single file has a local path, so that getFragment returns mFragment instead of
     * adding another fragment.
     */
    var inited = false

    override fun initFragment(): Fragment? {
        val sPdf = intent.getStringExtra("extra_pdf_files")
        mapPdfList(sPdf)
        "pdffiles = $pdfList".d()
        // Together the two checks mean exactly one file: an empty list, or two files, falls
        // through to finish.
        if (pdfList.isNotEmpty() && pdfList.size <= 1) {
            val localPath = pdfList[0]["local_path"] as? String
            if (localPath.isNullOrEmpty()){
                // No local copy yet: if fid is not a Long, null is returned and no dialog opens.
                val fid = pdfList[0]["fid"] as? Long ?: return null
                val serverPath = pdfList[0]["server_path"] as? String
                // file_size is read as an Int, defaulting to 0, then widened to Long for the
                // dialog.
                val fileSize = pdfList[0]["file_size"] as? Int ?: 0
                PreviewCaller.openDownLoadDialog(
                    this,
                    fid.toString(),
                    serverPath,
                    fileSize.toLong(),
                    0,
                    "PdfExtractActivity"
                )
                // No fragment yet; onActivityResult builds it when the download result carries a
                // path.
                return null
            } else {
                inited = true
            }
            return getFragment()
        } else {
            finish()
            return null
        }
    }

    private fun getFragment() : Fragment {
        if (inited && mFragment != null){
            return mFragment
        }
        val queryResult = mutableMapOf<String, Any?>()
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        if (pdfList.isNotEmpty()) {
            queryResult["extra_pdf_files"] = pdfList
        }
        // mapConfig returns null if reading the config threw, so the route then gets a null intro.
        queryResult["document_service_intro"] = mapConfig()
        val fragment : FlutterBoostFragment = FlutterBoostFragment.CachedEngineFragmentBuilder(FlutterBoostFragment::class.java)
            .url("/netdisk/pdf_split")
            .urlParams(queryResult)
            .uc(false)
            .ud(true)
            .transparencyMode(TransparencyMode.opaque)
            .build()
        transaction.add(R.id.content,
            fragment,
            "com.baidu.flutter.netdisk.pdfmerge.PdfExtractActivity")
        transaction.commitAllowingStateLoss()
        return fragment
    }

    // Parses the JSON array extra into pdfList, one key/value map per file
    private fun mapPdfList(pdfFilesExtra: String?): List<MutableMap<String, Any?>>? {
        // pdfList is cleared first, so any exception (a missing or malformed extra, a non-object
        // element) leaves only the entries added before it; the error is logged and that partial
        // list is returned.
        val either = try {
            pdfList.clear()
            val pdfFiles = JSONArray(pdfFilesExtra)
            for (i in 0 until pdfFiles.length()){
                val pdfFile = pdfFiles[i] as JSONObject
                pdfList.add(mutableMapOf<String, Any?>().apply {
                    pdfFile.keys().asSequence().forEach {
                        put(it, pdfFile[it])
                    }
                })
            }
            success(pdfList)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        return either.successOrDefault(pdfList)
    }

    private fun mapConfig(): Map<String, Any?>? {
        val either = try {
            val docToolsConfig =
                ServerConfigKey.getConfigValue(ServerConfigKey.ConfigType.DOCUMENT_TOOLS_GRID_CONFIG)
            val configItemList = ConfigQuery(docToolsConfig).list
            // The first config item that DocumentApiCaller reports as PDF extract is used; if none
            // matches, all three values below are null.
            val config = configItemList.firstOrNull {
                DocumentApiCaller.isPDFExtract(it.convertType)
            }
            success(mutableMapOf<String, Any?>().apply {
                set("service_tool_title", config?.itemTitle)
                set("service_tool_description", config?.detailList)
                set("service_tool_summary", config?.detailSummary)
            })
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        return either.successOrNull()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                val path = data?.data?.path
                // The fragment is built only from a non-empty path with exactly one file;
                // getFragment runs before inited is set, so it builds a fresh fragment.
                if (!path.isNullOrEmpty() && pdfList.size == 1){
                    pdfList[0]["local_path"] = path
                    mFragment = getFragment()
                    inited = true
                } else {
                    finish()
                }
            } else {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        PdfThumbCaller.destroy()
        super.onDestroy()
    }
}
