/*
 * Captures LiveData<BusinessQuota> with its generic argument intact, through subclassing, for
 * converting the observer-quota result.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_business_core

import androidx.lifecycle.LiveData
import com.google.gson.reflect.TypeToken

class ObserverQuotaTypeToken : TypeToken<LiveData<BusinessQuota>>() {}
