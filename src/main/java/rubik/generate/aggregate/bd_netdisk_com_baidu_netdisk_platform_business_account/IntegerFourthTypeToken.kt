/*
 * Captures the Int type argument in a TypeToken subclass for Gson.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class IntegerFourthTypeToken : TypeToken<Int>()
