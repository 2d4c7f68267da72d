/*
 * Subclassing Gson's TypeToken keeps Boolean as a type argument readable at runtime.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class BooleanTypeTokenD: TypeToken<Boolean>()
