/*
 * A full-screen dialog that lists a video's marks, toggles an edit mode and stores an auto-display
 * preference. onViewCreated looks up the views, wires the listeners, starts in guide mode and then
 * calls initViewModel. initViewModel takes the VideoMarkViewModel scoped to the hosting
 * VideoPlayerActivity and observes two LiveData values. markListLiveData switches between the
 * empty guide and the list and hands the marks to the adapter. flagLiveData drives edit mode: it
 * changes the edit button's text and the adapter state and hides the auto-display controls.
 * Dismissing the dialog, which also happens on a configuration change, resumes the player in the
 * activity.
 */
package com.baidu.netdisk.video.ui.preview.video

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.extension.fitNotchScreen
import com.baidu.netdisk.kernel.architecture.viewmodel.UseCaseRouter
import com.baidu.netdisk.ubc.UBCStatistics
import com.baidu.netdisk.video.R
import com.baidu.netdisk.video.ui.preview.video.model.PlayerModel
import com.baidu.netdisk.video.ui.preview.video.viewmodel.DrawableDividerDecoration
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkHolderContext
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkListAdapter
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModel
import com.baidu.netdisk.video.ui.preview.video.viewmodel.VideoMarkViewModelFactory
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.d

@Tag("VideoMarkManagerFragment")
class VideoMarkManagerFragment : DialogFragment() {
    private var markGuide: View? = null
    private var back: ImageView? = null
    private var edit: TextView? = null
    private var autoDisplay: CheckBox? = null
    private var autoDisplayText: TextView? = null
    private var recycleView: RecyclerView? = null
    private var adapter: VideoMarkListAdapter? = null
    private var videoMarkViewModel: VideoMarkViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before the dialog is created, so the full-screen theme applies to it.
        setStyle(STYLE_NORMAL, R.style.BaiduNetDiskFullScreenDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        d("onCreateView")
        return inflater.inflate(R.layout.video_mark_manager_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no dialog, neither the translucent navigation flag nor the notch fitting is
        // applied.
        dialog?.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            it.fitNotchScreen()
        }
        // The adapter exists only while the fragment is attached to an activity; otherwise it
        // stays null and the list gets no adapter.
        adapter = activity?.let { VideoMarkListAdapter(it) }
        markGuide = view.findViewById(R.id.mark_guide)
        autoDisplay = view.findViewById(R.id.auto_display_switch)
        autoDisplayText = view.findViewById(R.id.checkbox_text)

        edit = view.findViewById(R.id.edit_button)
        // toggles edit mode
        edit?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                UBCStatistics.onEventStatistics("2394", "video", "display", "signlist",
                        "signlistinput", "")
                videoMarkViewModel?.flagLiveData?.let {
                    // A null flag counts as false, so the first tap turns edit mode on. Setting
                    // the value notifies the flagLiveData observer, which updates the UI.
                    it.value = !(videoMarkViewModel?.flagLiveData?.value ?: false)
                }
            }
        })

        view.findViewById<CheckBox>(R.id.auto_display_switch).apply {
            // The stored value is applied before the listener is attached, so this initial check
            // neither writes the config nor logs a statistics event.
            isChecked = AppConfig4.getInstance().getBoolean(VideoMarkKeys.AUTO_DISPLAY_KEY, false)
            setOnCheckedChangeListener { _, checked ->
                AppConfig4.getInstance().putBoolean(VideoMarkKeys.AUTO_DISPLAY_KEY, checked)
                UBCStatistics.onEventStatistics("2394", "video", "clk", "signauto",
                    if (checked) { "signlistbtop" } else { "signlistbtcl" }, "")
            }
        }
        back = view.findViewById(R.id.back)
        // leaves edit mode first, otherwise closes the dialog
        back?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // While editing, back only leaves edit mode and returns without dismissing.
                if (videoMarkViewModel?.flagLiveData?.value == true) {
                    videoMarkViewModel?.flagLiveData?.value = false
                    return
                }
                dismiss()
            }
        })
        recycleView = view.findViewById(R.id.mark_list)
        recycleView?.adapter = adapter
        recycleView?.layoutManager = LinearLayoutManager(context)
        // The divider needs a context, so it is skipped when the fragment is detached.
        context?.let { recycleView?.addItemDecoration(DrawableDividerDecoration(ContextCompat.getDrawable(it, R.drawable.video_mark_item_decoration))) }
        // The guide shows until the list observer receives a non-empty list of marks.
        guideMode(true)
        initViewModel()
    }

    private fun initViewModel() {
        (activity as? VideoPlayerActivity)?.let {
            // The ViewModel is scoped to the activity, so this dialog shares it with the player
            // screen. If the host is not a VideoPlayerActivity, videoMarkViewModel stays null, no
            // observers are registered and the guide stays visible.
            videoMarkViewModel = ViewModelProvider(it, VideoMarkViewModelFactory(this, UseCaseRouter())).get(VideoMarkViewModel::class.java)
        }
        videoMarkViewModel?.markListLiveData?.observe(this, object : Observer<PlayerModel?> {
            override fun onChanged(it: PlayerModel?) {
                d("initViewModel update")
                // A null model, null marks or an empty list all lead to guide mode.
                val marks = it?.videoMarks?.list?: emptyList()
                if (marks.isEmpty()) {
                    guideMode(true)
                    return
                }
                guideMode(false)
                UBCStatistics.onEventStatistics("2394", "video", "display", "signlist", "signlist", "")
                // copy keeps the current edit flag and replaces only the marks. For example, a
                // state of (edit on, [a]) with new marks [a, b] becomes (edit on, [a, b]). With no
                // state yet, a new one starts with edit mode off.
                val update = adapter?.markState?.copy(videoMarks = marks)
                adapter?.markState = update ?: VideoMarkHolderContext(false, marks)
            }
        })
        videoMarkViewModel?.flagLiveData?.observe(this, object : Observer<Boolean?> {
            override fun onChanged(it: Boolean?) {
                // A null flag changes nothing.
                if (it == null) {
                    return
                }
                edit?.text = if (it) {
                    getString(R.string.video_mark_manager_edit_save)
                } else {
                    getString(R.string.video_mark_manager_edit)
                }
                // If the adapter has no state yet, copy yields null, so no edit flag is stored;
                // the next list update starts with edit mode off.
                adapter?.markState = adapter?.markState?.copy(isEditMode = it)
                // The auto-display checkbox and its label are hidden while editing and shown
                // otherwise.
                val marginVisibility = if (it) { View.GONE } else { View.VISIBLE }
                autoDisplay?.let {
                    it.visibility = marginVisibility
                }
                autoDisplayText?.let {
                    it.visibility = marginVisibility
                }
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Any configuration change closes the dialog, and the overridden dismiss then resumes the
        // player.
        dismiss()
    }

    /**
     * The guide view and the list with its edit button are never shown together.
     */
    private fun guideMode(isGuide: Boolean) {
        if (isGuide) {
            markGuide?.visibility = View.VISIBLE
            recycleView?.visibility = View.GONE
            edit?.visibility = View.GONE
        } else {
            markGuide?.visibility = View.GONE
            edit?.visibility = View.VISIBLE
            recycleView?.visibility = View.VISIBLE
        }
    }

    fun isShowing(): Boolean {
        // Returns false when no dialog exists.
        return dialog?.isShowing?: false
    }

    /**
     * Every close path here goes through this override: the back button, a configuration change
     * and other callers of dismiss. The player is resumed only when the host is a
     * VideoPlayerActivity.
     */
    override fun dismiss() {
        super.dismiss()
        (activity as? VideoPlayerActivity)?.resumePlayer()
    }
}
