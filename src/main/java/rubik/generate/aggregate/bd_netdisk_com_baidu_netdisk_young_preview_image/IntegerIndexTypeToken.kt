/*
 * The Int type argument is stored as java.lang.Integer and read back through getType().
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.google.gson.reflect.TypeToken

class IntegerIndexTypeToken : TypeToken<Int>() {
}
