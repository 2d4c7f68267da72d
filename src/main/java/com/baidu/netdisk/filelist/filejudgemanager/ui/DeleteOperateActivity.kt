/*
 * Shows a dark confirmation panel before cloud files are deleted, in one of two layouts: a
 * single-file prompt or a list of the affected files read from the cloud file database. initParams
 * reads a ResultReceiver and a DeleteFileOperateDataInfo from the intent and resolves the panel
 * type and fid list. initView then picks the layout and wires the buttons; for a list it starts a
 * loader whose cursor feeds DeleteOperateAdapter. The two bottom buttons report the choice through
 * the ResultReceiver and close with a fade, and a toggle can store a false
 * "key_delete_operate_notice" flag in AppConfig4. Each display and click sends a UBCStatistics
 * event.
 */
package com.baidu.netdisk.filelist.filejudgemanager.ui

import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.db.cursor.ObjectCursorLoader
import com.baidu.netdisk.filelist.filejudgemanager.viewmodel.DeleteFileOperateDataInfo
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.layout.UIConstraintLayout
import com.bralatec.themeskin.loader.ThemeSkinLoader

/**
 * Intent extra keys and result codes are public so the launching code can build the intent and
 * read the bundle sent back through the ResultReceiver.
 */
const val EXTRA_RESULT_RECEIVER = "extra_result_receiver"
const val EXTRA_SHARE_DATA_CONTENT = "extra_share_data_content"
const val KEY_DELETE_CONTENT = "key_delete_content"
const val RESULT_DELETE_SINGLE = 1
const val RESULT_DELETE_LIST = 2
/**
 * Panel types as carried in DeleteFileOperateDataInfo.type; resolvedeleteOperateData also maps a
 * type of 3 onto the list panel.
 */
private const val DELETE_TYPE_SINGLE = 1
private const val DELETE_TYPE_LIST = 2
private const val LIST_COUNT_THRESHOLD = 5
/**
 * Height in pixels given to the RecyclerView once the loaded cursor holds more than five rows;
 * onListDataChanged compares against a literal 5.
 */
private const val LIST_MAX_HEIGHT = 1500

class DeleteOperateActivity: BaseActivity() {
    /**
     * When this is null, handleLeftAndRightButton sends nothing and does not finish, so the bottom
     * buttons only record the notice flag.
     */
    private var resultReceiver: ResultReceiver? = null
    private var deleteOperateDataInfo: DeleteFileOperateDataInfo? = null
    private var recyclerView: RecyclerView? = null
    private var rootView: UIConstraintLayout? = null
    private var tvBottomLeft: TextView? = null
    private var tvBottomRight: TextView? = null
    /**
     * Fids copied from fileList for list panels; they serve both as the count of "?" placeholders
     * in the selection and as its arguments, so both come from this one list.
     */
    private val fsidList = ArrayList<String>()
    /**
     * Passed as the fileList of the result payload when the list panel's right button is pressed.
     */
    val pathList= ArrayList<String>()
    /**
     * Resolved panel type that drives handleLeftAndRightButton; it keeps DELETE_TYPE_SINGLE when
     * the data or its fileList is null.
     */
    private var type = DELETE_TYPE_SINGLE
    /**
     * Flipped by the select button and only acted on when a bottom button is pressed.
     */
    private var isSelectNotNotice = false
    /**
     * Created with no cursor; rows appear once onListDataChanged swaps in the loaded cursor.
     */
    private val adapter = DeleteOperateAdapter(this, null)

    override fun getLayoutId(): Int = R.layout.activity_delete_operate

    override fun initParams() {
        super.initParams()
        intent?.let {
            // Missing extras leave these fields null, and initView then binds and wires nothing.
            resultReceiver = it.getParcelableExtra(EXTRA_RESULT_RECEIVER)
            deleteOperateDataInfo = it.getParcelableExtra<DeleteFileOperateDataInfo?>(EXTRA_SHARE_DATA_CONTENT)
            // Must run after deleteOperateDataInfo is assigned, since it reads that field.
            resolvedeleteOperateData()
        }

    }

    override fun initView() {
        deleteOperateDataInfo?.let {
            rootView = findViewById(R.id.delete_operate_root)
            tvBottomLeft = findViewById(R.id.tv_bottom_left)
            tvBottomRight = findViewById(R.id.tv_bottom_right)
            val bottomRoot = findViewById<ConstraintLayout>(R.id.delete_operate_bottom_root)
            // Branches on the raw type from the data, not the resolved field, so any value other
            // than 1, including 3, takes the list layout.
            if (it.type == DELETE_TYPE_SINGLE) {
                val singleRoot = findViewById<ConstraintLayout>(R.id.delete_operate_single_root)
                singleRoot.visibility = View.VISIBLE
                bottomRoot.visibility = View.VISIBLE
                tvBottomLeft?.setText(R.string.delete_operate_continue_delete)
                tvBottomRight?.setText(R.string.delete_operate_canel_delete)
                UBCStatistics.onEventStatistics(
                        "4189",
                        "file",
                        "display",
                        "Delete_files_panel_page",
                        "Del_file_p_d",
                        ""
                )
            } else{
                // The loader builds its query from fsidList when it is created, so fsidList has to
                // be filled by initParams before this call; LoaderManager reuses an existing
                // loader with id 0 instead of creating a new one.
                val loaderManager = LoaderManager.getInstance(this)
                loaderManager.initLoader(0, null, callback)

                val listRoot = findViewById<ConstraintLayout>(R.id.delete_operate_list_root)
                listRoot.visibility = View.VISIBLE
                bottomRoot.visibility = View.VISIBLE
                recyclerView = findViewById(R.id.recycler_view)
                recyclerView?.adapter = adapter
                recyclerView?.layoutManager = LinearLayoutManager(getContext())
                tvBottomLeft?.setText(R.string.delete_operate_delete_all_file)
                tvBottomRight?.setText(R.string.delete_operate_skip_file)
                UBCStatistics.onEventStatistics(
                        "4189",
                        "file",
                        "display",
                        "Delete_files_panel_page",
                        "Del_files_p_d",
                        ""
                )
            }
            // The left button means continue for a single file and delete all for a list; only the
            // statistics event differs here.
            tvBottomLeft?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    handleLeftAndRightButton(true)
                    if (it.type == DELETE_TYPE_SINGLE) {
                        UBCStatistics.onEventStatistics(
                                "4189",
                                "file",
                                "clk",
                                "Delete_files_panel_page",
                                "Continue_d_c",
                                ""
                        )
                    } else {
                        UBCStatistics.onEventStatistics(
                                "4189",
                                "file",
                                "clk",
                                "Delete_files_panel_page",
                                "Delete_all_c",
                                ""
                        )
                    }
                }
            })
            // The right button means cancel for a single file and skip for a list.
            tvBottomRight?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    handleLeftAndRightButton(false)
                    if (it.type == DELETE_TYPE_SINGLE) {
                        UBCStatistics.onEventStatistics(
                                "4189",
                                "file",
                                "clk",
                                "Delete_files_panel_page",
                                "Cancel_d_c",
                                ""
                        )
                    } else {
                        UBCStatistics.onEventStatistics(
                                "4189",
                                "file",
                                "clk",
                                "Delete_files_panel_page",
                                "Skip_files_c",
                                ""
                        )
                    }
                }
            })
            // Both close icons are wired whichever layout is visible; each just finishes with the
            // same fade.
            val listIcon = findViewById<ImageView>(R.id.tv_list_close)
            val singleIcon = findViewById<ImageView>(R.id.tv_single_close)
            listIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    finish()
                    overridePendingTransition(0, android.R.anim.fade_out)
                }
            })
            singleIcon.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    finish()
                    overridePendingTransition(0, android.R.anim.fade_out)
                }
            })
            val selectButton = findViewById<ImageButton>(R.id.delete_operate_bottom_select)
            // Toggling only swaps the flag and its drawable; nothing is stored until a bottom
            // button is pressed.
            selectButton.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    if (!isSelectNotNotice) {
                        isSelectNotNotice = true
                        selectButton.setImageResource(R.drawable.file_select)
                    } else {
                        isSelectNotNotice = false
                        selectButton.setImageResource(R.drawable.file_select_middle)
                    }
                }

            })
            // Tapping the outer root layout also dismisses the panel.
            val closeLayout = findViewById<ConstraintLayout>(R.id.root)
            closeLayout.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    finish()
                    overridePendingTransition(0, android.R.anim.fade_out)
                }
            })
            // Runs last because it colours the bottom buttons bound above.
            setDark()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the same fade as every other close path.
        finish()
        overridePendingTransition(0, android.R.anim.fade_out)
    }

    private fun handleLeftAndRightButton(isLeft: Boolean) {
        // Written first, independently of the receiver, so the flag is stored even when no result
        // can be sent.
        if (isSelectNotNotice) {
            AppConfig4.getInstance().putBoolean("key_delete_operate_notice" , false)
            UBCStatistics.onEventStatistics(
                    "4188",
                    "file",
                    "clk",
                    "Advanced_settings_page",
                    "closed_c",
                    ""
            )
        }
        resultReceiver?.let {
            val bundle = Bundle()
            // Outcomes: single+left sends RESULT_DELETE_SINGLE; single+right only closes;
            // list+left sends the same payload as single continue; list+right sends result code
            // RESULT_DELETE_SINGLE with a payload of type RESULT_DELETE_LIST and pathList, so a
            // receiver tells list-skip apart by the payload type, not the code.
            if(type == DELETE_TYPE_SINGLE && isLeft) {
                bundle.putParcelable(KEY_DELETE_CONTENT, DeleteFileOperateDataInfo(type = RESULT_DELETE_SINGLE))
                it.send(RESULT_DELETE_SINGLE, bundle)
                finish()
                overridePendingTransition(0, android.R.anim.fade_out)
            } else if (type == DELETE_TYPE_SINGLE && !isLeft) {
                finish()
                overridePendingTransition(0, android.R.anim.fade_out)
            } else if (type == DELETE_TYPE_LIST && isLeft) {
                bundle.putParcelable(KEY_DELETE_CONTENT, DeleteFileOperateDataInfo(type = RESULT_DELETE_SINGLE))
                it.send(RESULT_DELETE_SINGLE, bundle)
                finish()
                overridePendingTransition(0, android.R.anim.fade_out)
            } else if (type == DELETE_TYPE_LIST && !isLeft) {
                bundle.putParcelable(KEY_DELETE_CONTENT, DeleteFileOperateDataInfo(type = RESULT_DELETE_LIST, fileList = pathList))
                it.send(RESULT_DELETE_SINGLE, bundle)
                finish()
                overridePendingTransition(0, android.R.anim.fade_out)
            }
        }
    }

    private fun resolvedeleteOperateData() {
        deleteOperateDataInfo?.let{
            // A null fileList skips the whole when, leaving type at single and fsidList empty; an
            // unknown type also leaves both unchanged.
            it.fileList?.let { fileList ->
                when (it.type) {
                    DELETE_TYPE_SINGLE -> {
                        type = DELETE_TYPE_SINGLE
                    }
                    DELETE_TYPE_LIST -> {
                        type = DELETE_TYPE_LIST
                        // addAll appends, so fsidList holds exactly the given fids only while this
                        // runs once per activity.
                        fsidList.addAll(fileList)
                    }
                    // type 3 is shown as a list as well
                    3 -> {
                        type = DELETE_TYPE_LIST
                        fsidList.addAll(fileList)
                    }
                }
            }
        }
    }

    // Selection matching the files whose fid is in fsidList
    private fun getSelectionByFsid() : String {
        // Builds one "?" per fid joined by commas, e.g. three fids give "fid IN (?,?,?)", matched
        // by fsidList.toTypedArray() as the selection arguments; with an empty list the loop never
        // runs and the result is "fid IN ()".
        val circle = "("
        val strTemp = StringBuilder("fid IN $circle")
        for (i in 0..fsidList.size - 1) {
            if (i != fsidList.size - 1) {
                strTemp.append("?,")
            } else {
                strTemp.append("?")
            }
        }
        strTemp.append(")")
        return strTemp.toString()
    }

    private fun onListDataChanged(cursor: ObjectCursor<CloudFile>?){
        cursor?.let{
            // Caps the list height only above five rows; e.g. six rows set 1500 pixels, while five
            // or fewer keep the layout's own height.
            if (cursor.count > 5) {
                recyclerView?.layoutParams?.height = LIST_MAX_HEIGHT
            }
            // Passes the new cursor to the adapter so the list redraws with the loaded files.
            adapter.swapCursor(it)
        }
    }

    private fun setDark() {
        // Every colour comes from ThemeSkinLoader, so the panel follows the active skin; it also
        // colours views of the layout that is hidden.
        rootView?.setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc9))
        findViewById<TextView>(R.id.tv_single_remind).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc1))
        findViewById<TextView>(R.id.tv_not_remind).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc47))
        tvBottomLeft?.setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc37))
        tvBottomLeft?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc36))
        tvBottomRight?.setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc36))
        tvBottomRight?.setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc4))
        findViewById<LinearLayout>(R.id.ll_list_notice).setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc8))
        findViewById<TextView>(R.id.tv_list_notice).setBackgroundColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc8))
        findViewById<TextView>(R.id.tv_list_notice).setTextColor(ThemeSkinLoader.getInstance().getColor(R.color.ui_color_gc47))
    }

    override fun isActivityDark(): Boolean = true

    // Loads the cloud files listed in fsidList for the current account
    private val callback = object : LoaderManager.LoaderCallbacks<ObjectCursor<CloudFile>> {
        override fun onCreateLoader(id: Int, args: Bundle?): Loader<ObjectCursor<CloudFile>> {
            val userAuth = AccountUtils.getInstance()
            // The URI is scoped to the current account's bduss, so only that account's cloud file
            // rows are queried.
            val cloudFileUri = CloudFileContract.CloudFileUris.getUriWithBduss(userAuth.bduss)
            // Rows are sorted folders first (isdir DESC), then newest server_mtime first, and
            // CloudFile.FACTORY maps each row to a CloudFile.
            return ObjectCursorLoader(
                    BaseApplication.mContext,
                    cloudFileUri,
                    null,
                    getSelectionByFsid(),
                    fsidList.toTypedArray(),
                    "isdir DESC, server_mtime DESC",
                    CloudFile.FACTORY
            );
        }

        override fun onLoadFinished(
            loader: Loader<ObjectCursor<CloudFile>>,
            data: ObjectCursor<CloudFile>?
        ) {
            // A null cursor is ignored by onListDataChanged, leaving the list as it was.
            onListDataChanged(data)
        }

        override fun onLoaderReset(loader: Loader<ObjectCursor<CloudFile>>) {

        }
    }
}
