package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerialClassRef;

/** An upgrade step of the document format (see {@link FormatUpgrader}) for the elements of the given classes. */
public abstract class FileUpgrader extends FormatUpgrader {

   protected FileUpgrader(final long version, final SerialClassRef[] classes) {
      super(version, classes);
   }
}
