/*
 * Named TypeToken subclass that keeps Boolean available as a runtime type.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class BooleanOptionTypeToken : TypeToken<Boolean>()
