package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** How fast the bars of a device's spectrum analysis fall back (the model enum "analysis_fft_fall_speed", see {@link com.drarovan.flt.document.core.master.AnalysisFftFallSpeedType}). */
public enum ContentReference implements EnumValue {
   SLOW(0, "slow"),
   MEDIUM(1, "medium"),
   FAST(2, "fast");

   private final int code;
   private final String label;
   private EnumDefinition binding;

   ContentReference(final int code, final String label) {
      this.code = code;
      this.label = label;
   }

   @Override
   public int getId() {
      return code;
   }

   @Override
   public String getName() {
      return label;
   }

   @Override
   public int getSize() {
      return 11110;
   }

   @Override
   public String getPath() {
      return "float_core.analysis_fft_fall_speed";
   }

   @Override
   public EnumDefinition getDescriptor() {
      return binding;
   }

   /** Keeps the definition that the enum type gives its items (once). */
   public void setBinding(final EnumDefinition binding) {
      assert Checks.check(binding != null && this.binding == null);
      this.binding = binding;
   }
}
