/*
 * Holds a numbered style with its colors and an optional display name, falling back to the
 * localized "style" resource with the id filled in when no name was given.
 */
package org.geometerplus.fbreader.book;

import reader.base.core.common.resources.ResourceLookup;

public class BookStyle
{
	public final int styleId;
	private String name;
	private org.geometerplus.zlibrary.core.util.StyleColor colors;

    BookStyle(int styleId, String name, org.geometerplus.zlibrary.core.util.StyleColor colors)
    {
        this.styleId = styleId;
        this.name = name;
        this.colors = colors;
    }

    private String getDefaultName() {
    	// Each "%s" in the resource text is replaced by the id; for example, styleId 3 turns
    	// "Style %s" into "Style 3".
    	return ResourceLookup.getResource("style").getValue().replace("%s", String.valueOf(styleId));
    }

    public org.geometerplus.zlibrary.core.util.StyleColor getColors() {
    	return colors;
    }

    public String getName() {
    	// Null and empty names both fall back to the default.
    	if (name == null || "".equals(name)) {
    		return getDefaultName();
    	}

    	return name;
    }
}
