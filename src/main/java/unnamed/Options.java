package unnamed;

/** What an automation item shows besides its curve: its points, and the value of the point being edited. */
public final class Options
{
   private final boolean showPoints;
   private final boolean showValue;

   public Options(final boolean showPoints, final boolean showValue)
   {
      this.showPoints = showPoints;
      this.showValue = showValue;
   }

   public boolean isShowPoints()
   {
      return showPoints;
   }

   public boolean isShowValue()
   {
      return showValue;
   }
}
