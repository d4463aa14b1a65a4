package com.drarovan.flt.document.core.master.device;

import unnamed.AttributeDescriptor;
import unnamed.BooleanOption;
import unnamed.DoubleDescriptor;
import unnamed.LookupContext;

/**
 * The mixer channel of a nested chain (a layer of a layer device, a pad of a drum machine): its level, pan, mute and
 * solo, and whether the user selected it; the other channels are dimmed while one is selected.
 */
public class MixerChannelDevice extends LookupContext {
   public static final unnamed.ContextAccess TYPE = new unnamed.ContextAccess("mixer_channel", -29004) {
      @Override
      public Class getObjectClass() {
         return MixerChannelDevice.class;
      }
   };
   public static final DoubleDescriptor VOLUME = new DoubleDescriptor("volume", -29005, TYPE, 1.0, 0, 0.0, null);
   /** The pan position, -1 (left) .. 1 (right). */
   public static final DoubleDescriptor PAN = new DoubleDescriptor("pan", -29006, TYPE, 0.0, 0, -1.0, 1.0);
   public static final BooleanOption MUTE = new BooleanOption("mute", -29007, TYPE, false, 0);
   public static final BooleanOption SOLO = new BooleanOption("solo", -29008, TYPE, false, 0);
   public static final BooleanOption SELECTED = new BooleanOption("selected", -29009, TYPE, false, 0);
   public static final BooleanOption DIMMED = new BooleanOption("dimmed", -29010, TYPE, false, 0);

   public MixerChannelDevice() {
   }

   public double getVolume() {
      return VOLUME.getDouble(this);
   }

   /** Sets the volume, an edit of the document that undo takes back (as are pan, mute and solo). */
   public void setVolume(final double volume) {
      assert unnamed.Checks.check(volume >= 0);
      edit(VOLUME, volume);
   }

   public double getPan() {
      return PAN.getDouble(this);
   }

   public void setPan(final double pan) {
      assert unnamed.Checks.check(pan >= -1 && pan <= 1);
      edit(PAN, pan);
   }

   public boolean isMute() {
      return MUTE.getBoolean(this);
   }

   public void setMute(final boolean mute) {
      edit(MUTE, mute);
   }

   public boolean isSolo() {
      return SOLO.getBoolean(this);
   }

   public void setSolo(final boolean solo) {
      edit(SOLO, solo);
   }

   /** Changes the member, recorded in the document's undo history (as its own step outside an open one). */
   private void edit(final AttributeDescriptor member, final Object value) {
      if (!value.equals(member.getValue(this))) {
         recordChange(member, this, value);
         member.setValue(this, value);
      }
   }

   public boolean isSelected() {
      return SELECTED.getBoolean(this);
   }

   public void setSelected(final boolean selected) {
      SELECTED.setBoolean(this, selected);
   }

   /** The lasting identity of the channel (kept by snapshots of its state). */
   public java.util.UUID getIdentity() {
      return identity;
   }

   private final java.util.UUID identity = java.util.UUID.randomUUID();

   /** The level of the channel: its volume and pan. */
   public ChannelState getPrimaryState() {
      final java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();
      values.put("volume", getVolume());
      values.put("pan", getPan());
      return new ChannelState(values);
   }

   /** The switches of the channel: mute and solo. */
   public ChannelState getSecondaryState() {
      final java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();
      values.put("mute", isMute());
      values.put("solo", isSolo());
      return new ChannelState(values);
   }

   /** The selection of the channel: whether it is selected and whether it is shown dimmed. */
   public ChannelState getTertiaryState() {
      final java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();
      values.put("selected", isSelected());
      values.put("dimmed", isDimmed());
      return new ChannelState(values);
   }

   /** The components of the channel (its children that are channel components), in order. */
   public java.util.List<unnamed.ChannelComponent> getComponents() {
      final java.util.List<unnamed.ChannelComponent> result = new java.util.ArrayList<>();
      for (final com.drarovan.ramona.core.ManagedObject child : getChildren(null)) {
         if (child instanceof final unnamed.ChannelComponent component) {
            result.add(component);
         }
      }
      return result;
   }

   public int getComponentCount() {
      return getComponents().size();
   }

   /** Whether the channel is shown dimmed (another channel of its device is selected). */
   public boolean isDimmed() {
      return DIMMED.getBoolean(this);
   }

   public void setDimmed(final boolean dimmed) {
      DIMMED.setBoolean(this, dimmed);
   }
}
