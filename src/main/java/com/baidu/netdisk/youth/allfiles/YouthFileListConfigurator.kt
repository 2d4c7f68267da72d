/*
 * Supplies the youth all-files list with its parts by overriding FileListConfigurator factory
 * hooks: controller, statistics reporter and config, item card layout, header, floating bar,
 * selection bar and fragment class. Most of the file is createUseCaseRouter, which binds named
 * trigger strings to lists of use cases, each list added in a fixed order. ChainedUseCase packs
 * several steps into one case, and AsyncUseCases pairs the refresh fetch with a finish step. Some
 * use cases are built inline while others come from router.useCase by class, so the same class can
 * appear under several triggers.
 */
package com.baidu.netdisk.youth.allfiles

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.FileListConfigurator
import com.baidu.netdisk.filelist.FileListNavigation
import com.baidu.netdisk.filelist.controller.FileListController
import com.baidu.netdisk.filelist.domain.AsyncUseCases
import com.baidu.netdisk.filelist.domain.ChainedUseCase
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
import com.baidu.netdisk.filelist.misc.FileListConfig
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.selectionfunction.ISelectionFunctionView
import com.baidu.netdisk.filelist.statistics.FileListStatisticsReporter2
import com.baidu.netdisk.filelist.usecase.ActivityResultUseCase
import com.baidu.netdisk.filelist.usecase.ApplySortUseCase
import com.baidu.netdisk.filelist.usecase.EnableSelectUseCase
import com.baidu.netdisk.filelist.usecase.EnterLoadingUseCase
import com.baidu.netdisk.filelist.usecase.ExitSelectModeUseCase
import com.baidu.netdisk.filelist.usecase.HideAudioCircleUseCase
import com.baidu.netdisk.filelist.usecase.LoadCurrentDirectoryUseCase
import com.baidu.netdisk.filelist.usecase.PreloadThumbnailsUseCase
import com.baidu.netdisk.filelist.usecase.PreloadVideosUseCase
import com.baidu.netdisk.filelist.usecase.ResetListUseCase
import com.baidu.netdisk.filelist.usecase.RestoreListStateUseCase
import com.baidu.netdisk.filelist.usecase.ScreenReceiverUseCase
import com.baidu.netdisk.filelist.usecase.SelectModeUseCases
import com.baidu.netdisk.filelist.usecase.ShowAudioCircleUseCase
import com.baidu.netdisk.filelist.usecase.ShowTaskQueryTipUseCase
import com.baidu.netdisk.filelist.view.itemcard.ItemCardManager
import com.baidu.netdisk.youth.allfiles.card.YouthListLayoutFactory
import com.baidu.netdisk.youth.allfiles.selectionbar.SelectionBottomView
import com.baidu.netdisk.youth.allfiles.usecases.AllFilesUseCases
import com.baidu.netdisk.youth.allfiles.usecases.CloseCursorUseCase
import com.baidu.netdisk.youth.allfiles.usecases.EmptyViewActionsUseCase
import com.baidu.netdisk.youth.allfiles.usecases.FetchDataUseCases
import com.baidu.netdisk.youth.allfiles.usecases.FileListLoadUseCase
import com.baidu.netdisk.youth.allfiles.usecases.FinishListInitUseCase
import com.baidu.netdisk.youth.allfiles.usecases.OpenHomeEntryUseCase
import com.baidu.netdisk.youth.allfiles.usecases.PrepareListUseCase
import com.baidu.netdisk.youth.allfiles.usecases.SelectionChangedUseCase
import com.baidu.netdisk.youth.allfiles.usecases.SelectionStateUseCase
import com.baidu.netdisk.youth.allfiles.usecases.ShowHomeTabUseCase
import com.baidu.netdisk.youth.allfiles.usecases.SortConfigUseCase
import com.baidu.netdisk.youth.allfiles.usecases.ViewItemUseCase
import com.baidu.netdisk.youth.allfiles.usecases.ViewStateUseCase

class YouthFileListConfigurator : FileListConfigurator() {
    /**
     * Each call returns a new FileListNavigation, because createBaseState constructs one on every
     * call.
     */
    override fun getController(): FileListController {
        // The controller is the navigation object made by createBaseState.
        return createBaseState()
    }

    override fun createStatisticInventory(): IStatisticInventory<CloudFile> {
        return FileListStatisticsReporter2()
    }

    override fun createStatisticsConfig(): FileListConfig {
        return FileListConfig(0, pageType = 68)
    }

    /**
     * Builds one router and keys every case by a trigger string, so a misspelled string leaves
     * that trigger with nothing bound.
     */
    override fun createUseCaseRouter(): UseCaseRouter {
        val router = UseCaseRouter()

        // Receiver registration at view creation is paired with unregisterUseCase under the
        // destroy trigger.
        router.trigger("CASE_TRIGGER_VIEW_CREATE")
                .addCase(router.useCase(ScreenReceiverUseCase::class.java).registerUseCase)

        // Initial load steps: load and prepare the list, load the current directory, fetch list
        // data, update view state, then reset and finish initialization.
        router.trigger("CASE_TRIGGER_LIST_INIT")
                .addCase(FileListLoadUseCase())
                .addCase(PrepareListUseCase())
                .addCase(router.useCase(LoadCurrentDirectoryUseCase::class.java))
                .addCase(router.useCase(FetchDataUseCases::class.java).listDataUseCase)
                .addCase(router.useCase(ViewStateUseCase::class.java))
                .addCase(ResetListUseCase())
                .addCase(FinishListInitUseCase())

        // On resume the sort config is reread and the current directory reloaded between loader
        // teardowns, then the sort is applied, saved list state restored and data diffed before
        // the task query tip shows.
        router.trigger("CASE_TRIGGER_VIEW_RESUME")
                .addCase(ChainedUseCase().chain<CloudFile>(
                        SortConfigUseCase(),
                        DestroyCurrentLoaderAction(),
                        router.useCase(LoadCurrentDirectoryUseCase::class.java),
                        DestroyAllLoadersAction()))
                .addCase(ApplySortUseCase())
                .addCase(RestoreListStateUseCase())
                .addCase(router.useCase(FetchDataUseCases::class.java).totalDiffUseCase)
                .addCase(ShowTaskQueryTipUseCase())

        router.trigger("CASE_TRIGGER_VIEW_CREATE")

        // Showing the fragment only refreshes view state; nothing is reloaded.
        router.trigger("CASE_TRIGGER_FRAGMENT_SHOW")
                .addCase(router.useCase(ViewStateUseCase::class.java))

        // Pause work comes from the pauseUseCase of AllFilesUseCases.
        router.trigger("CASE_TRIGGER_VIEW_PAUSE")
                .addCase(router.useCase(AllFilesUseCases::class.java).pauseUseCase)

        // Teardown closes the cursor, drops the current and all loaders, and undoes the receiver
        // registered at view creation.
        router.trigger("CASE_TRIGGER_VIEW_DESTROY")
                .addCase(CloseCursorUseCase())
                .addCase(DestroyCurrentLoaderAction())
                .addCase(DestroyAllLoadersAction())
                .addCase(router.useCase(ScreenReceiverUseCase::class.java).unregisterUseCase)

        router.trigger("CASE_TRIGGER_VIEW_FILE")
                .addCase(router.useCase(ViewItemUseCase::class.java))

        // Entering a directory navigates first, then runs a load path like list init without the
        // prepare, reset and finish steps.
        router.trigger("CASE_TRIGGER_VIEW_DIRECTORY")
                .addCase(ChainedUseCase().chain<CloudFile>(
                        NavigateIntoDirAction(),
                        FileListLoadUseCase(),
                        router.useCase(LoadCurrentDirectoryUseCase::class.java),
                        router.useCase(FetchDataUseCases::class.java).listDataUseCase,
                        router.useCase(ViewStateUseCase::class.java)))

        // Going back uses the directory path minus FileListLoadUseCase, so only the navigation
        // step differs apart from that one load step.
        router.trigger("CASE_TRIGGER_NAVI_BACK")
                .addCase(ChainedUseCase().chain<CloudFile>(
                        NavigateBackAction(),
                        router.useCase(LoadCurrentDirectoryUseCase::class.java),
                        router.useCase(FetchDataUseCases::class.java).listDataUseCase,
                        router.useCase(ViewStateUseCase::class.java)))

        // Entering select mode enables selection, updates view state, shows loading, hides the
        // audio circle, then runs the select and selection-state cases.
        router.trigger("CASE_TRIGGER_ENTER_SELECT")
                .addCase(EnableSelectUseCase())
                .addCase(router.useCase(ViewStateUseCase::class.java))
                .addCase(ShowLoadingAction())
                .addCase(HideAudioCircleUseCase())
                .addCase(router.useCase(SelectModeUseCases::class.java).selectUseCase)
                .addCase(SelectionStateUseCase())

        // Exiting select mode mirrors entry: loading is hidden, the audio circle comes back, and
        // the home tab is shown.
        router.trigger("CASE_TRIGGER_EXIT_SELECT")
                .addCase(ExitSelectModeUseCase())
                .addCase(router.useCase(ViewStateUseCase::class.java))
                .addCase(HideLoadingAction())
                .addCase(ShowAudioCircleUseCase())
                .addCase(ShowHomeTabUseCase())

        router.trigger("CASE_TRIGGER_ENTER_EMPTY")
                .addCase(EmptyViewActionsUseCase())

        // Entering the loading state runs EnterLoadingUseCase.
        router.trigger("CASE_TRIGGER_ENTER_LOADING")
                .addCase(EnterLoadingUseCase())

        router.trigger("CASE_TRIGGER_ENTER_LOADING")
                .addCase(EnterLoadingUseCase())

        // Refresh checks the network, shows the empty state, runs refreshUseCase in parallel with
        // HideEmptyStateAction as its finish step, then updates view state.
        router.trigger("CASE_TRIGGER_REFRESH")
                .addCase(ChainedUseCase().chain<CloudFile>(
                        CheckNetworkAction(),
                        ShowEmptyStateAction(),
                        AsyncUseCases().parallel(router.useCase(FetchDataUseCases::class.java).refreshUseCase,
                                finishUseCase = HideEmptyStateAction()),
                        router.useCase(ViewStateUseCase::class.java)))

        router.trigger("CASE_TRIGGER_ACTIVITY_RESULT")
                .addCase(ActivityResultUseCase())

        router.trigger("CASE_TRIGGER_SELECTION_CHANGED")
                .addCase(SelectionChangedUseCase())

        // Re-ranking reuses the sort-and-reload chain from the resume trigger, minus the steps
        // that follow it there.
        router.trigger("CASE_TRIGGER_RE_RANK")
                .addCase(ChainedUseCase().chain<CloudFile>(
                        SortConfigUseCase(),
                        DestroyCurrentLoaderAction(),
                        router.useCase(LoadCurrentDirectoryUseCase::class.java),
                        DestroyAllLoadersAction()))

        // Filtering applies the filter and reloads the current directory but, unlike re-ranking,
        // keeps the other loaders.
        router.trigger("CASE_TRIGGER_FILTER")
                .addCase(ChainedUseCase().chain<CloudFile>(
                        ApplyFileFilterAction(),
                        DestroyCurrentLoaderAction(),
                        router.useCase(LoadCurrentDirectoryUseCase::class.java)))
        router.trigger("CASE_TRIGGER_UPLOAD")
                .addCase(OpenHomeEntryUseCase())

        router.trigger("CASE_TRIGGER_SHOW_MORE_MENU")
                .addCase(router.useCase(AllFilesUseCases::class.java).moreMenuUseCase)

        // Preloading fetches thumbnails and then videos.
        router.trigger("CASE_TRIGGER_PRELOAD")
                .addCase(PreloadThumbnailsUseCase())
                .addCase(PreloadVideosUseCase())
        // When list data changes, the selection is pruned.
        router.trigger("CASE_TRIGGER_LIST_DATA_CHANGED")
                .addCase(PruneSelectionAction())

        // A title bar update only reruns the view state case.
        router.trigger("CASE_TRIGGER_UPDATE_TITLE_BAR").addCase(router.useCase(ViewStateUseCase::class.java))

        // The no-animation refresh skips the empty-state show and hide steps and uses
        // totalDiffUseCase in place of refreshUseCase.
        router.trigger("CASE_TRIGGER_REFRESH_NOANIMATION")
                .addCase(ChainedUseCase().chain<CloudFile>(
                        CheckNetworkAction(),
                        router.useCase(FetchDataUseCases::class.java).totalDiffUseCase,
                        router.useCase(ViewStateUseCase::class.java)))

        return router
    }

    /**
     * The framework creates the list screen from this class.
     */
    override fun getFragmentClass(): Class<YouthFileListFragment> {
        return YouthFileListFragment::class.java
    }

    /**
     * getController relies on this for its navigation object.
     */
    protected fun createBaseState(): FileListNavigation {
        return FileListNavigation()
    }

    /**
     * Item cards take their layouts from YouthListLayoutFactory.
     */
    override fun createItemCardManager(): ItemCardManager<CloudFile> {
        val itemCardManager = ItemCardManager<CloudFile>()
        itemCardManager.setLayoutFactory(YouthListLayoutFactory())
        return itemCardManager
    }

    override fun createListHeaderManager(): ListHeaderManager {
        return ListHeaderManager()
    }

    override fun createFloatingBarManager(): FloatingBarManager {
        return FloatingBarManager()
    }

    /**
     * Select mode uses SelectionBottomView as its action bar.
     */
    override fun createSelectionView(): ISelectionFunctionView<CloudFile> {
        return SelectionBottomView()
    }
}
