/*
 * Lets callers rewrite a ConstraintLayout's constraints through a chained editor, and can restore
 * the constraints the layout had when the controller was built. Two ConstraintSet snapshots are
 * kept. initialSet is taken once in the constructor. editingSet is refreshed from the live layout
 * each time an editor is handed out. The inner ConstraintEditor writes only into editingSet, so
 * nothing reaches the screen until commit applies it. The usual order is beginEditor or getEditor,
 * then a chain of clear, connect and margin calls, then commit.
 */
package com.baidu.searchbox.story.chapteradvert;

import android.transition.TransitionManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class AdvertLayoutController {

    private ConstraintLayout layout;
    private ConstraintEditor editor;
    /**
     * Scratch copy that every editor method changes; each getEditor call overwrites it from the
     * layout.
     */
    private ConstraintSet editingSet = new ConstraintSet();
    private ConstraintSet initialSet = new ConstraintSet();

    public AdvertLayoutController(ConstraintLayout layout) {
        this.layout = layout;
        // Taken only here, so restoring returns the layout to its constraints at construction
        // time, not to any later committed state.
        initialSet.clone(layout);
    }

    /**
     * One editor is reused per controller, but editingSet is re-cloned on every call, so
     * uncommitted edits chained on an earlier editor reference are discarded.
     */
    public ConstraintEditor getEditor() {
        synchronized (ConstraintEditor.class) {
            if (editor == null) {
                editor = new ConstraintEditor();
            }
        }
        editingSet.clone(layout);
        return editor;
    }

    public ConstraintEditor beginEditor() {
        // beginDelayedTransition records the current view positions, so a constraint change
        // applied by a following commit is animated instead of jumping.
        TransitionManager.beginDelayedTransition(layout);
        return getEditor();
    }

    public void applyInitialSet() {
        initialSet.applyTo(layout);
    }

    public void applyInitialSetWithTransition() {
        TransitionManager.beginDelayedTransition(layout);
        initialSet.applyTo(layout);
    }

    public class ConstraintEditor {

        /**
         * Removes every constraint of each listed view from the pending set; an empty argument
         * list changes nothing.
         */
        public ConstraintEditor clearConstraints(int... viewIds) {
            for (int viewId : viewIds) {
                editingSet.clear(viewId);
            }
            return this;
        }

        public ConstraintEditor clearConstraint(int viewId, int anchor) {
            editingSet.clear(viewId, anchor);
            return this;
        }

        public ConstraintEditor setMargins(int viewId, int left, int top, int right, int bottom) {
            // A ConstraintLayout margin only has an effect on a side where the view is connected,
            // so pair these setters with the connect methods.
            setLeft(viewId, left);
            setTop(viewId, top);
            setRight(viewId, right);
            setBottom(viewId, bottom);
            return this;
        }

        public ConstraintEditor setLeft(int viewId, int margin) {
            editingSet.setMargin(viewId, ConstraintSet.LEFT, margin);
            return this;
        }

        public ConstraintEditor setRight(int viewId, int margin) {
            editingSet.setMargin(viewId, ConstraintSet.RIGHT, margin);
            return this;
        }

        public ConstraintEditor setTop(int viewId, int margin) {
            editingSet.setMargin(viewId, ConstraintSet.TOP, margin);
            return this;
        }

        public ConstraintEditor setBottom(int viewId, int margin) {
            editingSet.setMargin(viewId, ConstraintSet.BOTTOM, margin);
            return this;
        }

        public ConstraintEditor connectLeftToLeft(int viewId1, int viewId2) {
            // viewId1 is the view being attached and viewId2 the anchor; pass
            // ConstraintSet.PARENT_ID as viewId2 to attach to the parent.
            editingSet.connect(viewId1, ConstraintSet.LEFT, viewId2, ConstraintSet.LEFT);
            return this;
        }

        public ConstraintEditor connectLeftToRight(int viewId1, int viewId2) {
            editingSet.connect(viewId1, ConstraintSet.LEFT, viewId2, ConstraintSet.RIGHT);
            return this;
        }

        public ConstraintEditor connectTopToTop(int viewId1, int viewId2) {
            editingSet.connect(viewId1, ConstraintSet.TOP, viewId2, ConstraintSet.TOP);
            return this;
        }

        public ConstraintEditor connectTopToBottom(int viewId1, int viewId2) {
            editingSet.connect(viewId1, ConstraintSet.TOP, viewId2, ConstraintSet.BOTTOM);
            return this;
        }

        public ConstraintEditor connectRightToLeft(int viewId1, int viewId2) {
            editingSet.connect(viewId1, ConstraintSet.RIGHT, viewId2, ConstraintSet.LEFT);
            return this;
        }

        public ConstraintEditor connectRightToRight(int viewId1, int viewId2) {
            editingSet.connect(viewId1, ConstraintSet.RIGHT, viewId2, ConstraintSet.RIGHT);
            return this;
        }

        public ConstraintEditor connectBottomToBottom(int viewId1, int viewId2) {
            editingSet.connect(viewId1, ConstraintSet.BOTTOM, viewId2, ConstraintSet.BOTTOM);
            return this;
        }

        public ConstraintEditor connectBottomToTop(int viewId1, int viewId2) {
            editingSet.connect(viewId1, ConstraintSet.BOTTOM, viewId2, ConstraintSet.TOP);
            return this;
        }

        public ConstraintEditor setVisibility(int viewId, int visibility) {
            editingSet.Q(viewId, visibility);
            return this;
        }

        public ConstraintEditor setAlpha(int viewId, int alpha) {
            editingSet.P(viewId, alpha);
            return this;
        }

        public ConstraintEditor setElevation(int viewId, int elevation) {
            editingSet.Y(viewId, elevation);
            return this;
        }

        public void commit() {
            // Pushes the pending set onto the layout; editingSet keeps these edits until the next
            // getEditor call re-clones it.
            editingSet.applyTo(layout);
        }
    }
}
