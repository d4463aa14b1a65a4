package com.drarovan.flt.app.testing.tests;

import java.io.File;

import unnamed.CursorData;

/**
 * Tests that run once for each installed file (a plug-in, say) of a folder of the test data whose kind is known:
 * {@link #shouldCreateTestForFileType} chooses the kinds.
 */
public abstract class DrarovanStudioLocallyInstalledFileTest extends DrarovanStudioTestDataFileTest
{
   /** The folder of the test data, relative to the test data root, whose files are tested. */
   protected abstract String getTopLevelTestDataDirectoryPath();

   @Override
   protected String getTopLevelDirectoryPath()
   {
      return getTopLevelTestDataDirectoryPath();
   }

   @Override
   protected boolean mustKnowFileType()
   {
      // Files whose type can't be found get no test; the remaining files are chosen by kind.
      return true;
   }

   /** A file is tested when it can be read and is not hidden. */
   @Override
   protected boolean shouldCreateTestForFile(final CursorData file)
   {
      final File f = file.toFile();
      // Unreadable or hidden files get no test node.
      return f.canRead() && !f.isHidden();
   }
}
