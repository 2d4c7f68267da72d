/*
 * Gson TypeToken that captures the Int type for runtime use.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_test_transfer

import com.google.gson.reflect.TypeToken

class TransferIntegerTypeToken : TypeToken<Int>()
