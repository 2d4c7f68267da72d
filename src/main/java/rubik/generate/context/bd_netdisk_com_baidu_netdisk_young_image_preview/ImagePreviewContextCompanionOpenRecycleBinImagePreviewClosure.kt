package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview

import android.app.Activity
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.lanbevo.builder.router.DSLRouterBuildable
import kotlin.jvm.internal.Lambda

/** Builds the route to the recycle bin image preview page, passing the activity and params as queries. */
internal class ImagePreviewContextCompanionOpenRecycleBinImagePreviewClosure(private val activity: Activity, private val params: PreviewBeanLoaderParams) : Lambda<Unit>(1), Function1<DSLRouterBuildable, Unit> {
    /**
     * Differs from the plain preview closure only in the path segment; keep the two in step when
     * changing queries.
     */
    override fun invoke(it: DSLRouterBuildable) {
        it.setUri("bd_netdisk://com.baidu.netdisk.young.image-preview/openRecycleBinImagePreview")
        it.setVersion(700)
        it.query {
            put("activity", activity)
            put("params", params)
        }
    }
}
