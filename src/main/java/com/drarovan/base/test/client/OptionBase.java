package com.drarovan.base.test.client;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChoiceSpec;

/** A setting that a test server offers, as a client shows and changes it; told to the server by {@link #sendTo}. */
public abstract class OptionBase
{
   protected OptionBase(final ChoiceSpec data)
   {
      this.name = data.name();
   }

   public String name()
   {
      return name;
   }

   /** Tells the listeners that the option's value changed. */
   public void refresh()
   {
      for(final Runnable listener : List.copyOf(listeners))
         listener.run();
   }

   public abstract void setValueFromText(String value);

   public abstract void sendTo(TestClient client);

   private final String name;
   private final List<Runnable> listeners = new ArrayList<>();
}
