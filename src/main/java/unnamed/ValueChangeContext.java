package unnamed;

/**
 * Where a value change that a controller asked for comes from: the source (the controller or control) and whether it
 * is part of a gesture (a touch or a turn that the user is still making).
 */
public final class ValueChangeContext {

   public ValueChangeContext(final Object source, final boolean inGesture) {
      this.source = source;
      this.inGesture = inGesture;
   }

   private final Object source;
   private final boolean inGesture;
}
