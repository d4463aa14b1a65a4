package com.drarovan.flt.widget.core.timeline;

import unnamed.MenuType;

/**
 * The class descriptor of a timeline lane ({@link AbstractTimelineLane}), the lane level of the widget descriptors.
 * A lane at this level is abstract (it has no type of its own to give): each concrete lane's descriptor extends this
 * one.
 */
public abstract class UnsupportedValueType extends MenuType
{
   protected UnsupportedValueType(final String name, final int id)
   {
      super(name, id);
   }
}
