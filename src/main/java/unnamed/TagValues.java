package unnamed;

/** The values that the tags of lanes give. */
public final class TagValues
{
   private TagValues()
   {
   }

   /**
    * The normalized default value of the tag's parameter: the parameter's own default, else where a ranged tag puts
    * its default (bottom 0, top 1, centre 0.5), else the bottom of the lane.
    */
   public static double getDefaultValue(final TimelineTag tag)
   {
      if (tag instanceof final AbstractAutomatableParameter parameter)
         return parameter.getDefaultValue();
      if (tag instanceof final RangeParameterTag range)
      {
         return switch (range.getDefaultPosition())
         {
            case MIN -> 0.0;
            case MAX -> 1.0;
            case CENTER -> 0.5;
         };
      }
      return 0.0;
   }
}
