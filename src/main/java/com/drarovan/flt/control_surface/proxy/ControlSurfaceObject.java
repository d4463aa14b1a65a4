package com.drarovan.flt.control_surface.proxy;

import java.util.ArrayList;
import java.util.List;

/**
 * An object that a controller script holds (a proxy of the program's state): it has a parent, the objects made under
 * it, and is disposed of with them.
 */
public abstract class ControlSurfaceObject
{
   private final ControlSurfaceObject parent;
   private final boolean exposed;
   private final List<ControlSurfaceObject> children = new ArrayList<>();
   private boolean disposed;

   /** An object under the parent (null for a root); exposed objects are visible to the script by themselves. */
   protected ControlSurfaceObject(final ControlSurfaceObject parent, final boolean exposed)
   {
      this.parent = parent;
      this.exposed = exposed;
      if (parent != null)
         parent.children.add(this);
   }

   public ControlSurfaceObject getParent()
   {
      return parent;
   }

   /** Disposes of the object and those under it; objects that must go on the control surface thread are told. */
   public void dispose()
   {
      if (disposed)
         return;
      disposed = true;
      for (final ControlSurfaceObject child : new ArrayList<>(children))
         child.dispose();
      if (this instanceof ObjectThatWantsToDisposeOnControlSurfaceThread o)
         o.disposeOnControlSurfaceThread();
      if (parent != null)
         parent.children.remove(this);
   }

   /**
    * The value of the target enum with the same place as a value given by a script; a missing value is refused
    * with the name of the parameter.
    */
   protected static Enum convertEnumValue(final Enum value, final Enum[] targetValues, final String name)
   {
      if (value == null)
         throw new IllegalArgumentException(name + " must not be null");
      if (value.ordinal() >= targetValues.length)
         throw new IllegalArgumentException("unsupported " + name + ": " + value);
      return targetValues[value.ordinal()];
   }
}
