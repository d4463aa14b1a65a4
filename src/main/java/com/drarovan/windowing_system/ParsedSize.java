package com.drarovan.windowing_system;

import unnamed.Checks;

/**
 * A cursor made from an image: its name and its hot spot (the pixel of the image that points). The display gives it
 * a native id when it is registered with the image ({@code Display.registerSize}).
 */
public final class ParsedSize implements CursorKind
{
   private final String name;
   private final int hotspotX;
   private final int hotspotY;

   public ParsedSize(final String name, final int hotspotX, final int hotspotY)
   {
      assert Checks.check(name != null && hotspotX >= 0 && hotspotY >= 0);
      this.name = name;
      this.hotspotX = hotspotX;
      this.hotspotY = hotspotY;
   }

   @Override
   public String name()
   {
      return name;
   }

   public int getHotspotX()
   {
      return hotspotX;
   }

   public int getHotspotY()
   {
      return hotspotY;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof ParsedSize p && p.name.equals(name) && p.hotspotX == hotspotX && p.hotspotY == hotspotY;
   }

   @Override
   public int hashCode()
   {
      return name.hashCode() * 31 + hotspotX * 7 + hotspotY;
   }

   @Override
   public String toString()
   {
      return name + "@" + hotspotX + "," + hotspotY;
   }
}
