package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.XmlFormatException;

/** Something that holds a reference to a device value and can be pointed at another one. */
public interface ReferenceHolder {

   XmlFormatException getReference();

   void setReference(XmlFormatException reference);
}
