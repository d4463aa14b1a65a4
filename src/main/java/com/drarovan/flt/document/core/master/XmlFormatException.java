/*
 * A reference to one parameter (the atom) of a device, held two ways: by the outermost device plus
 * a path from it, and by the innermost owner plus a path from that, along with the atom itself,
 * its path, name and value type. Each setter stores its field and then fires a member change under
 * that field's number, and listeners are added and removed per number. The reference answers which
 * objects it lies under (belongsTo, refersTo, getPath), and remap and relocate build re-targeted
 * copies through copyReference, whose field writes fire no events.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.Map;

import unnamed.AbstractAutomatableParameter;
import unnamed.ContextAccess;
import unnamed.ObjectContext;
import unnamed.ValueListener3;

/**
 * A device atom reference (class {@link DeviceAtomReference}): refers to an atom (a parameter) of a device by the
 * outermost device and the path from it, and by the innermost owner and the path from that; it also names the atom
 * and its value type. Device conversions re-target it ({@link #remap}, {@link #relocate}).
 */
public class XmlFormatException extends AtomReferenceObject implements BranchNode {
   /**
    * The member numbers under which each value's changes are fired and its listeners registered; a
    * setter and its two listener methods always share one number, so changing a number here moves
    * all three together.
    */
   static final int ATOM = 65;
   static final int OUTERMOST_DEVICE = 236;
   static final int PATH_FROM_OUTERMOST_DEVICE = 237;
   static final int INNERMOST_OWNER = 4913;
   static final int PATH_FROM_INNERMOST_OWNER = 4914;
   static final int ATOM_PATH = 4922;
   static final int ATOM_NAME = 4923;
   static final int VALUE_TYPE = 3730;

   String pathFromInnermostOwner = "";
   String pathFromOutermostDevice = "";
   String atomPath = "";
   String atomName = "";
   /**
    * The object fields start null until set; getPath and belongsTo compare them by identity, which
    * is why both reject a null argument first.
    */
   MetadataHolder innermostOwner;
   ObjectContext atom;
   AbstractAutomatableParameter valueType;
   Device outermostDevice;

   protected XmlFormatException() {
   }

   @Override
   public ContextAccess getContextAccess() {
      // refersTo compares this kind of descriptor, taken from the atom and its ancestors, against
      // the definition it is given.
      return DeviceAtomReference.INSTANCE;
   }

   // Texts

   public String getPathFromInnermostOwner() {
      return pathFromInnermostOwner;
   }

   public void setPathFromInnermostOwner(final String value) {
      // The field is written before the event fires, so a listener that calls the getter sees the
      // new value; there is no equality check, so setting the same value fires again.
      pathFromInnermostOwner = value;
      fireMemberChanged(PATH_FROM_INNERMOST_OWNER, value);
   }

   public void addPathFromInnermostOwnerListener(final ValueListener3 listener) {
      addMemberListener(PATH_FROM_INNERMOST_OWNER, listener);
   }

   public void removePathFromInnermostOwnerListener(final ValueListener3 listener) {
      removeMemberListener(PATH_FROM_INNERMOST_OWNER, listener);
   }

   public String getPathFromOutermostDevice() {
      return pathFromOutermostDevice;
   }

   public void setPathFromOutermostDevice(final String value) {
      pathFromOutermostDevice = value;
      fireMemberChanged(PATH_FROM_OUTERMOST_DEVICE, value);
   }

   public void addPathFromOutermostDeviceListener(final ValueListener3 listener) {
      addMemberListener(PATH_FROM_OUTERMOST_DEVICE, listener);
   }

   public void removePathFromOutermostDeviceListener(final ValueListener3 listener) {
      removeMemberListener(PATH_FROM_OUTERMOST_DEVICE, listener);
   }

   public String getAtomPath() {
      return atomPath;
   }

   public void setAtomPath(final String value) {
      atomPath = value;
      fireMemberChanged(ATOM_PATH, value);
   }

   public void addAtomPathListener(final ValueListener3 listener) {
      addMemberListener(ATOM_PATH, listener);
   }

   public void removeAtomPathListener(final ValueListener3 listener) {
      removeMemberListener(ATOM_PATH, listener);
   }

   public String getAtomName() {
      return atomName;
   }

   public void setAtomName(final String value) {
      atomName = value;
      fireMemberChanged(ATOM_NAME, value);
   }

   public void addAtomNameListener(final ValueListener3 listener) {
      addMemberListener(ATOM_NAME, listener);
   }

   public void removeAtomNameListener(final ValueListener3 listener) {
      removeMemberListener(ATOM_NAME, listener);
   }

   // Objects

   public MetadataHolder getInnermostOwner() {
      return innermostOwner;
   }

   public void setInnermostOwner(final MetadataHolder value) {
      innermostOwner = value;
      fireMemberChanged(INNERMOST_OWNER, value);
   }

   public void addInnermostOwnerListener(final ValueListener3 listener) {
      addMemberListener(INNERMOST_OWNER, listener);
   }

   public void removeInnermostOwnerListener(final ValueListener3 listener) {
      removeMemberListener(INNERMOST_OWNER, listener);
   }

   /** The referenced atom (a model object). */
   public MetadataHolder getAtom() {
      // The atom is stored as an ObjectContext, so this cast throws ClassCastException when a
      // non-null atom is not a MetadataHolder.
      return (MetadataHolder) atom;
   }

   public void setAtom(final ObjectContext value) {
      atom = value;
      fireMemberChanged(ATOM, value);
   }

   public void addAtomListener(final ValueListener3 listener) {
      addMemberListener(ATOM, listener);
   }

   public void removeAtomListener(final ValueListener3 listener) {
      removeMemberListener(ATOM, listener);
   }

   public AbstractAutomatableParameter getValueType() {
      return valueType;
   }

   public void setValueType(final AbstractAutomatableParameter value) {
      valueType = value;
      fireMemberChanged(VALUE_TYPE, value);
   }

   public void addValueTypeListener(final ValueListener3 listener) {
      addMemberListener(VALUE_TYPE, listener);
   }

   public void removeValueTypeListener(final ValueListener3 listener) {
      removeMemberListener(VALUE_TYPE, listener);
   }

   public Device getOutermostDevice() {
      return outermostDevice;
   }

   public void setOutermostDevice(final Device value) {
      outermostDevice = value;
      fireMemberChanged(OUTERMOST_DEVICE, value);
   }

   public void addOutermostDeviceListener(final ValueListener3 listener) {
      addMemberListener(OUTERMOST_DEVICE, listener);
   }

   public void removeOutermostDeviceListener(final ValueListener3 listener) {
      removeMemberListener(OUTERMOST_DEVICE, listener);
   }

   // Re-targeting

   /** The referenced atom. */
   @Override
   public ObjectContext resolveTarget() {
      return atom;
   }

   /** The path of the atom seen from the given device: from it as outermost device or as innermost owner. */
   public String getPath(final MetadataHolder device) {
      // The outermost device is checked first, so a device that is both outermost device and
      // innermost owner gets pathFromOutermostDevice; any other device, or null, gets null.
      if (device != null && device == outermostDevice) {
         return pathFromOutermostDevice;
      }
      if (device != null && device == innermostOwner) {
         return pathFromInnermostOwner;
      }
      return null;
   }

   /** Whether the reference points into the given object (its devices or its atom). */
   @Override
   public boolean belongsTo(final MetadataHolder owner) {
      // Without this check a null owner would match every unset object field, since null == null.
      if (owner == null) {
         return false;
      }
      if (owner == outermostDevice || owner == innermostOwner || owner == atom) {
         return true;
      }
      // Otherwise the owner counts only when the atom is a MetadataHolder lying below it, e.g. a
      // device holding a nested device that holds the atom.
      return atom instanceof final MetadataHolder holder && holder.isDescendantOf(owner);
   }

   /** Whether the atom is inside an object of the given class (a device definition). */
   public boolean refersTo(final Object definition) {
      // Walks from the atom up through getParent until null; an atom that is not a MetadataHolder
      // starts the walk at null and the result is false.
      for (MetadataHolder o = atom instanceof final MetadataHolder holder ? holder : null; o != null; o = o.getParent()) {
         if (o.getContextAccess() == definition) {
            return true;
         }
      }
      return false;
   }

   /**
    * A copy that refers to the objects the map gives for the referenced ones; {@code null} when the atom is not
    * mapped.
    */
   @Override
   public XmlFormatException remap(final Map objectMap) {
      // An unmapped atom yields no copy; the owner and the device are swapped only where the map
      // gives them objects of the right type. For example, a map of atom to a2 and outermost
      // device to d2 gives a copy with a2, d2 and the original innermost owner.
      final Object mappedAtom = objectMap.get(atom);
      if (!(mappedAtom instanceof ObjectContext)) {
         return null;
      }
      // The copy's fields are written directly, so remapping fires no member changes.
      final XmlFormatException copy = copyReference();
      copy.atom = (ObjectContext) mappedAtom;
      final Object mappedOwner = objectMap.get(innermostOwner);
      if (mappedOwner instanceof final MetadataHolder owner) {
         copy.innermostOwner = owner;
      }
      final Object mappedDevice = objectMap.get(outermostDevice);
      if (mappedDevice instanceof final Device device) {
         copy.outermostDevice = device;
      }
      return copy;
   }

   /** A copy with the given device as innermost owner, the path from it kept. */
   public XmlFormatException relocate(final MetadataHolder device) {
      // Only the innermost owner changes, so getPath on the copy returns the old
      // pathFromInnermostOwner for the new device, unless that device is also the outermost
      // device.
      final XmlFormatException copy = copyReference();
      copy.innermostOwner = device;
      return copy;
   }

   private XmlFormatException copyReference() {
      // Shallow: the copy shares the atom, owners, device and value type with this reference; only
      // the fields are duplicated.
      final XmlFormatException copy = new XmlFormatException();
      copy.pathFromInnermostOwner = pathFromInnermostOwner;
      copy.pathFromOutermostDevice = pathFromOutermostDevice;
      copy.atomPath = atomPath;
      copy.atomName = atomName;
      copy.innermostOwner = innermostOwner;
      copy.atom = atom;
      copy.valueType = valueType;
      copy.outermostDevice = outermostDevice;
      return copy;
   }

   @Override
   public String toString() {
      // Shows only the name and the path from the outermost device, so two references that differ
      // in any other field print alike.
      return "atom reference " + atomName + " (" + pathFromOutermostDevice + ")";
   }
}
