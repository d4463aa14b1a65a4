/*
 * Describes a data object as a vector of 32-bit floats of a given component count. The factories
 * initialize the object, activate it and optionally attach a view.
 */
package unnamed;

public class FloatVectorValue extends DataObject implements VectorData {

   public static FloatVectorValue create(final boolean flush, final int componentCount,
         final DataView view) {
      final FloatVectorValue data = create(flush, componentCount);
      // The view is attached only after the object is already active.
      data.attachView(view);
      return data;
   }

   public static FloatVectorValue create(final boolean flush, final int componentCount) {
      final FloatVectorValue data = new FloatVectorValue();
      data.init(flush, componentCount);
      data.activate();
      assert Assertions6.check(data.isActive());
      return data;
   }


   private int componentCount;

   @Override
   public String describe() {
      return "[ " + componentCount + " x f32 ]";
   }

   protected FloatVectorValue() {
      super();
   }

   /**
    * componentCount is set after reset and before the description is built, so 3 components give
    * the description "[ 3 x f32 ]".
    */
   protected final void init(final boolean flush, final int componentCount) {
      super.setFlush(flush);
      reset();
      this.componentCount = componentCount;
      setDescription(describe());
   }
}
