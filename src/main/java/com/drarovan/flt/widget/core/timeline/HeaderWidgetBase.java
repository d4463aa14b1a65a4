package com.drarovan.flt.widget.core.timeline;

import java.util.List;

/**
 * The class descriptor of the header widgets of timelines (the strip above a clip timeline): a timeline widget type
 * whose concrete types name their model class and create their widget through {@link #createWidgetCore()}.
 */
public class HeaderWidgetBase extends WidgetBase
{
   /** The entries a header type starts with before its own: none. */
   public static final List DEFAULT_HEADER_CHILDREN = List.of();

   protected HeaderWidgetBase(final String name, final int id)
   {
      super(name, id);
   }

   /** Sets the type up with the entries a header starts with. */
   @Override
   public void initializeChildren()
   {
      setUp(DEFAULT_HEADER_CHILDREN);
   }

   /** Whether the header can be collapsed to a thin strip. */
   public boolean isCollapsible()
   {
      return true;
   }
}
