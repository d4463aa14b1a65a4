package unnamed;

/** A named mark at a time of a timeline (a cue marker), as its label is painted. */
public interface TimeLabel
{
   /** The text the label shows. */
   interface Text
   {
      String value();
   }

   Text name();

   /** The time of the mark, in beats. */
   double time();
}
