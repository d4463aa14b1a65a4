package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.XmlFormatException;

/** A reference held by a device component to a value of some device (e.g. a modulation destination). */
public interface TargetReference {

   TargetOwner getOwner();

   /** The referenced value. */
   XmlFormatException getPath();
}
