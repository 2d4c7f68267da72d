/*
 * Applied to a router builder, this sets the openSelectImagePreview path, calls setVersion with
 * 700 and passes nine query entries: the eight used by the other preview closures plus
 * requestCode.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_preview_image

import android.app.Activity
import android.net.Uri

import com.lanbevo.builder.router.DSLRouterBuildable

import kotlin.Unit

internal class PreviewImageContextCompanionPageImageOpenSelectImagePreviewClosure(
	private val activity: Activity?, private val requestCode: Int,
	private val uri: Uri?,
	private val projection: Array<String?>?,
	private val selection: String?, private val selectionArgs: Array<String?>?, private val sort: String?,
	private val position: Int, private val type: Int
) : Function1<DSLRouterBuildable, Unit> {
	/**
	 * All properties are vals, so each time one instance is applied it puts the same references
	 * under the same keys.
	 */
	override fun invoke(buildable: DSLRouterBuildable) {
		buildable.setUri("bd_netdisk://com.baidu.netdisk.young.preview-image/page/image/openSelectImagePreview")
		buildable.setVersion(700)
		buildable.query {
			this.put("activity", activity);
			// requestCode is a plain Int, so it is put on every call, even when activity is null.
			this.put("requestCode", requestCode);
			this.put("uri", uri);
			this.put("projection", projection);
			this.put("selection", selection);
			this.put("selectionArgs", selectionArgs);
			this.put("sort", sort);
			this.put("position", position);
			this.put("type", type)
		}
	}
}
