package com.drarovan.flt.document.core.master;

import unnamed.AbstractAutomatableParameter;
import unnamed.ObjectContext;

/**
 * What holds an automated parameter for its lanes and sections: the parameter, the object it sets (whose current
 * value it has), its name and its default (normalized) value.
 */
public interface ParameterHolder
{
   AbstractAutomatableParameter getAutomatableParameter();

   /** The object whose value the parameter sets. */
   ObjectContext getContext();

   String getName();

   /** The path that names the automated value among a timeline's lanes (its name). */
   default String getPath()
   {
      return getName();
   }

   /** The normalized value the parameter has without automation. */
   double getDefaultValue();
}
