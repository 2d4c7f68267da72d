/*
 * Subclasses Gson's TypeToken so String is captured as the type argument.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra

import com.google.gson.reflect.TypeToken

class StringTypeTokenA : TypeToken<String>()
