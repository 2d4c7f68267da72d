/*
 * Subclassing TypeToken<Boolean?> captures the Boolean type argument so it can be read at runtime.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.google.gson.reflect.TypeToken

class EnterpriseContextCompanionShowBottomEnterpriseCertificationInvalidDialogSpecialInlinedResultClosure1x1x1 : TypeToken<Boolean?>()
