/*
 * Gson reads java.lang.Integer from the generic superclass of this subclass at runtime.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.google.gson.reflect.TypeToken

class IntegerTypeToken4 : TypeToken<Int>() {
}
