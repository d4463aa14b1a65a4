package com.drarovan.flt.device;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

/**
 * The identity of a kind of device. A device may be known under several ids at once (e.g. a built-in id and the id
 * it had before an upgrade, or the ids of one plug-in in several formats): two identities {@link #matches match}
 * when they share an id.
 */
public final class MixedDevice implements DeviceId {
   private final String name;
   private final Set<UUID> ids;

   private MixedDevice(final String name, final Set<UUID> ids) {
      if (ids.isEmpty()) {
         throw new IllegalArgumentException("A device identity needs at least one id");
      }
      this.name = name;
      this.ids = Collections.unmodifiableSet(ids);
   }

   public static MixedDevice of(final String name, final UUID... ids) {
      return new MixedDevice(name, new LinkedHashSet<>(Arrays.asList(ids)));
   }

   /** The identity of a built-in device, its id derived from its key (the same key gives the same id). */
   public static MixedDevice builtin(final String key) {
      return of(key, UUID.nameUUIDFromBytes(("drarovan.device:" + key).getBytes(StandardCharsets.UTF_8)));
   }

   /** An identity that has the ids of this one and of {@code other}. */
   public MixedDevice with(final MixedDevice other) {
      final Set<UUID> union = new LinkedHashSet<>(ids);
      union.addAll(other.ids);
      return new MixedDevice(name, union);
   }

   public String getName() {
      return name;
   }

   public UUID getPrimaryId() {
      return ids.iterator().next();
   }

   /** Whether both identities share at least one id. */
   public boolean matches(final MixedDevice other) {
      if (other == null) {
         return false;
      }
      for (final UUID id : other.ids) {
         if (ids.contains(id)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof final MixedDevice other && ids.equals(other.ids);
   }

   @Override
   public int hashCode() {
      return ids.hashCode();
   }

   @Override
   public String toString() {
      return name + ids;
   }
}
