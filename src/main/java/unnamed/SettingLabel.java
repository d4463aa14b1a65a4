package unnamed;

/**
 * The label of a setting or control in a panel or dialog (its name beside it), or a caption over a group of controls
 * (shown in the secondary text color).
 */
public class SettingLabel extends Label
{
   private final boolean caption;

   protected SettingLabel(final String text, final boolean caption)
   {
      super(text);
      this.caption = caption;
      if (caption)
         setColor(PaintColor.SECONDARY);
   }

   public static SettingLabel create(final String text)
   {
      return new SettingLabel(text, false);
   }

   /** A caption over a group of controls. */
   public static SettingLabel createCaption(final String text)
   {
      return new SettingLabel(text, true);
   }
}
