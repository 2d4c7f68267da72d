/*
 * Gson reads Boolean from this subclass's generic supertype at construction.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class BooleanTypeToken : TypeToken<Boolean>()
