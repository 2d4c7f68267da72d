/*
 * Captures the Boolean type used to convert the can-buy-quota result.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_business_core

import com.google.gson.reflect.TypeToken

class CanBuyQuotaTypeToken : TypeToken<Boolean>() {}
