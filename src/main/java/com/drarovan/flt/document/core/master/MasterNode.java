/*
 * Describes the members that every document item shares, and maps each member id onto the fields
 * and accessors of a DocumentItemBase. BASE alone declares and owns the member objects. Each
 * getter called on another descriptor forwards to BASE, so all descriptors hand out the same
 * lazily created objects, and collectFields adds them only to BASE's list. The value methods cast
 * the target to DocumentItemBase, switch on the member id and pass other ids to the superclass.
 * The set methods go through the item's setters, while the assign methods write its fields
 * directly.
 */
package com.drarovan.flt.document.core.master;

import java.util.List;
import java.util.UUID;

import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.type.Types;

import unnamed.BooleanOption;
import unnamed.ChildInfo;
import unnamed.ContextAccess;
import unnamed.ErrorMessageParam;
import unnamed.IntParameter;
import unnamed.InvokedEventProperty;
import unnamed.ObjectInfo;
import unnamed.ObjectProperty;
import unnamed.ValueListener3;

/**
 * The class descriptor of the document items ({@link DocumentItemBase}): their uuid and scope, their flags (enabled,
 * active, selected, visible, locked, armed, soloed, bypassed), their indices (current and target), priority and rank,
 * and the events they fire. Each kind of item has a descriptor of this class whose super class is {@link #BASE}, which
 * declares the members; the values are kept in the item's fields.
 */
public class MasterNode extends ContextAccess implements MasterInfo, ObjectInfo, ChildInfo {

   /**
    * The one descriptor that declares the shared members; every other instance of this class takes
    * it as super class in initSuperClass and forwards its member getters to it.
    */
   public static final MasterNode BASE = new MasterNode("document_item", 6210);

   /**
    * Member ids serve both to build the member objects and as the switch keys of the value and
    * listener methods, so each must stay distinct within this class; the event members use literal
    * ids that follow on from SCOPE.
    */
   private static final int ENABLED = 10150, ACTIVE = 10151, SELECTED = 10152, VISIBLE = 10153, LOCKED = 10154,
      ARMED = 10155, SOLOED = 10156, BYPASSED = 10157, CURRENT_INDEX = 10158, TARGET_INDEX = 10159, PRIORITY = 10160,
      RANK = 10161, UUID_ID = 10162, SCOPE = 10163;

   /**
    * Subclasses pass their own name and id; BASE is the only instance this class creates itself.
    */
   protected MasterNode(final String name, final int id) {
      super(name, id);
   }

   @Override
   public void initSuperClass() {
      // BASE is the root of the chain and gets no super class here, which keeps it from naming
      // itself as its own super class.
      if (this != BASE) {
         setSuperClass(BASE);
      }
   }

   @Override
   public Class getInstanceClass() {
      // Only BASE maps to DocumentItemBase; other descriptors take whatever instance class the
      // superclass gives them.
      return this == BASE ? DocumentItemBase.class : super.getInstanceClass();
   }

   @Override
   protected void collectFields(final List list) {
      super.collectFields(list);
      // Only BASE adds the members, after the superclass's fields; any other descriptor returns
      // here, so the shared members are not listed again in its own list.
      if (this != BASE) {
         return;
      }
      // Calling each getter also builds any member not yet created; the list fixes the order of
      // addition: uuid and scope, the eight flags, the four integers, then the ten events.
      for (final Object member : List.of(getUuidId(), getScopeId(), getEnabledId(), getActiveId(), getSelectedId(),
         getVisibleId(), getLockedId(), getArmedId(), getSoloedId(), getBypassedId(), getCurrentIndexId(),
         getTargetIndexId(), getPriorityId(), getRankId(), getRankNotifyId(), getPriorityNotifyId(), getResetId(),
         getGestureId(), getValueEventId(), getEventId(), getStateId(), getActionId(), getIndicesId(), getFlagsId())) {
         addField(member, list);
      }
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Members (declared by BASE)

   public ObjectProperty getUuidId() {
      // Forwarding keeps a single ObjectProperty per member, owned by BASE and shared by every
      // descriptor.
      if (this != BASE) {
         return BASE.getUuidId();
      }
      // Created on first request; later calls return the same object.
      if (uuid == null) {
         uuid = new ObjectProperty("uuid", UUID_ID, this, 0);
      }
      return uuid;
   }

   public ObjectProperty getScopeId() {
      if (this != BASE) {
         return BASE.getScopeId();
      }
      if (scope == null) {
         scope = new ObjectProperty("scope", SCOPE, this, 0);
      }
      return scope;
   }

   public BooleanOption getEnabledId() {
      // Same forwarding and lazy creation as getUuidId in one expression: flag returns the
      // existing option or a new one, and the assignment stores it, so the field is only ever set
      // on BASE.
      return this != BASE ? BASE.getEnabledId() : (enabled = flag(enabled, "enabled", ENABLED));
   }

   public BooleanOption getActiveId() {
      return this != BASE ? BASE.getActiveId() : (active = flag(active, "active", ACTIVE));
   }

   public BooleanOption getSelectedId() {
      return this != BASE ? BASE.getSelectedId() : (selected = flag(selected, "selected", SELECTED));
   }

   public BooleanOption getVisibleId() {
      return this != BASE ? BASE.getVisibleId() : (visible = flag(visible, "visible", VISIBLE));
   }

   public BooleanOption getLockedId() {
      return this != BASE ? BASE.getLockedId() : (locked = flag(locked, "locked", LOCKED));
   }

   public BooleanOption getArmedId() {
      return this != BASE ? BASE.getArmedId() : (armed = flag(armed, "armed", ARMED));
   }

   public BooleanOption getSoloedId() {
      return this != BASE ? BASE.getSoloedId() : (soloed = flag(soloed, "soloed", SOLOED));
   }

   public BooleanOption getBypassedId() {
      return this != BASE ? BASE.getBypassedId() : (bypassed = flag(bypassed, "bypassed", BYPASSED));
   }

   public IntParameter getCurrentIndexId() {
      // The integer members follow the same pattern; their names use underscores, e.g.
      // current_index for CURRENT_INDEX.
      return this != BASE ? BASE.getCurrentIndexId() : (currentIndex = index(currentIndex, "current_index", CURRENT_INDEX));
   }

   public IntParameter getTargetIndexId() {
      return this != BASE ? BASE.getTargetIndexId() : (targetIndex = index(targetIndex, "target_index", TARGET_INDEX));
   }

   public IntParameter getPriorityId() {
      return this != BASE ? BASE.getPriorityId() : (priority = index(priority, "priority", PRIORITY));
   }

   public IntParameter getRankId() {
      return this != BASE ? BASE.getRankId() : (rank = index(rank, "rank", RANK));
   }

   public InvokedEventProperty getRankNotifyId() {
      // Event members take ids 10164 to 10173 in the order of these getters; none of them has a
      // case in the value or listener methods below.
      return this != BASE ? BASE.getRankNotifyId() : (rankNotify = event(rankNotify, "rank_changed", 10164));
   }

   public InvokedEventProperty getPriorityNotifyId() {
      return this != BASE ? BASE.getPriorityNotifyId() : (priorityNotify = event(priorityNotify, "priority_changed", 10165));
   }

   public InvokedEventProperty getResetId() {
      return this != BASE ? BASE.getResetId() : (reset = event(reset, "reset", 10166));
   }

   public InvokedEventProperty getGestureId() {
      return this != BASE ? BASE.getGestureId() : (gesture = event(gesture, "gesture", 10167));
   }

   public InvokedEventProperty getValueEventId() {
      return this != BASE ? BASE.getValueEventId() : (valueEvent = event(valueEvent, "value_event", 10168));
   }

   public InvokedEventProperty getEventId() {
      return this != BASE ? BASE.getEventId() : (event = event(event, "event", 10169));
   }

   public InvokedEventProperty getStateId() {
      return this != BASE ? BASE.getStateId() : (state = event(state, "state_changed", 10170));
   }

   public InvokedEventProperty getActionId() {
      return this != BASE ? BASE.getActionId() : (action = event(action, "action", 10171));
   }

   public InvokedEventProperty getIndicesId() {
      return this != BASE ? BASE.getIndicesId() : (indices = event(indices, "indices_changed", 10172));
   }

   public InvokedEventProperty getFlagsId() {
      return this != BASE ? BASE.getFlagsId() : (flags = event(flags, "flags_changed", 10173));
   }

   private BooleanOption flag(final BooleanOption existing, final String name, final int id) {
      // New flags start as false; the owner passed is this, which is always BASE because only
      // BASE's getters reach this call.
      return existing != null ? existing : new BooleanOption(name, id, this, false, 0);
   }

   private IntParameter index(final IntParameter existing, final String name, final int id) {
      // Integer members start at 0 and are given the whole int range as their bounds.
      return existing != null ? existing : new IntParameter(name, id, this, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
   }

   /** An event member; its arguments travel in the notification (see {@link unnamed.ValueTransaction#dispatch}). */
   private InvokedEventProperty event(final InvokedEventProperty existing, final String name, final int id) {
      // Events are declared with a void type and an empty parameter array.
      return existing != null ? existing
         : new InvokedEventProperty(name, id, this, Types.voidType(), new ErrorMessageParam[0], false);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Values by id: the item's fields

   @Override
   public boolean getBoolean(final MetadataTarget target, final int id) {
      // The cast happens before the switch, so every call, even one whose id the superclass
      // handles, needs a DocumentItemBase target or throws ClassCastException.
      final DocumentItemBase item = (DocumentItemBase) target;
      return switch (id) {
         case ENABLED -> item.isEnabled();
         case ACTIVE -> item.isActive();
         case SELECTED -> item.isSelected();
         case VISIBLE -> item.isVisible();
         case LOCKED -> item.isLocked();
         case ARMED -> item.isArmed();
         case SOLOED -> item.isSoloed();
         case BYPASSED -> item.isBypassed();
         default -> super.getBoolean(target, id);
      };
   }

   @Override
   public void setBoolean(final MetadataTarget target, final int id, final boolean value) {
      final DocumentItemBase item = (DocumentItemBase) target;
      // Routes through the item's setter methods, unlike assignBoolean, which writes the same
      // values straight into the fields.
      switch (id) {
         case ENABLED -> item.setEnabled(value);
         case ACTIVE -> item.setActive(value);
         case SELECTED -> item.setSelected(value);
         case VISIBLE -> item.setVisible(value);
         case LOCKED -> item.setLocked(value);
         case ARMED -> item.setArmed(value);
         case SOLOED -> item.setSoloed(value);
         case BYPASSED -> item.setBypassed(value);
         default -> super.setBoolean(target, id, value);
      }
   }

   @Override
   protected void assignBoolean(final MetadataTarget target, final int id, final boolean value) {
      final DocumentItemBase item = (DocumentItemBase) target;
      // Writes the item's fields directly without calling its setters; those fields must therefore
      // be accessible from this class.
      switch (id) {
         case ENABLED -> item.enabled = value;
         case ACTIVE -> item.active = value;
         case SELECTED -> item.selected = value;
         case VISIBLE -> item.visible = value;
         case LOCKED -> item.locked = value;
         case ARMED -> item.armed = value;
         case SOLOED -> item.soloed = value;
         case BYPASSED -> item.bypassed = value;
         default -> super.assignBoolean(target, id, value);
      }
   }

   @Override
   public int getInt(final MetadataTarget target, final int id) {
      final DocumentItemBase item = (DocumentItemBase) target;
      // Only the four integer members are read here; uuid is read through getMemberValue.
      return switch (id) {
         case CURRENT_INDEX -> item.getCurrentIndex();
         case TARGET_INDEX -> item.getTargetIndex();
         case PRIORITY -> item.getPriority();
         case RANK -> item.getRank();
         default -> super.getInt(target, id);
      };
   }

   @Override
   public void setInt(final MetadataTarget target, final int id, final int value) {
      final DocumentItemBase item = (DocumentItemBase) target;
      switch (id) {
         case CURRENT_INDEX -> item.setCurrentIndex(value);
         case TARGET_INDEX -> item.setTargetIndex(value);
         case PRIORITY -> item.setPriority(value);
         case RANK -> item.setRank(value);
         default -> super.setInt(target, id, value);
      }
   }

   @Override
   protected void assignInt(final MetadataTarget target, final int id, final int value) {
      final DocumentItemBase item = (DocumentItemBase) target;
      switch (id) {
         case CURRENT_INDEX -> item.currentIndex = value;
         case TARGET_INDEX -> item.targetIndex = value;
         case PRIORITY -> item.priority = value;
         case RANK -> item.rank = value;
         default -> super.assignInt(target, id, value);
      }
   }

   @Override
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> type) {
      // Only uuid is answered here; scope, although BASE declares it, goes to the superclass like
      // any other id.
      return memberId == UUID_ID ? ((DocumentItemBase) target).getUuid() : super.getMemberValue(target, memberId, type);
   }

   @Override
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> type, final Object value) {
      // The value is cast to UUID, so a value of another type throws ClassCastException while null
      // passes the cast; the change goes through updateUuid.
      if (memberId == UUID_ID) {
         ((DocumentItemBase) target).updateUuid((UUID) value);
      } else {
         super.setMemberValue(target, memberId, type, value);
      }
   }

   @Override
   public void assignMemberValue(final MetadataTarget target, final int memberId, final Object value) {
      // Direct field write, the counterpart of setMemberValue that skips updateUuid.
      if (memberId == UUID_ID) {
         ((DocumentItemBase) target).uuid = (UUID) value;
      } else {
         super.assignMemberValue(target, memberId, value);
      }
   }

   // Listeners: both typed entry points reach the item's listener list of the member.

   @Override
   public void addBooleanListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      // Boolean and int requests share one dispatch keyed only by id, so the listener reaches the
      // same member list whichever entry point is used.
      addListener(target, id, listener);
   }

   @Override
   public void addIntListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      addListener(target, id, listener);
   }

   @Override
   public void removeBooleanListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      removeListener(target, id, listener);
   }

   @Override
   public void removeIntListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      removeListener(target, id, listener);
   }

   @SuppressWarnings("unchecked")
   private void addListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      // Covers uuid, the eight flags and the four integers; ids of the events, of scope and of
      // anything else go on to the superclass.
      final DocumentItemBase item = (DocumentItemBase) target;
      switch (id) {
         case UUID_ID -> item.addUuidListener(listener);
         case ENABLED -> item.addEnabledListener(listener);
         case ACTIVE -> item.addActiveListener(listener);
         case SELECTED -> item.addSelectedListener(listener);
         case VISIBLE -> item.addVisibleListener(listener);
         case LOCKED -> item.addLockedListener(listener);
         case ARMED -> item.addArmedListener(listener);
         case SOLOED -> item.addSoloedListener(listener);
         case BYPASSED -> item.addBypassedListener(listener);
         case CURRENT_INDEX -> item.addCurrentIndexListener(listener);
         case TARGET_INDEX -> item.addTargetIndexListener(listener);
         case PRIORITY -> item.addPriorityListener(listener);
         case RANK -> item.addRankListener(listener);
         default -> super.addBooleanListener(target, id, listener);
      }
   }

   @SuppressWarnings("unchecked")
   private void removeListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      // Mirrors addListener case for case, so a listener added under an id is removed from the
      // same list.
      final DocumentItemBase item = (DocumentItemBase) target;
      switch (id) {
         case UUID_ID -> item.removeUuidListener(listener);
         case ENABLED -> item.removeEnabledListener(listener);
         case ACTIVE -> item.removeActiveListener(listener);
         case SELECTED -> item.removeSelectedListener(listener);
         case VISIBLE -> item.removeVisibleListener(listener);
         case LOCKED -> item.removeLockedListener(listener);
         case ARMED -> item.removeArmedListener(listener);
         case SOLOED -> item.removeSoloedListener(listener);
         case BYPASSED -> item.removeBypassedListener(listener);
         case CURRENT_INDEX -> item.removeCurrentIndexListener(listener);
         case TARGET_INDEX -> item.removeTargetIndexListener(listener);
         case PRIORITY -> item.removePriorityListener(listener);
         case RANK -> item.removeRankListener(listener);
         default -> super.removeBooleanListener(target, id, listener);
      }
   }

   /**
    * Member objects, set only on BASE by the lazy getters; on any other descriptor they stay null.
    */
   private ObjectProperty uuid;
   private ObjectProperty scope;
   private BooleanOption enabled, active, selected, visible, locked, armed, soloed, bypassed;
   private IntParameter currentIndex, targetIndex, priority, rank;
   private InvokedEventProperty rankNotify, priorityNotify, reset, gesture, valueEvent, event, state, action, indices,
      flags;
}
