package unnamed;

/** What positions in a sample snap to when they are set with the mouse. */
public enum TransientMode
{
   NONE,
   ZERO_CROSSING,
   ONSET
}
