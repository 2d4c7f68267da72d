package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview

import android.app.Activity
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.lanbevo.builder.router.DSLRouterBuildable
import kotlin.jvm.internal.Lambda

/** Builds the route to the image preview page, passing the activity and params as queries. */
internal class ImagePreviewContextCompanionOpenImagePreviewClosure(private val activity: Activity, private val params: PreviewBeanLoaderParams) : Lambda<Unit>(1), Function1<DSLRouterBuildable, Unit> {
    /**
     * Runs once per route build; setUri comes first so the path is fixed before the queries are
     * attached.
     */
    override fun invoke(it: DSLRouterBuildable) {
        it.setUri("bd_netdisk://com.baidu.netdisk.young.image-preview/openImagePreview")
        // Same value as the other preview closures and the OCR page route, so these routes are
        // built alike.
        it.setVersion(700)
        it.query {
            // Query keys must match the names the target reads; renaming "activity" or "params"
            // here silently drops the value.
            put("activity", activity)
            put("params", params)
        }
    }
}
