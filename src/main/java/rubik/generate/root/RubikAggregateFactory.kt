/*
 * Resolves aggregates by two keys: a module URI, which maps to one aggregate, and a lifecycle or
 * event message, which maps to every aggregate that lists it. Rubik.init hands an instance to
 * AggregateFactoryRegistry, and lookups then go through these overrides. create and touch share
 * the same fifteen URIs, so touch tells whether create would succeed without building anything.
 * Every call builds fresh aggregate instances, and nothing is cached between calls.
 */
package rubik.generate.root

import com.lanbevo.context.Aggregatable
import com.lanbevo.context.AggregateFactory

import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_test_cloud_file.CloudFileAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_test_transfer.TransferAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_audio.AudioAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_business_core.BusinessCoreAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_business_guide.BusinessGuideAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_extra.ExtraAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_home.HomeAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_image_preview.ImagePreviewAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_ocr.OcrAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_permission.PermissionAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_preview.PreviewAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_recyclebin.RecyclebinAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_video.VideoAggregate
import rubik.generate.aggregate.bd_netdisk_com_baidu_netdisk_young_webpreview.WebpreviewAggregate

/**
 * Holds no fields, so one instance can serve any number of lookups.
 */
class RubikAggregateFactory : AggregateFactory{
    /**
     * Matches the whole URI by exact, case-sensitive string equality. A URI with an extra path
     * segment, a query or a trailing slash falls to else and yields null. Each match builds a new
     * aggregate, so two calls with the same URI return two distinct objects. A new module needs an
     * entry here and the same string in touch.
     */
    override fun create(uri : String):Aggregatable?{
        return when(uri){
            "bd_netdisk://com.baidu.netdisk.young.webpreview"->{WebpreviewAggregate()}
            "bd_netdisk://com.baidu.netdisk.platform.business.account"->{AccountAggregate()}
            "bd_netdisk://com.baidu.netdisk.young.image-preview"->{ImagePreviewAggregate()}
            "bd_netdisk://com.baidu.netdisk-test.transfer"->{TransferAggregate()}
            "bd_netdisk://com.baidu.netdisk-test.cloud-file"->{CloudFileAggregate()}
            "bd_netdisk://com.baidu.netdisk.young.permission"->{PermissionAggregate()}
            "bd_netdisk://com.baidu.netdisk.young.home"->{HomeAggregate()}
            "bd_netdisk://com.baidu.netdisk.young.recyclebin"->{RecyclebinAggregate()}
            "bd_netdisk://com.baidu.netdisk.young.audio"->{AudioAggregate()}
            "bd_netdisk://com.baidu.netdisk.young.extra"->{ExtraAggregate()}
            "bd_netdisk://com.baidu.netdisk.young.video"->{VideoAggregate()}
            "bd_netdisk://com.baidu.netdisk.young.ocr"->{OcrAggregate()}
            "bd_netdisk://com.baidu.netdisk.young.preview"->{PreviewAggregate()}
            "bd_netdisk://com.baidu.netdisk.young.business-core"->{BusinessCoreAggregate()}
            "bd_netdisk://com.baidu.netdisk.young.business-guide"->{BusinessGuideAggregate()}
            else->{null}
        }
    }
    /**
     * Asks each of the fifteen aggregate classes whether its EVENT_MSGS contains msg, and collects
     * a new instance of every class that does. The result follows the order written below, not the
     * order used in create. For example, a message listed by both HomeAggregate and VideoAggregate
     * gives [HomeAggregate, VideoAggregate]. A message listed by none gives an empty list, never
     * null.
     */
    override fun createByLife(msg : String):List<Aggregatable>{
        val aggregates = kotlin.collections.ArrayList<Aggregatable>()
        // These are independent ifs rather than else-ifs, so one message can fan out to several
        // aggregates.
        if (ImagePreviewAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(ImagePreviewAggregate())
        }
        if (AccountAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(AccountAggregate())
        }
        if (PreviewAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(PreviewAggregate())
        }
        if (CloudFileAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(CloudFileAggregate())
        }
        if (TransferAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(TransferAggregate())
        }
        if (HomeAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(HomeAggregate())
        }
        if (VideoAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(VideoAggregate())
        }
        if (AudioAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(AudioAggregate())
        }
        if (OcrAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(OcrAggregate())
        }
        if (RecyclebinAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(RecyclebinAggregate())
        }
        if (ExtraAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(ExtraAggregate())
        }
        if (PermissionAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(PermissionAggregate())
        }
        if (WebpreviewAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(WebpreviewAggregate())
        }
        if (BusinessGuideAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(BusinessGuideAggregate())
        }
        if (BusinessCoreAggregate.EVENT_MSGS.contains(msg)){
            aggregates.add(BusinessCoreAggregate())
        }
        return aggregates
    }
    /**
     * Returns true for exactly the URIs that create maps to an aggregate, using the same exact
     * string match, and false otherwise. It lets callers test a URI without building an instance,
     * so the two URI lists must stay identical.
     */
    override fun touch(uri : String):Boolean{
        return when(uri){
            "bd_netdisk://com.baidu.netdisk.young.webpreview"-> true
            "bd_netdisk://com.baidu.netdisk.platform.business.account"-> true
            "bd_netdisk://com.baidu.netdisk.young.image-preview"-> true
            "bd_netdisk://com.baidu.netdisk-test.transfer"-> true
            "bd_netdisk://com.baidu.netdisk-test.cloud-file"-> true
            "bd_netdisk://com.baidu.netdisk.young.permission"-> true
            "bd_netdisk://com.baidu.netdisk.young.home"-> true
            "bd_netdisk://com.baidu.netdisk.young.recyclebin"-> true
            "bd_netdisk://com.baidu.netdisk.young.audio"-> true
            "bd_netdisk://com.baidu.netdisk.young.extra"-> true
            "bd_netdisk://com.baidu.netdisk.young.video"-> true
            "bd_netdisk://com.baidu.netdisk.young.ocr"-> true
            "bd_netdisk://com.baidu.netdisk.young.preview"-> true
            "bd_netdisk://com.baidu.netdisk.young.business-core"-> true
            "bd_netdisk://com.baidu.netdisk.young.business-guide"-> true
            else-> false
        }
    }
}
