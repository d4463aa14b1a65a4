package unnamed;

import com.drarovan.windowing_system.InputSource;

/** What a pointer is: a mouse, a finger on a touch screen, or a pen (the ordinal is its native device code). */
public enum PointerKind implements InputSource
{
   MOUSE,
   TOUCH,
   PEN;

   @Override
   public int getNativeCode()
   {
      return ordinal();
   }
}
