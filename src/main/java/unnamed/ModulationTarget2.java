/*
 * Keeps a modulation target's named track, clip and macro slots. A slot is found by a linear
 * search on its name, created and registered the first time it is asked for, then given a legacy
 * UUID and bound to the current track. Lifecycle hooks keep the slots in step with ownership:
 * being added rebinds every slot, and a removal clears the target and notifies each slot. Clip
 * resets and macro refreshes can also run later through defer, with one pending flag for each kind
 * so repeated requests queue only once. The active state follows whether target is set.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.TrackHandle;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.Track;
import com.drarovan.flt.document.core.master.TrackContainer;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ModelObject;

import java.util.List;

public class ModulationTarget2 extends ModulationBase implements ModulationInterface
{
   /**
    * Order matters here: initialize sets up the base state before onCreated runs, and the new
    * instance must already be attached when it is returned, as the assertion checks.
    */
   public static ModulationTarget2 create (final java.lang.String description, final boolean isSource)
   {
      final ModulationTarget2 newInstance = new ModulationTarget2 ();
      newInstance.initialize (description, isSource);
      newInstance.onCreated ();
      assert Invariants.check (newInstance.isAttached ());
      return newInstance;
   }


   /**
    * Leaves the object uninitialized, so instances should come from create, which runs initialize
    * and onCreated.
    */
   protected ModulationTarget2 ()
   {
   }


   /**
    * Name and legacyUuid must be non-empty and the target must be bound. An existing slot with
    * this name is reused; every call overwrites its legacy UUID and rebinds it, so repeated calls
    * return the same slot carrying the latest UUID.
    */
   @Override
   public ParamHandle getOrCreateTrackSlot (final java.lang.String name, final java.lang.String legacyUuid,
      final ParamDescriptor descriptor)
   {
      assert Invariants.verify (name != null);
      assert Invariants.verify (!name.isEmpty ());
      assert Invariants.verify (legacyUuid != null);
      assert Invariants.verify (!legacyUuid.isEmpty ());
      assert Invariants.verify (isBound ());

      TrackSlot trackSlot = findTrackSlot (name);

      if (trackSlot == null)
      {
         trackSlot = TrackSlot.create (name, descriptor, this);
         register (trackSlot);
         // Checks that register makes the slot visible to findTrackSlot, so the next call with
         // this name finds it instead of creating a duplicate.
         assert Invariants.verify (findTrackSlot (name) == trackSlot);
      }

      trackSlot.setLegacyUuid (legacyUuid);
      trackSlot.bindTo (getTrack ());

      return trackSlot;
   }


   /**
    * Returns the first slot whose name equals the argument, or null; with a null name no slot
    * matches and null is returned.
    */
   public TrackSlot findTrackSlot (final java.lang.String name)
   {
      for (TrackSlot slot : getTrackSlots ())
      {
         if (slot.getName ().equals (name))
            return slot;
      }
      return null;
   }


   /**
    * Only a Track from the current document that is not that document's main track counts as an
    * owner, so the main track gives false. With assertions off, non-Track or foreign-document
    * input also just returns false.
    */
   @Override
   protected boolean isOwnedBy (final ModelObject what)
   {
      assert Invariants.check (what instanceof Track);
      if (what instanceof Track)
      {
         final Track track = (Track) what;
         final Document doc = track.getDocument ();
         assert Invariants.check (doc == getCurrentDocument ());
         if (doc == getCurrentDocument ())
         {
            return track != doc.getMainTrack ();
         }
      }
      return false;
   }


   /**
    * The base must be initialised before completeInitialization runs.
    */
   protected final void initialize (final java.lang.String description, final boolean isSource)
   {
      super.initBase (description, isSource);
      completeInitialization ();
   }


   @Override
   protected void onAttached (final ModelObject owner)
   {
      super.onAttached (owner);
      // Only a Document owner triggers the slot reset and refresh; any other owner only goes
      // through super.
      if (owner instanceof com.drarovan.flt.document.core.master.Document)
      {
         onDocumentChanged ((com.drarovan.flt.document.core.master.Document) owner);
      }
   }


   /**
    * The doc argument is not read. Both steps run immediately and clear their pending flags, so
    * later schedule calls can queue again.
    */
   private void onDocumentChanged (final com.drarovan.flt.document.core.master.Document doc)
   {
      resetClipSlots ();
      refreshMacroSlots ();
   }


   @Override
   protected boolean hasTarget ()
   {
      return target != null;
   }


   protected Track getTarget ()
   {
      return target;
   }


   /**
    * When enabled, the source becomes the container of the current track; with no track or no
    * container, the source is left unchanged.
    */
   @Override
   protected void refreshSourceFromTrack ()
   {
      assert Invariants.check (isBound ());
      if (isEnabled ())
      {
         final com.drarovan.flt.document.core.master.Track track = getTrack ();
         if (track != null)
         {
            final TrackContainer param = track.getContainer ();
            if (param != null)
            {
               setSource (param);
            }
         }
      }
   }


   /**
    * Works only when the track is a TrackContainer: it picks the first child, otherwise the first
    * extra, and with neither it leaves the source unchanged.
    */
   @Override
   protected void refreshSourceFallback ()
   {
      assert Invariants.check (isBound ());

      if (isEnabled ())
      {
         final ModelObject track = getTrack ();

         if (track instanceof TrackContainer)
         {
            final TrackContainer pl = (TrackContainer) track;

            if (pl.getChildCount () > 0)
            {
               setSource (pl.getChild (0));
            }
            else if (pl.getExtraCount () > 0)
            {
               setSource (pl.getExtra (0));
            }
         }
      }
   }


   /**
    * Follows the same pattern as getOrCreateTrackSlot. slotPolicy is used only when a slot is
    * created, so an existing slot keeps its original policy.
    */
   public ClipSlot getOrCreateClipSlot (final java.lang.String name, final java.lang.String legacyUuid,
      final SlotPolicy slotPolicy)
   {
      assert Invariants.check (name != null);
      assert Invariants.check (!name.isEmpty ());
      assert Invariants.check (legacyUuid != null);
      assert Invariants.check (!legacyUuid.isEmpty ());
      assert Invariants.check (isBound ());
      assert Invariants.check (slotPolicy != null);

      ClipSlot clipSlot = findClipSlot (name);

      if (clipSlot == null)
      {
         clipSlot = ClipSlot.create (name, slotPolicy);
         register (clipSlot);
         assert Invariants.check (findClipSlot (name) == clipSlot);
      }

      clipSlot.setLegacyUuid (legacyUuid);
      clipSlot.bindTo (getTrack ());

      return clipSlot;
   }


   public ClipSlot findClipSlot (final java.lang.String name)
   {
      for (ClipSlot slot : getClipSlots ())
      {
         if (slot.getName ().equals (name))
            return slot;
      }
      return null;
   }


   /**
    * New macro slots are always created with the flag true; the pattern otherwise matches the
    * other get-or-create methods.
    */
   @Override
   public ParamSlot getOrCreateMacroSlot (final java.lang.String name, final java.lang.String legacyUuid)
   {
      assert Invariants.check (name != null);
      assert Invariants.check (!name.isEmpty ());
      assert Invariants.check (legacyUuid != null);
      assert Invariants.check (!legacyUuid.isEmpty ());
      assert Invariants.check (isBound ());

      MacroSlot macroSlot = findMacroSlot (name);

      if (macroSlot == null)
      {
         macroSlot = MacroSlot.create (name, true);
         register (macroSlot);
         assert Invariants.check (findMacroSlot (name) == macroSlot);
      }

      macroSlot.setLegacyUuid (legacyUuid);
      macroSlot.bindTo (getTrack ());

      return macroSlot;
   }


   public MacroSlot findMacroSlot (final java.lang.String name)
   {
      for (MacroSlot slot : getMacroSlots ())
      {
         if (slot.getName ().equals (name))
            return slot;
      }
      return null;
   }


   /**
    * Rebinds every clip, macro and track slot to the current track, which may be null.
    */
   @Override
   protected void onAdded (final ModelObject owner)
   {
      super.onAdded (owner);

      final Track track = getTrack ();

      for (final ClipSlot clipSlot : getClipSlots ())
      {
         clipSlot.bindTo (track);
      }

      for (final MacroSlot macroSlot : getMacroSlots ())
      {
         macroSlot.bindTo (track);
      }

      for (final TrackSlot trackSlot : getTrackSlots ())
      {
         trackSlot.bindTo (track);
      }
   }


   /**
    * The target is cleared first when the removed object is the target or contains it; after that,
    * the removal is forwarded to every slot of each kind.
    */
   @Override
   protected void onRemoved (final ModelObject owner)
   {
      super.onRemoved (owner);

      if (target != null)
      {
         if (target == owner || target.contains (owner))
         {
            assignTrack ((TrackHandle) null);
         }
      }

      // The cast through List<?> reinterprets the element type of the returned list.
      for (final TrackSlot trackSlot : ((List<TrackSlot>) (List<?>) getTrackSlots ()))
      {
         trackSlot.onRemoved (owner);
      }

      for (final ClipSlot clipSlot : ((List<ClipSlot>) (List<?>) getClipSlots ()))
      {
         clipSlot.onRemoved (owner);
      }

      for (final MacroSlot macroSlot : ((List<MacroSlot>) (List<?>) getMacroSlots ()))
      {
         macroSlot.onRemoved (owner);
      }
   }


   /**
    * Keeps the rule checked in checkInvariants: the target is active exactly when target is
    * non-null.
    */
   @Override
   protected void onTargetChanged (final Track track)
   {
      super.onTargetChanged (track);

      setActive (target != null);
   }


   /**
    * Expects a non-null Track and reads its parameter source directly.
    */
   @Override
   protected ParamSource getParamSource (final ModelObject object)
   {
      assert Invariants.check (object != null);
      assert Invariants.check (object instanceof Track);
      return ((Track) object).getParamSource ();
   }


   /**
    * Reassigns the current track, which must be non-null.
    */
   @Override
   protected void refreshTrack ()
   {
      final Track track = getTrack ();
      assert Invariants.check (track != null);
      assignTrack ((TrackHandle) track);
   }


   /**
    * Only the current target is expected here; the target is cleared through assignTrack.
    */
   @Override
   protected void onTargetRemoved (final ModelObject target)
   {
      assert Invariants.check (target != null);
      assert Invariants.check (target == this.target);
      assignTrack ((TrackHandle) null);
   }


   /**
    * Acts only when scale is the same object as analyzedBpm. The flag is set only if defer accepts
    * the task, so a refused defer lets a later call try again.
    */
   public void scheduleClipSlotReset (final Scale scale)
   {
      if (scale == analyzedBpm)
      {
         if (!clipSlotResetPending)
         {
            if (defer (this::resetClipSlots))
            {
               clipSlotResetPending = true;
            }
         }
      }
   }


   /**
    * The flag is cleared before the resets, so a schedule call made while they run can queue
    * another reset.
    */
   private void resetClipSlots ()
   {
      clipSlotResetPending = false;
      for (final ClipSlot clipSlot : getClipSlots ())
      {
         clipSlot.reset ();
      }
   }


   /**
    * Same gating as scheduleClipSlotReset, using its own flag.
    */
   public void scheduleMacroSlotRefresh (final Scale scale)
   {
      if (scale == analyzedBpm)
      {
         if (!macroSlotRefreshPending)
         {
            if (defer (this::refreshMacroSlots))
            {
               macroSlotRefreshPending = true;
            }
         }
      }
   }


   private void refreshMacroSlots ()
   {
      macroSlotRefreshPending = false;
      for (final MacroSlot macroSlot : getMacroSlots ())
      {
         macroSlot.refresh ();
      }
   }


   /**
    * The active state matches whether target is set, a set target must be the same object as
    * analyzedBpm, and a null analyzedBpm implies a null target.
    */
   @Override
   public void checkInvariants () throws InvariantFailedException
   {
      super.checkInvariants ();
      assert Invariants.check (isActive () == (target != null));
      assert Invariants.check (target != null ? analyzedBpm == target : true);
      assert Invariants.check (analyzedBpm == null ? target == null : true);
   }


   @Override
   protected ModelObject getTargetKey ()
   {
      return getTarget ();
   }


   /**
    * A generic slot request is always served as a clip slot.
    */
   @Override
   public SlotHandle getOrCreateSlot (final java.lang.String name, final java.lang.String uuid,
      final SlotPolicy policy)
   {
      return getOrCreateClipSlot (name, uuid, policy);
   }


   private boolean clipSlotResetPending;
   private boolean macroSlotRefreshPending;
}
