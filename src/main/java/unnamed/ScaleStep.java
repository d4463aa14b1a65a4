package unnamed;

/** A step of the user-interface zoom. */
public enum ScaleStep
{
   UP,
   DOWN
}
