/*
 * Another named TypeToken resolving to the same Boolean type as its siblings.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class BooleanValueTypeToken : TypeToken<Boolean>()
