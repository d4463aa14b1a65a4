/*
 * An on/off parameter whose value can also be automated over time.
 */
package com.drarovan.extension.api.project.parameter;

/** An on/off parameter. */
public interface BooleanParameter extends Automatable
{
   boolean getValue();

   void setValue(boolean value);
}
