package com.baidu.bdreader.eyeprotect;

import android.content.Context;
import android.view.View;

/**
 * The eye-protect overlay: a warm translucent layer over the whole screen that lets touches
 * through.
 */
public class BDReaderEyeProtectView extends View {

    public BDReaderEyeProtectView(Context context) {
        super(context);
        setBackgroundColor(0x33FFB000);
        setClickable(false);
        setFocusable(false);
    }
}
