/*
 * Static helpers that turn books, bookmarks, styles and formats into strings and back, all through
 * one shared XMLSerializer instance. Single-object methods map null to null without calling the
 * serializer. List methods serialize each element in order into a list presized to the input.
 */
package org.geometerplus.fbreader.book;

import java.util.ArrayList;
import java.util.List;

public abstract class BookSerializer
{
	/**
	 * One instance serves every method of this class, from every caller.
	 */
	private static final Serializer serializer = new XMLSerializer();

	public static String bookToString(Book book)
	{
		// A null book yields null, so callers can pass an absent book through without checking.
		return book != null ? serializer.serialize(book) : null;
	}

	public static String bookmarkToString(Bookmark bookmark)
	{
		return bookmark != null ? serializer.serialize(bookmark) : null;
	}

	public static String styleToString(BookStyle style)
	{
		return style != null ? serializer.serialize(style) : null;
	}

	public static List<String> booksToStrings(List<Book> books)
	{
		final List<String> list = new ArrayList<String>(books.size());
		for(Book book : books)
		{
			list.add(serializer.serialize(book));
		}
		return list;
	}

	public static Book stringToBook(String s)
	{
		return s != null ? serializer.deserializeBook(s) : null;
	}

	public static List<String> bookmarksToStrings(List<Bookmark> bookmarks)
	{
		final List<String> list = new ArrayList<String>(bookmarks.size());
		for (Bookmark bookmark : bookmarks)
		{
			list.add(serializer.serialize(bookmark));
		}
		return list;
	}

	public static ParsedFormat parseFormat(String s)
	{
		// Unlike the other readers, this one yields a ParsedFormat rather than a book-domain
		// object; null input still gives null.
		return s != null ? serializer.deserializeFormat(s) : null;
	}

	public static List<String> stylesToStrings(List<BookStyle> bookstyle)
	{
		final List<String> list = new ArrayList<String>(bookstyle.size());
		for(BookStyle style : bookstyle)
		{
			list.add(serializer.serialize(style));
		}
		return list;
	}

	public static Bookmark stringToBookmark(String s)
	{
		return s != null ? serializer.deserializeBookmark(s) : null;
	}

	public static BookEntry stringToEntry(String s)
	{
		return s != null ? serializer.deserializeEntry(s) : null;
	}

	public static BookStyle stringToStyle(String s)
	{
		return s != null ? serializer.deserializeStyle(s) : null;
	}
}
