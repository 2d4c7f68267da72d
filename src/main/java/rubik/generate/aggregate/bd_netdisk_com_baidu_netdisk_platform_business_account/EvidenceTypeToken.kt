/*
 * Captures the Evidence type in a TypeToken subclass for Gson lookups.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.baidu.netdisk.account.Evidence
import com.google.gson.reflect.TypeToken

class EvidenceTypeToken : TypeToken<Evidence>()
