package com.drarovan.base.serial.file;

import com.drarovan.base.serial.ClassKey;

/**
 * {@link FileMigration} under the name that preset migrations use: an upgrade step of a document version that migrates
 * each element of its classes with the document's root element at hand.
 */
public abstract class SerialMigration extends FileMigration {

   protected SerialMigration(final long version, final ClassKey[] classes) {
      super(version, classes);
   }
}
