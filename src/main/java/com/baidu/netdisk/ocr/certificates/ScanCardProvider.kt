/*
 * Builds the list of ScanCard entries for the certificate picker from the tool config. Each config
 * value is turned into an Int and looked up in a fixed table of nine known categories, and values
 * with no table entry are dropped. An empty result, or an exception while mapping, falls back to a
 * single "other" card.
 */
package com.baidu.netdisk.ocr.certificates

import android.util.SparseArray

import com.baidu.netdisk.main.model.data.tool.ToolConfig
import com.baidu.ocr.ui.R
import com.torsavio.kotlin.extension.e
import com.torsavio.kotlin.extension.failure
import com.torsavio.kotlin.extension.fp.Either
import com.torsavio.kotlin.extension.success
import com.torsavio.kotlin.extension.successOrDefault

class ScanCardProvider {
    fun getScanCards(): List<ScanCard> {
        val cards = ToolConfig().getScanCardConfigList();
        // Each key equals the category given to its ScanCard, so category 1 maps to the identifier
        // card and category 9 to the "other" card.
        val cardsMap = SparseArray<ScanCard>().apply {
            put(1, ScanCard(1,
                R.string.orc_certificates_identifier,
                R.drawable.ic_card_thu_identifier,
                R.drawable.ic_guide_id))
            put(2, ScanCard(2,
                R.string.orc_certificates_bank,
                R.drawable.ic_card_thu_bank,
                R.drawable.ic_guide_bank))
            put(3, ScanCard(3,
                R.string.orc_certificates_household_sp,
                R.drawable.ic_card_thu_household_sp,
                R.drawable.ic_guide_householder_sp))
            put(4, ScanCard(4,
                R.string.orc_certificates_household,
                R.drawable.ic_card_thu_household,
                R.drawable.ic_guide_householder))
            put(5, ScanCard(5,
                R.string.orc_certificates_driver,
                R.drawable.ic_card_thu_driver,
                R.drawable.ic_guide_driver))
            put(6, ScanCard(6,
                R.string.orc_certificates_passport,
                R.drawable.ic_card_thu_passport,
                R.drawable.ic_guide_passport))
            put(7, ScanCard(7,
                R.string.orc_certificates_driving,
                R.drawable.ic_card_thu_driving,
                R.drawable.ic_guide_driving))
            put(8, ScanCard(8,
                R.string.orc_certificates_business,
                R.drawable.ic_card_thu_business,
                R.drawable.ic_guide_business))
            put(9, ScanCard(9,
                R.string.orc_certificates_other,
                R.drawable.ic_card_thu_other,
                R.drawable.ic_guide_other))
        }
        // Holds the same values as entry 9 of the table; callers get it whenever nothing else
        // matches.
        val defaultResult = mutableListOf(
            ScanCard(9,
                R.string.orc_certificates_other,
                R.drawable.ic_card_thu_other,
                R.drawable.ic_guide_other)
        )
        // Falls back to the "other" card when the config yields no known type or cannot be parsed
        val result: Either<Throwable, List<ScanCard>> = try {
            // Config order and duplicates are kept: ["2","2"] gives two bank cards, and ["1","42"]
            // gives only the identifier card because 42 has no entry. If toInt() throws for one
            // entry, the whole mapping stops and the catch branch runs, rather than only that
            // entry being skipped.
            val scanCards = cards.asSequence().map { cardsMap[it.toInt()] }.filterNotNull().toList()
            success(if (scanCards.isEmpty()) defaultResult else scanCards)
        } catch (e: Throwable) {
            e.e()
            failure(e)
        }
        return result.successOrDefault(defaultResult)
    }
}
