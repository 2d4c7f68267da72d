/*
 * Subclassing TypeToken with Int gives Gson the boxed java.lang.Integer type.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.google.gson.reflect.TypeToken

class IntegerCountTypeToken : TypeToken<Int>() {
}
