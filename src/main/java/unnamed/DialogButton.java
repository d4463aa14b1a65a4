package unnamed;

/** The buttons that close a dialog; a dialog's result is the ordinal of the button that closed it. */
public enum DialogButton {
   OK,
   CANCEL,
   NO;

   /** The button of the given result (an ordinal). */
   public static DialogButton of(final int result) {
      assert AssertUtil.check(result >= 0 && result < values().length);
      return values()[result];
   }
}
