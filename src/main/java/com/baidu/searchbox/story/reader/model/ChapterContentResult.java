/*
 * Gson target for a nested JSON response whose chapter text sits under "novel", then
 * "piratedcontent", then "dataset". getContentData walks those levels and returns the
 * ChapterContent, or null when the response lacks any of them.
 */
package com.baidu.searchbox.story.reader.model;

import com.baidu.searchbox.story.data.ChapterContent;
import com.google.gson.annotations.SerializedName;

public class ChapterContentResult {
    @SerializedName("novel")
    public PiratedContentWrapper novelWrapper;

    public class PiratedContentWrapper {
        @SerializedName("piratedcontent")
        public PiratedContentDataset piratedContent;
    }
    public class PiratedContentDataset {
        @SerializedName("dataset")
        public ChapterContent dataset;
    }

    /**
     * get content data.
     * @return return chapter content.
     */
    public ChapterContent getContentData() {
        // Checking outer levels first keeps a partial or error response from throwing; callers
        // must still handle a null result.
        if (novelWrapper != null
                && novelWrapper.piratedContent != null
                && novelWrapper.piratedContent.dataset != null) {
            return novelWrapper.piratedContent.dataset;
        }
        return null;
    }
}
