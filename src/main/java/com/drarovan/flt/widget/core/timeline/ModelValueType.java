/*
 * Describes the type of timeline widget models as one shared descriptor whose instances are
 * ModelTarget objects, filed under the "core/timeline" package path.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.ModelDescriptor;
import unnamed.WidgetType;

/** The class descriptor of the models of timeline widgets ({@link ModelTarget}). */
public class ModelValueType extends WidgetType implements ValueInfo, ModelDescriptor
{
   public static final ModelValueType INSTANCE = new ModelValueType("timeline_model", 2552);

   protected ModelValueType(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   public void initSuperClass()
   {
      // The superclass setup requested through initSuperClass is handed straight to the inherited
      // initSuperType.
      initSuperType();
   }

   @Override
   public Class getInstanceClass()
   {
      return ModelTarget.class;
   }

   @Override
   public String getPackagePath()
   {
      return "core/timeline";
   }
}
