package unnamed;

/** Whether audio inserted into a take lane is stretched to the project's tempo (then its times are quantized). */
public class StretchSetting extends BooleanValueBase
{
   public StretchSetting(final boolean stretch)
   {
      super(stretch);
   }
}
