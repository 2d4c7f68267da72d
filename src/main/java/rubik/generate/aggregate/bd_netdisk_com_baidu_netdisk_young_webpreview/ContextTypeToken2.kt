/*
 * Another subclass fixing Context as a type argument Gson reads at runtime.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_webpreview

import android.content.Context
import com.google.gson.reflect.TypeToken

public class ContextTypeToken2 : TypeToken<Context>()
