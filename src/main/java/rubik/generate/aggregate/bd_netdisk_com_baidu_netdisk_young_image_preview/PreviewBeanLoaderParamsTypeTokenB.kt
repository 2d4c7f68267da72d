/*
 * Captures the PreviewBeanLoaderParams type for Gson through a TypeToken subclass.
 */
package rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_image_preview

import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams
import com.google.gson.reflect.TypeToken

public class PreviewBeanLoaderParamsTypeTokenB : TypeToken<PreviewBeanLoaderParams>()
