package unnamed;

/** A part of a track header (its view, its label): it shows a state badge and takes the overlay style of its list. */
public interface HeaderPart
{
   /**
    * Whether the part is enabled, separate from the badge it shows.
    */
   boolean isEnabled();

   /** Shows the badge (a state number; 0 shows none). */
   void setState(int badge);

   /** Takes the overlay style of its list; the parts paint without it. */
   void setOverlayStyle(PaintColor style);
}
