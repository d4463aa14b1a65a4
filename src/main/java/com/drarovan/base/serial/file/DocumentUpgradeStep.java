package com.drarovan.base.serial.file;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.serial.ClassReference;
import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.InvalidDocumentException;

import unnamed.PropertyElement;
import unnamed.UpgradeObject;

/**
 * An upgrade step (see {@link FormatUpgrader}) that changes the schema of the elements of its classes: adds
 * relationships and sets properties, through {@link UpgradeObject}s.
 */
public abstract class DocumentUpgradeStep extends FormatUpgrader {

   protected DocumentUpgradeStep(final long version, final ClassReference[] classes) {
      super(version, classes);
   }

   @Override
   protected final void upgrade(final PropertyElement documentElement, final PropertyElement element)
         throws InvalidDocumentException {
      readSchema(new UpgradeObject(documentElement), new UpgradeObject(element));
   }

   /**
    * Changes one element of the document.
    *
    * @param document the document's root element
    * @param object the element to change
    */
   protected abstract void readSchema(UpgradeObject document, UpgradeObject object) throws InvalidDocumentException;

   /** The elements listed under the key of the object, each as an object to change. */
   protected List<UpgradeObject> getElements(final UpgradeObject object, final FieldId key)
         throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
      final List<UpgradeObject> result = new ArrayList<>();
      for (final PropertyElement element : getElementList(object.getElement(), key)) {
         result.add(new UpgradeObject(element));
      }
      return result;
   }
}
