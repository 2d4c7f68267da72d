/*
 * Subclassing Gson's TypeToken keeps the String type argument available at runtime.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class StringToken1 : TypeToken<String>()
