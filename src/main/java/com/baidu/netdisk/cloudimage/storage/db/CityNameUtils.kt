/*
 * Shortens a city name for display. A city ending in 市, 地区 or 盟 loses that suffix. A city ending
 * in 县 loses it too, unless it ends in 自治县. Anything else is looked up by exact full name in a
 * fixed table. A name with no match there, including an empty string, yields the country argument
 * instead of a city.
 */
package com.baidu.netdisk.cloudimage.storage.db

const val CITY = "市"
const val PREFECTURE = "地区"
const val LEAGUE = "盟"

/** 县 */
const val COUNTY = "县"
const val AUTONOMOUS_COUNTY = "自治县"


/**
 * 根据国家 和 城市，规范化城市名称
 */
fun normalizeCity(city:String, country:String):String {
    // Branches are tried top to bottom, and only the first suffix that matches is removed. For
    // example, "成都市" becomes "成都".
    return when {
        city.endsWith(CITY) -> {
            city.removeSuffix(CITY)
        }
        city.endsWith(PREFECTURE) -> {
            city.removeSuffix(PREFECTURE)
        }
        city.endsWith(LEAGUE) -> {
            city.removeSuffix(LEAGUE)
        }
        // The 自治县 exclusion sends "陵水黎族自治县" on to the table, which maps it to "陵水", instead of
        // cutting it to "陵水黎族自治".
        city.endsWith(COUNTY) && !city.endsWith(AUTONOMOUS_COUNTY) -> {
            city.removeSuffix(COUNTY)
        }
        else -> {
            mapAutonomousPrefecture(city, country)
        }
    }
}

/**
 * 自治州、自治县、特别行政区等全称转为简称，未匹配时返回国家
 */
private fun mapAutonomousPrefecture(city: String, country: String): String {
    // Matching is exact, so any spelling not listed falls to else. For example, "浦东新区" returns the
    // country unchanged.
    return when (city) {
        "德宏傣族景颇族自治州" -> "德宏"
        "克孜勒苏柯尔克孜自治州" -> "克孜勒苏"
        "凉山彝族自治州" -> "凉山"
        "怒江傈僳族自治州" -> "怒江"
        "昌吉回族自治州" -> "昌吉"
        "果洛藏族自治州" -> "果洛"
        "红河哈尼族彝族自治州" -> "红河"
        "甘孜藏族自治州" -> "甘孜"
        "黔东南苗族侗族自治州" -> "黔东南"
        "陵水黎族自治县" -> "陵水"
        "香港特别行政区" -> "香港"
        "保亭黎族苗族自治县" -> "保亭"
        "黔南布依族苗族自治州" -> "黔南"
        "楚雄彝族自治州" -> "楚雄"
        "大理白族自治州" -> "大理"
        "迪庆藏族自治州" -> "迪庆"
        "伊犁哈萨克自治州" -> "伊犁"
        "神农架林区" -> "神农架"
        "临夏回族自治州" -> "临夏"
        "玉树藏族自治州" -> "玉树"
        "恩施土家族苗族自治州" -> "恩施"
        "博尔塔拉蒙古自治州" -> "博尔塔拉"
        "乐东黎族自治县" -> "乐东"
        "甘南藏族自治州" -> "甘南"
        "海北藏族自治州" -> "海北"
        "黔西南布依族苗族自治州" -> "黔西南"
        "昌江黎族自治县" -> "昌江"
        "澳门特别行政区" -> "澳门"
        "延边朝鲜族自治州" -> "延边"
        "阿坝藏族羌族自治州" -> "阿坝"
        "西双版纳傣族自治州" -> "西双版纳"
        "白沙黎族自治县" -> "白沙"
        "海西蒙古族藏族自治州" -> "海西"
        "巴音郭楞蒙古自治州" -> "巴音郭楞"
        "黄南藏族自治州" -> "黄南"
        "湘西土家族苗族自治州" -> "湘西"
        "海南藏族自治州" -> "海南"
        "文山壮族苗族自治州" -> "文山"
        "琼中黎族苗族自治县" -> "琼中"
        else -> country
    }
}
