package com.drarovan.flt.app.testing;

import com.drarovan.base.async.FutureResult;
import com.drarovan.base.testing.EventDispatcher;
import com.drarovan.flt.app.AppController;

import java.util.ArrayList;
import java.util.List;

import unnamed.EvaluationException;
import unnamed.Expression;
import unnamed.MidiEventData;
import unnamed.PanelContext;

/**
 * The application as the in-app tests see it: its event thread, and around each test the clean-up of what the
 * test left open (documents opened during a test are closed after it).
 */
public class TestApplication
{
   public TestApplication(final AppController controller)
   {
      this.controller = controller;
      this.dispatcher = new EventDispatcher(controller);
      dispatcher.addSetUpHandler(test -> documentsBefore = new ArrayList<>(controller.getOpenDocuments().getValue()));
      dispatcher.addTearDownHandler(test -> {
         for(final PanelContext document : new ArrayList<>(controller.getOpenDocuments().getValue()))
            if(!documentsBefore.contains(document))
               controller.closeDocument(document);
      });
   }

   public AppController getController()
   {
      return controller;
   }

   public EventDispatcher getEventDispatcher()
   {
      return dispatcher;
   }

   /**
    * Has the audio engine evaluate a MIDI expression against an event, on its own thread, as it does for the MIDI
    * input filters of controllers; the result (an Integer) or the evaluation's failure goes to the future.
    */
   public void evaluate(final Expression expression, final MidiEventData event, final FutureResult future)
   {
      controller.getEngine().start();
      controller.getEngine().post(() -> {
         try
         {
            future.onSuccess(Integer.valueOf(expression.evaluate(event)));
         }
         catch(EvaluationException e)
         {
            future.onFailure(e);
         }
      });
   }

   private final AppController controller;
   private final EventDispatcher dispatcher;
   private List<PanelContext> documentsBefore = List.of();
}
