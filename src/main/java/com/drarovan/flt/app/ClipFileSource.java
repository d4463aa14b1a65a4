package com.drarovan.flt.app;

import java.io.File;

import com.drarovan.base.io.FileNames;
import com.drarovan.extension.importer.ClipFileImporter;

import unnamed.ClipHandle;
import unnamed.ClipSource;
import unnamed.ClipWithContent;
import unnamed.PaintColor;
import unnamed.TimelineLane;

/**
 * A clip file being imported, as the source its data stream is opened for (see {@link unnamed.ClipFileImportTask}):
 * named after the file, at the start of its new track, with no content (nothing to paint) until its importer has
 * read it.
 */
record ClipFileSource(File file, ClipFileImporter importer) implements ClipSource
{
   @Override
   public double getStart()
   {
      return 0;
   }

   @Override
   public double getDuration()
   {
      return 0;
   }

   @Override
   public double getLoopStart()
   {
      return 0;
   }

   @Override
   public double getLoopLength()
   {
      return 0;
   }

   @Override
   public double getPlayStart()
   {
      return 0;
   }

   @Override
   public boolean isLooped()
   {
      return false;
   }

   @Override
   public PaintColor getColor()
   {
      return null;
   }

   @Override
   public String getName()
   {
      return FileNames.getDisplayName(file);
   }

   @Override
   public boolean isSelected()
   {
      return false;
   }

   @Override
   public boolean isMuted()
   {
      return false;
   }

   @Override
   public boolean isHidden()
   {
      return false;
   }

   @Override
   public Object getImporter()
   {
      return importer;
   }

   @Override
   public boolean isPaintable(final TimelineLane lane, final ClipHandle handle, final ClipWithContent content)
   {
      return false;
   }
}
