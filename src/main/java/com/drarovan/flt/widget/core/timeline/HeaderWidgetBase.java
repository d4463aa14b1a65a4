package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

import unnamed.AbstractWidget2;
import unnamed.WidgetType;

/**
 * The class descriptor of the header widgets of timelines (the strip above a clip timeline): a widget type whose
 * concrete types name their model class and create their widget through {@link #createWidgetCore()}.
 */
public class HeaderWidgetBase extends WidgetType
{
   /** The entries a header type starts with before its own: none. */
   public static final List DEFAULT_HEADER_CHILDREN = List.of();

   protected HeaderWidgetBase(final String name, final int id)
   {
      super(name, id);
   }

   /** Sets the type up with the entries given before its own parameters. */
   protected void addChildren(final List list)
   {
      setUp(list);
   }

   /** Sets the type up with the entries a header starts with. */
   public void initializeChildren()
   {
      setUp(DEFAULT_HEADER_CHILDREN);
   }

   /** The class of the header widgets of this type, or null at a level without objects. */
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

   /** Whether the header can be collapsed to a thin strip. */
   public boolean isCollapsible()
   {
      return true;
   }

   @Override
   protected MetadataHolder newMetadataHolder()
   {
      final MetadataHolder model = createModelCore();
      return model != null ? model : super.newMetadataHolder();
   }

   /** The model object of a new header: its widget. */
   protected MetadataHolder createModelCore()
   {
      return createWidgetCore();
   }

   /** A new header widget of this type, or null to create the model class by reflection. */
   protected AbstractWidget2 createWidgetCore()
   {
      return null;
   }
}
