package com.baidu.bdreader.tts.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's text as the layout engine hands it out (its LDF: the page's start position "bf", "bp",
 * "bw" and its "lines"), cut into the sentences that are read aloud one after another.
 */
public class LDFEntity {

    private static final String SENTENCE_ENDS = "。！？!?；;\n";

    private List<SentenceEntity> mSentences;

    public List<SentenceEntity> getSentences() {
        return mSentences;
    }

    public void setSentences(List<SentenceEntity> sentences) {
        mSentences = sentences;
    }

    /**
     * The page's sentences; the last one is not whole when the page ends inside it. Null for
     * content that is no page.
     */
    public static LDFEntity parseLDFEntity(String content) {
        try {
            JSONObject page = new JSONObject(content);
            JSONArray lines = page.getJSONArray("lines");
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < lines.length(); i++) {
                text.append(lines.optString(i));
            }
            int file = page.optInt("bf");
            int para = page.optInt("bp");
            int word = page.optInt("bw");
            List<SentenceEntity> sentences = new ArrayList<SentenceEntity>();
            int start = 0;
            for (int i = 0; i < text.length(); i++) {
                if (SENTENCE_ENDS.indexOf(text.charAt(i)) >= 0 || i == text.length() - 1) {
                    String sentence = text.substring(start, i + 1);
                    if (sentence.trim().length() > 0) {
                        boolean whole = SENTENCE_ENDS.indexOf(text.charAt(i)) >= 0;
                        sentences.add(new SentenceEntity(sentence, whole, file, para, word,
                                para, word + start, para, word + i));
                    }
                    start = i + 1;
                }
            }
            LDFEntity entity = new LDFEntity();
            entity.mSentences = sentences;
            return entity;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * One sentence: its text, whether it ends on this page, whether it is still to be read, and
     * where it stands (the page's start, then the sentence's first and last paragraph and word).
     */
    public static class SentenceEntity {
        private String mContent;
        private boolean mAll;
        private boolean mNeedRead = true;
        private int mTxtPercent;
        private final int mBaseFileIndex;
        private final int mBaseParagraphIndex;
        private final int mBaseWordIndex;
        private final int mStartPhIndex;
        private final int mStartWordIndex;
        private final int mEndPhIndex;
        private final int mEndWordIndex;

        SentenceEntity(String content, boolean all, int baseFile, int basePara, int baseWord,
                int startPh, int startWord, int endPh, int endWord) {
            mContent = content;
            mAll = all;
            mTxtPercent = content.length();
            mBaseFileIndex = baseFile;
            mBaseParagraphIndex = basePara;
            mBaseWordIndex = baseWord;
            mStartPhIndex = startPh;
            mStartWordIndex = startWord;
            mEndPhIndex = endPh;
            mEndWordIndex = endWord;
        }

        public String getContent() {
            return mContent;
        }

        public void setContent(String content) {
            mContent = content;
        }

        public boolean isAll() {
            return mAll;
        }

        public void setAll(boolean all) {
            mAll = all;
        }

        public boolean getNeedRead() {
            return mNeedRead;
        }

        public void setNeedRead(boolean needRead) {
            mNeedRead = needRead;
        }

        /** How many characters of the content belong to this page's part of the sentence. */
        public int getTxtPercent() {
            return mTxtPercent;
        }

        public void setTxtPercent(int txtPercent) {
            mTxtPercent = txtPercent;
        }

        public int getBaseFileIndex() {
            return mBaseFileIndex;
        }

        public int getBaseParagraphIndex() {
            return mBaseParagraphIndex;
        }

        public int getBaseWordIndex() {
            return mBaseWordIndex;
        }

        public int getStartPhIndex() {
            return mStartPhIndex;
        }

        public int getStartWordIndex() {
            return mStartWordIndex;
        }

        public int getEndPhIndex() {
            return mEndPhIndex;
        }

        public int getEndWordIndex() {
            return mEndWordIndex;
        }
    }
}
