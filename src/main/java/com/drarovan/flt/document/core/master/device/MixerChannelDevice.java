package com.drarovan.flt.document.core.master.device;

import unnamed.LookupContext;

/**
 * The mixer channel of a nested chain (a layer of a layer device, a pad of a drum machine): its level, pan, mute and
 * solo, and whether the user selected it; the other channels are dimmed while one is selected.
 */
public class MixerChannelDevice extends LookupContext {
   public static final int VOLUME_MEMBER = 7001;
   public static final int PAN_MEMBER = 7002;
   public static final int MUTE_MEMBER = 7003;
   public static final int SOLO_MEMBER = 7004;
   public static final int SELECTED_MEMBER = 7005;
   public static final int DIMMED_MEMBER = 7006;

   private double volume = 1.0;
   private double pan;
   private boolean mute;
   private boolean solo;
   private boolean selected;
   private boolean dimmed;

   public MixerChannelDevice() {
   }

   public double getVolume() {
      return volume;
   }

   public void setVolume(final double volume) {
      assert unnamed.Checks.check(volume >= 0);
      if (this.volume != volume) {
         this.volume = volume;
         fireMemberChanged(VOLUME_MEMBER, volume);
      }
   }

   /** The pan position, -1 (left) .. 1 (right). */
   public double getPan() {
      return pan;
   }

   public void setPan(final double pan) {
      assert unnamed.Checks.check(pan >= -1 && pan <= 1);
      if (this.pan != pan) {
         this.pan = pan;
         fireMemberChanged(PAN_MEMBER, pan);
      }
   }

   public boolean isMute() {
      return mute;
   }

   public void setMute(final boolean mute) {
      if (this.mute != mute) {
         this.mute = mute;
         fireMemberChanged(MUTE_MEMBER, mute);
      }
   }

   public boolean isSolo() {
      return solo;
   }

   public void setSolo(final boolean solo) {
      if (this.solo != solo) {
         this.solo = solo;
         fireMemberChanged(SOLO_MEMBER, solo);
      }
   }

   public boolean isSelected() {
      return selected;
   }

   public void setSelected(final boolean selected) {
      if (this.selected != selected) {
         this.selected = selected;
         fireMemberChanged(SELECTED_MEMBER, selected);
      }
   }

   /** The lasting identity of the channel (kept by snapshots of its state). */
   public java.util.UUID getIdentity() {
      return identity;
   }

   private final java.util.UUID identity = java.util.UUID.randomUUID();

   /** The level of the channel: its volume and pan. */
   public ChannelState getPrimaryState() {
      final java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();
      values.put("volume", volume);
      values.put("pan", pan);
      return new ChannelState(values);
   }

   /** The switches of the channel: mute and solo. */
   public ChannelState getSecondaryState() {
      final java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();
      values.put("mute", mute);
      values.put("solo", solo);
      return new ChannelState(values);
   }

   /** The selection of the channel: whether it is selected and whether it is shown dimmed. */
   public ChannelState getTertiaryState() {
      final java.util.Map<String, Object> values = new java.util.LinkedHashMap<>();
      values.put("selected", selected);
      values.put("dimmed", dimmed);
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
      return dimmed;
   }

   public void setDimmed(final boolean dimmed) {
      if (this.dimmed != dimmed) {
         this.dimmed = dimmed;
         fireMemberChanged(DIMMED_MEMBER, dimmed);
      }
   }
}
