package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_image_preview

import android.app.Activity
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.lanbevo.builder.router.DSLRouterBuildable
import kotlin.jvm.internal.Lambda

/** Builds the route to the select image preview page, passing the activity, params and request code as queries. */
internal class ImagePreviewContextCompanionOpenSelectImagePreviewClosure(private val activity: Activity, private val params: PreviewBeanLoaderParams, private val requestCode: Int) : Lambda<Unit>(1), Function1<DSLRouterBuildable, Unit> {
    override fun invoke(it: DSLRouterBuildable) {
        it.setUri("bd_netdisk://com.baidu.netdisk.young.image-preview/openSelectImagePreview")
        it.setVersion(700)
        it.query {
            put("activity", activity)
            put("params", params)
            // Passed along with activity so the result can be routed back to the caller under this
            // code.
            put("requestCode", requestCode)
        }
    }
}
