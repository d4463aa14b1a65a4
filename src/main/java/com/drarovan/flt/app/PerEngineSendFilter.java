/*
 * Filters which parameters of a document are sent over a message queue. Parameters flagged
 * per_machine or dont_send_to_slave are never sendable. Per-engine mode is turned on by an enable
 * event and off by a disable event. While it is on, per_engine parameters, and parameter id 949 on
 * engine-local or engine-bound objects, are also held back. On detach, the document's slot for the
 * queue is released before the base detach runs.
 */
package com.drarovan.flt.app;

import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.ramona.core.Msg;
import com.drarovan.ramona.core.QueueConnection;
import com.drarovan.ramona.core.SyncedObject;
import com.drarovan.ramona.protocol.Channel;

import unnamed.AssertUtil;
import unnamed.BaseSendFilter;
import unnamed.DisableEvent;
import unnamed.EnableEvent;
import unnamed.Event;
import unnamed.ObjectContext;
import unnamed.ParameterDescriptor;
import unnamed.SendSlot;

class PerEngineSendFilter extends BaseSendFilter
{
   public PerEngineSendFilter(final Msg messageQueue, final Channel selection)
   {
      super(messageQueue, selection);
   }

   public EventSink getDocument()
   {
      return (EventSink) super.getTarget();
   }

   @Override
   public boolean isEnabled()
   {
      // Always enabled; per-engine mode is tracked separately.
      return true;
   }

   @Override
   protected void onDetach()
   {
      final QueueConnection messageQueue =  getMessageQueue();
      if(messageQueue != null)
      {
         final EventSink doc = getDocument();
         assert AssertUtil.checkState(doc.isOpen());
         final SendSlot connection = doc.getSlot(messageQueue);
         // A document with no slot for this queue has nothing to release.
         if(connection != null)
            doc.releaseSlot(connection, true);
      }

      super.onDetach();
   }

   @Override
   protected void onEvent(final Event event)
   {
      // Only enable and disable events are consumed here; all others go to the base handling.
      if(event instanceof EnableEvent)
         enablePerEngineMode();
      else if(event instanceof DisableEvent)
         disablePerEngineMode();
      else
         super.onEvent(event);
   }

   private void enablePerEngineMode()
   {
      // Per-engine mode may only be turned on while the selection is enabled.
      assert AssertUtil.checkState(getSelection().isEnabled());
      perEngineMode = true;
   }

   private void disablePerEngineMode()
   {
      perEngineMode = false;
   }

   @Override
   public boolean isSendable(final ParameterDescriptor parameter)
   {
      if(parameter.hasFlag("per_machine"))
         return false;
      if(parameter.hasFlag("dont_send_to_slave"))
         return false;
      return super.isSendable(parameter);
   }

   @Override
   public boolean shouldSend(final ParameterDescriptor parameter, final SyncedObject owner)
   {
      // With per-engine mode off, every parameter falls to the base check. With it on, per-engine
      // parameters are withheld even when the base would send them.
      return !(perEngineMode && isPerEngineParameter(parameter, owner)) &&
         super.shouldSend(parameter, owner);
   }

   private boolean isPerEngineParameter(final ParameterDescriptor parameter, final SyncedObject owner)
   {
      return parameter.hasFlag("per_engine") || isEngineSpecificParameter(parameter, owner);
   }

   private boolean isEngineSpecificParameter(final ParameterDescriptor parameter, final SyncedObject owner)
   {
      if(parameter.getId() == 949)
      {
         // For this id, the owner must be an ObjectContext, or the cast throws.
         final ObjectContext objectContext = (ObjectContext)owner;
         return objectContext.isEngineLocal() || objectContext.isEngineBound();
      }
      return false;
   }

   @Override
   public SyncedObject getTarget()
   {
      return getDocument();
   }

   /** True while per-engine parameters are held back from sending. */
   private boolean perEngineMode;
}
