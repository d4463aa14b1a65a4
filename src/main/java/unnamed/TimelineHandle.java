package unnamed;

/**
 * A handle painted on a timeline: a point (pixels) that the user may grab, with the modifier keys it was made under
 * and whether it is selected.
 */
public class TimelineHandle
{
   private final double x;
   private final double y;
   private final MenuRole role;
   private final boolean selected;

   public TimelineHandle(final double x, final double y, final MenuRole role, final boolean selected)
   {
      assert Checks.check(role != null);
      this.x = x;
      this.y = y;
      this.role = role;
      this.selected = selected;
   }

   public boolean isSelected()
   {
      return selected;
   }
}
