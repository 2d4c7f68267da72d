/*
 * Applied to a router builder, this sets the openImagePreview path, calls setVersion with 700 and
 * passes the eight values its constructor captured as query entries.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_preview_image

import android.app.Activity
import android.net.Uri

import com.lanbevo.builder.router.DSLRouterBuildable

import kotlin.Unit

internal class PreviewImageContextCompanionPageImageOpenImagePreviewClosure(
	private val activity: Activity?,
	private val uri: Uri?,
	private val projection: Array<String?>?,
	private val selection: String?, private val selectionArgs: Array<String?>?, private val sort: String?,
	private val position: Int, private val type: Int
) : Function1<DSLRouterBuildable, Unit> {
	override fun invoke(buildable: DSLRouterBuildable) {
		buildable.setUri("bd_netdisk://com.baidu.netdisk.young.preview-image/page/image/openImagePreview")
		buildable.setVersion(700)
		// Each key is the name of its constructor parameter, and nullable values reach put as they
		// are, with no null check here.
		buildable.query {
			this.put("activity", activity);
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
