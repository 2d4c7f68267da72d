/*
 * Encodes, as one JSON string, the navigateToBookshelf bridge call: one required cb, path
 * /bookshelf/navigateToBookshelf, sent to _naSwan._naBookshelf.navigateToBookshelf with invoke
 * mode swan.method.jsonString.
 */
package com.baidu.pyramid;

public class SwanNavigateToBookshelfApi {

    // Descriptor of the swan API "navigateToBookshelf"
    public static final String lkp =
    "{" +
    	"\"args\":[" +
        	"{" +
        		"\"name\":\"cb\"," +
        		"\"value\":\"string\"" +
        	"}" +
        "]," +
    	"\"path\":\"/bookshelf/navigateToBookshelf\"," +
    	"\"method\":\"_naSwan._naBookshelf.navigateToBookshelf\"," +
    	"\"authority\":\"swanAPI\"," +
    	"\"name\":\"navigateToBookshelf\"," +
    	"\"invoke\":\"swan.method.jsonString\"" +
    "}";
}
