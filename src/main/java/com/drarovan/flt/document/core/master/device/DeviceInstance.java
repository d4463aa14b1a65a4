package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.EventSink;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * A device in a project: the concrete level of the device hierarchy that device conversions, copies and chains
 * work with. Its contents (the components that hold its parameters and chains) exist once the device is loaded.
 */
public abstract class DeviceInstance extends AbstractDevice {
   protected DeviceInstance() {
   }

   /** The components of the device; {@code null} until it is loaded. */
   public abstract MetadataHolder getContents();

   public boolean isLoaded() {
      return getContents() != null;
   }

   /** The project the device is in, or {@code null} when it is in none. */
   public EventSink getProject() {
      final com.drarovan.ramona.core.Engine engine = getEngine();
      return engine != null && engine.getDocument() instanceof final EventSink project ? project : null;
   }

   /** The number of devices nested right in this one (not in its chains or pads). */
   public int getChildCount() {
      return (int) getChildren(null).stream().filter(DeviceInstance.class::isInstance).count();
   }

   /** The nearest ancestor of the given type. */
   public MetadataHolder getAncestor(final Class<?> type) {
      final MetadataHolder parent = getParent();
      return parent == null ? null : parent.findParent(type);
   }

   public boolean isInside(final MetadataHolder container) {
      return isDescendantOf(container);
   }

   /** Takes the device out of its parent (and its engine). */
   public void remove() {
      setParent(null, null);
   }
}
