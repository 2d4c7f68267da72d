/*
 * Stores a char sequence as a hash-map key, optionally splitting pattern digits out into a level
 * array. Equality and hashing use only the first length chars, so one key can be refilled through
 * copyFrom, or by setting length and hash, and then probed against keys built with levels. A
 * matching key then merges its levels into a shared array with applyLevels.
 */
package app.reader.hyphen;

final class CharSequenceKey {

	final char[] chars;
	int length;
	int hash;

	private final byte[] levels;

	public CharSequenceKey(char[] value, int offset, int count,
			boolean withLevels) {
		if (withLevels) {
			int charslen = 0;
			for (int i = 0; i < count; i++)
				if (value[offset + i] > '9' || value[offset + i] < '0')
					++charslen;
			final char[] _chars = new char[charslen];
			final byte[] _levels = new byte[charslen + 1];
			for (int i = 0, charsIndex = 0; i < count; i++) {
				char ch = value[offset + i];
				// A digit sets the level before the next letter: "1ba2" gives chars "ba" and
				// levels 1,0,2, and a later digit in a run overwrites an earlier one.
				if (ch <= '9' && ch >= '0')
					_levels[charsIndex] = (byte) (ch - '0');
				else
					_chars[charsIndex++] = ch;
			}
			this.length = charslen;
			this.chars = _chars;
			this.levels = _levels;
		} else {
			final char[] _chars = new char[count];
			System.arraycopy(value, offset, _chars, 0, count);
			this.length = count;
			this.chars = _chars;
			this.levels = null;
		}
	}

	void applyLevels(byte[] againstLevels, int levelsOffset) {
		int len = this.length;
		int i = levelsOffset;
		byte[] lvls = this.levels;
		for (int j = 0; j <= len; ++j) {
			final byte lvl = lvls[j];
			if (againstLevels[i] < lvl)
				againstLevels[i] = lvl;
			++i;
		}
	}

	void copyFrom(char[] value, int offset, int count) {
		System.arraycopy(value, offset, this.chars, 0, count);
		this.length = count;
		this.hash = 0;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof CharSequenceKey))
			return false;
		final CharSequenceKey that = (CharSequenceKey) o;
		int thislen = this.length;
		int thatlen = that.length;
		if (thislen != thatlen)
			return false;
		char[] thischars = this.chars;
		char[] thatchars = that.chars;
		while (--thislen >= 0)
			if (thischars[thislen] != thatchars[thislen])
				return false;
		return true;
	}

	@Override
	public int hashCode() {
		int h = this.hash;
		// Zero means not yet computed, so any code that changes chars or length must reset hash to
		// 0.
		if (h == 0) {
			char[] val = this.chars;
			for (int i = this.length; --i >= 0;)
				h = 31 * h + val[i];
			this.hash = h;
		}
		return h;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		for (int i = 0;; i++) {
			if (i < this.length) {
				if (this.levels != null)
					sb.append(this.levels[i]);
				sb.append(this.chars[i]);
			} else {
				if (this.levels != null)
					sb.append(this.levels[i]);
				break;
			}
		}
		return sb.toString();
	}
}
