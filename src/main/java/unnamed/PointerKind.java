package unnamed;

/** What a pointer is: a mouse, a finger on a touch screen, or a pen. */
public enum PointerKind
{
   MOUSE,
   TOUCH,
   PEN
}
