/*
 * Subclassing Gson's TypeToken keeps the GetVipIdentityBean type available at runtime.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account

import com.google.gson.reflect.TypeToken

class VipIdentityBeanToken2 : TypeToken<GetVipIdentityBean>()
