package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.drarovan.ramona.core.MetadataItem;

import unnamed.LookupContext;

/**
 * A group of tracks (and of nested groups); the project's tracks are in its root group. It has a lasting identity
 * and the device that stands for it (the group's channel).
 */
public abstract class TrackGroup extends LookupContext implements TrackContainer, MetadataItem, ContentIndex {
   private final List<TrackContainer> children = new ArrayList<>();
   private UUID uuid = UUID.randomUUID();

   protected TrackGroup() {
   }

   @Override
   public UUID uuid() {
      return uuid;
   }

   /** The group this group is nested in, or {@code null} for the root group. */
   public TrackGroup parentGroup() {
      return findAncestor(TrackGroup.class);
   }

   /** The tracks and groups of the group, in order. */
   public List<TrackContainer> children() {
      return List.copyOf(children);
   }

   /** Adds a track or group at the index. */
   public void addChild(final int index, final TrackContainer child) {
      assert unnamed.Checks.check(child != null && !children.contains(child));
      children.add(index, child);
      if (child instanceof final com.drarovan.ramona.core.MetadataHolder holder) {
         holder.setParent(this, tracks());
      }
      fireMemberChanged(tracks().getId(), new unnamed.ValueContext(this, tracks(), null, child));
   }

   /** The relation of the group's class that lists its tracks and groups (its {@link #children()}). */
   protected abstract unnamed.Owner2 tracks();

   /** The number of the track or group in the group's tree, counted depth first from 1; 0 when it is not in it. */
   @Override
   public int indexOf(final Object item) {
      final int[] number = {0};
      return number(item, number) ? number[0] : 0;
   }

   private boolean number(final Object item, final int[] number) {
      for (final TrackContainer child : children) {
         ++number[0];
         if (child == item || child instanceof final TrackGroup group && group.number(item, number)) {
            return true;
         }
      }
      return false;
   }

   public void removeChild(final TrackContainer child) {
      if (children.remove(child) && child instanceof final com.drarovan.ramona.core.MetadataHolder holder) {
         holder.setParent(null, null);
         fireMemberChanged(tracks().getId(), new unnamed.ValueContext(this, tracks(), child, null));
      }
   }
}
