/*
 * JSON constant for previewImage, where all four args carry a trailing =: urls as string[], images
 * as Object[], and current and from as string. Its authority is utils rather than swanAPI.
 */
package com.baidu.pyramid;

public class PreviewImageSchema {

    public static final String lkp = "{\"args\":[{\"name\":\"urls\",\"value\":\"string[]=\"}," +
            "{\"name\":\"images\",\"value\":\"Object[]=\"},{\"name\":\"current\",\"value\":\"string=\"}," +
            "{\"name\":\"from\",\"value\":\"string=\"}],\"path\":\"/previewImage\",\"method\":\"_naSwan._naUtils" +
            ".previewImage\",\"authority\":\"utils\",\"name\":\"previewImage\",\"invoke\":\"swan.method" +
            ".jsonString\"}";




}
