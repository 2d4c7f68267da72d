/*
 * Named TypeToken subclass keeping the full nested type, LiveData of Result of Boolean, readable
 * at runtime.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import androidx.lifecycle.LiveData
import com.google.gson.reflect.TypeToken
import com.torsavio.kotlin.service.Result

class LiveDataResultBooleanTypeToken : TypeToken<LiveData<Result<Boolean>>>()
