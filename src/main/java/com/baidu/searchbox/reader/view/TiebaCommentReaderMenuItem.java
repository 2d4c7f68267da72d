/*
 * A ReaderMenuItem that also carries a comment title, a command string and a comment type, each
 * settable after construction. Each of the three constructors passes its arguments to the parent
 * and then sets mId to 4, overwriting whatever the parent assigned. commentType starts as
 * NOVEL_NATIVE_COMMENT, and its setter accepts any string.
 */
package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class TiebaCommentReaderMenuItem extends ReaderMenuItem {
    
    public final static String NOVEL_NATIVE_COMMENT = "0";
    public final static String NOVEL_TIEBA_COMMENT = "1";
    public final static String NOVEL_WEB_COMMENT = "2";
    
    /**
     * Title and command start as empty strings, so their getters return non-null until a setter is
     * given null.
     */
    private CharSequence tiebaCommentTitle = "";
    private String tiebaCommentCommand = "";
    private String commentType = NOVEL_NATIVE_COMMENT;

    public TiebaCommentReaderMenuItem(Context context, int id, CharSequence s) {
        super(context, id, s);
        mId = 4;
    }

    public TiebaCommentReaderMenuItem(Context context, int id, CharSequence s, Drawable idrawable, Drawable pdrawable) {
        super(context, id, s, idrawable, pdrawable);
        mId = 4;
    }

    public TiebaCommentReaderMenuItem(Context context, int id, CharSequence s, int iid, int pid) {
        super(context, id, s, iid, pid);
        mId = 4;
    }

    public CharSequence getTiebaCommentTitle() {
        return tiebaCommentTitle;
    }

    public void setTiebaCommentTitle(CharSequence tiebaCommentTitle) {
        this.tiebaCommentTitle = tiebaCommentTitle;
    }
    
    public String getTiebaCommentCommand() {
        return tiebaCommentCommand;
    }
    
    public void setTiebaCommentCommand(String tiebaCommentCommand) {
        this.tiebaCommentCommand = tiebaCommentCommand;
    }
    
    public String getCommentType() {
        return commentType;
    }
    
    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }
}
