/*
 * Drives a nine-key on-screen keypad: each button under the given view is labelled with one
 * character of a key string and reports that label to a listener when tapped. The constructor
 * labels the keys from a default digit string, and updateVerifyCodeKeyboard can relabel them
 * later. VerifyCodeEditText in this package implements the listener and fills its code slots from
 * these keys.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.baidu.netdisk.component.base.R;

public class VerifyCodeKeyboard implements View.OnClickListener {

	private static final String TAG = "VerifyCodeKeyboard";
	private View mView;
	private OnVerifyCodeKeyboardListener mKeyboardListener;
	private static final String INIT_KEY = "123456789";

	public interface OnVerifyCodeKeyboardListener {
		void onVerifyCodeClick(String key);
	}

	public VerifyCodeKeyboard(View view,
			OnVerifyCodeKeyboardListener keyboardListener) {
		mView = view;
		mKeyboardListener = keyboardListener;
		updateVerifyCodeKeyboard(INIT_KEY);
	}

	public void updateVerifyCodeKeyboard(String keys) {
		// Strings shorter than nine characters are ignored, so every button always gets a
		// character; any characters past the ninth are unused.
		if (TextUtils.isEmpty(keys) || keys.length() < 9) {
			return;
		}
		 initButton(R.id.code_one, keys, 0);
		 initButton(R.id.code_two, keys, 1);
		 initButton(R.id.code_three, keys, 2);
		 initButton(R.id.code_four, keys, 3);
		 initButton(R.id.code_five, keys, 4);
		 initButton(R.id.code_six, keys, 5);
		 initButton(R.id.code_seven, keys, 6);
		 initButton(R.id.code_eight, keys, 7);
		 initButton(R.id.code_nine, keys, 8);
	}

	private void initButton(int resId, String keys, int index) {
		if (mView == null) {
			return;
		}
		Button btn = (Button) mView.findViewById(resId);
		// For example, keys "abcdefghi" with index 2 label this button "C", and "C" is what the
		// listener later receives.
		btn.setText(keys.substring(index, index + 1).toUpperCase());
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View button) {
		Button btn = (Button) button;
		if (btn != null && mKeyboardListener != null) {
			mKeyboardListener.onVerifyCodeClick(btn.getText().toString());
		}
	}

	public void setOnVerifyCodeKeyboardListener(
			OnVerifyCodeKeyboardListener listener) {
		mKeyboardListener = listener;
	}
}
