/*
 * Interface for an inline text editor: callers read its window, selection, caret and character
 * bounds, and change its text through setText or replaceRange.
 */
package com.drarovan.windowing_system;

import com.drarovan.base.geom.IntRectangle;

/**
 * 
 * A text editor that is used for inline editing.
 *
 */
public interface TextEditor {

    TopLevelWindowHandle getWindow();

    boolean isReadOnly();

    TextRange getSelection();

    void setText(String txt);

    void replaceRange(String txt, int start, int end, int caret);

    void clearSelection();

    int getCaretOffset();

    /**
     * Editors are single-line unless an implementation overrides this.
     */
    default boolean isMultiline() {
        return false;
    }

    void flush();

    IntRectangle getCharBounds(int index);

}
