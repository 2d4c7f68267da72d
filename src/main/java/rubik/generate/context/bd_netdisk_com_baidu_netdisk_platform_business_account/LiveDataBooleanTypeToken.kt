/*
 * Named subclass keeping the parameterized LiveData of Boolean visible despite erasure.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LiveData
import com.google.gson.reflect.TypeToken

class LiveDataBooleanTypeToken : TypeToken<LiveData<Boolean>>()
