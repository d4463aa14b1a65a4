package unnamed;

/** How a widget takes the space its parent offers beyond its minimum size. */
public enum FillMode
{
   /** Keeps its minimum size. */
   NONE,
   HORIZONTAL,
   VERTICAL,
   BOTH;

   public boolean fillsWidth()
   {
      return this == HORIZONTAL || this == BOTH;
   }

   public boolean fillsHeight()
   {
      return this == VERTICAL || this == BOTH;
   }
}
