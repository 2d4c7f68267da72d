package com.baidu.netdisk.youth

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.baidu.netdisk.account.AccountUtils
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.cloudfile.io.model.Quota
import com.baidu.netdisk.config.AppConfig4
import com.baidu.netdisk.youth.capacity.CapacityBarPresenter
import com.baidu.netdisk.youth.capacity.ICapacityBarView
import com.baidu.netdisk.youth.capacity.RecycleEntryConfig
import com.baidu.netdisk.youth.homepage.HomepagePrefKeys
import com.baidu.netdisk.youth.main.R
import com.baidu.netdisk.youth.quota.HomeLeftSpaceViewModel
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_webpreview.WebpreviewContext

/**
 * The home screen's left drawer: the signed-in user's avatar and name, the capacity bar with the
 * used space, the space tip and the manage-space entry (a tap opens its page), read again on each
 * refresh.
 */
class HomeLeftSideFragment : Fragment() {

    private lateinit var spaceViewModel: HomeLeftSpaceViewModel

    private val capacityView = object : ICapacityBarView {
        override fun getActivity(): Activity? = this@HomeLeftSideFragment.activity

        override fun updateQuota(quota: Quota) {
            spaceViewModel.quota.value = quota
        }

        override fun showTotalStorageText(totalStorageText: String, usagePercentText: String) {
            text(R.id.left_side_storage)?.apply {
                visibility = View.VISIBLE
                text = "$totalStorageText  $usagePercentText"
            }
        }

        override fun hideTotalStorage() {
            text(R.id.left_side_storage)?.visibility = View.GONE
        }

        override fun showError() {
            text(R.id.left_side_quota_tip)?.setText(R.string.quota_get_space_failed)
        }

        override fun showManageSpace(config: RecycleEntryConfig) {
            text(R.id.left_side_manage_space)?.apply {
                visibility = View.VISIBLE
                text = config.title
                setOnClickListener {
                    // The address is read before the click is kept: a kept click turns the
                    // space-recycle entry back into the normal one.
                    val url = config.url
                    if (config.isRecycleEnabled) {
                        AppConfig4.getInstance().putBoolean(HomepagePrefKeys.KEY_ALREADY_CLICK_SPACE_RECYCLE_ENTRY, true)
                    }
                    WebpreviewContext.webPreview(activity, url)
                }
            }
        }
    }

    private val capacityBar by lazy { CapacityBarPresenter(capacityView) }

    private fun text(id: Int) = view?.findViewById<TextView>(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_home_left_side, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spaceViewModel = ViewModelProvider(this).get(HomeLeftSpaceViewModel::class.java)
        view.findViewById<View>(R.id.left_side_capacity_bar).background = capacityBar.progressDrawable
        spaceViewModel.quotaBottomText.observe(viewLifecycleOwner) { text(R.id.left_side_quota_tip)?.text = it }
        spaceViewModel.observeBusinessQuota(requireContext(), viewLifecycleOwner)
        refresh()
    }

    fun refresh() {
        val root = view ?: return
        val account = AccountUtils.getInstance()
        root.findViewById<TextView>(R.id.left_side_name)?.text = account.displayName
        ImageLoader.getInstance().displayImage(
            account.cloudAvatarURL, R.drawable.default_user_head_icon, false,
            root.findViewById<ImageView>(R.id.left_side_avatar), null
        )
        capacityBar.loadQuota()
    }
}
