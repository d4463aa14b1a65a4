package unnamed;

/** How a widget takes the space its parent offers beyond its minimum size. */
public enum FillMode
{
   /** Keeps its minimum size. */
   NONE,
   HORIZONTAL,
   VERTICAL,
   BOTH;
}
