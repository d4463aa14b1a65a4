package com.drarovan.ramona.protocol;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** A switchable channel of the engine protocol: while disabled, nothing is sent over it. */
public class Channel
{
   public Channel(final String name, final boolean enabled)
   {
      this.name = name;
      this.enabled = enabled;
   }

   public String getName()
   {
      return name;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   private final String name;
   private volatile boolean enabled;
   private final List<Consumer<Boolean>> listeners = new CopyOnWriteArrayList<>();
}
