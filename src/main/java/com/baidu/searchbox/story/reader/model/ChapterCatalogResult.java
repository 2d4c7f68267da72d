/*
 * Gson target for a nested JSON response whose chapter directory sits under "novel", then
 * "piratedchapter", then "dataset". getChapterData walks those three levels and hands back the
 * BookDirectory at the bottom.
 */
package com.baidu.searchbox.story.reader.model;

import com.baidu.searchbox.story.data.BookDirectory;
import com.google.gson.annotations.SerializedName;

public class ChapterCatalogResult {
    @SerializedName("novel")
    public PiratedChapterWrapper novelWrapper;

    public class PiratedChapterWrapper {
        @SerializedName("piratedchapter")
        public PiratedChapterDataset piratedChapter;
    }
    public class PiratedChapterDataset {
        @SerializedName("dataset")
        public BookDirectory dataset;
    }

    /**
     * get directory data.
     * @return return book directory object.
     */
    public BookDirectory getChapterData() {
        // Gson leaves a field null when its key is missing, so each level is checked in turn; any
        // missing level yields null rather than a NullPointerException.
        if (novelWrapper != null
                && novelWrapper.piratedChapter != null
                && novelWrapper.piratedChapter.dataset != null) {
            return novelWrapper.piratedChapter.dataset;
        }
        return null;
    }
}
