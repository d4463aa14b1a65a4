/*
 * Keeps the drum machine's pads in one private ItemChain subclass that serves both as the list of
 * chains and as the key-indexed pad lookup. The PADS parameter reads and inserts through that
 * object, and findByPresetId hands it out for the "DRUM_PADS" id. Chains are removed, whether from
 * the machine or from the pad list, through the shared removal operation. That operation copies
 * the chosen chains up front and, when it runs, removes only those still in the given list. A pad
 * can be added only if it has a key and no other pad already uses that key.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.flt.packaging.core.DeviceDefinitions;

import unnamed.Operation;
import unnamed.SignalFlow;

/**
 * The built-in drum machine: an instrument whose pads (the chains of its "DRUM_PADS" part) each play the devices
 * of their chain on one key.
 */
public class DrumMachine extends Device implements DeviceObject, DeviceObject.Contents {
   /**
    * DeviceType ties this descriptor to DrumMachine.class, so getObjectClass on it answers with
    * this class.
    */
   public static final DeviceDescriptor TYPE = new DeviceType("drum_machine", 4477, SignalFlow.NOTE_TO_AUDIO, DrumMachine.class);

   /** The preset id of the part that holds the pads. */
   public static final String PADS_ID = "DRUM_PADS";

   /** The pads, as the drum machine's list of chains. */
   public static final unnamed.ObjectListParameter PADS = new unnamed.ObjectListParameter("pads", -32006, TYPE,
      NestedChainSend.TYPE, unnamed.ReferenceStrength.STRONG, "pad", 0, null, 0) {
      // The object must be a DrumMachine; any other target fails with a ClassCastException at the
      // cast.
      @Override
      public List getItems(final com.drarovan.ramona.core.MetadataTarget object) {
         return ((DrumMachine) object).pads.getItems();
      }

      // The index argument is not used: the pad goes in through addPad, which checks its key and
      // leaves placement to addItem.
      @Override
      public void insert(final com.drarovan.ramona.core.MetadataTarget object,
         final com.drarovan.ramona.core.MetadataHolder item, final int index) {
         ((DrumMachine) object).pads.addPad((NestedChainSend) item);
      }
   };

   /**
    * Created with the machine and never replaced, so the lists returned by getPads, getDrumPads
    * and findByPresetId are all this same object.
    */
   private final Pads pads = new Pads();

   protected DrumMachine() {
      // Parents the pad list to this machine with no member descriptor, before any pad is added.
      pads.setParent(this, null);
   }

   /** A drum machine with no pads yet. */
   public static DrumMachine create() {
      return new DrumMachine();
   }

   /** The pads, one chain for each key played. */
   public ItemChain getPads() {
      return pads;
   }

   /** The pads, found and added by key. */
   public unnamed.DrumPads getDrumPads() {
      return pads;
   }

   @Override
   public MixedDevice deviceId() {
      return DeviceDefinitions.DRUM_MACHINE;
   }

   @Override
   public DeviceDescriptor checkInvariants() {
      return TYPE;
   }

   @Override
   public DrumMachine getContents() {
      return this;
   }

   /**
    * Only the exact id "DRUM_PADS" resolves; any other id, null included, throws
    * InvalidPresetIdentifierException.
    */
   @Override
   public Object findByPresetId(final String presetId) throws InvalidPresetIdentifierException {
      if (PADS_ID.equals(presetId)) {
         return pads;
      }
      throw new InvalidPresetIdentifierException(presetId);
   }

   @Override
   protected Operation createOperation(final List items) {
      // Uses the shared removal with the machine itself as the list, so only chains whose chain
      // list is this machine are removed.
      return removal(this, items);
   }

   /** Takes the chains out of the list (those still in it) when it runs. */
   public static Operation removal(final ItemChain list, final List items) {
      // Copies the items now, so later changes to the caller's list do not change what the
      // operation removes.
      final List<NestedChainSend> chains = new ArrayList<>(items);
      return new Operation() {
         @Override
         public String getName() {
            return "Remove Chains";
         }

         @Override
         public void execute() {
            for (final NestedChainSend chain : chains) {
               // Identity check at run time: a chain already removed, or moved to another list
               // since the operation was made, is skipped rather than removed from the wrong list.
               if (chain.getChainList() == list) {
                  list.removeItem(chain);
               }
            }
         }
      };
   }

   /** The pads of a drum machine. */
   private static final class Pads extends ItemChain implements unnamed.DrumPads {
      /**
       * One descriptor shared by every pad list; each of the four descriptor getters below returns
       * it.
       */
      private static final DeviceDescriptor PADS_TYPE = new DeviceType("drum_pads", 4478, SignalFlow.NOTE_TO_AUDIO, Pads.class);

      @Override
      public NestedChainSend getPad(final int key) {
         // Linear scan in list order, returning the first chain with the key. For example, with
         // pads on keys 36 and 38, getPad(38) returns the second pad and getPad(40) returns null.
         for (final Object item : getItems()) {
            if (((NestedChainSend) item).getKey() == key) {
               return (NestedChainSend) item;
            }
         }
         return null;
      }

      @Override
      public void addPad(final NestedChainSend pad) {
         // Checked only when assertions are enabled: the pad must have a key other than NO_KEY,
         // and no pad may already hold that key.
         assert unnamed.Checks.check(pad.getKey() != NestedChainSend.NO_KEY && getPad(pad.getKey()) == null);
         addItem(pad, true);
      }

      @Override
      public DeviceDescriptor getContextAccess() {
         return PADS_TYPE;
      }

      @Override
      public DeviceDescriptor getChannelStateDescriptor() {
         return PADS_TYPE;
      }

      @Override
      public DeviceDescriptor getLookupContextDescriptor() {
         return PADS_TYPE;
      }

      @Override
      public DeviceDescriptor getDocumentNodeDescriptor() {
         return PADS_TYPE;
      }

      @Override
      protected Operation createOperation(final List items) {
         return removal(this, items);
      }
   }

   /**
    * A descriptor that also carries the Java class of the objects it describes, given at
    * construction.
    */
   private static final class DeviceType extends DeviceDescriptor {
      private final Class<?> objectClass;

      DeviceType(final String name, final int id, final SignalFlow signalFlow, final Class<?> objectClass) {
         super(name, id, signalFlow);
         this.objectClass = objectClass;
      }

      @Override
      public Class getObjectClass() {
         return objectClass;
      }
   }
}
