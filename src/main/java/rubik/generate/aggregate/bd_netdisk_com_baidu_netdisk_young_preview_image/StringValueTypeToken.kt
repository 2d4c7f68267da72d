/*
 * A named subclass keeps the String type argument at runtime for Gson lookups.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.google.gson.reflect.TypeToken

class StringValueTypeToken : TypeToken<String>() {
}
