package unnamed;

/** The text style of a lane's labels (clip names, marker labels): a font at the size the lane shows it. */
public class LaneType extends FontStyle
{
   public LaneType(final FontStyle font)
   {
      super(font.getFamily(), font.getSize(), font.isBold(), font.isItalic());
   }

   public double fontSize()
   {
      return getSize();
   }
}
