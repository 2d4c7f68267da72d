/*
 * Another Boolean type token; Gson reads its type argument through the subclass.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

public class BooleanTypeTokenThird : TypeToken<Boolean>()
