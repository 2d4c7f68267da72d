package com.baidu.netdisk.flutter.ui;

import io.flutter.embedding.android.TransparencyMode;

/**
 * A Flutter page shown as a dialog: a translucent screen whose page lets the screen below show
 * through.
 */
public class FlutterDialogActivity extends FlutterBusinessActivity {

    @Override
    protected TransparencyMode getTransparencyMode() {
        return TransparencyMode.transparent;
    }
}
