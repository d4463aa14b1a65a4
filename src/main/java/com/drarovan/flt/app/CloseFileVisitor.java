/*
 * Closes the open document for a given file when a visit finds a match for this visitor, and does
 * nothing when no match is found.
 */
package com.drarovan.flt.app;

import java.io.File;

import unnamed.FileVisitorBase;
import unnamed.VisitTarget;

class CloseFileVisitor extends FileVisitorBase
{
   public CloseFileVisitor(final File file)
   {
      this.file = file;
   }

   @Override
   public void visit(final VisitTarget control)
   {
      final OpenedFile openFile = (OpenedFile) control.find(new ByFileMatcher(this));
      if(openFile != null)
         openFile.close();
   }

   final File file;
}
