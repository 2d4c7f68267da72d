/*
 * Captures Int, read by Gson as java.lang.Integer, in a TypeToken subclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class IntegerTypeToken : TypeToken<Int>()
