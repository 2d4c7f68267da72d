/*
 * Holds length-1 break flags; indexes at or past the end report no break.
 */
package app.reader.hyphen;

public final class HyphenMask {

	final boolean[] flags;

	/**
	 * 连字符掩码
	 */
	public HyphenMask(int length) {
		this.flags = new boolean[length - 1];
	}

	/**
	 * 是否是连字符
	 */
	public boolean isHyphenAt(int index) {
		return index < flags.length && flags[index];
	}
}
