/*
 * Presents LocalPhotoAlbumFragment inside a full-height bottom-sheet dialog and reports the chosen
 * bucket to an IOnBucketClickListener. The bucket id travels from newInstance or
 * newInstanceFromBucket through the arguments into onCreate, then into the child fragment built in
 * initView. onStart stretches the sheet to match its parent and expands it. A tap in the child
 * calls the listener only when the bucket name is non-empty. Every tap then dismisses the dialog,
 * so setOnBucketClickListener must be called before the user picks.
 */
package com.baidu.netdisk.ui.localfile.upload

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.ui.utils.DimenUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentTransaction
import com.baidu.netdisk.ui.view.widget.UISVGView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Same string as LocalPhotoAlbumFragment's key, but a separate private constant; each file reads
 * only its own arguments.
 */
private const val ARG_BUCKET_ID = "param1"

/**
 * 选择相册的fragment
 */
class SelectLocalPhotoAlbumFragment : BottomSheetDialogFragment() {
    private val TAG: String = "SelectLocalPhotoAlbumFragment"
    private var bucketId: String? = null
    private var mOnBucketClickListener: IOnBucketClickListener? = null
    private var localPhotoAlbumFragment: LocalPhotoAlbumFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bucketId = it.getString(ARG_BUCKET_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_local_photo_album, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context
        // When the fragment is not attached, it falls back to the base dialog instead of the
        // transparent bottom-sheet style.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        } else {
            return BottomSheetDialog(context,
                R.style.TransparentBottomSheetStyle
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog?.window?.setGravity(Gravity.BOTTOM)

        // design_bottom_sheet is the container id that Material's BottomSheetDialog uses for the
        // sheet content.
        val bottomSheet = (dialog as? BottomSheetDialog)?.delegate
            ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val layoutParams = it.layoutParams
            if (layoutParams is CoordinatorLayout.LayoutParams) {
                // Only CoordinatorLayout params are changed; any other params type leaves the
                // height untouched, but the sheet is still expanded.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            val behavior = BottomSheetBehavior.from(bottomSheet)
            //直接以嵌入式显示
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Screen height minus 50dp; for example, a 2000px screen at density 3 gives 2000 - 150 =
     * 1850px.
     */
    private fun getHeight(): Int {
        return if (context != null) {
            DimensionUtils.getScreenHeight() - DimenUtils.dp2px(50f, context!!)
        } else {
            DimensionUtils.getScreenHeight()
        }
    }

    private fun initView() {
        // A new child is created each time the view is created, and replace swaps out any previous
        // child in fl_container instead of stacking it.
        localPhotoAlbumFragment = LocalPhotoAlbumFragment.newInstance(bucketId)
        val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_container, localPhotoAlbumFragment!!)
        // Allows committing after state is saved, at the cost that the transaction can be lost if
        // state is restored.
        transaction.commitAllowingStateLoss()

        requireView().findViewById<UISVGView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // The callback is assigned right after commit, before the child's view exists, so it is in
        // place before any list tap.
        localPhotoAlbumFragment!!.itemCLick = { bucketId, bucketName ->
            // 这里处理selectAll
            if (!bucketName.isNullOrEmpty()) {
                // A missing listener means the choice is skipped, yet dismiss below still closes
                // the sheet.
                mOnBucketClickListener?.onClick(bucketId, bucketName)
            }
            // 这里点击切换相册和全部后，返回上一个界面。
            dismiss()
        }
    }

    fun setOnBucketClickListener(listener: IOnBucketClickListener) {
        mOnBucketClickListener = listener
    }

    companion object {
        /**
         * 使用 bucketId 构造照片选择相册界面
         * @param param1 相册bucket id
         * @return 对应相册
         */
        @JvmStatic
        fun newInstance(param1: String) =
            SelectLocalPhotoAlbumFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_BUCKET_ID, param1)
                }
            }

        /**
         * Unlike newInstance, this accepts a null id, which reaches the child as no preselection.
         */
        fun newInstanceFromBucket(bucketId: String?) = SelectLocalPhotoAlbumFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_BUCKET_ID, bucketId)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Forces the dialog's decor view visible whenever the fragment stops.
        dialog?.window?.decorView?.visibility = View.VISIBLE
    }

    interface IOnBucketClickListener {
        fun onClick(bucketId: String, bucketName: String)
    }
}
