/*
 * Another subclass capturing ResultReceiver as a runtime-readable Gson type argument.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_webpreview

import android.os.ResultReceiver
import com.google.gson.reflect.TypeToken

public class ResultReceiverTypeToken2 : TypeToken<ResultReceiver>()
