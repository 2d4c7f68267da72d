package com.baidu.netdisk.youth.allfiles

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.BaseListPresenter
import com.baidu.netdisk.filelist.FileListFragment
import com.baidu.netdisk.filelist.domain.AsyncUseCase
import com.baidu.netdisk.filelist.domain.CompositeUseCase
import com.baidu.netdisk.filelist.domain.FileListUseCase
import com.baidu.netdisk.filelist.domain.UseCaseGroup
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
import com.baidu.netdisk.filelist.misc.ListState
import com.baidu.netdisk.filelist.presenter.FileListPresent
import com.baidu.netdisk.filelist.selectionfunction.ISelectionFunctionView
import com.baidu.netdisk.filelist.statistics.FileListStatisticsReporter
import com.baidu.netdisk.filelist.usecase.ActivityResultUseCase
import com.baidu.netdisk.filelist.usecase.ListInitUseCase
import com.baidu.netdisk.filelist.usecase.ListResumeUseCase
import com.baidu.netdisk.filelist.usecase.LoadCurrentDirectoryUseCase
import com.baidu.netdisk.filelist.usecase.PrepareSelectionUseCase
import com.baidu.netdisk.filelist.usecase.PreloadThumbnailsUseCase
import com.baidu.netdisk.filelist.usecase.PreloadVideosUseCase
import com.baidu.netdisk.filelist.usecase.ResumeFinishUseCase
import com.baidu.netdisk.filelist.usecase.ScreenReceiverUseCase
import com.baidu.netdisk.filelist.usecase.SelectionModeUseCase
import com.baidu.netdisk.filelist.usecase.HideAudioCircleUseCase
import com.baidu.netdisk.filelist.usecase.ShowAudioCircleUseCase
import com.baidu.netdisk.filelist.usecase.ShowListLoadingUseCase
import com.baidu.netdisk.filelist.usecase.ReloadListUseCase
import com.baidu.netdisk.filelist.usecase.VideoControlBar
import com.baidu.netdisk.filelist.view.itemcard.ItemCardView
import com.baidu.netdisk.youth.allfiles.usecases.FetchDataUseCases
import com.baidu.netdisk.youth.allfiles.usecases.ViewItemUseCase
import com.baidu.netdisk.youth.allfiles.usecases.BrowserManager
import com.baidu.netdisk.youth.allfiles.usecases.CloseCursorUseCase
import com.baidu.netdisk.youth.allfiles.usecases.EmptyViewRefreshUseCase
import com.baidu.netdisk.youth.allfiles.usecases.FileListLoadUseCase
import com.baidu.netdisk.youth.allfiles.usecases.MenuUseCases
import com.baidu.netdisk.youth.allfiles.usecases.PrepareListUseCase
import com.baidu.netdisk.youth.allfiles.usecases.SelectionChangedUseCase
import com.baidu.netdisk.youth.allfiles.usecases.SelectionStateUseCase
import com.baidu.netdisk.youth.allfiles.usecases.ShowHomeTabUseCase
import com.baidu.netdisk.youth.allfiles.usecases.SortConfigUseCase
import com.baidu.netdisk.youth.allfiles.usecases.OpenHomeEntryUseCase
import com.baidu.netdisk.youth.allfiles.card.YouthListLayoutFactory
import com.baidu.netdisk.youth.allfiles.selectionbar.SelectionBottomView

/**
 * Fragment configuration for the all-files list: it supplies the presenter, the
 * trigger-to-use-case routing table, the initial list state and the list's view components.
 */
class AllFilesListConfig : FileListFragment() {
    /**
     * The cast assumes createBaseListPresenter returns a FileListPresent. If it does not, the cast
     * throws ClassCastException when the presenter is first requested.
     */
    override fun getListPresenter(): FileListPresent {
        return createBaseListPresenter() as FileListPresent
    }

    /**
     * Builds the table that maps each trigger string to its ordered use cases. Cases added to a
     * route run in the order they were added, and a CompositeUseCase chain runs its members in the
     * order given. Reordering any chain changes which step sees loaded data. Several routes pull
     * shared instances through router.getUseCase (BrowserManager, LoadCurrentDirectoryUseCase,
     * FetchDataUseCases), while the classes constructed inline are new objects per route.
     */
    override fun createUseCaseRouter(): UseCaseRouter {
        val router = UseCaseRouter()

        // 注册屏幕事件监听器
        router.route("CASE_TRIGGER_VIEW_CREATE")
            .addCase(router.getUseCase(ScreenReceiverUseCase::class.java)
                .getRegisterUseCase() as FileListUseCase)

        // 列表初始化用例链
        router.route("CASE_TRIGGER_LIST_INIT")
            .addCase(FileListLoadUseCase() as FileListUseCase)
            .addCase(PrepareListUseCase() as FileListUseCase)
            .addCase(router.getUseCase(LoadCurrentDirectoryUseCase::class.java))
            .addCase(router.getUseCase(FetchDataUseCases::class.java)
                .getListDataUseCase() as FileListUseCase)
            .addCase(router.getUseCase(BrowserManager::class.java))
            .addCase(ListInitUseCase() as FileListUseCase)

        // 视图恢复用例链
        router.route("CASE_TRIGGER_VIEW_RESUME")
            .addCase(CompositeUseCase().chain(
                SortConfigUseCase() as FileListUseCase,
                DestroyCurrentLoaderAction(),
                router.getUseCase(LoadCurrentDirectoryUseCase::class.java),
                DestroyAllLoadersAction() as FileListUseCase
            ) as FileListUseCase)
            .addCase(ReloadListUseCase() as FileListUseCase)
            .addCase(ListResumeUseCase() as FileListUseCase)
            .addCase(router.getUseCase(FetchDataUseCases::class.java)
                .getTotalDiffUseCase() as FileListUseCase)
            .addCase(ResumeFinishUseCase() as FileListUseCase)

        // 再次获取创建路由，不添加用例
        router.route("CASE_TRIGGER_VIEW_CREATE")

        // 组件生命周期用例
        router.route("CASE_TRIGGER_FRAGMENT_SHOW")
            .addCase(router.getUseCase(BrowserManager::class.java))

        // 视图暂停用例
        router.route("CASE_TRIGGER_VIEW_PAUSE")
            .addCase(router.getUseCase(MenuUseCases::class.java)
                .getPauseUseCase() as FileListUseCase)

        // 视图销毁用例链
        router.route("CASE_TRIGGER_VIEW_DESTROY")
            .addCase(CloseCursorUseCase() as FileListUseCase)
            .addCase(DestroyCurrentLoaderAction() as FileListUseCase)
            .addCase(DestroyAllLoadersAction() as FileListUseCase)
            .addCase(router.getUseCase(ScreenReceiverUseCase::class.java)
                .getUnregisterUseCase() as FileListUseCase)

        // 文件查看用例
        router.route("CASE_TRIGGER_VIEW_FILE")
            .addCase(router.getUseCase(ViewItemUseCase::class.java))

        // 目录导航用例链
        router.route("CASE_TRIGGER_VIEW_DIRECTORY")
            .addCase(CompositeUseCase().chain(
                NavigateIntoDirAction() as FileListUseCase,
                FileListLoadUseCase() as FileListUseCase,
                router.getUseCase(LoadCurrentDirectoryUseCase::class.java),
                router.getUseCase(FetchDataUseCases::class.java)
                    .getListDataUseCase() as FileListUseCase,
                router.getUseCase(BrowserManager::class.java)
            ) as FileListUseCase)

        // 导航返回用例链
        router.route("CASE_TRIGGER_NAVI_BACK")
            .addCase(CompositeUseCase().chain(
                NavigateBackAction() as FileListUseCase,
                router.getUseCase(LoadCurrentDirectoryUseCase::class.java),
                router.getUseCase(FetchDataUseCases::class.java)
                    .getListDataUseCase() as FileListUseCase,
                router.getUseCase(BrowserManager::class.java)
            ) as FileListUseCase)

        // 选择模式进入用例链
        router.route("CASE_TRIGGER_ENTER_SELECT")
            .addCase(PrepareSelectionUseCase() as FileListUseCase)
            .addCase(router.getUseCase(BrowserManager::class.java))
            .addCase(ShowLoadingAction() as FileListUseCase)
            .addCase(HideAudioCircleUseCase() as FileListUseCase)
            .addCase(router.getUseCase(SelectionModeUseCase::class.java)
                .getEnterSelectUseCase() as FileListUseCase)
            .addCase(SelectionStateUseCase() as FileListUseCase)

        // 选择模式退出用例链
        router.route("CASE_TRIGGER_EXIT_SELECT")
            .addCase(VideoControlBar() as FileListUseCase)
            .addCase(router.getUseCase(BrowserManager::class.java))
            .addCase(HideLoadingAction() as FileListUseCase)
            .addCase(ShowAudioCircleUseCase() as FileListUseCase)
            .addCase(ShowHomeTabUseCase() as FileListUseCase)

        // 空状态刷新用例
        router.route("CASE_TRIGGER_ENTER_EMPTY")
            .addCase(EmptyViewRefreshUseCase() as FileListUseCase)

        // 空列表加载状态
        router.route("CASE_TRIGGER_ENTER_LOADING")
            .addCase(ShowListLoadingUseCase() as FileListUseCase)

        //展示加载状态
        router.route("CASE_TRIGGER_ENTER_LOADING").addCase(ShowListLoadingUseCase() as FileListUseCase)

        // 刷新用例链
        router.route("CASE_TRIGGER_REFRESH")
            .addCase(CompositeUseCase().chain(
                CheckNetworkAction() as FileListUseCase,
                ShowEmptyStateAction() as FileListUseCase,
                UseCaseGroup().create(
                    arrayOf(router.getUseCase(FetchDataUseCases::class.java)
                        .getRefreshUseCase() as AsyncUseCase),
                    finishUseCase = HideEmptyStateAction() as FileListUseCase
                ) as FileListUseCase,
                router.getUseCase(BrowserManager::class.java)
            ) as FileListUseCase)

        // Activity结果处理
        router.route("CASE_TRIGGER_ACTIVITY_RESULT")
            .addCase(ActivityResultUseCase() as FileListUseCase)

        // 选择状态变化处理
        router.route("CASE_TRIGGER_SELECTION_CHANGED")
            .addCase(SelectionChangedUseCase() as FileListUseCase)

        // 重新排序用例链
        router.route("CASE_TRIGGER_RE_RANK")
            .addCase(CompositeUseCase().chain(
                SortConfigUseCase() as FileListUseCase,
                DestroyCurrentLoaderAction(),
                router.getUseCase(LoadCurrentDirectoryUseCase::class.java),
                DestroyAllLoadersAction() as FileListUseCase
            ) as FileListUseCase)

        // 文件筛选用例链
        router.route("CASE_TRIGGER_FILTER")
            .addCase(CompositeUseCase().chain(
                ApplyFileFilterAction() as FileListUseCase,
                DestroyCurrentLoaderAction(),
                router.getUseCase(LoadCurrentDirectoryUseCase::class.java)
            ) as FileListUseCase)

        // 上传入口用例
        router.route("CASE_TRIGGER_UPLOAD")
            .addCase(OpenHomeEntryUseCase() as FileListUseCase)

        // 更多菜单用例
        router.route("CASE_TRIGGER_SHOW_MORE_MENU")
            .addCase(router.getUseCase(MenuUseCases::class.java)
                .getMoreMenuUseCase() as FileListUseCase)

        // 预加载用例
        router.route("CASE_TRIGGER_PRELOAD")
            .addCase(PreloadThumbnailsUseCase() as FileListUseCase)
            .addCase(PreloadVideosUseCase() as FileListUseCase)

        // 列表数据结构发生变化用例
        router.route("CASE_TRIGGER_LIST_DATA_CHANGED")
            .addCase(PruneSelectionAction() as FileListUseCase)

        //更新标题栏
        router.route("CASE_TRIGGER_UPDATE_TITLE_BAR")
            .addCase(router.getUseCase(BrowserManager::class.java))

        //无动画刷新用例
        router.route("CASE_TRIGGER_REFRESH_NOANIMATION")
            .addCase(CompositeUseCase().chain(
                CheckNetworkAction() as FileListUseCase,
                router.getUseCase(FetchDataUseCases::class.java)
                    .getTotalDiffUseCase() as FileListUseCase,
                router.getUseCase(BrowserManager::class.java)
            ) as FileListUseCase)

        // Trigger strings must match the ones the list fires exactly. A trigger with no route, or
        // a misspelled one, gets no use cases.
        return router
    }

    /**
     * The fragment class the list opens files with for this configuration.
     */
    override fun getFragmentClass(): Class<YouthOpenFileFragment> = YouthOpenFileFragment::class.java

    override fun createInitialState(): ListState {
        // The list starts from a state of 0 with flags cleared, so no mode flag is set before the
        // init chain runs.
        return ListState(0, flags = 0)
    }

    /**
     * Item cards for CloudFile rows, using the youth layout factory.
     */
    override fun createItemCardView(): ItemCardView<CloudFile> {
        val cardView = ItemCardView<CloudFile>()
        // The layout factory is set before the card view is returned, so cards built for this list
        // use the youth layouts from the first bind.
        cardView.setLayoutFactory(YouthListLayoutFactory())
        return cardView
    }

    /**
     * The bottom bar shown while items are selected.
     */
    override fun createSelectionFunctionView(): ISelectionFunctionView<CloudFile> {
        return SelectionBottomView()
    }

    override fun createExtraView(): ListHeaderManager {
        return ListHeaderManager()
    }

    override fun createHeaderExtraView(): FloatingBarManager {
        return FloatingBarManager()
    }

    /**
     * Protected so a subclass can supply a different presenter. Whatever it returns must still be
     * a FileListPresent, or getListPresenter fails its cast.
     */
    protected fun createBaseListPresenter(): BaseListPresenter {
        return BaseListPresenter()
    }

    /**
     * Statistics for this list are reported through FileListStatisticsReporter.
     */
    override fun createStatisticInventory(): IStatisticInventory<CloudFile> {
        return FileListStatisticsReporter()
    }
}
