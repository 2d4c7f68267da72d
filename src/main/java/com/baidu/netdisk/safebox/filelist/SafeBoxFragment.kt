/*
 * Supplies the safe box file list's parts through FileListConfigurator overrides: the controller,
 * item layouts, header view factory, selection bar, floating bar, statistics and a UseCaseRouter.
 * The router carries most of the behavior, since it maps each named trigger to the use cases and
 * actions registered for it, in the order shown. The header type strings in the statistics config
 * must line up with SafeBoxHeaderViewFactory, and the layout factory goes to the ItemCardManager.
 * The companion holds fragment argument keys; the embed flag is read by the search bar header and
 * by openSafeBoxUnlock.
 */
package com.baidu.netdisk.safebox.filelist

import com.baidu.netdisk.cloudfile.io.model.CloudFile
import com.baidu.netdisk.filelist.FileListConfigurator
import com.baidu.netdisk.filelist.FileListNavigation
import com.baidu.netdisk.filelist.controller.FileListController
import com.baidu.netdisk.filelist.domain.UseCaseRouter
import com.baidu.netdisk.filelist.domain.ChainUseCase
import com.baidu.netdisk.filelist.domain.AsyncChainUseCase
import com.baidu.netdisk.filelist.domain.AsyncUseCase
import com.baidu.netdisk.filelist.domain.action.CheckNetworkAction
import com.baidu.netdisk.filelist.domain.action.DestroyAllLoadersAction
import com.baidu.netdisk.filelist.domain.action.DestroyCurrentLoaderAction
import com.baidu.netdisk.filelist.domain.action.HideEmptyStateAction
import com.baidu.netdisk.filelist.domain.action.HideLoadingAction
import com.baidu.netdisk.filelist.domain.action.NavigateBackAction
import com.baidu.netdisk.filelist.domain.action.NavigateIntoDirAction
import com.baidu.netdisk.filelist.domain.action.PrepareViewAction
import com.baidu.netdisk.filelist.domain.action.PruneSelectionAction
import com.baidu.netdisk.filelist.domain.action.SetFlagBAction
import com.baidu.netdisk.filelist.domain.action.ShowEmptyStateAction
import com.baidu.netdisk.filelist.domain.action.ShowLoadingAction
import com.baidu.netdisk.filelist.extraview.FloatingBarManager
import com.baidu.netdisk.filelist.extraview.ListHeaderManager
import com.baidu.netdisk.filelist.misc.IStatisticInventory
import com.baidu.netdisk.filelist.misc.FileListFragmentConfig
import com.baidu.netdisk.filelist.selectionbottombar.SelectionFunctionBottomView
import com.baidu.netdisk.filelist.selectionfunction.ISelectionFunctionView
import com.baidu.netdisk.filelist.statistics.FileListStatistics
import com.baidu.netdisk.filelist.usecase.ActivityResultUseCase
import com.baidu.netdisk.filelist.usecase.DeviceOverrunUseCase
import com.baidu.netdisk.filelist.usecase.AddButtonUseCases
import com.baidu.netdisk.filelist.usecase.BackPressUseCase
import com.baidu.netdisk.filelist.usecase.EmptyViewBinder
import com.baidu.netdisk.filelist.usecase.EnterLoadingUseCase
import com.baidu.netdisk.filelist.usecase.EnableSelectUseCase
import com.baidu.netdisk.filelist.usecase.ExitSelectModeUseCase
import com.baidu.netdisk.filelist.usecase.HideAudioCircleUseCase
import com.baidu.netdisk.filelist.usecase.LoadCurrentDirectoryUseCase
import com.baidu.netdisk.filelist.usecase.PreloadThumbnailsUseCase
import com.baidu.netdisk.filelist.usecase.PreloadVideosUseCase
import com.baidu.netdisk.filelist.usecase.RestoreListStateUseCase
import com.baidu.netdisk.filelist.usecase.ScreenReceiverUseCase
import com.baidu.netdisk.filelist.usecase.ShowAudioCircleUseCase
import com.baidu.netdisk.filelist.usecase.ShowTaskQueryTipUseCase
import com.baidu.netdisk.filelist.usecase.TabSwitchReceiverUsecase
import com.baidu.netdisk.filelist.view.itemcard.ItemCardManager
import com.baidu.netdisk.youth.allfiles.usecases.ViewItemUseCase
import com.baidu.netdisk.safebox.filelist.usecase.SafeBoxFetchDataUseCases
import com.baidu.netdisk.safebox.filelist.usecase.SafeBoxEmbedVisibilityUseCase
import com.baidu.netdisk.safebox.filelist.usecase.SafeBoxDirectoryLoader
import com.baidu.netdisk.safebox.filelist.usecase.SafeBoxLockResetUseCase
import com.baidu.netdisk.safebox.filelist.usecase.SafeBoxMenuUseCase
import com.baidu.netdisk.safebox.filelist.usecase.SafeBoxHeaderUseCase
import com.baidu.netdisk.safebox.filelist.usecase.SafeBoxSearchTitleBarUseCase
import com.baidu.netdisk.safebox.filelist.usecase.HiddenQuotaPageStatsUseCase
import com.baidu.netdisk.safebox.filelist.usecase.SafeBoxSelectionUseCase
import com.baidu.netdisk.safebox.filelist.usecase.SafeBoxTitleBarUseCase

class SafeBoxFragment : FileListConfigurator() {

    /**
     * The list's controller is the FileListNavigation that createDelegate makes.
     */
    override fun getController(): FileListController = createDelegate()

    override fun getFragmentClass(): Class<MySafeBoxFragment> = MySafeBoxFragment::class.java

    /**
     * The header order puts the search title bar before the search bar. Both type strings come
     * from SafeBoxHeaderTypes and must be ones SafeBoxHeaderViewFactory handles, because it
     * returns no view for any other type.
     */
    override fun createStatisticsConfig(): FileListFragmentConfig {
        return FileListFragmentConfig(
            0,
            fullWidthHeaderOrder = listOf(
                SafeBoxHeaderTypes.SAFE_BOX_SEARCH_TITLE_BAR_TYPE,
                SafeBoxHeaderTypes.SAFE_BOX_SEARCH_BAR_TYPE
            )
        )
    }

    /**
     * Builds a new FileListNavigation on each call, so each getController call also gets a new
     * instance rather than a shared one.
     */
    protected fun createDelegate(): FileListNavigation {
        return FileListNavigation()
    }

    /**
     * Each trigger(name) call gives a group, and addCase appends cases to it in the order written.
     * Cases built with a constructor are separate objects in each trigger. Cases obtained through
     * router.useCase(Class) are looked up by class, and some of them expose named sub-cases such
     * as registerUseCase, initUseCase or fileUseCase.
     */
    override fun createUseCaseRouter(): UseCaseRouter {
        val router = UseCaseRouter()
        // View creation registers the screen and tab-switch receivers, and VIEW_DESTROY
        // unregisters the same two. A receiver added here needs a matching unregister case there.
        router.trigger("CASE_TRIGGER_VIEW_CREATE")
            .addCase(PrepareViewAction())
            .addCase(SetFlagBAction())
            .addCase(SafeBoxLockResetUseCase())
            .addCase(router.useCase(ScreenReceiverUseCase::class.java).registerUseCase)
            .addCase(router.useCase(TabSwitchReceiverUsecase::class.java).registerUsecase)
        // List init runs SafeBoxDirectoryLoader before LoadCurrentDirectoryUseCase. It then
        // fetches data and sets up the title bars, the header, embed visibility and the add button
        // (init first, then fileUseCase).
        router.trigger("CASE_TRIGGER_LIST_INIT")
            .addCase(SafeBoxDirectoryLoader())
            .addCase(router.useCase(LoadCurrentDirectoryUseCase::class.java))
            .addCase(SafeBoxFetchDataUseCases())
            .addCase(router.useCase(SafeBoxTitleBarUseCase::class.java))
            .addCase(router.useCase(SafeBoxSearchTitleBarUseCase::class.java))
            .addCase(SafeBoxHeaderUseCase())
            .addCase(SafeBoxEmbedVisibilityUseCase())
            .addCase(router.useCase(AddButtonUseCases::class.java).initUseCase)
            .addCase(router.useCase(AddButtonUseCases::class.java).fileUseCase)
        // The search title bar case is also added at list init, so it runs at setup and again on
        // every resume trigger.
        router.trigger("CASE_TRIGGER_VIEW_RESUME")
            .addCase(RestoreListStateUseCase())
            .addCase(router.useCase(SafeBoxSearchTitleBarUseCase::class.java))
            .addCase(router.useCase(HiddenQuotaPageStatsUseCase::class.java))
            .addCase(ShowTaskQueryTipUseCase())
        // Pause runs only the dismiss half of the more menu; SHOW_MORE_MENU registers the show
        // half.
        router.trigger("CASE_TRIGGER_VIEW_PAUSE")
            .addCase(router.useCase(SafeBoxMenuUseCase::class.java).dismissMenuUseCase)
        // The current loader is destroyed before all loaders, and then the receivers registered at
        // VIEW_CREATE are unregistered.
        router.trigger("CASE_TRIGGER_VIEW_DESTROY")
            .addCase(DestroyCurrentLoaderAction())
            .addCase(DestroyAllLoadersAction())
            .addCase(router.useCase(ScreenReceiverUseCase::class.java).unregisterUseCase)
            .addCase(router.useCase(TabSwitchReceiverUsecase::class.java).unregisterUsecase)
        router.trigger("CASE_TRIGGER_VIEW_FILE")
            .addCase(router.useCase(ViewItemUseCase::class.java))
        // Entering a directory wraps a single inner chain in ChainUseCase(1). The inner chain
        // starts with NavigateIntoDirAction, so the loader, load, fetch, title bar and add-button
        // steps come after the navigation. It repeats list init minus the search title bar,
        // header, embed visibility and add-button init cases.
        router.trigger("CASE_TRIGGER_VIEW_DIRECTORY")
            .addCase(ChainUseCase(1).chain<CloudFile>(
                ChainUseCase().chain<CloudFile>(
                    NavigateIntoDirAction(),
                    SafeBoxDirectoryLoader(),
                    router.useCase(LoadCurrentDirectoryUseCase::class.java),
                    SafeBoxFetchDataUseCases(),
                    router.useCase(SafeBoxTitleBarUseCase::class.java),
                    router.useCase(AddButtonUseCases::class.java).fileUseCase
                )
            ))
        // Same chain as entering a directory but starting from NavigateBackAction and skipping
        // SafeBoxDirectoryLoader.
        router.trigger("CASE_TRIGGER_NAVI_BACK")
            .addCase(ChainUseCase().chain<CloudFile>(
                NavigateBackAction(),
                router.useCase(LoadCurrentDirectoryUseCase::class.java),
                SafeBoxFetchDataUseCases(),
                router.useCase(SafeBoxTitleBarUseCase::class.java),
                router.useCase(AddButtonUseCases::class.java).fileUseCase
            ))
        router.trigger("CASE_TRIGGER_OVERRIDE_EXIT")
            .addCase(BackPressUseCase())
        // Entering select mode and EXIT_SELECT mirror each other. Loading is shown in one and
        // hidden in the other, the audio circle is hidden and then shown, and the add button's
        // hideUseCase is matched by its visibilityUseCase. Embed visibility is recomputed in both,
        // and only exit also runs the title bar case.
        router.trigger("CASE_TRIGGER_ENTER_SELECT")
            .addCase(EnableSelectUseCase())
            .addCase(ShowLoadingAction())
            .addCase(HideAudioCircleUseCase())
            .addCase(SafeBoxEmbedVisibilityUseCase())
            .addCase(DeviceOverrunUseCase())
            .addCase(router.useCase(AddButtonUseCases::class.java).hideUseCase)
        router.trigger("CASE_TRIGGER_EXIT_SELECT")
            .addCase(ExitSelectModeUseCase())
            .addCase(router.useCase(SafeBoxTitleBarUseCase::class.java))
            .addCase(HideLoadingAction())
            .addCase(ShowAudioCircleUseCase())
            .addCase(SafeBoxEmbedVisibilityUseCase())
            .addCase(router.useCase(AddButtonUseCases::class.java).visibilityUseCase)
        router.trigger("CASE_TRIGGER_ENTER_EMPTY")
            .addCase(EmptyViewBinder())
        router.trigger("CASE_TRIGGER_ENTER_LOADING")
            .addCase(EnterLoadingUseCase())
        // Refresh checks the network and runs the empty-state action. It then runs
        // SafeBoxFetchDataUseCases through AsyncChainUseCase.parallel with HideEmptyStateAction as
        // its finishUseCase, so hiding is tied to the fetch rather than being the next chain step.
        router.trigger("CASE_TRIGGER_REFRESH")
            .addCase(ChainUseCase().chain<CloudFile>(
                CheckNetworkAction(),
                ShowEmptyStateAction(),
                AsyncChainUseCase().parallel(
                    SafeBoxFetchDataUseCases(),
                    finishUseCase = HideEmptyStateAction()
                )
            ))
        router.trigger("CASE_TRIGGER_ACTIVITY_RESULT")
            .addCase(ActivityResultUseCase())
        router.trigger("CASE_TRIGGER_SELECTION_CHANGED")
            .addCase(SafeBoxSelectionUseCase())
        router.trigger("CASE_TRIGGER_SHOW_MORE_MENU")
            .addCase(router.useCase(SafeBoxMenuUseCase::class.java).showMenuUseCase)
        router.trigger("CASE_TRIGGER_PRELOAD")
            .addCase(PreloadThumbnailsUseCase())
            .addCase(PreloadVideosUseCase())
        router.trigger("CASE_TRIGGER_LIST_DATA_CHANGED")
            .addCase(PruneSelectionAction())
        router.trigger("CASE_TRIGGER_UPDATE_TITLE_BAR")
            .addCase(router.useCase(SafeBoxTitleBarUseCase::class.java))
        // Like REFRESH but without showing or hiding the empty state. The fetch runs as a plain
        // chain step and is followed by the title bar case instead of going through
        // AsyncChainUseCase.
        router.trigger("CASE_TRIGGER_REFRESH_NOANIMATION")
            .addCase(ChainUseCase().chain<CloudFile>(
                CheckNetworkAction(),
                SafeBoxFetchDataUseCases(),
                router.useCase(SafeBoxTitleBarUseCase::class.java)
            ))
        return router
    }

    /**
     * Item cards get SafeBoxListLayoutFactory, which offers the linear layout and the two-column
     * grid.
     */
    override fun createItemCardManager(): ItemCardManager<CloudFile> {
        return ItemCardManager<CloudFile>().apply {
            setLayoutFactory(SafeBoxListLayoutFactory())
        }
    }

    /**
     * The header manager gets SafeBoxHeaderViewFactory, which turns the header types ordered in
     * createStatisticsConfig into views.
     */
    override fun createListHeaderManager(): ListHeaderManager {
        return ListHeaderManager().apply {
            addFactories(SafeBoxHeaderViewFactory())
        }
    }

    override fun createSelectionView(): ISelectionFunctionView<CloudFile> {
        return SelectionFunctionBottomView()
    }

    override fun createFloatingBarManager(): FloatingBarManager {
        return FloatingBarManager()
    }

    override fun createStatisticInventory(): IStatisticInventory<CloudFile> {
        return FileListStatistics()
    }

    companion object {
        const val EXTRA_DIRECTORY = "EXTRA_DIRECTORY"

        const val IN_SAFE_BOX_EXTRA = "in_safe_box_extra"

        const val DIR_PATH_SAFE_BOX_EXTRA = "dir_path_safe_box_extra"

        const val TAG = "MySafeBoxFragment"

        /**
         * Read from the fragment's arguments by SafeBoxSearchBarHeader.openSearch and
         * openSafeBoxUnlock. Both treat a missing bundle or a missing key as false.
         */
        const val EXTRA_EMBED_IN_MAIN_TAB = "extra_embed_in_main_tab"
    }
}
