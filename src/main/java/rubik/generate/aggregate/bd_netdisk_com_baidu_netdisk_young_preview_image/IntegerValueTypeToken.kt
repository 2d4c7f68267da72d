/*
 * The empty body is enough, because TypeToken reads its Integer argument reflectively.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview_image

import com.google.gson.reflect.TypeToken

class IntegerValueTypeToken : TypeToken<Int>() {
}
