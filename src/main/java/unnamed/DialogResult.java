package unnamed;

/**
 * The result of a dialog, told to its {@link ResultListener}s when it closes: the button that closed it. The results
 * a dialog closes with are the {@link DialogButton}s, named here as well ({@code DialogResult.OK.ordinal()}).
 */
public final class DialogResult {
   public static final DialogButton OK = DialogButton.OK;
   public static final DialogButton CANCEL = DialogButton.CANCEL;
   public static final DialogButton NO = DialogButton.NO;

   private final PanelBase dialog;
   private final int button;

   public DialogResult(final PanelBase dialog, final int button) {
      assert AssertUtil.check(button >= 0 && button < DialogButton.values().length);
      this.dialog = dialog;
      this.button = button;
   }

   /** The ordinal of the {@link DialogButton} that closed the dialog. */
   public int getButton() {
      return button;
   }

   public boolean isOk() {
      return button == DialogButton.OK.ordinal();
   }

   @Override
   public String toString() {
      return DialogButton.of(button).name();
   }
}
