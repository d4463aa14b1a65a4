package com.drarovan.windowing_system;

/** A text input session without composition: typed text goes straight into the editor. */
public class PlainTextInputSession implements TextInputSession
{
   private final TextEditor editor;
   private int caretMoves;

   public PlainTextInputSession(final TextEditor editor)
   {
      this.editor = editor;
   }

   @Override
   public TextEditor getTextInputTarget()
   {
      return editor;
   }

   /** Types the text at the caret (over the selection). */
   public void type(final String text)
   {
      if (editor.isReadOnly())
         return;
      final TextRange selection = editor.getSelection();
      final int start = selection != null && !selection.isEmpty() ? selection.getOffset() : editor.getCaretOffset();
      final int end = selection != null && !selection.isEmpty() ? selection.getEnd() : start;
      editor.replaceRange(text, start, end, start + text.length());
      editor.flush();
   }

   @Override
   public void cursorPositionChanged()
   {
      caretMoves++;
   }

   @Override
   public void areaOnScreenChanged()
   {
      caretMoves++;
   }

   /** There is never text being composed: nothing to drop. */
   @Override
   public void cancelComposition()
   {
      editor.flush();
   }
}
