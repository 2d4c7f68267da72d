/*
 * Subclassing TypeToken records Boolean in the superclass type for later lookup.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class BooleanStateTypeToken : TypeToken<Boolean>()
