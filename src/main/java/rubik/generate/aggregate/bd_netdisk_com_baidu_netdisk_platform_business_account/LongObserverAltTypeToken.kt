/*
 * Captures the parameterized Observer<Long> type, argument included, for Gson at runtime.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken

class LongObserverAltTypeToken : TypeToken<Observer<Long>>()
