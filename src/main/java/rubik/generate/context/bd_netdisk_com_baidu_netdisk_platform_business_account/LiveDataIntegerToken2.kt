/*
 * Subclassing Gson's TypeToken keeps the full LiveData<Int> generic type available at runtime.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LiveData

import com.google.gson.reflect.TypeToken

class LiveDataIntegerToken2 : TypeToken<LiveData<Int>>()
