package com.drarovan.flt.document.core.master.device;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.ComponentKey;

/**
 * One part of the state of a mixer channel (its level: volume and pan; its switches: mute and solo; its selection:
 * selected and dimmed), as named values. A state is a value: it is the same for every capture.
 */
public final class ChannelState
{
   private final Map<String, Object> values;

   public ChannelState(final Map<String, Object> values)
   {
      this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
   }

   /** The state as captured for the key: a state holds plain values, so it is captured as it is. */
   public ChannelState forKey(final ComponentKey key)
   {
      return this;
   }

   public Object get(final String name)
   {
      return values.get(name);
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof final ChannelState other && other.values.equals(values);
   }

   @Override
   public int hashCode()
   {
      return values.hashCode();
   }

   @Override
   public String toString()
   {
      return values.toString();
   }
}
