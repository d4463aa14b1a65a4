package com.drarovan.flt.app.testing;

import java.util.ArrayList;

import unnamed.ListenerRegistry;
import unnamed.ValueListener3;

/**
 * The listeners of a project document while in-app tests run: a listener that fails fails the test registered last
 * (the one running now) instead of the event thread.
 */
public class TestListenerRegistry extends ListenerRegistry
{
   /** A registry with the listeners of the one it takes the place of. */
   public TestListenerRegistry(final ListenerRegistry listeners)
   {
      for(final Object listener : listeners.getListeners())
         addListener((ValueListener3)listener);
   }

   public void register(final DrarovanStudioTest test)
   {
      this.test = test;
   }

   @Override
   public void fireEvent(final Object event)
   {
      for(final Object listener : new ArrayList<Object>(getListeners()))
      {
         try
         {
            ((ValueListener3)listener).eventOccurred(event);
         }
         catch(RuntimeException e)
         {
            final DrarovanStudioTest current = test;
            if(current == null)
               throw e;
            current.fail("A listener of the document failed on " + event, e);
         }
      }
   }

   private volatile DrarovanStudioTest test;
}
