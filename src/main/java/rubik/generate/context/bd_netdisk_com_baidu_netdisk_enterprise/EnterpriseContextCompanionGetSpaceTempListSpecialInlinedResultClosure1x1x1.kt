package rubik.generate.context.bd_netdisk_com_baidu_netdisk_enterprise

import com.baidu.netdisk.ui.localfile.selectpath.viewmodel.SpaceInfo
import com.google.gson.reflect.TypeToken

/** Type Token */
public class EnterpriseContextCompanionGetSpaceTempListSpecialInlinedResultClosure1x1x1 : TypeToken<List<SpaceInfo>>()
