/*
 * Captures Int as a reflected generic type by subclassing TypeToken.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.google.gson.reflect.TypeToken

class EnterpriseContextCompanionPermissionTypePreviewImageSpecialInlinedResultClosure1x1x1 : TypeToken<Int>()
