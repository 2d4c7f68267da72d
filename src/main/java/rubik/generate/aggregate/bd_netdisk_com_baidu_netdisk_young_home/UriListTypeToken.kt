/*
 * It captures List<Uri> with its element type, which a plain class literal would lose to erasure.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home

import android.net.Uri
import com.google.gson.reflect.TypeToken

internal class UriListTypeToken : TypeToken<List<Uri>>()
