/*
 * Marks where a word may be broken. findHyphens lowercases the word's letters into a buffer with a
 * space at each end, turning non-letters into spaces. It then lets the lazily created
 * PatternHyphenator set pattern flags through markPatterns, and finally overrides those flags with
 * punctuation and edge rules.
 */
package app.reader.hyphen;

import org.geometerplus.zlibrary.text.view.y;

/**
 * 分字符
 */
public abstract class Hyphenator {

	private static Hyphenator instance;

	protected Hyphenator() {
	}

	/**
	 * 延迟创建的单例
	 */
	public static Hyphenator getInstance() {
		if (instance == null) {
			instance = new PatternHyphenator();
		}
		return instance;
	}

	/**
	 * 找连接符
	 */
	public HyphenMask findHyphens(y text) {

		/**
		 * 词的长度
		 */
		final int wordLength = text.g;

		/**
		 * 该位置是否为字母
		 */
		final boolean[] caseSensitiveFlags = new boolean[wordLength];

		/**
		 * 内容加上空格, 填充满内容字符串
		 */
		final char[] chars = new char[wordLength + 2];

		final char[] fillCharText = text.e;

		// 头部补充空格, 确保对齐
		chars[0] = ' ';

		for (int i = 0, j = text.f; i < wordLength; ++i, ++j) {
			final char ch = fillCharText[j];

			// 字母
			if (ch == '\'' || ch == '^' || Character.isLetter(ch)) {
				caseSensitiveFlags[i] = true;
				chars[i + 1] = Character.toLowerCase(ch);
			} else {
				// 默认空格
				chars[i + 1] = ' ';
			}
		}

		// 结尾补充空格, 确保对齐
		chars[wordLength + 1] = ' ';

		/**
		 * 生成连字符掩码, 并填充实际内容
		 */
		final HyphenMask ret = new HyphenMask(wordLength + 2);
		boolean[] flags = ret.flags;

		// 模式匹配, 之后使用这个返回, 是否允许分字符的规则掩码
		markPatterns(chars, flags, wordLength + 2);

		// 确定每个位置是否允许断字
		for (int i = 0, j = text.f - 1; i <= wordLength; ++i, ++j) {
			if (i < 2 || i > wordLength - 2) {
				flags[i] = false;
			} else {
				switch (fillCharText[j]) {
					// 是否是连字符, 连字符两边的字符必须有实意, 否则不划分
					case '-':
						// The i >= 3 test keeps i-3 from going negative.
						flags[i] = i >= 3
								&& caseSensitiveFlags[i - 3] && caseSensitiveFlags[i - 2]
								&& caseSensitiveFlags[i] && caseSensitiveFlags[i + 1];
						break;

					// 软连字符, 允许断开
					case '\u00ad':
						flags[i] = true;
						break;

					// 模式允许且两边都是字母
					default:
						flags[i] = flags[i]
								&& caseSensitiveFlags[i - 2] && caseSensitiveFlags[i - 1]
								&& caseSensitiveFlags[i] && caseSensitiveFlags[i + 1];
						break;
				}
			}
		}
		return ret;
	}

	protected abstract void markPatterns(char[] chars, boolean[] flags, int length);

}
