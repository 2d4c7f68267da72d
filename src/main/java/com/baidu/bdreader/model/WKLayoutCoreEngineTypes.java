package com.baidu.bdreader.model;

/**
 * Engine type codes; 0 means no engine and the rest select a core task.
 */
public class WKLayoutCoreEngineTypes {

    public static final int WKLAYOUTCOREENGINETYPES_NULL = 0; //空

    public static final int WKLAYOUTCOREENGINETYPES_PAGING = 1; //book pagging

    public static final int WKLAYOUTCOREENGINETYPES_LAYOUT = 2; //book layout

    public static final int WKLAYOUTCOREENGINETYPES_DRAW = 3; //book draw

    public static final int WKLAYOUTCOREENGINETYPES_RETRIEVAL = 4; //nirvana retrieval

    public static final int WKLAYOUTCOREENGINETYPES_XREADER = 5; //xreader
}
