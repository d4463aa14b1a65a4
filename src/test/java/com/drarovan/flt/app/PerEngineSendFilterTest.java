/*
 * Builds a project document without the application, attaches a PerEngineSendFilter to it, and
 * reads what reached the engine from the document's send slot for the filter's message queue. Each
 * rename is an undoable step, and the check after it shows whether the filter let the new name
 * through. The name field's descriptor is a shared INSTANCE, so its attributes are set back in
 * finally whatever the outcome.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.document.core.master.NamedParameterDescriptor;
import com.drarovan.ramona.core.Msg;
import com.drarovan.ramona.protocol.Channel;

import unnamed.DisableEvent;
import unnamed.EnableEvent;
import unnamed.FileAccess;
import unnamed.ProjectDocument;
import unnamed.SendSlot;
import unnamed.StringDescriptor;

/** The project's parameter changes go to the engine through the document's send slot, as the filter decides. */
class PerEngineSendFilterTest
{
   @Test
   void changesReachTheEngineUnlessThePerEngineModeOrAFlagHoldsThemBack()
   {
      final ProjectDocument document = ProjectDocument.create(FileAccess.READ_WRITE, "Draft", null);
      final PerEngineSendFilter filter = new PerEngineSendFilter(new Msg("engine", document.getDocumentState()),
         new Channel("engine", true));
      filter.attach(document);
      // The slot holds the values last sent to the engine, keyed by field name.
      final SendSlot slot = document.getSlot(filter.getMessageQueue());
      final StringDescriptor name = NamedParameterDescriptor.INSTANCE.getNameField();

      rename(document, "Verse");
      assertEquals("Verse", slot.getEngineValues().get("name"));

      // per_engine alone holds nothing back until the filter gets an EnableEvent.
      name.setAttribute("per_engine", Boolean.TRUE);
      try
      {
         rename(document, "Chorus");
         assertEquals("Chorus", slot.getEngineValues().get("name"), "per-engine mode is off");
         filter.handleEvent(new EnableEvent());
         rename(document, "Bridge");
         assertEquals("Chorus", slot.getEngineValues().get("name"), "per-engine mode holds it back");

         filter.handleEvent(new DisableEvent());
         name.setAttribute("per_engine", Boolean.FALSE);
         // With per-engine mode off again, dont_send_to_slave alone keeps "Outro" from the engine.
         name.setAttribute("dont_send_to_slave", Boolean.TRUE);
         rename(document, "Outro");
         assertEquals("Chorus", slot.getEngineValues().get("name"), "never sent to an engine");
      }
      finally
      {
         // The descriptor is shared by all documents, so both flags are cleared to keep other
         // tests unaffected.
         name.setAttribute("per_engine", Boolean.FALSE);
         name.setAttribute("dont_send_to_slave", Boolean.FALSE);
      }
   }

   private static void rename(final ProjectDocument document, final String name)
   {
      // The rename runs as an undoable step, so it goes through the document's change path that
      // the filter watches.
      document.performUndoable("Rename", () -> document.getDocumentState().setName(name));
   }
}
