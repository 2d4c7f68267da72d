/*
 * Gson type token subclass that captures android.net.Uri as its type.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import android.net.Uri
import com.google.gson.reflect.TypeToken

class UriTypeToken : TypeToken<Uri>()
