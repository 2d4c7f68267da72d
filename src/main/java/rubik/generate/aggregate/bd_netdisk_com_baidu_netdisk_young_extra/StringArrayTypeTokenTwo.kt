/*
 * Gson TypeToken subclass fixing Array<String> as its recorded generic type.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class StringArrayTypeTokenTwo : TypeToken<Array<String>>()
