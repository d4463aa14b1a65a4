package com.drarovan.graphics;

/**
 * A view shown in a graphics context: the base of the views devices create for their editors.
 */
public abstract class View
{
   /** Places the view in a graphics context. */
   public void setOwner(final GraphicsContext owner)
   {
      // Only the last context given is kept; a later call replaces it.
      this.owner = owner;
   }

   private GraphicsContext owner;
}
