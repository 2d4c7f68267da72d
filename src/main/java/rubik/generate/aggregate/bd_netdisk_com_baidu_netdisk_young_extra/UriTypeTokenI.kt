/*
 * Captures Uri as the type argument of a Gson TypeToken subclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import android.net.Uri
import com.google.gson.reflect.TypeToken

class UriTypeTokenI : TypeToken<Uri>()
