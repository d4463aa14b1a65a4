package unnamed;

/**
 * Messages that a dialog shows to the user over itself: a localized text (its key, formatted with the arguments),
 * either for the user to read (OK) or to confirm an action (OK runs it, Cancel does not).
 */
public final class DialogMessages
{
   private DialogMessages()
   {
   }

   /** Shows the message of the key over the owner (a widget, or null for the main window). */
   public static MessageDialog show(final Object owner, final String key)
   {
      return show(owner, key, new Object[0]);
   }

   /** Shows the message of the key, formatted with the arguments, over the owner. */
   public static MessageDialog show(final Object owner, final String key, final Object[] args)
   {
      final MessageDialog dialog = MessageDialog.create(text(owner, key, args), false);
      dialog.showRelativeTo(owner instanceof ChildWindow window ? window : null);
      return dialog;
   }

   /**
    * Asks the user to confirm the message of the key, formatted with the arguments, over the owner: the action runs
    * when the user answers OK.
    */
   public static MessageDialog show(final Object owner, final String key, final Object[] args,
                                    final Runnable onConfirm)
   {
      assert Checks.checkArgument(onConfirm != null);
      final MessageDialog dialog = MessageDialog.create(text(owner, key, args), true);
      dialog.addResultListener(new ConfirmationListener(onConfirm, () -> {
      }));
      dialog.showRelativeTo(owner instanceof ChildWindow window ? window : null);
      return dialog;
   }

   /** The text of the message of the key, formatted with the arguments. */
   public static String text(final Object owner, final String key, final Object[] args)
   {
      return Localizer.localize(owner, key, args == null ? new Object[0] : args);
   }

   /** The dialog of a message: its text, an OK button, and for a question a Cancel button. */
   public static final class MessageDialog extends AbstractDialog
   {
      static MessageDialog create(final String text, final boolean question)
      {
         final MessageDialog dialog = new MessageDialog();
         dialog.initDialog();
         dialog.setTitle(com.drarovan.flt.app.Application.getInstance().getProductName());
         final TextBlock block = TextBlock.create(text);
         block.setWordWrap(true);
         dialog.setContent(AbstractNode.withUniformPadding(block, 7));
         dialog.setOkButtonVisible(true);
         dialog.setCancelButtonVisible(question);
         dialog.setCloseOnEscape(true);
         dialog.setLabel(text);
         dialog.completeInitialization();
         return dialog;
      }

      private MessageDialog()
      {
      }
   }
}
