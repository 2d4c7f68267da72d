package com.baidu.netdisk.ui.account;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * The SMS sign-in form of the Samsung account binding: the phone number field (the code is sent
 * and checked by the sign-in service, which is not rebuilt).
 */
public class SmsLoginSamsungView extends LinearLayout {

    public final EditText phone;

    public SmsLoginSamsungView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        phone = new EditText(context);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(phone, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Clears the typed number, for another account. */
    public void clean() {
        phone.setText("");
    }

    /** Takes the form down with its screen. */
    public void close() {
        removeAllViews();
    }
}
