/*
 * Home screen title bar that inflates its own layout from a view stub. It switches between root,
 * sub-directory, transfer and select layouts by setting the visibility of six nullable views, and
 * any view the layout did not provide is skipped. initViews wires the views and shows the cached
 * account avatar. When no avatar URL is cached, it requests the user's info and polls the account
 * on the main thread until a URL appears, the host activity goes away or the retry budget runs
 * out. Edit mode reuses the parent's editModeLayout, which is restyled here and given a select-all
 * icon on each count change.
 */
package com.baidu.netdisk.youth.titlebar

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.doubleclick.ClickUtils2
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler
import com.baidu.netdisk.sns.common.ui.util.DpUtils
import com.baidu.netdisk.ui.view.widget.UIImageView
import com.baidu.netdisk.ui.widget.CircleImageView
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar
import com.baidu.netdisk.youth.HomeActivity
import com.baidu.netdisk.youth.home.HomeImportState
import com.baidu.netdisk.youth.main.R

/**
 * 标题栏
 */
class HomeTitleBar(activity: Activity) : CommonTitleBar(activity) {

    /**
     * Public and nullable; getUserAvatar treats a null here like a missing URL and keeps retrying.
     */
    var avatarView: CircleImageView? = null
    private var selectView: UIImageView? = null
    private var uploadView: UIImageView? = null
    private var sortView: UIImageView? = null
    private var backView: UIImageView? = null
    private var fileNameView: TextView? = null


    /**
     * Number of avatar polls so far; getUserAvatar stops once it exceeds 10.
     */
    private var userAvatarCount: Int = 0
    /**
     * The same Runnable instance is posted, removed and posted again, so removeCallbacks with it
     * cancels any pending retry. It and userHandler are only set when initViews found no cached
     * URL, so otherwise every polling call is skipped.
     */
    private var userTaskRunnable: Runnable? = null
    private var userHandler: Handler? = null
    /**
     * Last known avatar URL, also reused by the import-state observer to redraw the avatar.
     */
    private var userAvatarUrl: String? = null


    /**
     * Runs after the CommonTitleBar constructor, so it relies on editModeLayout already existing;
     * updateSelectedCount later replaces this color with color_818999.
     */
    init {
        // 全选字颜色
        editModeLayout.setRightButtonColorRes(R.color.color_0EC3E2)
    }

    override fun initViews() {
        // The safe cast gives null when the stub is absent or already inflated; the lookups below
        // still search the current hierarchy either way.
        val stub = findViewById(R.id.viewstub_home_titlebar) as? ViewStub
        stub?.inflate()

        generalRootView = findViewById(R.id.home_title_bar_layout_view) as? ViewGroup
        titleBarRootView = findViewById(R.id.home_title_bar_root) as? ViewGroup
        avatarView = findViewById(R.id.topbar_avatar) as? CircleImageView
        selectView = findViewById(R.id.iv_topbar_select) as? UIImageView
        uploadView = findViewById(R.id.iv_topbar_upload) as? UIImageView
        sortView = findViewById(R.id.iv_topbar_sort) as? UIImageView
        backView = findViewById(R.id.iv_back) as? UIImageView
        fileNameView = findViewById(R.id.tv_file_name) as? TextView

        // Must come after backView is looked up, or the listener would be attached to nothing.
        setupBackButton()
        val instance = AccountUtils.getInstance()
        userAvatarUrl = instance.getCloudAvatarURL()
        ImageLoader.getInstance().displayImage(userAvatarUrl, R.drawable.default_user_head_icon, false, avatarView, null)
        // No cached URL: ask for fresh self info, then start polling on the main looper, with the
        // first poll posted right away rather than delayed.
        if (userAvatarUrl == null) {
            PersonInfoErrorHandler.getSelfInfo(BaseApplication.getContext(), null, true)
            userHandler = Handler(Looper.getMainLooper())
            userTaskRunnable = object : Runnable {
                override fun run() {
                    getUserAvatar()
                }
            }
            userTaskRunnable?.let { userHandler?.post(it) }
        }

        val home = activityRef.get()
        // Only a HomeActivity gets the observer, and it is registered with that activity as owner.
        if (home is HomeActivity) {
            HomeImportState.getImportState().observe(home, object : Observer<Boolean?> {
                override fun onChanged(t: Boolean?) {
                    // The changed value is ignored; any change simply redraws whatever URL is
                    // stored at that moment.
                    ImageLoader.getInstance().displayImage(userAvatarUrl, R.drawable.default_user_head_icon, false, avatarView, null)
                }
            })
        }
    }

    private fun getUserAvatar() {
        // Polling ends once the host activity is gone or finishing.
        val host = activityRef.get()
        if (host == null || host.isFinishing || host.isDestroyed) {
            userTaskRunnable?.let { userHandler?.removeCallbacks(it) }
            return
        }
        // Trace: the count starts at 0, the first run raises it to 1, and the run that finds 10
        // raises it to 11 and still fetches, so the next run stops. That gives at most 11 fetches,
        // spaced 1000 ms apart.
        if (userAvatarCount > 10) {
            userTaskRunnable?.let { userHandler?.removeCallbacks(it) }
            return
        }
        userAvatarCount++
        val instance = AccountUtils.getInstance()
        userAvatarUrl = instance.getCloudAvatarURL()
        if (avatarView == null || userAvatarUrl == null) {
            // Removing before postDelayed keeps at most one pending copy of the runnable in the
            // queue.
            userTaskRunnable?.let {
                userHandler?.removeCallbacks(it)
                userHandler?.postDelayed(it, 1000)
            }
        } else {
            // Success draws the avatar and cancels any pending run; nothing posts again, so
            // polling ends here.
            ImageLoader.getInstance().displayImage(userAvatarUrl, R.drawable.default_user_head_icon, false, avatarView, null)
            userTaskRunnable?.let { userHandler?.removeCallbacks(it) }
        }
    }

    private fun setupBackButton() {
        backView?.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                // Taps that ClickUtils2 flags as a fast double click are dropped; with no
                // clickListener set, the tap does nothing.
                if (ClickUtils2.isFastDoubleClick()) {
                    return;
                }
                clickListener?.onBackButtonClicked();
            }

        })
    }

    override fun setSpannableTitle(builder: SpannableStringBuilder?) {
        // The title goes to fileNameView, which only the sub-directory mode shows.
        fileNameView?.text = builder
    }

    /**
     * 显示首页布局
     */
    fun showRootMode() {
        avatarView?.visibility = View.VISIBLE
        backView?.visibility = View.GONE
        fileNameView?.visibility = View.GONE
        selectView?.visibility = View.GONE
        uploadView?.visibility = View.VISIBLE
        sortView?.visibility = View.VISIBLE
    }

    /**
     * 显示返回按钮和标题
     */
    fun showSubDirMode() {
        avatarView?.visibility = View.GONE
        backView?.visibility = View.VISIBLE
        fileNameView?.visibility = View.VISIBLE
        selectView?.visibility = View.GONE
        uploadView?.visibility = View.VISIBLE
        sortView?.visibility = View.VISIBLE
    }

    /**
     * 显示首页布局，与 showRootMode 相同
     */
    fun showFileListMode() {
        avatarView?.visibility = View.VISIBLE
        backView?.visibility = View.GONE
        fileNameView?.visibility = View.GONE
        selectView?.visibility = View.GONE
        uploadView?.visibility = View.VISIBLE
        sortView?.visibility = View.VISIBLE
    }

    /**
     * 显示首页布局，无排序
     */
    fun showTransferMode(){
        avatarView?.visibility = View.VISIBLE
        backView?.visibility = View.GONE
        fileNameView?.visibility = View.GONE
        selectView?.visibility = View.GONE
        uploadView?.visibility = View.VISIBLE
        sortView?.visibility = View.GONE
    }

    /**
     * 多选事件监听
     *
     * @param listener listener
     */
    fun setRightButtonClickListener(listener: View.OnClickListener) {
        // Making the view visible here overrides a mode method that hid it, so call order decides
        // what shows; the upload and sort setters below behave the same way.
        selectView?.visibility = View.VISIBLE
        selectView?.setOnClickListener(listener)
    }

    /**
     * 上传事件监听
     *
     * @param listener listener
     */
    fun setUploadClickListener(listener: View.OnClickListener) {
        uploadView?.visibility = View.VISIBLE
        uploadView?.setOnClickListener(listener)
    }

    /**
     * 排序事件监听
     *
     * @param listener listener
     */
    fun setSortClickListener(listener: View.OnClickListener) {
        sortView?.visibility = View.VISIBLE
        sortView?.setOnClickListener(listener)
    }

    /**
     * 隐藏所有控件
     */
    fun hideAllViews() {
        avatarView?.visibility = View.GONE
        backView?.visibility = View.GONE
        fileNameView?.visibility = View.GONE
        selectView?.visibility = View.GONE
        uploadView?.visibility = View.GONE
        sortView?.visibility = View.GONE
        // Attaches an equivalent back listener again, replacing the earlier one.
        setupBackButton()
    }


    override fun initEditModeLayout(activity: Activity?) {
        // The parent builds the layout first; with a null activity it stays unstyled. The non-null
        // casts below throw if any of these ids is missing or has another view type.
        super.initEditModeLayout(activity)
        if (activity == null) {
            return
        }
        val cancelButton = editModeLayout.rootView.findViewById<View>(R.id.edit_left_button) as Button
        val editTitle = editModeLayout.rootView.findViewById<View>(R.id.edit_title) as TextView
        val confirmButton = editModeLayout.rootView.findViewById<View>(R.id.edit_right_button) as Button
        cancelButton.setTextColor(activity.resources.getColor(R.color.color_818999))
        // The dp size is converted to pixels by DpUtils and set in COMPLEX_UNIT_PX, so the text is
        // not scaled a second time.
        cancelButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DpUtils.dip2px(activity, 14.0)
        )
        confirmButton.setTextColor(activity.resources.getColor(R.color.color_818999))
        confirmButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DpUtils.dip2px(activity, 14.0)
        )

        editTitle.setTextColor(activity.resources.getColor(R.color.color_03081A))
        editTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            DpUtils.dip2px(activity, 16.0)
        )
        editTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

        val selectedBackgroundLayout =
            editModeLayout.rootView.findViewById<View>(R.id.edit_mode_layout) as RelativeLayout
        selectedBackgroundLayout.setBackgroundResource(R.drawable.bg_home_titlebar)

    }

    override fun updateSelectedCount(selectedCount: Int, totalCount: Int) {
        // After the parent update, the right button's text and color are reset on every call,
        // which overrides the color set in the init block.
        super.updateSelectedCount(selectedCount, totalCount)
        editModeLayout.setRightButtonTextRes(R.string.select_all)
        editModeLayout.setRightButtonColorRes(R.color.color_818999)
        var drawable: Drawable? = null
        // Example: 3 of 3 selected shows the select icon at 50x50 px; 2 of 3, or 0 of 0, shows the
        // normal icon at 40x40. If the activity is gone, the drawable is null and the icon is
        // cleared.
        if (selectedCount == totalCount && totalCount > 0) {
            drawable = activityRef.get()?.resources?.getDrawable(R.drawable.icon_youth_list_select);
            drawable?.setBounds(0,0,50,50)
        } else {
            drawable =
                activityRef.get()?.resources?.getDrawable(R.drawable.icon_youth_list_normal);
            drawable?.setBounds(0,0,40,40)
        }
        val confirmButton = editModeLayout.rootView.findViewById<View>(R.id.edit_right_button) as Button
        // setCompoundDrawables uses the drawable's bounds as they are, which is why setBounds is
        // called above.
        confirmButton.setCompoundDrawables(drawable, null,null,null)
    }

    /**
     * 展示标题栏的普通按钮-select按钮
     */
    fun setTitleBarSelectVisible() {
        // Same as showTransferMode except that the select view is shown.
        selectView?.visibility = View.VISIBLE
        avatarView?.visibility = View.VISIBLE
        backView?.visibility = View.GONE
        fileNameView?.visibility = View.GONE
        uploadView?.visibility = View.VISIBLE
        sortView?.visibility = View.GONE


    }

    /**
     * 隐藏select按钮
     */
    fun setTitleBarSelectGone() {
        // Leaves the same visible set as showTransferMode.
        selectView?.visibility = View.GONE
        avatarView?.visibility = View.VISIBLE
        backView?.visibility = View.GONE
        fileNameView?.visibility = View.GONE
        uploadView?.visibility = View.VISIBLE
        sortView?.visibility = View.GONE
    }
}
