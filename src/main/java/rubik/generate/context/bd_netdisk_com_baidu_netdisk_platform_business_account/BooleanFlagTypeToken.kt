/*
 * Subclass fixing Boolean as the generic type Gson reads at runtime.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class BooleanFlagTypeToken : TypeToken<Boolean>()
