package unnamed;

import com.drarovan.ramona.core.EnumItem;

/**
 * The values of the dynamics domain ({@link DynamicsDomain}): which way a dynamics processor's gain computer acts on
 * the signal relative to its threshold.
 */
public enum DynamicsValue implements EnumItem {
   /** Levels above the threshold are reduced (a compressor, a limiter). */
   DOWNWARD_COMPRESSION(0, "downward_compression"),
   /** Levels below the threshold are raised. */
   UPWARD_COMPRESSION(1, "upward_compression"),
   /** Levels below the threshold are reduced further (an expander, a gate). */
   DOWNWARD_EXPANSION(2, "downward_expansion"),
   /** Levels above the threshold are raised further. */
   UPWARD_EXPANSION(3, "upward_expansion");

   private final int id;
   private final String name;
   private EnumDescriptor descriptor;

   DynamicsValue(final int id, final String name) {
      this.id = id;
      this.name = name;
   }

   @Override
   public int getId() {
      return id;
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public int getSize() {
      return values().length;
   }

   @Override
   public String getPath() {
      return "float_core.dynamics_domain";
   }

   @Override
   public EnumDescriptor getDescriptor() {
      return descriptor;
   }

   /** Called by the domain with the descriptor it made for this value. */
   public void setDescriptor(final EnumDescriptor descriptor) {
      assert Checks.check(descriptor != null && descriptor.getConstant() == this);
      this.descriptor = descriptor;
   }
}
