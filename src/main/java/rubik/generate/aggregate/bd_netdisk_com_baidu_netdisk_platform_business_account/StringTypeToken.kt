/*
 * Subclasses TypeToken so Gson can recover String from the superclass type.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>()
