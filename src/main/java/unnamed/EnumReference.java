package unnamed;

import com.drarovan.ramona.core.EnumValue;

/** The size of the FFT of a spectrum display: a power of two, given by its order (the model enum "fft_order", see {@link com.drarovan.flt.document.core.master.FftOrderType}). */
public enum EnumReference implements EnumValue {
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

   EnumReference(final int code, final String label) {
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
      return 6566;
   }

   @Override
   public String getPath() {
      return "float_core.fft_order";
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
