package com.drarovan.flt.widget.core.timeline.interaction;

/** A switch of the editors that changes what a drag does (such as "insert points that hold their value"). */
public class DragOption
{
   private final String name;
   private boolean enabled;

   public DragOption(final String name, final boolean enabled)
   {
      this.name = name;
      this.enabled = enabled;
   }

   public String getName()
   {
      return name;
   }

   public boolean isEnabled()
   {
      return enabled;
   }
}
