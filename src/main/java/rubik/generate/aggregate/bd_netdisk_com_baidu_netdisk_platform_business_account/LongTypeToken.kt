/*
 * Subclasses Gson's TypeToken so the Long type is readable at runtime.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class LongTypeToken : TypeToken<Long>()
