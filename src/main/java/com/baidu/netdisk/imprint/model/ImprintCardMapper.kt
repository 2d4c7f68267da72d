/*
 * Converts an ImprintCard to and from a database row, using the column names in
 * ImprintCardContract as the shared schema. toContentValues copies the card's fields into a
 * ContentValues for insert or update. Cursor.toImprintCard rebuilds a card from the cursor's
 * current row through the readLong, readInt and readString helpers. The column set is the same in
 * both directions except _id, which is only read back. Any column added to the contract must be
 * handled in both functions, or the field will not survive a save-and-load round trip.
 */
package com.baidu.netdisk.imprint.model

import android.content.ContentValues
import android.database.Cursor
import com.baidu.netdisk.album.database.readInt
import com.baidu.netdisk.album.database.readLong
import com.baidu.netdisk.album.database.readString
import com.torsavio.kotlin.extension.ContentValues

private const val POSITION_LEFT = 1
private const val POSITION_RIGHT = 2
private const val TYPE_CALENDAR = 5
private const val CARD_TYPE_2 = 2
private const val CARD_TYPE_4 = 4
private const val CARD_TYPE_1 = 1
private const val CARD_TYPE_3 = 3
private const val CARD_TYPE_6 = 6
private const val CARD_TYPE_11 = 11
private const val CARD_TYPE_12 = 12
private const val CREATE_TYPE_OPERATION = "operation"
private const val DEFAULT_LONG_VALUE = 0L
private const val CREATE_TYPE_BACK_UP = "back_up"

fun ImprintCard.toContentValues(): ContentValues {
    // Each `column - value` line inside the builder pairs a contract column with the matching card
    // field. The card's _id is not included, so writing these values never sets the row id.
    return ContentValues {
        ImprintCardContract.CARD_ID - cardId
        ImprintCardContract.CARD_TYPE - cardType
        ImprintCardContract.CARD_NAME - cardName
        ImprintCardContract.CARD_TIME - cardTime
        ImprintCardContract.IMAGE_NUM - imageCount
        ImprintCardContract.LOGO_URL - logoUrl
        ImprintCardContract.COVER_PATH - coverPath
        ImprintCardContract.COVER_MD5 - coverMd5
        ImprintCardContract.COVER_THUMB - coverThumb
        ImprintCardContract.COUNTRY - country
        ImprintCardContract.PROVINCE - province
        ImprintCardContract.CITY - city
        ImprintCardContract.RELATION - relation
        ImprintCardContract.EMOTION_TITLE - emotionTitle
        ImprintCardContract.STRATEGY - strategy
        ImprintCardContract.TITLE_DATE - titleDate
        ImprintCardContract.SMART_MAKE_TITLE - smartMakeTitle
        ImprintCardContract.COVER_FS_ID - coverFsId
        ImprintCardContract.JUMP_LINK - jumpLink
        ImprintCardContract.MAKE_TYPE - makeType
    }
}

/**
 * Reads from whichever row the cursor is on, so the caller must move the cursor to a valid row
 * first. Each value is looked up by contract column name rather than by position, so the query's
 * column order does not matter.
 */
fun Cursor.toImprintCard(): ImprintCard {
    // _id is filled only here, which makes it the one field that reaches a card from the database
    // and never goes back the other way.
    val _id = readLong(ImprintCardContract._ID)
    val cardId = readString(ImprintCardContract.CARD_ID)
    val cardType = readInt(ImprintCardContract.CARD_TYPE)
    val cardName = readString(ImprintCardContract.CARD_NAME)
    val cardTime = readLong(ImprintCardContract.CARD_TIME)
    val imageCount = readInt(ImprintCardContract.IMAGE_NUM)
    val logoUrl = readString(ImprintCardContract.LOGO_URL)
    val coverPath = readString(ImprintCardContract.COVER_PATH)
    val coverMd5 = readString(ImprintCardContract.COVER_MD5)
    val coverThumb = readString(ImprintCardContract.COVER_THUMB)
    val country = readString(ImprintCardContract.COUNTRY)
    val province = readString(ImprintCardContract.PROVINCE)
    val city = readString(ImprintCardContract.CITY)
    val relation = readString(ImprintCardContract.RELATION)
    val emotionTitle = readString(ImprintCardContract.EMOTION_TITLE)
    val strategy = readInt(ImprintCardContract.STRATEGY)
    val titleDate = readString(ImprintCardContract.TITLE_DATE)
    // The reads run in a different order from the writes in toContentValues (coverFsId comes
    // before smartMakeTitle). This is harmless because every read uses a column name.
    val coverFsId = readString(ImprintCardContract.COVER_FS_ID)
    val smartMakeTitle = readString(ImprintCardContract.SMART_MAKE_TITLE)
    val jumpLink = readString(ImprintCardContract.JUMP_LINK)
    val makeType = readString(ImprintCardContract.MAKE_TYPE)

    // Named arguments tie each local to its constructor parameter, so reordering these lines has
    // no effect.
    return ImprintCard(
            _id = _id,
            cardId = cardId,
            cardType = cardType,
            cardName = cardName,
            cardTime = cardTime,
            imageCount = imageCount,
            logoUrl = logoUrl,
            coverPath = coverPath,
            coverMd5 = coverMd5,
            coverThumb = coverThumb,
            country = country,
            province = province,
            city = city,
            relation = relation,
            emotionTitle = emotionTitle,
            strategy = strategy,
            titleDate = titleDate,
            coverFsId = coverFsId,
            smartMakeTitle = smartMakeTitle,
            jumpLink = jumpLink,
            makeType = makeType
    )
}
