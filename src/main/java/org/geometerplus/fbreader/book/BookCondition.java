/*
 * Book filters built as predicate objects. Each subclass decides in matches whether one Book
 * qualifies. AndCondition and OrCondition join any two conditions into a tree, which is evaluated
 * recursively from its root. All fields are final and public, so a built condition cannot change
 * and its parts can be read back.
 */
package org.geometerplus.fbreader.book;

import java.util.List;

public abstract class BookCondition
{
	/**
	 * Returns whether the given book satisfies this condition; BookmarkCondition,
	 * TitleLetterCondition and TitlePatternCondition return false for a null book, and
	 * AnyBookCondition returns true for it.
	 */
	public abstract boolean matches(Book book);

	public static final class AndCondition extends BookCondition
	{
		public final BookCondition first;
		public final BookCondition second;

		public AndCondition(BookCondition first, BookCondition second)
		{
			this.first = first;
			this.second = second;
		}

		@Override
		public boolean matches(Book book)
		{
			// Java's && short-circuits, so second is never evaluated once first rejects the book.
			return first.matches(book) && second.matches(book);
		}
	}

	public static final class OrCondition extends BookCondition
	{
		public final BookCondition first;
		public final BookCondition second;

		public OrCondition(BookCondition first, BookCondition second)
		{
			this.first = first;
			this.second = second;
		}

		@Override
		public boolean matches(Book book)
		{
			// Short-circuits: second is consulted only when first rejects the book.
			return first.matches(book) || second.matches(book);
		}
	}

	public static final class BookmarkCondition extends BookCondition
	{
		@Override
		public boolean matches(Book book)
		{
			return book != null && book.HasBookmark;
		}
	}

	public static final class SeriesCondition extends BookCondition
	{
		public final BookTitle seriesTitle;

		public SeriesCondition(BookTitle title)
		{
			seriesTitle = title;
		}

		@Override
		public boolean matches(Book book)
		{
			final SeriesInfo info = book.getSeriesInfo();
			// A book without series info never matches; titles compare through BookTitle.equals,
			// that is, by their text alone.
			return info != null && seriesTitle.equals(info.title);
		}
	}

	public static final class TitleLetterCondition extends BookCondition
	{
		public final String letter;

		public TitleLetterCondition(String letter)
		{
			// A null letter is stored as an empty string, so the equals call below needs no null
			// check.
			this.letter = letter != null ? letter : "";
		}

		@Override
		public boolean matches(Book book)
		{
			return book != null && letter.equals(book.firstTitleLetter());
		}
	}
	public static final class TitlePatternCondition extends BookCondition
	{
		public final String pattern;

		public TitlePatternCondition(String pattern)
		{
			// The pattern is lowercased once here; a null pattern is stored as "", and an empty
			// pattern matches no book.
			this.pattern = pattern != null ? pattern.toLowerCase() : "";
		}

		@Override
		public boolean matches(Book book)
		{
			return book != null && !"".equals(pattern) && book.matches(pattern);
		}
	}

	public static final class LabelCondition extends BookCondition
	{
		public final String label;

		public LabelCondition(String label)
		{
			this.label = label;
		}

		@Override
		public boolean matches(Book book)
		{
			return book.labels().contains(label);
		}
	}

	public static final class TagCondition extends BookCondition
	{
		public final Tag tag;

		public TagCondition(Tag tag)
		{
			this.tag = tag;
		}

		@Override
		public boolean matches(Book book)
		{
			final List<Tag> tags = book.tags();
			// Tag.NULL acts as "untagged": it matches exactly the books whose tag list is empty,
			// while any other tag must appear in the list.
			return Tag.NULL.equals(tag) ? tags.isEmpty() : tags.contains(tag);
		}
	}

	public static final class AuthorCondition extends BookCondition
	{
		public final Author author;

		public AuthorCondition(Author author)
		{
			this.author = author;
		} 

		@Override
		public boolean matches(Book book)
		{
			final List<Author> authors = book.authors();
			// Same rule as TagCondition: Author.NULL selects books with no authors, and any other
			// author must be in the book's author list.
			return Author.NULL.equals(author) ? authors.isEmpty() : authors.contains(author);
		} 
	} 

	public static final class AnyBookCondition extends BookCondition
	{
		@Override
		public boolean matches(Book book)
		{
			// Accepts every book, null included.
			return true;
		}
	}
}
