/*
 * Kotlin Array<String> reaches Gson as the Java array type String[].
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.google.gson.reflect.TypeToken

class StringArrayTypeToken5 : TypeToken<Array<String>>() {
}
