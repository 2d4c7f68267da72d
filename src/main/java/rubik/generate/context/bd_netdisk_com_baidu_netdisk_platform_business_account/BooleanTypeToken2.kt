/*
 * Gson type token for Boolean; subclassing keeps the type argument at runtime.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class BooleanTypeToken2 : TypeToken<Boolean>() {}
