/*
 * Wraps a title string so that equality and hashing depend only on the title text, with the
 * language always reported as "en".
 */
package org.geometerplus.fbreader.book;

import reader.base.data.title.TitleBase;

/**
 * 基于基础库{@link TitleBase}的title包装类
 */
public class BookTitle extends TitleBase{
	public BookTitle(String title){
		super(title);
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object) {
			return true;
		}

		if (!(object instanceof BookTitle)) {
			return false;
		}

		return getTitle().equals(((BookTitle) object).getTitle());
	}

	@Override
	public String getLanguage()
	{
		return "en";
	}

	@Override
	public int hashCode() {
		// Hashes the same text that equals compares, so equal titles land in the same hash bucket.
		return getTitle().hashCode();
	}
}
