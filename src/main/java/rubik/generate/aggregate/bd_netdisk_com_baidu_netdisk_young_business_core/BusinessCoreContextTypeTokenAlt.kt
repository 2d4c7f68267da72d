/*
 * A separate class that captures the same Context type as BusinessCoreContextTypeToken.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_business_core

import android.content.Context
import com.google.gson.reflect.TypeToken

class BusinessCoreContextTypeTokenAlt : TypeToken<Context>()
