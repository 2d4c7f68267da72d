/*
 * Routes calls into the OCR module: pageOcrLoadScanConfig navigates to the scan-config page URI,
 * built from the base URI plus its path, at version 700, while touch wraps Router.touch on the
 * base URI so a miss action can be attached.
 */
package rubik.generate.context.bd_netdisk_com_baidu_netdisk_young_ocr

import com.lanbevo.router.Router
import kotlin.jvm.JvmStatic

class OcrContext {

  object Uris {

    
    const val PAGE_OCR_LOAD_SCAN_CONFIG = OcrContext.URI + "/" + "page/ocr/loadScanConfig"
  }

  class Toucher(action: () -> Unit) {
    /**
     * The holder is created in the constructor, so Router.touch has already run before miss can be
     * chained onto it.
     */
    private val holder = Router.touch(URI, action)

    fun miss(action: () -> Unit) {
      this.holder.miss(action)
    }
  }

  companion object {

      
    const val URI = "bd_netdisk://com.baidu.netdisk.young.ocr"

      @JvmStatic
    fun touch(action: () -> Unit) = Toucher(action)

      
    @JvmStatic
    fun pageOcrLoadScanConfig() {
            Router.navigate {
                setUri(Uris.PAGE_OCR_LOAD_SCAN_CONFIG)
                setVersion(700)
            }
    }
  }
}
