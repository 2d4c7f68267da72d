/*
 * Captures the Java type String[] so Gson can serialize or parse string arrays.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.google.gson.reflect.TypeToken

class StringArrayValueTypeToken : TypeToken<Array<String>>() {
}
