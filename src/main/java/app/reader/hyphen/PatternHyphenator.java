/*
 * Sets pattern-based break flags by looking up every substring of the padded word, longest first.
 * Each matching pattern raises the levels at its start in a shared array, keeping the maximum, and
 * an odd level before a char allows a break there. With no patterns, all flags are cleared.
 */
package app.reader.hyphen;

import java.util.HashMap;

final class PatternHyphenator extends Hyphenator {

	/**
	 * 模式规则表
	 */
	private final HashMap<CharSequenceKey, CharSequenceKey> patterns = new HashMap<CharSequenceKey, CharSequenceKey>();

	@Override
	public void markPatterns(char[] chars, boolean[] hyphens, int length) {
		if (patterns.isEmpty()) {
			for (int i = 0; i < length - 1; ++i) {
				hyphens[i] = false;
			}
			return;
		}

		final byte[] sequence = new byte[length + 1];
		final HashMap<CharSequenceKey, CharSequenceKey> patterns = this.patterns;
		final CharSequenceKey key = new CharSequenceKey(chars, 0, length, false);

		final int limit = length - 1;
		for (int i = 0; i < limit; ++i) {
			int n = length - i + 1;
			key.copyFrom(chars, i, n - 1);
			while (--n > 0) {
				key.length = n;
				key.hash = 0;
				final CharSequenceKey seq = patterns.get(key);
				if (seq != null) {
					seq.applyLevels(sequence, i);
				}
			}
		}

		for (int i = 0; i < limit; ++i) {
			hyphens[i] = (sequence[i + 1] % 2 == 1);
		}
	}
}
