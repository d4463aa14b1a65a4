package com.drarovan.graphics.render_commands;

/** A renderer that can be chosen: its name and label, whether it can run here, and the executor it renders with. */
public abstract class BackendDescriptor
{
   private final String name;
   private final String label;

   protected BackendDescriptor(final String name, final String label)
   {
      this.name = name;
      this.label = label;
   }

   public String getName()
   {
      return name;
   }

   public abstract RenderCommandExecutor createExecutor();

   public abstract boolean isAvailable();

   /** The graphics system that renders for this backend (made when first asked for). */
   public abstract com.drarovan.graphics.GraphicsSystem getGraphicsSystem();

   @Override
   public String toString()
   {
      return label;
   }
}
