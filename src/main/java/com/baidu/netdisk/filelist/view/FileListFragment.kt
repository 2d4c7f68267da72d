/*
 * A reusable fragment that shows a list of MODEL items read from an ObjectCursor. It forwards
 * lifecycle, back-key, skin and user events to a FileListViewModel and redraws from the LiveData
 * that view model exposes. The Builder holds every collaborator and builds subclasses
 * reflectively. onCreate creates the view model and attaches the facade, onCreateView inflates the
 * binding, builds the views and then subscribes observers, and onViewCreated starts loading the
 * list. setEmptyViewState decides which of the loading, empty and list containers is visible, and
 * scroll callbacks keep the floating category label and image-request pausing current.
 */
package com.baidu.netdisk.filelist.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.netdisk.BaseActivity
import com.baidu.netdisk.base.imageloader.ImageLoader
import com.baidu.netdisk.cursorlist.R
import com.baidu.netdisk.cursorlist.databinding.FragmentFileListBinding
import com.baidu.netdisk.db.cursor.ObjectCursor
import com.baidu.netdisk.filelist.facade.FileListController
import com.baidu.netdisk.filelist.domain.UseCaseRouter
import com.baidu.netdisk.filelist.extraview.FloatingBarManager
import com.baidu.netdisk.filelist.extraview.ListHeaderManager
import com.baidu.netdisk.filelist.misc.FileListFragmentConfig as FileListConfig
import com.baidu.netdisk.filelist.misc.FileListPreloadListener
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.selectionfunction.ISelectionFunctionView
import com.baidu.netdisk.filelist.view.itemcard.ListLayoutFactory
import com.baidu.netdisk.filelist.viewmodel.FileListViewModel
import com.baidu.netdisk.kernel.BaseApplication
import com.baidu.netdisk.kernel.architecture.display.DimensionUtils
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment
import com.baidu.netdisk.util.LoadingDialogHelper
import com.baidu.netdisk.widget.fastscroller.FastScroller
import com.baidu.netdisk.widget.fastscroller.callback.FastScrollerPositionCallback
import com.baidu.netdisk.widget.fastscroller.callback.SpannableCallback
import com.baidu.netdisk.widget.layoutmanager.SafeLinearLayoutManager
import com.torsavio.kotlin.extension.Tag
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.w
import com.bumptech.glide.Glide

/**
 * MODEL is the item type read from the cursor and FACADE is the controller type. Subclasses must
 * have a public constructor that takes a single Builder, because Builder.createFragment looks that
 * constructor up by reflection.
 */
@Tag("FileListFragment")
abstract class FileListFragment<MODEL, FACADE : FileListController<MODEL>> protected constructor(
    val builder: Builder<MODEL, FACADE>
) : BaseFragment() {

    /**
     * Uses the builder's facade when one was given, otherwise a plain FileListController; the cast
     * to FACADE is unchecked because generic types are erased at runtime.
     */
    internal val fileListFacade: FACADE = builder.facade ?: FileListController<MODEL>() as FACADE
    /**
     * Stays null when onCreate runs without an activity. Every use goes through a safe call, so
     * callbacks then do nothing for this field.
     */
    internal var viewModel: FileListViewModel<MODEL>? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentFileListBinding

    /** 列表适配器 */
    internal val listAdapter = FileListAdapter<MODEL>(null)

    /** 列表布局工厂 */
    private val listLayoutFactory = builder.listLayoutManager

    /** 底部选择View */
    internal val bottomSelectionView = builder.bottomSelectionView

    /** 列表Header管理器 */
    private val headerManager = builder.headerManager

    /** 悬浮条管理器 */
    protected val floatingBarManager = builder.floatingBarManager

    /** 加载框 */
    internal var loadingDialogHelper: LoadingDialogHelper? = null

    // 滑动条 start //

    /** 快速滑动控件 */
    internal lateinit var fastScroller: FastScroller

    /** 预加载 */
    internal lateinit var fileListPreloadListener: FileListPreloadListener

    /** 预加载尺寸 */
    private val preloadSize = 20

    // 滑动条 end //

    open fun createViewModel(
        viewModelStoreOwner: ViewModelStoreOwner,
        activity: Activity
    ): FileListViewModel<MODEL> {
        // Default factory that builds the view model with this fragment, the activity, the
        // builder's router and the list config. Subclasses override it to supply a different
        // FileListViewModel.
        return FileListViewModel(
            this, activity, builder.useCaseRouter, builder.fileListConfig
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an attached activity, neither the view model nor the loading dialog helper is
        // created, and every later viewModel?.… call is skipped.
        activity?.let { activity ->
            viewModel = createViewModel(this, activity).also {
                // The fragment arguments, which Builder.createFragment sets from
                // fragmentArguments, are handed to the view model as its restored state.
                it.restoredState = arguments

                // Replaces the view model's statistic inventory only when the builder supplied
                // one; otherwise the existing value is left in place.
                builder.statisticInventory?.let { statisticInventory ->
                    it.statisticInventory = statisticInventory
                }

                // The facade is attached only after the view model is configured, and it is paired
                // with both this fragment and the view model; onDestroy later calls destroy on it.
                fileListFacade.attach(this, it)
            }

            loadingDialogHelper = LoadingDialogHelper(activity)
        }

        // Sets the factory's default layout id before dispatchViewCreate, so the view model has a
        // layout config by the time the view-create event is dispatched.
        viewModel?.apply {
            setLayoutConfig(builder.listLayoutManager.defaultLayoutId)
            statisticInventory.reportFileListPageShow()
            dispatchViewCreate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment returns the root
        // itself.
        binding = FragmentFileListBinding.inflate(inflater, container, false)
        // initUi must run before subscribeUi so that the adapter, layout manager, fast scroller
        // and selection container that the observers touch already exist.
        initUi()
        subscribeUi()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.apply {
            // Reads the starting directory from the "EXTRA_DIRECTORY" argument; initList receives
            // null when that argument is missing.
            initList(
                arguments?.getParcelable<Parcelable>(
                    "EXTRA_DIRECTORY"
                ) as? MODEL
            )
            statisticInventory.onViewCreated()
        }
    }

    override fun onStart() {
        super.onStart()
        // Each lifecycle callback calls super first and then forwards to the matching dispatch
        // method on the view model.
        viewModel?.dispatchViewStart()
    }

    override fun onResume() {
        super.onResume()
        viewModel?.apply {
            dispatchViewResume()
            statisticInventory.reportIntentSource(activity.intent)
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel?.dispatchViewPause()
    }

    override fun onStop() {
        super.onStop()
        viewModel?.dispatchViewStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The facade is destroyed before the view model gets its destroy event, and then the image
        // loader's memory cache is cleared.
        fileListFacade.destroy()
        viewModel?.dispatchViewDestroy()
        // 清理图片内存缓存
        ImageLoader.getInstance().clearMemoryCache()
    }

    /**
     * Opts into skin-change notifications, which arrive through onSkinChanged.
     */
    override fun isObserveSkinChange() = true

    /**
     * Hide and show transitions are sent to the view model as separate events.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            viewModel?.dispatchFragmentHide()
        } else {
            viewModel?.dispatchFragmentShow()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel?.dispatchActivityResult(requestCode, resultCode, data)
    }

    override fun onBackKeyPressed(): Boolean {
        // The view model gets the first chance to consume the key. If it does not, the result is
        // canExit() when an activity is attached, and false when there is no activity or no view
        // model.
        if (viewModel?.back() == true) {
            return true
        }
        return activity?.let { viewModel?.canExit() } ?: false
    }

    override fun onSkinChanged() {
        super.onSkinChanged()
        viewModel?.dispatchSkinChanged()
    }

    /**
     * True only when the fragment is visible and its user-visible hint is set.
     */
    fun isCurrentFragment() = isVisible && userVisibleHint

    private fun initUi() {
        initRecyclerView()
        initFastScroll()
        initSelectionBar()
    }

    /**
     * 初始化底部选择功能栏
     */
    private fun initSelectionBar() {
        // The selection view is created with activity!!, which throws if the fragment is detached.
        // Its container visibility then follows the view model's selectionBarVisibility value
        // directly.
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.bottomSelectionViewContainer.addView(
            bottomSelectionView.createView(activity!!), layoutParams
        )
        viewModel?.selectionBarVisibility()?.observe(
            viewLifecycleOwner, Observer {
                binding.bottomSelectionViewContainer.visibility = it
            })
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        // Converts the configured dp margin to pixels for the container's minimum height; for
        // example, 56dp at density 3 gives 168px.
        binding.bottomSelectionViewContainer.minimumHeight =
                DimensionUtils.dip2px(activity, builder.fileListConfig.listBottomMarginDp.toFloat())
        binding.listRecyclerView.apply {
            // With no item animator, cursor swaps and notifyDataSetChanged redraw rows without
            // change animations.
            itemAnimator = null
            adapter = listAdapter
            // Starts as a linear list; the currentLayoutType observer can replace this manager
            // through ListLayoutConfig.applyTo.
            layoutManager = SafeLinearLayoutManager(context)

            // A pull-to-refresh first reports the gesture and then asks the view model to refresh.
            setOnRefreshListener(object : FileListRefreshListener {
                override fun onRefresh() {
                    viewModel?.apply {
                        statisticInventory.reportPullRefresh()
                        refresh()
                    }
                }
            })
            // Opening the second-floor panel is forwarded to the view model as a pull-down event.
            setSecondFloorListener(object : SecondFloorListener {
                override fun onSecondFloorOpened() {
                    viewModel?.apply {
                        dispatchPullDown()
                    }
                }
            })
            setmNeedContainer(true)
            setRefreshEnabled(true)
            setRefreshHeaderView(R.layout.file_list_refresh_header)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Recomputes the floating category label on every scroll step.
                    viewModel?.let {
                        calculateFloatingCategory(it, binding)
                    }
                }

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Image requests on the application-level Glide manager are paused while the
                    // list is dragged or settling and resumed only once it is idle.
                    val requestManager = Glide.with(BaseApplication.mContext)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        requestManager.resumeRequests()
                    } else {
                        requestManager.pauseRequests()
                    }
                }
            })

            // The preload listener is set up with preloadSize (20) and a callback object built
            // from this RecyclerView and the fragment.
            fileListPreloadListener = FileListPreloadListener(this).also {
                it.setupPreload(preloadSize, FileListFragmentInitRecyclerViewInlinedRunLambda4(this, this@FileListFragment))
            }

            // Clicks also pass the current scroll position, as the pair of first visible index and
            // top offset, together with the multi-selection flag.
            listAdapter.onItemClickListener = { position, viewType, data, isMultiSelectionMode ->
                viewModel?.handleItemClick(
                    position, viewType, data, getScrollPosition(), isMultiSelectionMode
                )
            }
            listAdapter.onItemLongClickListener = { position, viewType, data ->
                viewModel?.onItemLongClick(position, viewType, data)
            }
            // The adapter supplies viewType, position and data in that order; only position and
            // data reach handleItemAction.
            listAdapter.onItemSelectedListener = { viewType, position, data ->
                viewModel?.apply {
                    statisticInventory.onItemChecked()
                    handleItemAction(position, data)
                }
            }
        }
    }

    /**
     * 初始化快速滑动条
     */
    private fun initFastScroll() {
        val recyclerView = binding.listRecyclerView
        // Header rows (positions below the full-span header count) get span size 0 and all other
        // rows get the card inflater's span count. The item count adds the header count so
        // positions match the RecyclerView's; for example, 2 headers and 10 items give 12.
        val positionCallback = object : FastScrollerPositionCallback(recyclerView) {
            override fun getSpanSize(position: Int) =
                if (position >= binding.listRecyclerView.getFullSpanHeaderCount()) {
                    listAdapter.itemCardInflater.getSpanCount()
                } else {
                    0
                }

            override fun getItemCount() =
                listAdapter.itemCount + binding.listRecyclerView.getHeaderCount()
        }
        // The spannable callback gets the position callback, and the scroller is then attached to
        // the same RecyclerView with its own scroll listener.
        val spannableCallback: SpannableCallback = FileListFragmentSpannableCallback()
        spannableCallback.setPositionCallback(positionCallback)
        fastScroller = FastScroller(
            ContextCompat.getDrawable(
                BaseApplication.mContext, R.drawable.timeline_fast_scroller
            ), spannableCallback
        ).also {
            it.attachToRecyclerView(binding.listRecyclerView)
            it.setScrollListener(FileListFragmentScrollListener())
        }
    }

    private fun subscribeUi() {
        subscribeListUi()
        subscribeOtherUi()
        // The selection model's items feed the bottom view's functions. Selected count, selected
        // positions, bottom bar visibility and loading visibility each get a dedicated observer
        // built from the view model and this fragment.
        viewModel?.let {
            it.selectionModel.items.observe(
                viewLifecycleOwner, Observer { selections ->
                    bottomSelectionView.setFunctions(selections)
                })
            val state = it.selectionModel
            state.selectedCount.observe(
                viewLifecycleOwner, FileListFragmentModeObserver(it, this)
            )
            state.selectedPositions.observe(
                viewLifecycleOwner, FileListFragmentSelectionObserver(it, this)
            )
            it.bottomBarVisible.observe(
                viewLifecycleOwner, FileListFragmentBottomBarObserver(it, this)
            )

            it.loadingVisible.observe(viewLifecycleOwner, FileListFragmentLoadingObserver(it, this))
        }
    }

    fun selectionBottomView() = bottomSelectionView

    private fun subscribeListUi() {
        // Observes list state, cursor, focused position and the three loading flags (data, cache
        // and directory setup); each flag gets its own empty-state observer.
        viewModel?.let {
            it.listState.observe(
                viewLifecycleOwner, FileListFragmentListObserver(it, this)
            )
            it.listDataCursor.observe(
                viewLifecycleOwner, FileListFragmentCursorObserver(it, this)
            )
            it.focusedPosition.observe(
                viewLifecycleOwner, FileListFragmentPositionObserver(it, this)
            )
            it.isDataLoading.observe(
                viewLifecycleOwner, FileListFragmentEmptyStateObserver(it, this)
            )
            it.isCacheLoading.observe(viewLifecycleOwner, FileListFragmentEmptyStateObserver2(it, this))
            it.isSettingUpDirectory.observe(viewLifecycleOwner, FileListFragmentEmptyStateObserver3(it, this))
        }
    }

    private fun subscribeOtherUi() {
        viewModel?.let {
            // Null positions are ignored; other positions go through scrollToPosition's range
            // check.
            it.scrollPosition.observe(viewLifecycleOwner, Observer { position ->
                position ?: return@Observer
                scrollToPosition(position)
            })
            // The scroll position is captured before the new layout config is applied and restored
            // after the full rebind, so switching between list and grid keeps the same row near
            // the top. Empty headers are then rechecked because the span count may have changed.
            it.currentLayoutType.observe(viewLifecycleOwner, Observer { layoutId ->
                layoutId ?: return@Observer
                val scrollPos = getScrollPosition()
                getLayoutTypeById(layoutId)?.applyTo(binding.listRecyclerView, listAdapter)
                listAdapter.notifyDataSetChanged()
                scrollToPosition(scrollPos)
                binding.emptyHeaders.children.forEach {
                    checkEmptyHeaderSpan(it)
                }
            })
            // A null value is treated as false for the refresh, refreshing and second-floor flags.
            it.refreshEnabled.observe(viewLifecycleOwner, Observer { enable ->
                binding.listRecyclerView.setRefreshEnabled(enable ?: false)
            })
            it.refreshingLiveData().observe(viewLifecycleOwner, Observer { refreshing ->
                binding.listRecyclerView.setRefreshing(refreshing ?: false)
            })
            it.secondFloorLiveData().observe(viewLifecycleOwner, Observer { enable ->
                binding.listRecyclerView.setShowSecondFloor(enable ?: false)
            })
            // Headers are rebuilt from scratch on each emission. Sticky headers also get an
            // empty-state copy in emptyHeaders, which showEmpty and showLoading make visible and
            // showList hides.
            it.listItems.observe(viewLifecycleOwner, Observer { headers ->
                binding.listRecyclerView.removeAllStandaloneHeader()
                binding.emptyHeaders.removeAllViews()
                headers?.forEach { header ->
                    binding.listRecyclerView.addStandaloneHeader(
                        headerManager.createListHeader(header, this)
                    )
                    if (header.isSticky()) {
                        binding.emptyHeaders.addView(
                            checkEmptyHeaderSpan(
                                headerManager.createEmptyHeader(
                                    header,
                                    this
                                )
                            )
                        )
                    }
                }
            })
            // Top and bottom floating bars are rebuilt on each emission; a bar whose factory
            // returns null is logged and skipped, so the other bars still show.
            it.headerViews.observe(viewLifecycleOwner, Observer { bars ->
                binding.topFloatingBarContainer.removeAllViews()
                bars?.forEach { bar ->
                    val creatBarView = floatingBarManager.createView(bar.value, this)
                    if (creatBarView != null) {
                        binding.topFloatingBarContainer.addView(creatBarView)
                    } else {
                        w("Bar view ${bar.value.type} create failed, check injected floating bar factories")
                    }
                }
            })
            it.footerViews.observe(viewLifecycleOwner, Observer { bars ->
                binding.bottomFloatingBarContainer.removeAllViews()
                bars?.forEach { bar ->
                    val creatBarView = floatingBarManager.createView(bar.value, this)
                    if (creatBarView != null) {
                        binding.bottomFloatingBarContainer.addView(creatBarView)
                    } else {
                        w("Bar view ${bar.value.type} create failed, check injected floating bar factories")
                    }
                }
            })
        }
    }

    /**
     * 检测头部（Empty Header） View 尺寸
     */
    private fun checkEmptyHeaderSpan(emptyHeader: View?): View? {
        // Only GridSpanHeaderView instances are adjusted: they receive the current layout manager,
        // plus its span count when it is a grid. The same view is returned so the call can wrap
        // addView's argument.
        if (emptyHeader is FileListWrapperAdapter.GridSpanHeaderView) {
            val layoutManager = binding.listRecyclerView.layoutManager
            emptyHeader.updateLayoutManager(layoutManager)
            if (layoutManager is GridLayoutManager) {
                emptyHeader.updateSpanSize(layoutManager.spanCount)
            }
        }
        return emptyHeader
    }

    /**
     * A null cursor counts as zero rows for the empty-state decision.
     */
    internal fun onListDataChanged(cursor: ObjectCursor<MODEL>?, vm: FileListViewModel<MODEL>) {
        listAdapter.swapCursor(cursor)
        setEmptyViewState(cursor?.count ?: 0, vm)
    }

    /**
     * The checks run in priority order: directory setup shows loading; any rows show the list;
     * zero rows with neither loading flag set shows the empty view; anything else shows loading.
     * For example, 0 rows with isDataLoading true shows loading, while 5 rows while loading shows
     * the list.
     */
    internal fun setEmptyViewState(cursorSize: Int, vm: FileListViewModel<MODEL>) {
        val isLoading = vm.isDataLoading.value ?: false
        val isCacheLoading = vm.isCacheLoading.value ?: false
        val isSettingDirectory = vm.isSettingUpDirectory.value ?: false
        if (isSettingDirectory) {
            // 设置目录中
            showLoading()
        } else if (cursorSize != 0) {
            // 显示列表
            showList()
        } else if (cursorSize == 0 && !isLoading && !isCacheLoading) {
            // 显示空框
            showEmpty(vm)
        } else {
            // 数据加载中
            showLoading()
        }
    }

    /**
     * Hides every empty and loading container, including the sticky empty headers, and shows only
     * the RecyclerView.
     */
    private fun showList() {
        binding.emptyContainer.visibility = View.GONE
        binding.emptyCategoryContainer.visibility =
                View.GONE
        binding.listRecyclerView.visibility = View.VISIBLE
        binding.emptyHeaders.visibility = View.GONE
        binding.loadingContainer.visibility = View.GONE
        viewModel?.let {
            it.statisticInventory?.onShowList()
        }
    }

    /**
     * 显示空框
     */
    private fun showEmpty(vm: FileListViewModel<MODEL>) {
        // The view model fills both empty containers. The list state cursor's currentIndex chooses
        // which one shows: a nonzero index shows the category container, and zero or no cursor
        // shows the general one.
        vm.showEmptyView(binding.emptyContainer, binding.emptyCategoryContainer)

        if ((vm.listState.value?.cursor?.currentIndex ?: 0) != 0) {
            binding.emptyContainer.visibility = View.GONE
            binding.emptyCategoryContainer.visibility = View.VISIBLE
        } else {
            binding.emptyContainer.visibility = View.VISIBLE
            binding.emptyCategoryContainer.visibility = View.GONE
        }
        binding.loadingContainer.visibility = View.GONE
        binding.listRecyclerView.visibility = View.GONE
        binding.emptyHeaders.visibility = View.VISIBLE
    }

    /**
     * 显示通用的加载框。
     */
    private fun showLoading() {
        // The view model fills the loading container, and the sticky empty headers stay visible
        // above it.
        viewModel?.let {
            it.showLoadingView(binding.loadingContainer)
        }
        binding.loadingContainer.visibility = View.VISIBLE
        binding.emptyContainer.visibility = View.GONE
        binding.emptyCategoryContainer.visibility = View.GONE
        binding.listRecyclerView.visibility = View.GONE
        binding.emptyHeaders.visibility = View.VISIBLE
    }

    /**
     * 悬浮分类条
     */
    internal fun calculateFloatingCategory(
        vm: FileListViewModel<MODEL>, binding: FragmentFileListBinding
    ) {
        val categoryTextView = binding.floatingCategory
        // The floating label needs a section indexer from the list state; every failed step below
        // hides the label and returns.
        val sectionProvider = vm.listState.value?.indexer ?: run {
            // 未初始化 Section 或不需要启用 Section
            categoryTextView.visibility = View.GONE
            return
        }
        val layoutManager = binding.listRecyclerView.layoutManager ?: run {
            categoryTextView.visibility = View.GONE
            return
        }
        val firstVisibleItemPosition: Int
        val headerSize: Int
        when (layoutManager) {
            is LinearLayoutManager -> {
                // 列表模式
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                headerSize = binding.listRecyclerView.getHeaderCount()
            }
            is GridLayoutManager -> {
                // 网格模式
                firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                headerSize = binding.listRecyclerView.getHeaderCount()
            }
            else -> {
                // 其他布局不处理悬浮分类条
                categoryTextView.visibility = View.GONE
                return
            }
        }

        // 因为分类条填充到滑动内容上面，所以需要减去头部块数
        val realPosition = firstVisibleItemPosition - headerSize

        // 可见项在头部内容中，不需要悬浮分类条
        if (realPosition < 0) {
            categoryTextView.visibility = View.GONE
            return
        }

        // Reads the adapter's current cursor, because the label must match the rows actually on
        // screen.
        val cursor = listAdapter.cursor as? ObjectCursor<MODEL> ?: run {
            categoryTextView.visibility = View.GONE
            return
        }
        if (cursor.isClosed) {
            categoryTextView.visibility = View.GONE
            return
        }
        val sectionTitle = cursor.let {
            // A row that cannot be reached gives a null title, which hides the label further down.
            if (!it.moveToPosition(realPosition)) {
                null
            } else {
                // When createObject yields null, this return leaves calculateFloatingCategory
                // itself, not only the let block.
                val createObject = it.createObject() ?: run {
                    categoryTextView.visibility = View.GONE
                    return
                }
                sectionProvider.getGroupLabel(createObject)
            }
        }

        // An empty or null group label hides the label, and any other label is shown as its text.
        if (TextUtils.isEmpty(sectionTitle)) {
            categoryTextView.visibility = View.GONE
        } else {
            categoryTextView.visibility = View.VISIBLE
            categoryTextView.text = sectionTitle
        }
    }

    fun finishActivity() {
        try {
            // The finish call is reported through the success extension; a thrown error is logged
            // and reported through failure instead of propagating.
            success(activity?.finish())
        } catch (throwable: Throwable) {
            e(throwable)
            failure(throwable)
        }
    }

    /**
     * Returns the title bar only when the host is a BaseActivity, and null otherwise or when
     * detached.
     */
    internal fun getActivityTitleBar() = activity?.let {
        if (it is BaseActivity) {
            it.titleBar
        } else {
            null
        }
    }

    private fun getLayoutTypeById(layoutId: Int): ListLayoutConfig<MODEL>? {
        return listLayoutFactory.getLayoutConfig(layoutId)
    }

    /**
     * Returns the first visible adapter position paired with the first child's top in pixels. For
     * example, (12, -40) means item 12 is scrolled 40px above the top. It falls back to 0 for
     * other layout managers and when there are no children.
     */
    fun getScrollPosition(): Pair<Int, Int> {
        val firstVisibleItemPosition = when (val layoutManager =
            binding.listRecyclerView.layoutManager) {
            is LinearLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            is GridLayoutManager -> {
                layoutManager.findFirstVisibleItemPosition()
            }
            else -> {
                0
            }
        }

        return firstVisibleItemPosition to (binding.listRecyclerView.getChildAt(0)?.top ?: 0)
    }

    private fun scrollToPosition(position: Pair<Int, Int>) {
        // Positions outside the adapter's item count are ignored; with 10 items, position 10 or -1
        // does nothing.
        if (position.first < 0 || position.first >= listAdapter.itemCount) {
            return
        }

        when (val layoutManager = binding.listRecyclerView.layoutManager) {
            is LinearLayoutManager -> {
                layoutManager.scrollToPositionWithOffset(
                    position.first, position.second
                )
            }
            is GridLayoutManager -> {
                layoutManager.scrollToPositionWithOffset(
                    position.first, position.second
                )
            }
            else -> {
                // Other layout managers scroll to the row without applying the pixel offset.
                layoutManager?.scrollToPosition(position.first)
            }
        }
    }

    /**
     * Builder
     */
    class Builder<MODEL, FACADE : FileListController<MODEL>>(
        val fileListConfig: FileListConfig,
        /** 用户动作路由器 */
        val useCaseRouter: UseCaseRouter,
        /** 列表布局工厂 */
        val listLayoutManager: ListLayoutFactory<MODEL>,
        /** 底部选择View */
        val bottomSelectionView: ISelectionFunctionView<MODEL>,
        /** 列表Header管理器 */
        val headerManager: ListHeaderManager,
        /** 悬浮条管理器 */
        val floatingBarManager: FloatingBarManager,
        /** Inventory */
        val statisticInventory: IStatisticInventory<MODEL>?,
        /** fragment arguments */
        val fragmentArguments: Bundle?,
        /** FileListController */
        val facade: FACADE?
    ) {

        fun <F : FileListFragment<MODEL, FACADE>> createFragment(clazz: Class<F>): F {

            // getConstructor throws NoSuchMethodException when the class lacks a public
            // constructor taking Builder. The arguments are set right after construction, before
            // the fragment is added, so onCreate can read them.
            val fragment = clazz.getConstructor(Builder::class.java).newInstance(this)
            fragment.arguments = fragmentArguments
            return fragment
        }

    }
}
