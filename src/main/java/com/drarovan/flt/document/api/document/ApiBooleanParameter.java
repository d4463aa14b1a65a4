/*
 * Holds an on/off value, taking its name and automation handling from ApiAutomatable. The value is
 * a plain field, unrelated to any automation points.
 */
package com.drarovan.flt.document.api.document;

import com.drarovan.extension.api.project.parameter.BooleanParameter;

/** An on/off parameter. */
class ApiBooleanParameter extends ApiAutomatable implements BooleanParameter
{
   ApiBooleanParameter(final String name, final boolean value)
   {
      super(name);
      this.value = value;
   }

   @Override
   public boolean getValue()
   {
      return value;
   }

   @Override
   public void setValue(final boolean value)
   {
      this.value = value;
   }

   private boolean value;
}
