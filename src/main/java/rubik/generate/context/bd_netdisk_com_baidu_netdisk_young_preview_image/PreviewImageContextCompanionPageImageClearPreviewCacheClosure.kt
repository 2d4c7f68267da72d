package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.lanbevo.builder.router.DSLRouterBuildable

/**
 * Applied to a router builder, this only sets the target path and calls setVersion with 700; it passes no
 * arguments, so the cache-clear route takes none.
 */
internal object PreviewImageContextCompanionPageImageClearPreviewCacheClosure : Function1<DSLRouterBuildable, Unit> {
	override fun invoke(buildable: DSLRouterBuildable) {
		buildable.setUri("bd_netdisk://com.baidu.netdisk.young.preview-image/page/image/clear/Preview/Cache")
		buildable.setVersion(700)
	}
}
