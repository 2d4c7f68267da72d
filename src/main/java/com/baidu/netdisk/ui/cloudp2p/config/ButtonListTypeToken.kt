/*
 * Captures the generic type List<BottomButton> for Gson, which a plain class literal cannot carry.
 */
package com.baidu.netdisk.ui.cloudp2p.config

import com.google.gson.reflect.TypeToken

class ButtonListTypeToken : TypeToken<List<BottomButton>>()
