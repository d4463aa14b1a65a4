package com.drarovan.base.serial.file;

import com.drarovan.base.serial.ClassIdMapping;

/** An upgrade step of the document format (see {@link FormatUpgrader}) for the elements of the given classes. */
public abstract class VersionUpgrader extends FormatUpgrader {

   protected VersionUpgrader(final long version, final ClassIdMapping[] classes) {
      super(version, classes);
   }
}
