/*
 * Gson type token for Boolean, used by OperationNotAvailableResult to build its adapter.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.google.gson.reflect.TypeToken

class OperationNotAvailableBooleanToken : TypeToken<Boolean>()
