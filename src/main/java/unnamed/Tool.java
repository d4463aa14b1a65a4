package unnamed;

import java.util.Locale;

/** An editing tool of a timeline (the pointer, the pen, ...). */
public interface Tool
{
   /** The kinds of tools. */
   enum Type
   {
      POINTER,
      TIME_SELECTION,
      PEN,
      ERASER,
      KNIFE,
      AUDITION;

      /** The name of the tool as the user interface shows it, in lower case ("time_selection"). */
      public String getName()
      {
         return name().toLowerCase(Locale.ROOT);
      }
   }

   Type getType();
}
