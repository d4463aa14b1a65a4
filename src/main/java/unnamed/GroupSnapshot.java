package unnamed;

/** The saved form of a zone group: its name and colour. */
public class GroupSnapshot
{
   private final String name;
   private final PaintColor color;

   public GroupSnapshot(final String name, final PaintColor color)
   {
      this.name = name;
      this.color = color;
   }

   public String getName()
   {
      return name;
   }

   public PaintColor getColor()
   {
      return color;
   }
}
