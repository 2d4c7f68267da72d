/*
 * A centered flow-bar button whose text and background colors depend on isSelected and
 * BDReaderState.isNightMode, with pressed-state feedback on touch.
 */
package com.baidu.bdreader.bdnetdisk.note;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Button;

import com.baidu.bdreader.ui.BDReaderState;

public class BDReaderFlowBarButton extends Button {
	private boolean isSelected = false;

	public BDReaderFlowBarButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	public BDReaderFlowBarButton(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	public BDReaderFlowBarButton(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		refreshColor();
		setGravity(Gravity.CENTER);
	}
	
	/**
	 * Reads isNightMode each time it is called, so calling it again after a mode switch applies
	 * the new text color.
	 */
	public void refreshColor(){
		if(isSelected){
			setTextColor(Color.parseColor("#ff61b814"));
			setBackgroundColor(Color.parseColor("#333333"));
		}else{
			setBackgroundColor(Color.TRANSPARENT);
			if(BDReaderState.isNightMode){
				setTextColor(Color.parseColor("#ff666666"));
			}else{
				setTextColor(Color.parseColor("#ffeee9e4"));
			}
		}
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking drops the pointer-index bits. DOWN dims the button, and UP or CANCEL restores
		// its alpha and colors. super is still called so the click handling runs.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:{
					setAlpha(0.9f);
					setTextColor(Color.parseColor("#ff61b864"));
					break;
				}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:{
					setAlpha(1f);
					refreshColor();
					break;
				}
		}
		return super.onTouchEvent(event);
	}
	
}
