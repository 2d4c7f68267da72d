/*
 * Subclasses TypeToken so Observer<Long> keeps its Long argument after erasure.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken

class LongObserverTypeToken : TypeToken<Observer<Long>>()
