/*
 * Subclasses TypeToken so Gson can read Evidence from the superclass argument.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.baidu.netdisk.account.Evidence
import com.google.gson.reflect.TypeToken

class EvidenceAltTypeToken : TypeToken<Evidence>()
