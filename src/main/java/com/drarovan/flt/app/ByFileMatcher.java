package com.drarovan.flt.app;

import java.io.File;
import java.util.function.Predicate;

/** Matches the opened file that is the file a visitor looks for. */
final class ByFileMatcher implements Predicate<Object>
{
   ByFileMatcher(final CloseFileVisitor visitor)
   {
      this.file = visitor.file.getAbsoluteFile();
   }

   @Override
   public boolean test(final Object candidate)
   {
      if(!(candidate instanceof OpenedFile opened))
         return false;
      final File openedFile = opened.getOpenedFile();
      return openedFile != null && openedFile.getAbsoluteFile().equals(file);
   }

   private final File file;
}
