package unnamed;

/**
 * The note length by which beat-division slicing cuts a sliced sample (the model enum
 * "sliced_sample_slicing_split_rate", see {@link SplitRateFactory}); the same lengths as {@link BeatSplitRate}.
 */
public enum SplitRate implements com.drarovan.ramona.core.EnumValue, StepSettings
{
   WHOLE(0, "whole", BeatSplitRate.WHOLE),
   HALF(1, "half", BeatSplitRate.HALF),
   QUARTER(2, "quarter", BeatSplitRate.QUARTER),
   QUARTER_TRIPLET(3, "quarter_triplet", BeatSplitRate.QUARTER_TRIPLET),
   EIGHTH(4, "eighth", BeatSplitRate.EIGHT),
   EIGHTH_TRIPLET(5, "eighth_triplet", BeatSplitRate.EIGHT_TRIPLET),
   SIXTEENTH(6, "sixteenth", BeatSplitRate.SIXTEENTH),
   SIXTEENTH_TRIPLET(7, "sixteenth_triplet", BeatSplitRate.SIXTEENTH_TRIPLET),
   THIRTYSECOND(8, "thirtysecond", BeatSplitRate.THIRTYSECOND),
   THIRTYSECOND_TRIPLET(9, "thirtysecond_triplet", BeatSplitRate.THIRTYSECOND_TRIPLET);

   private final int code;
   private final String label;
   private final BeatSplitRate beatRate;
   private EnumDefinition binding;

   SplitRate(final int code, final String label, final BeatSplitRate beatRate)
   {
      this.code = code;
      this.label = label;
      this.beatRate = beatRate;
   }

   /** The note length in ticks, 24 to the quarter note. */
   @Override
   public int getGridSize()
   {
      return switch (this)
      {
         case WHOLE -> 96;
         case HALF -> 48;
         case QUARTER -> 24;
         case QUARTER_TRIPLET -> 16;
         case EIGHTH -> 12;
         case EIGHTH_TRIPLET -> 8;
         case SIXTEENTH -> 6;
         case SIXTEENTH_TRIPLET -> 4;
         case THIRTYSECOND -> 3;
         case THIRTYSECOND_TRIPLET -> 2;
      };
   }

   /** The same note length as the rate that slicing settings and files name. */
   public BeatSplitRate toBeatSplitRate()
   {
      return beatRate;
   }

   /** @return The rate of the same note length */
   public static SplitRate of(final BeatSplitRate rate)
   {
      for (final SplitRate r : values())
         if (r.beatRate == rate)
            return r;
      throw new IllegalArgumentException(String.valueOf(rate));
   }

   @Override
   public int getId()
   {
      return code;
   }

   @Override
   public String getName()
   {
      return label;
   }

   @Override
   public int getSize()
   {
      return 5207;
   }

   @Override
   public String getPath()
   {
      return "float_core.sliced_sample_slicing_split_rate";
   }

   @Override
   public EnumDefinition getDescriptor()
   {
      return binding;
   }

   public void setBinding(final EnumDefinition binding)
   {
      assert Checks.check(binding != null && this.binding == null);
      this.binding = binding;
   }
}
