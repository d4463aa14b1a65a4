package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.ChoiceValue;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CursorData;
import unnamed.FileMetadata;

/**
 * Tests that run once for each file of a folder of the test data: the class node has one child per file (found
 * below {@link #getTopLevelDirectoryPath}, chosen by {@link #shouldCreateTestForFile} and, where the file type must
 * be known, {@link #shouldCreateTestForFileType}); each file's node holds the test methods, run on that file
 * ({@link #getFile}).
 */
public abstract class DrarovanStudioTestDataFileTest extends DrarovanStudioIntegrationTest
{
   /** True when only files of a known type are tested (then {@link #shouldCreateTestForFileType} chooses). */
   protected abstract boolean mustKnowFileType();

   /** The folder of the test data, relative to the test data root, whose files are tested. */
   protected abstract String getTopLevelDirectoryPath();

   protected abstract boolean shouldCreateTestForFileType(FileMetadata metadata);

   protected abstract boolean shouldCreateTestForFile(CursorData file);

   /** The file this test runs on. */
   public CursorData getFile()
   {
      return file;
   }

   @Override
   protected void createChildren()
   {
      // A file's node already has its file, so it makes its test method children and does not scan
      // the folder again.
      if(file != null)
      {
         super.createChildren();
         return;
      }
      final File root = TestData.getRoot();
      // Without test data, no file nodes are made and a warning is given instead of a failure.
      if(root == null)
      {
         warning("No test data folder is set (testDataDir or BWTEST_DATA): no files to test");
         return;
      }
      final File folder = new File(root, getTopLevelDirectoryPath());
      final List<File> files = new ArrayList<>();
      collect(folder, files);
      // Files are sorted by path, so the nodes come in the same order on every run.
      files.sort(null);
      for(final File f : files)
      {
         final CursorData data = CursorData.fromFile(f);
         if(!shouldCreateTestForFile(data))
            continue;
         if(mustKnowFileType())
         {
            final FileMetadata type = FileMetadata.forFile(f);
            // A file whose type can't be found is skipped.
            if(type == null || !shouldCreateTestForFileType(type))
               continue;
         }
         final DrarovanStudioTestDataFileTest child = (DrarovanStudioTestDataFileTest)newSibling();
         child.file = data;
         // The node name is the path below the folder, written with '/' on every platform.
         addChild(child, folder.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/'), null);
      }
   }

   @Override
   protected ChoiceValue newSibling()
   {
      final DrarovanStudioTestDataFileTest sibling = (DrarovanStudioTestDataFileTest)super.newSibling();
      // Nodes made from a file's node run on that same file.
      sibling.file = file;
      return sibling;
   }

   private static void collect(final File folder, final List<File> files)
   {
      final File[] entries = folder.listFiles();
      // Null when the folder is missing or is not a directory; then nothing is collected.
      if(entries == null)
         return;
      for(final File entry : entries)
      {
         if(entry.isDirectory())
            collect(entry, files);
         else
            files.add(entry);
      }
   }

   private CursorData file;
}
