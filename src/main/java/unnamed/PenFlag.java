package unnamed;

/** A state of a pen: its barrel button held, its eraser end used, held upside down. */
public enum PenFlag
{
   BARREL,
   ERASER,
   INVERTED
}
