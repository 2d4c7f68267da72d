/*
 * Declares a Gson TypeToken subclass whose type argument records android.net.Uri.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import android.net.Uri

import com.google.gson.reflect.TypeToken

public class UriTypeToken: TypeToken<Uri>()
