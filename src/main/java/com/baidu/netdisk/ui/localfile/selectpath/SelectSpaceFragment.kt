/*
 * Fragment that lists the spaces a user can pick: personal, work and enterprise. onViewCreated
 * reads the allow flags, action type and filter from arguments, wires the RecyclerView, observes
 * three LiveData values in SpaceSelectViewModel, then starts loading. Every emission rebuilds the
 * whole list from the latest values. A tap either shows the certification dialog or hands the
 * SpaceInfo to selectSpaceListener, which the host sets.
 */
package com.baidu.netdisk.ui.localfile.selectpath

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.netdisk.filesystemcommon.R
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.ui.localfile.selectpath.viewmodel.SpaceInfo
import com.baidu.netdisk.ui.localfile.selectpath.viewmodel.SpaceSelectViewModel
import com.baidu.netdisk.widget.customrecyclerview.PullWidgetRecyclerView
import com.torsavio.kotlin.extension.d
import rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise.EnterpriseContext

class SelectSpaceFragment : BaseFragment() {

    /**
     * Created by a plain constructor call, so it belongs to this fragment instance.
     */
    private val viewModel = SpaceSelectViewModel()
    var selectSpaceListener: ((SpaceInfo) -> Unit)? = null

    /**
     * showCertificationInvalidGuide is read at click time, after onViewCreated has set it. A space
     * that needs a product upgrade opens the bottom dialog only when the guide flag is on. Every
     * other tap goes to selectSpaceListener, and with no listener set the tap does nothing.
     */
    private val adapter = SpaceListAdapter().apply {
        onItemClick = { spaceInfo, _ ->
            if (spaceInfo.needsProductUpgrade && showCertificationInvalidGuide) {
                "展示弹窗 ".d()
                // activity is null once the fragment is detached, and then no dialog is shown.
                activity?.let { act ->
                    EnterpriseContext.showBottomCertificationInvalidDialog(act, null)
                }
            } else {
                selectSpaceListener?.invoke(spaceInfo)
            }
        }
    }

    /**
     * Defaults match the getBoolean and getString defaults below. Without arguments, every space
     * is allowed, the action is save, there is no filter and no guide.
     */
    private var allowNormalSpace: Boolean = true
    private var allowWorkSpace: Boolean = true
    private var allowEnterprise: Boolean = true
    private var filterCidUK: String? = null

    private var actionType: String = SelectFolderRouter.ACTION_TYPE_SAVE
    private var recyclerView: PullWidgetRecyclerView? = null
    private var showCertificationInvalidGuide: Boolean = false

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_select_space, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            allowNormalSpace = it.getBoolean("extra_show_normal_space", true)
            allowWorkSpace = it.getBoolean("extra_show_work_space", true)
            allowEnterprise = it.getBoolean("extra_show_enterprise", true)
            actionType = it.getString("extra_action_type", SelectFolderRouter.ACTION_TYPE_SAVE)
            filterCidUK = it.getString("extra_filter_enterprise")
            showCertificationInvalidGuide = it.getBoolean("extra_show_certification_invalid_guide", false)

        }

        recyclerView = view.findViewById<PullWidgetRecyclerView>(R.id.recycler_view)?.apply {
            setHasFixedSize(true)
            setRefreshEnabled(false)
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@SelectSpaceFragment.adapter
        }

        // All three observers trigger the same rebuild, so the list may be rebuilt up to three
        // times as results arrive. viewLifecycleOwner stops them together with the view.
        viewModel.personalSpace.observe(viewLifecycleOwner, Observer<SpaceInfo> { refreshSpaceInfo() })
        viewModel.workspaceSpace.observe(viewLifecycleOwner, Observer<SpaceInfo> { refreshSpaceInfo() })
        viewModel.enterpriseSpaces.observe(viewLifecycleOwner, Observer<List<SpaceInfo>> { refreshSpaceInfo() })

        // Loading starts after the observers are attached. The click report below sends only when
        // actionType is save.
        requestSpaceInfo()
        SelectFolderRouter.reportSaveClick(actionType, "Space_select_c")
    }

    /**
     * Order is personal, then work, then enterprises. A space whose LiveData is still null is
     * skipped. Enterprises whose ciduk is null or equals filterCidUK are dropped; for example,
     * with filterCidUK a, entries a, b and null keep only b.
     */
    private fun refreshSpaceInfo() {
        val list = arrayListOf<SpaceInfo>()
        if(allowNormalSpace) {
            viewModel.personalSpace.value?.let { list.add(it) }
        }
        if(allowWorkSpace) {
            viewModel.workspaceSpace.value?.let { list.add(it) }
        }
        if(allowEnterprise) {
            list.addAll(viewModel.enterpriseSpaces.value.orEmpty()
                    .filter { it.ciduk.let { cidUk -> cidUk != null && cidUk != filterCidUK } })
        }
        adapter.data = list
    }

    private fun requestSpaceInfo() {
        viewModel.loadPersonalSpace()
        viewModel.loadWorkspaceSpace()

        // Enterprise spaces need an Activity. When the fragment is detached, only personal and
        // work spaces load.
        activity?.let {
            viewModel.loadEnterpriseSpaces(it)
        }
    }
}
