package com.drarovan.graphics.render_commands;

/** A rendering API that a native renderer can render with. */
public enum RenderContext
{
   Software("software", "Software"),
   OpenGL("opengl", "OpenGL"),
   Vulkan("vulkan", "Vulkan"),
   Direct3D("direct3d", "Direct3D"),
   Metal("metal", "Metal");

   private final String id;
   private final String label;

   RenderContext(final String id, final String label)
   {
      this.id = id;
      this.label = label;
   }

   public String getId()
   {
      return id;
   }

   public String getLabel()
   {
      return label;
   }

   /** Whether the API renders on the graphics card (all but the software one). */
   public boolean isHardwareAccelerated()
   {
      return this != Software;
   }
}
