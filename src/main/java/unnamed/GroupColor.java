package unnamed;

import java.util.List;

/** The colours given to new zone groups, one after the other from a palette. */
public class GroupColor
{
   /** The zone groups' palette. */
   public static final List<PaintColor> DEFAULT = List.of(PaintColor.rgb(217, 46, 36), PaintColor.rgb(255, 148, 0),
      PaintColor.rgb(217, 199, 0), PaintColor.rgb(115, 191, 56), PaintColor.rgb(0, 166, 148),
      PaintColor.rgb(54, 128, 230), PaintColor.rgb(148, 82, 224), PaintColor.rgb(224, 80, 170));

   private final List<PaintColor> palette;
   private int next;

   public GroupColor(final List<PaintColor> palette)
   {
      assert Checks.check(!palette.isEmpty());
      this.palette = List.copyOf(palette);
   }

   /** The colour for the next new group. */
   public synchronized PaintColor next()
   {
      final PaintColor color = palette.get(next);
      next = (next + 1) % palette.size();
      return color;
   }
}
