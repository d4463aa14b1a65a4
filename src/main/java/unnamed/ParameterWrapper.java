package unnamed;

/**
 * A parameter value that hands its work on to another one (subclasses change some of it).
 */
public abstract class ParameterWrapper implements ParameterValue {

   protected ParameterWrapper(final ParameterValue wrapped) {
      assert Checks.check(wrapped != null);
      this.wrapped = wrapped;
   }

   public ParameterValue getDelegate() {
      return wrapped;
   }

   @Override
   public Object getValue() {
      return getDelegate().getValue();
   }

   @Override
   public void setValue(final Object value) {
      getDelegate().setValue(value);
   }

   private final ParameterValue wrapped;
}
