/*
 * Maps an input linearly from an input range, 0 to 1 by default, onto the range start to end,
 * clamping inputs outside it. update(input) stores the mapped result, and get() returns it until
 * the next update. For example, with start 10, end 30 and setInputRange(100, 200), input 150 gives
 * t 0.5 and value 20, while input 250 clamps to 30.
 */
package com.baidu.browser.core.util;

import android.content.Context;

public class InterpolatedValue {
	
	private float inputMin = 0, inputMax = 1;
	private float inputScale = 1;
	private float start, end;
	
	private float value;

	public InterpolatedValue(float start, float end) {
		setRange(start, end);
	}
	
	public InterpolatedValue(Context context, int start_id, int end_id) {
		// Both ends come from dimension resources as whole pixel sizes.
		setRange(context.getResources().getDimensionPixelSize(start_id), 
				 context.getResources().getDimensionPixelSize(end_id));
	}
	
	public InterpolatedValue() {
		this(0, 0);
	}
	
	public InterpolatedValue add(InterpolatedValue value) {
		// Adds only the other value's start and end, not its input range or cached value, and
		// returns this for chaining.
		start += value.start;
		end += value.end;
		return this;
	}
	
	public void setRange(float start, float end) {
		this.start = start;
		this.end = end;	
	}
	
	public void setStart(float start) {
		this.start = start;
	}
	
	public void setEnd(float end) {
		this.end = end;
	}
	
	public float interpolate(float input) {
		float t = normalize(input);
		return start + (end - start) * t;
	}
	
	public float get() {
		// Returns 0 until update has been called.
		return value;
	}
	
	public void update(float input) {
		value = interpolate(input);
	}

	public void setInputRange(float min, float max) {
		// A min that is not below max is ignored and the previous range stays, so inputScale never
		// divides by zero.
		if (min < max) {
			inputMin = min;
			inputMax = max; 
			inputScale = 1 / (inputMax - inputMin);
		}
	}
	
	private float normalize(float input) {
		if (input <= inputMin) return 0;
		if (input >= inputMax) return 1;
		return (input - inputMin) * inputScale;
	}	
}
