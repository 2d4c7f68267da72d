/*
 * Captures Int as a Gson TypeToken, which webAdvancedFinishCode passes to its result adapter.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_webpreview

import com.google.gson.reflect.TypeToken

class IntegerTypeToken: TypeToken<Int>() {}
