package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** The size of the FFT of a device's signal analysis: a power of two, its code the order (the model enum "analysis_fft_order", see {@link com.drarovan.flt.document.core.master.AnalysisFftOrderType}). */
public enum SubReference implements EnumValue {
   SIZE_1(0, "1"),
   SIZE_2(1, "2"),
   SIZE_4(2, "4"),
   SIZE_8(3, "8"),
   SIZE_16(4, "16"),
   SIZE_32(5, "32"),
   SIZE_64(6, "64"),
   SIZE_128(7, "128"),
   SIZE_256(8, "256"),
   SIZE_512(9, "512"),
   SIZE_1024(10, "1024"),
   SIZE_2048(11, "2048"),
   SIZE_4096(12, "4096"),
   SIZE_8192(13, "8192"),
   SIZE_16384(14, "16384"),
   SIZE_32768(15, "32768");

   private final int code;
   private final String label;
   private EnumDefinition binding;

   SubReference(final int code, final String label) {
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
      return 11047;
   }

   @Override
   public String getPath() {
      return "float_core.analysis_fft_order";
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
