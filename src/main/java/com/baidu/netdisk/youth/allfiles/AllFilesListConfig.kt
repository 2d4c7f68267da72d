/*
 * Configures the youth all-files list by overriding the factory methods of FileListConfigurator to
 * supply its controller, fragment class, list config, card, selection, header and floating-bar
 * components, statistics reporter and use-case routing table. Most of the code is the routing
 * table, which binds lifecycle, navigation, selection, refresh, filter and menu trigger strings to
 * ordered use cases and actions. The class has no fields, so it keeps no state between calls.
 * Every factory method except getFragmentClass constructs a new object on each call, so calling
 * one twice yields two separate instances.
 */
package com.baidu.netdisk.youth.allfiles

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.FileListNavigation
import com.baidu.netdisk.filelist.FileListConfigurator
import com.baidu.netdisk.filelist.domain.ChainUseCase
import com.baidu.netdisk.filelist.domain.AsyncChainUseCase
import com.baidu.netdisk.filelist.domain.UseCaseRouter
import com.baidu.netdisk.filelist.domain.action.ApplyFileFilterAction
import com.baidu.netdisk.filelist.domain.action.CheckNetworkAction
import com.baidu.netdisk.filelist.domain.action.DestroyAllLoadersAction
import com.baidu.netdisk.filelist.domain.action.DestroyCurrentLoaderAction
import com.baidu.netdisk.filelist.domain.action.HideEmptyStateAction
import com.baidu.netdisk.filelist.domain.action.HideLoadingAction
import com.baidu.netdisk.filelist.domain.action.NavigateBackAction
import com.baidu.netdisk.filelist.domain.action.NavigateIntoDirAction
import com.baidu.netdisk.filelist.domain.action.PruneSelectionAction
import com.baidu.netdisk.filelist.domain.action.ShowEmptyStateAction
import com.baidu.netdisk.filelist.domain.action.ShowLoadingAction
import com.baidu.netdisk.filelist.extraview.FloatingBarManager
import com.baidu.netdisk.filelist.extraview.ListHeaderManager
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.misc.FileListConfig
import com.baidu.netdisk.filelist.controller.FileListController
import com.baidu.netdisk.filelist.selectionfunction.ISelectionFunctionView
import com.baidu.netdisk.filelist.statistics.FileListStatisticsReporter2
import com.baidu.netdisk.filelist.usecase.FileListActivityResultHandler
import com.baidu.netdisk.youth.allfiles.usecases.FinishListInitUseCase
import com.baidu.netdisk.filelist.usecase.RestoreListStateUseCase
import com.baidu.netdisk.filelist.usecase.LoadCurrentDirectoryUseCase
import com.baidu.netdisk.filelist.usecase.EnableSelectUseCase
import com.baidu.netdisk.filelist.usecase.PreloadThumbnailsUseCase
import com.baidu.netdisk.filelist.usecase.PreloadVideosUseCase
import com.baidu.netdisk.filelist.usecase.ShowTaskQueryTipUseCase
import com.baidu.netdisk.filelist.usecase.ScreenReceiverUseCase
import com.baidu.netdisk.filelist.usecase.SelectModeUseCases
import com.baidu.netdisk.filelist.usecase.HideAudioCircleUseCase
import com.baidu.netdisk.filelist.usecase.ShowAudioCircleUseCase
import com.baidu.netdisk.filelist.usecase.LoadingViewBinder
import com.baidu.netdisk.filelist.usecase.ApplySortUseCase
import com.baidu.netdisk.filelist.usecase.ExitSelectModeUseCase
import com.baidu.netdisk.filelist.view.itemcard.ItemCardManager
import com.baidu.netdisk.youth.allfiles.usecases.FetchDataUseCases
import com.baidu.netdisk.youth.allfiles.usecases.ViewItemUseCase
import com.baidu.netdisk.youth.allfiles.usecases.ShareDirectoryTitleBarUseCase
import com.baidu.netdisk.youth.allfiles.usecases.CloseCursorUseCase
import com.baidu.netdisk.youth.allfiles.usecases.EmptyViewRefreshUseCase
import com.baidu.netdisk.youth.allfiles.usecases.FileListLoadUseCase
import com.baidu.netdisk.youth.allfiles.usecases.MoreMenuUseCase
import com.baidu.netdisk.youth.allfiles.usecases.PrepareListUseCase
import com.baidu.netdisk.youth.allfiles.usecases.SelectionFunctionsUseCase
import com.baidu.netdisk.youth.allfiles.usecases.SelectionStateUseCase
import com.baidu.netdisk.youth.allfiles.usecases.ShowHomeTabUseCase
import com.baidu.netdisk.youth.allfiles.usecases.SortConfigUseCase
import com.baidu.netdisk.youth.allfiles.usecases.OpenHomeEntryUseCase
import com.baidu.netdisk.youth.allfiles.card.YouthListLayoutFactory
import com.baidu.netdisk.youth.allfiles.selectionbar.SelectionBottomView

/**
 * Fragment configuration for the all-files list: it supplies the controller, the
 * trigger-to-use-case routing table, the list's configuration and the list's view components.
 */
class AllFilesListConfig : FileListConfigurator() {
    /**
     * The controller comes only from createBaseListPresenter, so it is a FileListNavigation
     * returned under the FileListController type the base class expects.
     */
    override fun getController(): FileListController {
        // Nothing here caches the result, so each call to getController produces a new controller.
        return createBaseListPresenter()
    }

    /**
     * Builds the table that maps each trigger string to its ordered use cases. Cases added to a
     * route run in the order they were added, and a ChainUseCase chain runs its members in the
     * order given. Reordering any chain changes which step sees loaded data. Several routes pull
     * shared instances through router.getCase (ShareDirectoryTitleBarUseCase, LoadCurrentDirectoryUseCase,
     * FetchDataUseCases), while the classes constructed inline are new objects per route.
     */
    override fun createUseCaseRouter(): UseCaseRouter {
        // A fresh router is built on every call. Several routes are counterparts and must be
        // edited together: ScreenReceiverUseCase registers on VIEW_CREATE and unregisters on
        // VIEW_DESTROY, MoreMenuUseCase shows its menu on SHOW_MORE_MENU and dismisses it on
        // VIEW_PAUSE, and ENTER_SELECT and EXIT_SELECT mirror each other with
        // ShowLoading/HideLoading and HideAudioCircle/ShowAudioCircle. VIEW_RESUME opens with the
        // same four-step chain as RE_RANK (sort config, drop the current loader, reload the
        // directory, drop all loaders), so changing one without the other makes resume and re-rank
        // load differently.
        val router = UseCaseRouter()

        // 注册屏幕事件监听器
        router.getCaseList("CASE_TRIGGER_VIEW_CREATE")
            .addCase(router.getCase(ScreenReceiverUseCase::class.java)
                .registerUseCase)

        // 列表初始化用例链
        router.getCaseList("CASE_TRIGGER_LIST_INIT")
            .addCase(FileListLoadUseCase())
            .addCase(PrepareListUseCase())
            .addCase(router.getCase(LoadCurrentDirectoryUseCase::class.java))
            .addCase(router.getCase(FetchDataUseCases::class.java)
                .listDataUseCase)
            .addCase(router.getCase(ShareDirectoryTitleBarUseCase::class.java))
            .addCase(FinishListInitUseCase())

        // 视图恢复用例链
        router.getCaseList("CASE_TRIGGER_VIEW_RESUME")
            .addCase(ChainUseCase().addUseCases(
                SortConfigUseCase(),
                DestroyCurrentLoaderAction(),
                router.getCase(LoadCurrentDirectoryUseCase::class.java),
                DestroyAllLoadersAction()
            ))
            .addCase(ApplySortUseCase())
            .addCase(RestoreListStateUseCase())
            .addCase(router.getCase(FetchDataUseCases::class.java)
                .totalDiffUseCase)
            .addCase(ShowTaskQueryTipUseCase())

        // 再次获取创建路由，不添加用例
        router.getCaseList("CASE_TRIGGER_VIEW_CREATE")

        // 组件生命周期用例
        router.getCaseList("CASE_TRIGGER_FRAGMENT_SHOW")
            .addCase(router.getCase(ShareDirectoryTitleBarUseCase::class.java))

        // 视图暂停用例
        router.getCaseList("CASE_TRIGGER_VIEW_PAUSE")
            .addCase(router.getCase(MoreMenuUseCase::class.java)
                .dismissMenuAction)

        // 视图销毁用例链
        router.getCaseList("CASE_TRIGGER_VIEW_DESTROY")
            .addCase(CloseCursorUseCase())
            .addCase(DestroyCurrentLoaderAction())
            .addCase(DestroyAllLoadersAction())
            .addCase(router.getCase(ScreenReceiverUseCase::class.java)
                .unregisterUseCase)

        // 文件查看用例
        router.getCaseList("CASE_TRIGGER_VIEW_FILE")
            .addCase(router.getCase(ViewItemUseCase::class.java))

        // 目录导航用例链
        router.getCaseList("CASE_TRIGGER_VIEW_DIRECTORY")
            .addCase(ChainUseCase().addUseCases(
                NavigateIntoDirAction(),
                FileListLoadUseCase(),
                router.getCase(LoadCurrentDirectoryUseCase::class.java),
                router.getCase(FetchDataUseCases::class.java)
                    .listDataUseCase,
                router.getCase(ShareDirectoryTitleBarUseCase::class.java)
            ))

        // 导航返回用例链
        router.getCaseList("CASE_TRIGGER_NAVI_BACK")
            .addCase(ChainUseCase().addUseCases(
                NavigateBackAction(),
                router.getCase(LoadCurrentDirectoryUseCase::class.java),
                router.getCase(FetchDataUseCases::class.java)
                    .listDataUseCase,
                router.getCase(ShareDirectoryTitleBarUseCase::class.java)
            ))

        // 选择模式进入用例链
        router.getCaseList("CASE_TRIGGER_ENTER_SELECT")
            .addCase(EnableSelectUseCase())
            .addCase(router.getCase(ShareDirectoryTitleBarUseCase::class.java))
            .addCase(ShowLoadingAction())
            .addCase(HideAudioCircleUseCase())
            .addCase(router.getCase(SelectModeUseCases::class.java)
                .selectUseCase)
            .addCase(SelectionStateUseCase())

        // 选择模式退出用例链
        router.getCaseList("CASE_TRIGGER_EXIT_SELECT")
            .addCase(ExitSelectModeUseCase())
            .addCase(router.getCase(ShareDirectoryTitleBarUseCase::class.java))
            .addCase(HideLoadingAction())
            .addCase(ShowAudioCircleUseCase())
            .addCase(ShowHomeTabUseCase())

        // 空状态刷新用例
        router.getCaseList("CASE_TRIGGER_ENTER_EMPTY")
            .addCase(EmptyViewRefreshUseCase())

        // 空列表加载状态
        router.getCaseList("CASE_TRIGGER_ENTER_LOADING")
            .addCase(LoadingViewBinder())

        //展示加载状态
        router.getCaseList("CASE_TRIGGER_ENTER_LOADING").addCase(LoadingViewBinder())

        // 刷新用例链
        router.getCaseList("CASE_TRIGGER_REFRESH")
            .addCase(ChainUseCase().addUseCases(
                CheckNetworkAction(),
                ShowEmptyStateAction(),
                AsyncChainUseCase().withUseCases(router.getCase(FetchDataUseCases::class.java)
                        .refreshUseCase,
                    elseUseCase = HideEmptyStateAction()
                ),
                router.getCase(ShareDirectoryTitleBarUseCase::class.java)
            ))

        // Activity结果处理
        router.getCaseList("CASE_TRIGGER_ACTIVITY_RESULT")
            .addCase(FileListActivityResultHandler())

        // 选择状态变化处理
        router.getCaseList("CASE_TRIGGER_SELECTION_CHANGED")
            .addCase(SelectionFunctionsUseCase())

        // 重新排序用例链
        router.getCaseList("CASE_TRIGGER_RE_RANK")
            .addCase(ChainUseCase().addUseCases(
                SortConfigUseCase(),
                DestroyCurrentLoaderAction(),
                router.getCase(LoadCurrentDirectoryUseCase::class.java),
                DestroyAllLoadersAction()
            ))

        // 文件筛选用例链
        router.getCaseList("CASE_TRIGGER_FILTER")
            .addCase(ChainUseCase().addUseCases(
                ApplyFileFilterAction(),
                DestroyCurrentLoaderAction(),
                router.getCase(LoadCurrentDirectoryUseCase::class.java)
            ))

        // 上传入口用例
        router.getCaseList("CASE_TRIGGER_UPLOAD")
            .addCase(OpenHomeEntryUseCase())

        // 更多菜单用例
        router.getCaseList("CASE_TRIGGER_SHOW_MORE_MENU")
            .addCase(router.getCase(MoreMenuUseCase::class.java)
                .showMenuAction)

        // 预加载用例
        router.getCaseList("CASE_TRIGGER_PRELOAD")
            .addCase(PreloadThumbnailsUseCase())
            .addCase(PreloadVideosUseCase())

        // 列表数据结构发生变化用例
        router.getCaseList("CASE_TRIGGER_LIST_DATA_CHANGED")
            .addCase(PruneSelectionAction())

        //更新标题栏
        router.getCaseList("CASE_TRIGGER_UPDATE_TITLE_BAR")
            .addCase(router.getCase(ShareDirectoryTitleBarUseCase::class.java))

        //无动画刷新用例
        router.getCaseList("CASE_TRIGGER_REFRESH_NOANIMATION")
            .addCase(ChainUseCase().addUseCases(
                CheckNetworkAction(),
                router.getCase(FetchDataUseCases::class.java)
                    .totalDiffUseCase,
                router.getCase(ShareDirectoryTitleBarUseCase::class.java)
            ))

        // Data reaches the list through three members of FetchDataUseCases: listDataUseCase on
        // LIST_INIT, VIEW_DIRECTORY and NAVI_BACK, totalDiffUseCase on VIEW_RESUME and
        // REFRESH_NOANIMATION, and refreshUseCase only on REFRESH, inside AsyncChainUseCase with
        // HideEmptyStateAction as its else branch after ShowEmptyStateAction. VIEW_DIRECTORY
        // differs from NAVI_BACK only by FileListLoadUseCase after NavigateIntoDirAction, and
        // FILTER drops the current loader but not all loaders. ShareDirectoryTitleBarUseCase sits
        // in nine routes and is the last step of every ChainUseCase that contains it.
        return router
    }

    /**
     * Returns the class object rather than an instance, and the declared return type pins it to
     * exactly YouthOpenFileFragment.
     */
    override fun getFragmentClass(): Class<YouthOpenFileFragment> = YouthOpenFileFragment::class.java

    /**
     * Each call constructs a separate FileListConfig, so a change a caller makes to one does not
     * reach another.
     */
    override fun createStatisticsConfig(): FileListConfig {
        // The list's configuration, from page 0 with every other option at its default.
        return FileListConfig(0)
    }

    /**
     * Builds a card manager for CloudFile items whose card layouts come from
     * YouthListLayoutFactory.
     */
    override fun createItemCardManager(): ItemCardManager<CloudFile> {
        val cardView = ItemCardManager<CloudFile>()
        // The factory is set before returning, so the manager handed out already carries the youth
        // layouts; each manager gets its own new factory instance.
        cardView.setLayoutFactory(YouthListLayoutFactory())
        return cardView
    }

    /**
     * Selection functions are shown in a new SelectionBottomView per call, typed over CloudFile to
     * match the item type of the card manager.
     */
    override fun createSelectionView(): ISelectionFunctionView<CloudFile> {
        return SelectionBottomView()
    }

    /**
     * A plain ListHeaderManager with no further setup, unlike the card manager, which is given a
     * layout factory.
     */
    override fun createListHeaderManager(): ListHeaderManager {
        return ListHeaderManager()
    }

    /**
     * A plain FloatingBarManager, likewise created new and returned without configuration.
     */
    override fun createFloatingBarManager(): FloatingBarManager {
        return FloatingBarManager()
    }

    /**
     * Protected so a subclass can supply a different controller.
     */
    protected fun createBaseListPresenter(): FileListNavigation {
        // Builds a new FileListNavigation on each call; getController obtains its controller only
        // through this method.
        return FileListNavigation()
    }

    /**
     * Statistics for this list are reported through FileListStatisticsReporter2.
     */
    override fun createStatisticInventory(): IStatisticInventory<CloudFile> {
        // A new reporter per call, typed over CloudFile like the other list components this class
        // creates.
        return FileListStatisticsReporter2()
    }
}
