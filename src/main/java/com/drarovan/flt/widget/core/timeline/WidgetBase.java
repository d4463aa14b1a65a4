package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

import unnamed.AbstractWidget2;
import unnamed.WidgetType;

/**
 * The class descriptor of the plain widgets of timelines (a spacer, the descriptors of the timeline tracks, lanes and
 * overlays): a widget type whose concrete types name their model class and create their widget through
 * {@link #createWidgetCore()}.
 */
public class WidgetBase extends WidgetType
{
   /** The entries a timeline widget type starts with before its own: none. */
   public static final List DEFAULT_CHILDREN = List.of();

   protected WidgetBase(final String name, final int id)
   {
      super(name, id);
   }

   /** Sets the type up with the entries a timeline widget starts with. */
   public void initializeChildren()
   {
      setUp(DEFAULT_CHILDREN);
   }

   /** The class of the widgets of this type, or null at a level without objects. */
   public Class getModelClass()
   {
      return null;
   }

   @Override
   public Class getEntityClass()
   {
      final Class modelClass = getModelClass();
      return modelClass != null ? modelClass : super.getEntityClass();
   }

   @Override
   protected MetadataHolder newMetadataHolder()
   {
      final MetadataHolder model = createModelCore();
      return model != null ? model : super.newMetadataHolder();
   }

   /** The model object of a new widget: the widget. */
   protected MetadataHolder createModelCore()
   {
      return createWidgetCore();
   }

   /** A new widget of this type, or null to create the model class by reflection. */
   protected AbstractWidget2 createWidgetCore()
   {
      return null;
   }
}
