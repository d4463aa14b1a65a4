package com.drarovan.windowing_system;

/** Text typed into a text editor through the platform's text input (with composition of accented or CJK text). */
public interface TextInputSession
{
   /** The editor the text goes into. */
   TextEditor getTextInputTarget();

   /** The caret of the editor moved: the composition window follows it. */
   void cursorPositionChanged();

   /** The editor moved on the screen. */
   void areaOnScreenChanged();

   /** Drops the text being composed. */
   void cancelComposition();
}
