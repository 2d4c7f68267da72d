/*
 * Returns an Intent for the FAQ entry faqid rather than starting it, so the caller chooses how to
 * launch.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.annotation.communication.Caller;

@Caller("com.baidu.netdisk.ufo.external.UfoApi")
public interface UfoApiGen {
    Intent getStartFaqIntent(final Context context, String faqid);
}
