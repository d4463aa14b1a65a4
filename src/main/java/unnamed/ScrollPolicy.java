package unnamed;

/** When a scroll view shows its scroll bar. */
public enum ScrollPolicy {
   NEVER,
   WHEN_NEEDED,
   ALWAYS;

   /** Whether the bar shows for content of the given length in a view of the given length. */
   public boolean shows(final long contentLength, final long viewLength) {
      return this == ALWAYS || this == WHEN_NEEDED && contentLength > viewLength;
   }
}
