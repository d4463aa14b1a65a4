package unnamed;

/**
 * The object of the offline activation panel ({@link ActivationOfflinePanelWidget}): a widget node with two event
 * members, "continue" and "cancel", that the panel's buttons fire and the activation dialog listens to.
 */
public class ActivationWidgetState extends AbstractNode
{
   /** The member ids of the events (as the panel type declares them). */
   static final int ID_CANCEL = 9784;

   static final int ID_CONTINUE = 9785;

   private ContinueItem lastContinue;

   private CancelItem lastCancel;

   public ActivationWidgetState()
   {
   }

   /** Fires the "continue" event with the given event object. */
   public void setContinue(final ContinueItem item)
   {
      assert Checks.check(item != null);
      lastContinue = item;
      fireMemberChanged(ID_CONTINUE, item);
   }

   /** Fires the "cancel" event with the given event object. */
   public void setCancel(final CancelItem item)
   {
      assert Checks.check(item != null);
      lastCancel = item;
      fireMemberChanged(ID_CANCEL, item);
   }

   /** Adds a listener to the "continue" event. */
   public void readContinue(final ValueListener3 listener)
   {
      addMemberListener(ID_CONTINUE, listener);
   }

   /** Removes a listener from the "continue" event. */
   public void writeContinue(final ValueListener3 listener)
   {
      removeMemberListener(ID_CONTINUE, listener);
   }

   /** Adds a listener to the "cancel" event. */
   public void readCancel(final ValueListener3 listener)
   {
      addMemberListener(ID_CANCEL, listener);
   }

   /** Removes a listener from the "cancel" event. */
   public void writeCancel(final ValueListener3 listener)
   {
      removeMemberListener(ID_CANCEL, listener);
   }
}
