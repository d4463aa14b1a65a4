/*
 * Holds one Selection per kind of thing the user selects, thirteen in all, each made once with a
 * fixed kind string that serves as its id and as the source of its display names. A Selection
 * keeps its items in the order they were added, without duplicates by equals, and guards them with
 * its own monitor. Changes go through set, add and remove, with select and clear both routed
 * through set, and listeners hear of each change only after the lock is released. Readers get a
 * copy from getItems rather than the live list.
 */
package com.drarovan.flt.app;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.EventSelection;
import unnamed.ItemSelection;
import unnamed.TimeRangeSelection;

/** The application's selections, one of each kind of thing the user selects (clips, tracks, devices...). */
public final class Selections
{
   /** What is selected of one kind: the selected items, in the order they were selected. */
   public static final class Selection implements EventSelection, ItemSelection, TimeRangeSelection, unnamed.Selection
   {
      Selection(final String kind)
      {
         this.kind = kind;
      }

      /** The kind as a selection kind: its id ("launcher_clip"). */
      @Override
      public String getId()
      {
         return kind;
      }

      /** What one item is called ("launcher clip"). */
      @Override
      public Object getSingleItemName()
      {
         // Only underscores change, so "launcher_clip" becomes "launcher clip".
         return kind.replace('_', ' ');
      }

      /** What several items are called ("launcher clips"). */
      @Override
      public Object getPluralItemName()
      {
         // The plural is the single name plus "s": "launcher_clip" gives "launcher clips".
         return kind.replace('_', ' ') + "s";
      }

      public synchronized List<Object> getItems()
      {
         // The copy is taken under the lock and cannot be changed, so a caller can iterate it
         // while another thread changes the selection.
         return List.copyOf(items);
      }

      public synchronized boolean isEmpty()
      {
         return items.isEmpty();
      }

      public synchronized boolean isSelected(final Object item)
      {
         return items.contains(item);
      }

      /** Makes the items the selection. */
      public void set(final List<?> newItems)
      {
         synchronized(this)
         {
            // Repeats in the new list keep only their first place, so [a, b, a] becomes [a, b];
            // listeners are told even when the contents end up the same.
            items.clear();
            for(final Object item : newItems)
               if(!items.contains(item))
                  items.add(item);
         }
         // Listeners run after the lock is released, so a listener that reads or changes this
         // selection does not call back into a held monitor.
         changed();
      }

      public void add(final Object item)
      {
         synchronized(this)
         {
            // An item that is already selected leaves both the order and the listeners untouched.
            if(items.contains(item))
               return;
            items.add(item);
         }
         changed();
      }

      /**
       * Null empties the selection; any other item becomes the only one selected.
       */
      @Override
      public void select(final Object item)
      {
         set(item == null ? List.of() : List.of(item));
      }

      public void remove(final Object item)
      {
         synchronized(this)
         {
            // Removing an item that is not selected tells no listener.
            if(!items.remove(item))
               return;
         }
         changed();
      }

      public void clear()
      {
         set(List.of());
      }

      public void addListener(final Runnable listener)
      {
         listeners.add(listener);
      }

      public void removeListener(final Runnable listener)
      {
         listeners.remove(listener);
      }

      private void changed()
      {
         // Each listener runs on the thread that made the change, in the order the listeners were
         // added.
         for(final Runnable listener : listeners)
            listener.run();
      }

      private final String kind;
      private final List<Object> items = new ArrayList<>();
      /**
       * Iteration in changed works on a snapshot of this list, so a listener may add or remove
       * listeners while being told.
       */
      private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
   }

   /** A selection of the kind that belongs to no application window (a document's own, say). */
   public static Selection newSelection(final String kind)
   {
      // A selection made here belongs to no Selections object, so all never includes it.
      return new Selection(kind);
   }

   public Selection getClipLaneSelection()
   {
      return clipLaneSelection;
   }

   public Selection getClipSelection()
   {
      return clipSelection;
   }

   public Selection getDeviceSelection()
   {
      return deviceSelection;
   }

   public Selection getLauncherClipSelection()
   {
      return launcherClipSelection;
   }

   public Selection getLauncherSceneSelection()
   {
      return launcherSceneSelection;
   }

   public Selection getMarkerSelection()
   {
      return markerSelection;
   }

   public Selection getMixerDeviceLayerSelection()
   {
      return mixerDeviceLayerSelection;
   }

   public Selection getMixerDrumChainSelection()
   {
      return mixerDrumChainSelection;
   }

   public Selection getMutableNoteSelection()
   {
      return mutableNoteSelection;
   }

   public Selection getSceneSelection()
   {
      return sceneSelection;
   }

   public Selection getTrackLaneSelection()
   {
      return trackLaneSelection;
   }

   public Selection getTrackSelection()
   {
      return trackSelection;
   }

   public Selection getUnmutableNoteSelection()
   {
      return unmutableNoteSelection;
   }

   /** Every selection, for clearing them all and for reports. */
   public List<Selection> all()
   {
      // The list has the same thirteen selections in the order the fields declare them.
      return List.of(clipLaneSelection, clipSelection, deviceSelection, launcherClipSelection,
         launcherSceneSelection, markerSelection, mixerDeviceLayerSelection, mixerDrumChainSelection,
         mutableNoteSelection, sceneSelection, trackLaneSelection, trackSelection, unmutableNoteSelection);
   }

   private final Selection clipLaneSelection = new Selection("clip_lane");
   private final Selection clipSelection = new Selection("clip");
   private final Selection deviceSelection = new Selection("device");
   private final Selection launcherClipSelection = new Selection("launcher_clip");
   private final Selection launcherSceneSelection = new Selection("launcher_scene");
   private final Selection markerSelection = new Selection("marker");
   private final Selection mixerDeviceLayerSelection = new Selection("mixer_device_layer");
   private final Selection mixerDrumChainSelection = new Selection("mixer_drum_chain");
   private final Selection mutableNoteSelection = new Selection("mutable_note");
   private final Selection sceneSelection = new Selection("scene");
   private final Selection trackLaneSelection = new Selection("track_lane");
   private final Selection trackSelection = new Selection("track");
   private final Selection unmutableNoteSelection = new Selection("unmutable_note");
}
