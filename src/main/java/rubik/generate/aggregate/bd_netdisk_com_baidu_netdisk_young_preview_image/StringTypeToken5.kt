/*
 * Supplies java.lang.String as the Gson type, taken from this subclass's superclass argument.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.google.gson.reflect.TypeToken

class StringTypeToken5 : TypeToken<String>() {
}
