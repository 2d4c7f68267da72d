/*
 * Subclassing TypeToken captures the generic type LiveData<Pair<Long, Long>> at runtime for Gson.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import androidx.lifecycle.LiveData
import com.google.gson.reflect.TypeToken

public class EnterpriseContextCompanionGetEnterpriseExpirationReminderDaysSpecialInlinedResultClosure1x1x1 :
    TypeToken<LiveData<Pair<Long, Long>>>()
