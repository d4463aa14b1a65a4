package com.drarovan.base.serial.file;

import com.drarovan.base.serial.ClassKey;
import com.drarovan.base.serial.InvalidDocumentException;

import unnamed.PropertyElement;

/**
 * An upgrade step (see {@link FormatUpgrader}) that migrates each element of its classes with the document's root
 * element at hand, for steps that look up or refer to other parts of the document.
 */
public abstract class FileMigration extends FormatUpgrader {

   protected FileMigration(final long version, final ClassKey[] classes) {
      super(version, classes);
   }

   @Override
   protected final void upgrade(final PropertyElement documentElement, final PropertyElement element)
         throws InvalidDocumentException {
      migrate(documentElement, element);
   }

   /** Migrates one element of the document. */
   protected abstract void migrate(PropertyElement documentElement, PropertyElement element)
         throws InvalidDocumentException;
}
