/*
 * Renders the album-backup guide strip and drives its state. On construction it inflates the
 * layout, wires clicks, and walks a chain of checks on AlbumBackupBar, stopping at the first one
 * that blocks. If storage permission is missing it shows the plain backup prompt at once.
 * Otherwise it asks for photos awaiting backup, and the listener callback shows either the count
 * variant or the plain prompt. viewType records which variant is up, and backupClick uses it
 * either to start the backup and switch to the running state or to open backup settings.
 */
package com.baidu.netdisk.allfiles.listfragment.extraview.floatingbar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.baidu.netdisk.albumbackup.MediaFile
import com.baidu.netdisk.backup.albumbackup.OnGetNeedBackupPhotosListener
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.component.filesystem.caller.PrivilegeApiCaller
import com.baidu.netdisk.filelist.extraview.IFloatingBarView
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.ui.view.widget.UIButton
import com.torsavio.kotlin.extension.d

class AlbumBackupBarView(
    private val activity: Activity,
    private val albumBackupBar: AlbumBackupBar?
) :
    LinearLayout(activity), View.OnClickListener, OnGetNeedBackupPhotosListener,
    IFloatingBarView<Any, AlbumBackupBar> {
    private var rootLayout: View? = null
    private var albumIcon: ImageView? = null
    private var btnClose: View? = null
    private var btnBackUp: UIButton? = null
    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null

    /**
     * Stays -1 until a show method runs; backupClick ignores taps in that state because -1 matches
     * none of its branches.
     */
    private var viewType = -1

    init {
        initUI()
    }

    fun initUI() {
        // Inflates into this LinearLayout, so the views found below are children of this view and
        // onCreateView can return this.
        val view = LayoutInflater.from(activity).inflate(R.layout.my_netdisk_album_backup_guide, this)
        rootLayout = view.findViewById(R.id.album_backup_layout)
        albumIcon = view.findViewById<View>(R.id.icon) as? ImageView
        btnClose = view.findViewById(R.id.close_clean_guide)
        btnBackUp = view.findViewById<View>(R.id.btn_backup) as? UIButton
        tvTitle = view.findViewById<View>(R.id.albumbackup_title) as? TextView
        tvDesc = view.findViewById<View>(R.id.albumbackup_desc) as? TextView
        rootLayout?.setOnClickListener(this);
        btnClose?.setOnClickListener(this)
        btnBackUp?.setOnClickListener(this)
        // Runs last so the views are bound before initView may show or fill them.
        initView()
    }

    fun initView() {
        // Without a bar, no checks run and no content is set.
        if (albumBackupBar == null) {
            return
        }

        if (albumBackupBar.isBackupDisabled()) {
            //自动备份关闭，无引导
            return
        }

        if (!albumBackupBar.isOpen()) {
            "备份引导功能关闭".d()
            return
        }

        if (albumBackupBar.isShowCountExceeded()) {
            "展示次数超限".d()
            return
        }

        if (albumBackupBar.isShowIntervalNotPassed()) {
            "距离上次展示时间不超过 14 天".d()
            return
        }

        // Without storage permission the pending photo list is not requested; the generic prompt
        // is shown instead of a count.
        if (!albumBackupBar.isStoragePermissionGranted(activity)) {
            showBackUpView()
            return
        }

        // The result comes back through onGetNeedBackupPhotos on this object, which picks the
        // variant to show.
        albumBackupBar.getNeedBackupPhotos(this)
    }

    /**
     * 展现备份引导
     */
    fun showBackUpView() {
        viewType = TYPE_BACKUP
        showGuideView()
        tvTitle?.setText(R.string.album_backup_guide_text)
        tvDesc?.setText(R.string.album_backup_guide_desc)
        albumIcon?.setImageResource(R.drawable.album_backup_icon)
        // Counts this display towards the cap and interval gates checked in initView.
        albumBackupBar?.recordGuideShown()
        UBCStatistics.onEventStatistics(
            "3182",
            "net_basics",
            "display",
            "first",
            "display_open",
            ""
        )
    }

    /**
     * 展现需要备份照片数量
     */
    fun showBackUpCountView(count: Int, url: String?) {
        viewType = TYPE_BACKUP_COUNT
        showGuideView()
        // The pending count fills the title string's format argument; for example, 5 pending files
        // puts 5 into that text.
        tvTitle?.text = activity.getString(R.string.album_backup_need_backup_count, count)
        tvDesc?.setText(R.string.album_backup_need_backup_desc)
        // The icon keeps its layout default only when the path is null; an empty path from
        // getLatestPhotoPath is not null and is still passed to ImageLoader.
        url?.let {
            ImageLoader.getInstance().displayImage(it, albumIcon)
        }
        albumBackupBar?.recordGuideShown()
        UBCStatistics.onEventStatistics(
            "3182",
            "net_basics",
            "display",
            "first",
            "display_open",
            ""
        )
    }

    override fun onGetNeedBackupPhotos(needBackupPhotos: ArrayList<MediaFile>?) {
        // A null list shows nothing and records no display; an empty list falls back to the
        // generic prompt.
        needBackupPhotos?.let {
            val size = it.size
            if (size > 0) {
                //有需要备份图片
                showBackUpCountView(size, albumBackupBar?.getLatestPhotoPath(it))
            } else {
                //无需要备份图片
                showBackUpView()
            }
        }
    }

    /**
     * 展现备份准备中
     */
    fun showBackupRunningView() {
        // Unlike the other show methods, this calls neither showGuideView nor recordGuideShown; it
        // only changes the content of the strip the user just tapped, and relabels the button so
        // the next tap goes to settings.
        viewType = TYPE_BACKUP_RUNNING
        tvTitle?.setText(R.string.album_backup_running_title)
        tvDesc?.setText(R.string.album_backup_running_desc)
        btnBackUp?.setText(R.string.album_backup_goto_setting)
        albumIcon?.setImageResource(R.drawable.album_backup_succeed_icon)
        UBCStatistics.onEventStatistics(
            "3182",
            "net_basics",
            "display",
            "first",
            "display_look",
            ""
        )
    }

    /**
     * 备份点击
     */
    fun backupClick() {
        when (viewType) {
            TYPE_BACKUP, TYPE_BACKUP_COUNT -> {
                // When this returns true the tap does nothing: no backup starts, no event is
                // logged and viewType stays the same.
                if (PrivilegeApiCaller.isPermissionGroupPermission(activity)) {
                    return
                }
                //开启备份
                albumBackupBar?.startBackup()
                showBackupRunningView()
                //延时消失
                rootLayout?.postDelayed({ hideGuideView() }, 3000L)

                UBCStatistics.onEventStatistics(
                    "3182",
                    "net_basics",
                    "clk",
                    "first",
                    "clk_open",
                    ""
                )
            }
            TYPE_BACKUP_RUNNING -> {
                //直接跳转备份设置页
                albumBackupBar?.openBackupSettings()
                UBCStatistics.onEventStatistics(
                    "3182",
                    "net_basics",
                    "clk",
                    "first",
                    "clk_look",
                    ""
                )
            }
        }
    }

    private fun hideGuideView() {
        rootLayout?.visibility = View.GONE
    }

    private fun showGuideView() {
        rootLayout?.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        // Taps on the root layout also arrive here but match neither id, so they do nothing.
        when (v.id) {
            R.id.close_clean_guide -> {
                hideGuideView()
            }

            R.id.btn_backup -> {
                backupClick()
            }
        }

    }

    /**
     * The view itself is the floating bar content, since initUI inflated the layout into it.
     */
    override fun onCreateView(): View {
        return this
    }

    override fun onAttached(view: View?, lifecycleOwner: LifecycleOwner) {
    }

    override fun onDetached(view: View?) {
    }

}
