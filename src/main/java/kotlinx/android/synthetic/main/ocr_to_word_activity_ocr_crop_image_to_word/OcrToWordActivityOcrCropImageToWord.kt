package kotlinx.android.synthetic.main.ocr_to_word_activity_ocr_crop_image_to_word

import android.app.Activity
import android.view.View
import com.baidu.netdisk.ocr.R
import com.baidu.ocr.ui.crop.CropImageView

/*
 * The views of the layout ocr_to_word_activity_ocr_crop_image_to_word as properties of the activity
 * that shows it, named by their ids: what the Kotlin Android Extensions plugin (gone from Kotlin 2)
 * generated for an import of kotlinx.android.synthetic.main.<layout>.*.
 */

val Activity.ocr_crop_image: CropImageView get() = findViewById(R.id.ocr_crop_image)

val Activity.cancel_button: View get() = findViewById(R.id.cancel_button)

val Activity.rotate_button: View get() = findViewById(R.id.rotate_button)

val Activity.confirm_button: View get() = findViewById(R.id.confirm_button)
