package unnamed;

import com.drarovan.extension.callback.BooleanValueChangedCallback;

/**
 * An observer that follows a boolean {@link Attribute} of its target (given by {@link #getAttribute}) and reports
 * each change to a {@link BooleanValueChangedCallback}; reports false while not connected.
 */
public abstract class AttributeObserverProxy extends ObserverProxy {
   private Attribute mAttribute;
   private final ValueListener mListener = context -> sendValue(mAttribute);

   protected AttributeObserverProxy(final ControlSurface controlSurface, final BooleanValueChangedCallback callback) {
      super(controlSurface, callback);
   }

   protected abstract Attribute getAttribute(Object object);

   @Override
   public void connectTo(final Object object) {
      mAttribute = getAttribute(object);
      mAttribute.addListener(mListener);
      sendValue(mAttribute);
   }

   @Override
   public void disconnectFrom(final Object object) {
      if (mAttribute != null) {
         mAttribute.removeListener(mListener);
         mAttribute = null;
      }
      sendValue(null);
   }

   private void sendValue(final Attribute attribute) {
      final Object value = attribute != null ? attribute.getValue() : null;
      final boolean on = Boolean.TRUE.equals(value);
      queueCallback(() -> ((BooleanValueChangedCallback) mCallback).valueChanged(on));
   }
}
