/*
 * Describes a bookshelf delete call that sends a category and a list of content ids to a dedicated
 * method.
 */
package com.baidu.pyramid;

public class DeleteBookshelfSchema {
    /**
     * contentIds is declared with an arrayOf object instead of a type string, which makes it an
     * array whose elements are strings. This entry uses the jsonString invoke mode.
     */
    public static final String lkp =
            "{\"args\":[" +
                    "{\"name\":\"category\",\"value\":\"string\"}," +
                    "{\"name\":\"contentIds\",\"value\":{" +
                    "\"arrayOf\":\"string\"" +
                    "}}," +
                    "{\"name\":\"cb\",\"value\":\"string\"}" +
                    "]," +
                    "\"path\":\"/bookshelf/delete\"," +
            "\"method\":\"_naSwan._naBookshelf.deleteBookshelf\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"deleteBookshelf\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}

/*function deleteBookshelf (
        category: string,
        contentIds: {
        arrayOf: string
        },
        cb: string
        );*/
