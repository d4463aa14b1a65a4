package unnamed;

/**
 * The channel through which an owner publishes its current {@link ChannelValue} (for example the value that the
 * active layer's surface shows); listeners hear each new value.
 */
public class ValueChannel extends ListenableValue {

   public ValueChannel(final ChannelValue initialValue) {
      super(initialValue);
   }

   public ValueChannel() {
      this(null);
   }
}
