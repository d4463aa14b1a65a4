package com.drarovan.flt.widget.core.timeline;

import unnamed.WidgetType;

/**
 * The class descriptor of sequence widgets (widgets that show a sequence of events along time), and the base of the
 * descriptors of each kind of them; a sequence widget's state is a model object.
 */
public class SequenceWidgetType extends WidgetType
{
   public static final SequenceWidgetType INSTANCE = new SequenceWidgetType("sequence_widget", 2769);

   protected SequenceWidgetType(final String qualifiedName, final int typeId)
   {
      super(qualifiedName, typeId);
   }

   @Override
   public void initSuperType()
   {
      // Descriptors of each kind of sequence widget derive from INSTANCE. INSTANCE itself derives
      // from the generic widget type, so the chain ends there.
      if (this != INSTANCE)
         setSuperType(INSTANCE);
      else
         setSuperType(WidgetType.INSTANCE);
   }

   @Override
   public void initSuperClass()
   {
      initSuperType();
   }

   /** Where the type is filed among the widget types ("core/timeline"). */
   public String getPackagePath()
   {
      return "core/timeline";
   }

   @Override
   public String getCategory()
   {
      return getPackagePath();
   }
}
