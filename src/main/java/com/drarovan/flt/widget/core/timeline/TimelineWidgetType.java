package com.drarovan.flt.widget.core.timeline;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

import unnamed.WidgetType;

/**
 * The class descriptor of the timeline widgets ({@link AbstractTimelineWidget}): the widgets that show time. A
 * concrete type gives its new widget through {@link #createMetadata()}; where it gives none, the widget class is
 * created as for every widget type.
 */
public class TimelineWidgetType extends WidgetType
{
   public static final TimelineWidgetType INSTANCE = new TimelineWidgetType("timeline_widget", 2549);
   /** The entries a timeline widget type starts with before its own: none. */
   public static final List DEFAULT_CHILDREN = List.of();

   protected TimelineWidgetType(final String name, final int id)
   {
      super(name, id);
      setSuperClass(WidgetType.BASE_TYPE);
   }

   @Override
   protected MetadataHolder createMetadataHolder()
   {
      final MetadataHolder widget = createMetadata();
      return widget != null ? widget : super.createMetadataHolder();
   }

   /** A new widget of this type, or null. */
   protected MetadataHolder createMetadata()
   {
      return null;
   }
}
