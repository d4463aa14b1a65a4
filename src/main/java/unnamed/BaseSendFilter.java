package unnamed;

import com.drarovan.ramona.core.Msg;
import com.drarovan.ramona.core.QueueConnection;
import com.drarovan.ramona.core.SyncedObject;
import com.drarovan.ramona.protocol.Channel;

/**
 * Decides which parameter changes of an object are sent through a message queue to an engine. Attached to one
 * target at a time; while attached it holds the queue's connection to the target. Sends nothing while its
 * selection channel is disabled.
 */
public abstract class BaseSendFilter
{
   protected BaseSendFilter(final Msg messageQueue, final Channel selection)
   {
      this.queue = messageQueue;
      this.selection = selection;
   }

   /** Attaches the filter to the target; a filter attached elsewhere is detached first. */
   public void attach(final SyncedObject target)
   {
      if(this.target != null)
         detach();
      this.target = target;
      this.connection = new QueueConnection(queue, target);
      onAttach();
   }

   public void detach()
   {
      if(target == null)
         return;
      onDetach();
   }

   /** Opens the target's send slot for the connection, when the target is a document. */
   protected void onAttach()
   {
      if(target instanceof EventSink document)
         document.acquireSlot(connection).setFilter(this);
   }

   /** Ends the connection and forgets the target; subclasses release what they hold first, then call this. */
   protected void onDetach()
   {
      if(connection != null)
         connection.close();
      connection = null;
      target = null;
   }

   public boolean isAttached()
   {
      return target != null;
   }

   public SyncedObject getTarget()
   {
      return target;
   }

   /** The queue's connection to the target, or null while detached. */
   public QueueConnection getMessageQueue()
   {
      return connection;
   }

   public Msg getQueue()
   {
      return queue;
   }

   public Channel getSelection()
   {
      return selection;
   }

   /** Handles an event sent to the filter. Events the filter does not know are counted and otherwise ignored. */
   public final void handleEvent(final Event event)
   {
      onEvent(event);
   }

   protected void onEvent(final Event event)
   {
      ++ignoredEvents;
   }

   /** True while changes may be sent: the selection channel is enabled. */
   public boolean isEnabled()
   {
      return selection == null || selection.isEnabled();
   }

   /** True when changes of the parameter are ever sent: not for parameters flagged "dont_send". */
   public boolean isSendable(final ParameterDescriptor parameter)
   {
      return !parameter.hasFlag("dont_send");
   }

   /** True when the change of the parameter of the owner is to be sent now. */
   public boolean shouldSend(final ParameterDescriptor parameter, final SyncedObject owner)
   {
      return isAttached() && isEnabled() && isSendable(parameter);
   }

   private final Msg queue;
   private final Channel selection;
   private SyncedObject target;
   private QueueConnection connection;
   private int ignoredEvents;
}
