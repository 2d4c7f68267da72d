package com.baidu.netdisk.ui.cloudp2p;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * Four-slot code entry fed by VerifyCodeKeyboard; mIndex is the slot the next key fills, from
 * INDEX_FIRST to INDEX_END.
 */
public class VerifyCodeEditText implements View.OnClickListener,
		VerifyCodeKeyboard.OnVerifyCodeKeyboardListener {

	private static final String TAG = "VerifyCodeEditText";
	private TextView mCodeFirst;
	private TextView mCodeSecond;
	private TextView mCodeThird;
	private TextView mCodeFourth;
	private Button mCleanBtn;
	private StringBuffer mVerifyCode = new StringBuffer();
	private String mVCode;
	private static final int INDEX_FIRST = 0;
	private static final int INDEX_SECOND = 1;
	private static final int INDEX_THIRD = 2;
	private static final int INDEX_END = 3;
	private int mIndex = INDEX_FIRST;
	private OnVerifyCodeEditTextListener mListener;

	public interface OnVerifyCodeEditTextListener {
		void onVerifyCodeComplete(String vCode, String verifyCode);
	}

	public void setOnVerifyCodeEditTextListener(
			OnVerifyCodeEditTextListener listener) {
		this.mListener = listener;
	}

	public VerifyCodeEditText(View view) {
		mCodeFirst = (TextView) view.findViewById(R.id.code_frist);
		mCodeSecond = (TextView) view.findViewById(R.id.code_second);
		mCodeThird = (TextView) view.findViewById(R.id.code_third);
		mCodeFourth = (TextView) view.findViewById(R.id.code_fourth);
		mCleanBtn = (Button) view.findViewById(R.id.btn_clean);
		mCleanBtn.setOnClickListener(this);
	}

	public void setVCode(String vCode) {
		mVCode = vCode;
	}

	@Override
	public void onVerifyCodeClick(String key) {
		switch (mIndex) {
		case INDEX_FIRST:
			mCodeFirst.setText(key);
			break;
		case INDEX_SECOND:
			mCodeSecond.setText(key);
			break;
		case INDEX_THIRD:
			mCodeThird.setText(key);
			break;
		case INDEX_END:
			mCodeFourth.setText(key);
			break;
		default :
			break;
		}
		addIndex(key);

	}
	/**
	 * Any key enables the clean button. On the fourth key the listener receives the full code and
	 * mIndex stays at INDEX_END instead of advancing.
	 */
	private void addIndex(String key) {
		mCleanBtn.setEnabled(true);
		if (!(mIndex >= INDEX_FIRST && mIndex <= INDEX_END)) {
			return;
		}
		mVerifyCode.setLength(mIndex);
		mVerifyCode.append(key);
		if (mIndex == INDEX_END && mListener != null && mVerifyCode != null) {
			mListener.onVerifyCodeComplete(mVCode, mVerifyCode.toString());
		} else {
			mIndex++;
		}
	}
	/**
	 * Clears the slot before mIndex and steps back one, or clears the fourth slot when all four are
	 * filled; at INDEX_FIRST nothing changes. Only
	 * stepping back to the first slot disables the clean button. Example: with "12" entered and
	 * mIndex 2, a clean empties the second slot and leaves the code "1".
	 */
	private void backNumericEditText(){
		switch (mIndex) {
		case INDEX_FIRST:
			break;
		case INDEX_SECOND:
			mCodeFirst.setText("");
			mIndex = INDEX_FIRST;
			mCleanBtn.setEnabled(false);
			break;
		case INDEX_THIRD:
			mCodeSecond.setText("");
			mIndex = INDEX_SECOND;
			break;
		case INDEX_END:
			if (mVerifyCode.length() > INDEX_END) {
				mCodeFourth.setText("");
				break;
			}
			mCodeThird.setText("");
			mIndex = INDEX_THIRD;
			break;
		default :
			break;
		}
		// keep the entered code in step with the filled slots
		mVerifyCode.setLength(mIndex);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_clean) {
			backNumericEditText();
		}
	}
}
