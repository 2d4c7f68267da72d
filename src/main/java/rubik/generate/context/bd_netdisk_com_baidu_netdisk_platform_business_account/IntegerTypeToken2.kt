/*
 * Gson type token for Int, which appears to Gson as boxed Integer.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class IntegerTypeToken2 : TypeToken<Int>() {}
