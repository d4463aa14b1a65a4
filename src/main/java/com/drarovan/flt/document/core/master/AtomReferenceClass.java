/*
 * Describes the class of atom references: its one declared member, a weak reference to an atom,
 * and a boolean method that compares two references, both built on first request. Every generic
 * object and string accessor casts its target to AtomReferenceObject and passes it to a matching
 * reference-level method, which calls the inherited store. A subclass overrides a reference-level
 * method, handles its own member ids and passes the rest up with super. Object creation and the
 * instance class follow the same pattern: createObject goes through newInstance, and
 * getObjectClass through getInstanceClass.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.type.BooleanType;
import com.drarovan.ramona.type.ValueType;

import java.util.List;

import unnamed.AtomClass;
import unnamed.ContextAccess;
import unnamed.ErrorMessageParam;
import unnamed.FileItemParameter;
import unnamed.MethodDefinition;
import unnamed.ReferenceStrength;
import unnamed.ValueListener3;

/**
 * The class descriptor of atom references ("atom_reference"): objects that refer to one atom (a parameter inside a
 * device). Its reference-level accessors are the level that subclasses hand unknown member ids to; they keep the
 * values in the object's generic member store.
 */
public class AtomReferenceClass extends ContextAccess {
   /**
    * INSTANCE is the owner given to both lazily built definitions, even when a subclass object
    * asks for them.
    */
   public static final AtomReferenceClass INSTANCE = new AtomReferenceClass("atom_reference", 100);

   /**
    * These are static and set on the first call of atom() or refersToSameAtom(), so this class and
    * all its subclasses share one definition of each.
    */
   private static FileItemParameter atomField;
   private static MethodDefinition refersToSameAtomField;

   protected AtomReferenceClass(final String name, final int id) {
      super(name, id);
   }

   /** The referenced atom. */
   public FileItemParameter atom() {
      if (atomField == null) {
         atomField = new FileItemParameter("atom", 65, INSTANCE, AtomClass.INSTANCE, ReferenceStrength.WEAK, "atom",
            true, 389);
      }
      return atomField;
   }

   /** The method that tells whether two references refer to the same atom. */
   public MethodDefinition refersToSameAtom() {
      if (refersToSameAtomField == null) {
         // The method takes one parameter, other, typed by INSTANCE.asType() as a reference to an
         // atom_reference object, and returns a boolean.
         refersToSameAtomField = new MethodDefinition("refers_to_same_atom", 67, INSTANCE, BooleanType.instance(),
            new ErrorMessageParam[] { new ErrorMessageParam("other", INSTANCE.asType()) }, false);
      }
      return refersToSameAtomField;
   }

   @Override
   protected void collectFields(final List list) {
      // super runs first, so the inherited members come before atom in the list.
      super.collectFields(list);
      addField(atom(), list);
   }

   /** This class as the type of a value (a reference to one of its objects). */
   public ValueType asType() {
      return getReferenceType();
   }

   public void setClassProperty(final String property, final Object value) {
      setAttribute(property, value);
   }

   /** Completes the class: super class and members. */
   public void completeSetup() {
      finishSetup();
   }

   /** The Java class of the objects; {@code null} for this abstract class. */
   public Class getInstanceClass() {
      // getObjectClass returns this value, so a subclass that names its Java class overrides
      // getInstanceClass, not getObjectClass.
      return null;
   }

   @Override
   public Class getObjectClass() {
      return getInstanceClass();
   }

   /** Creates a new object of this class. */
   protected MetadataHolder newInstance() {
      // createObject is routed here, so a subclass overrides newInstance to make its own objects;
      // this base version uses the inherited creation.
      return super.createObject();
   }

   @Override
   protected MetadataHolder createObject() {
      return newInstance();
   }

   // Reference-level accessors: the generic member store.

   protected void removeReferenceObjectListener(final AtomReferenceObject referenceObject, final int id,
      final ValueListener3 listener) {
      // Each reference-level method calls super explicitly, because the unqualified object-level
      // method is overridden below and would come straight back here and recurse without end.
      super.removeObjectListener(referenceObject, id, listener);
   }

   protected void addReferenceObjectListener(final AtomReferenceObject referenceObject, final int id,
      final ValueListener3 listener) {
      super.addObjectListener(referenceObject, id, listener);
   }

   public void setReferenceObject(final AtomReferenceObject referenceObject, final int id,
      final MetadataHolder value) {
      super.setObject(referenceObject, id, value);
   }

   public MetadataHolder getReferenceObject(final AtomReferenceObject referenceObject, final int id) {
      return super.getObject(referenceObject, id);
   }

   protected void setReferenceObjectDirect(final AtomReferenceObject referenceObject, final int id,
      final MetadataHolder value) {
      super.setObjectDirect(referenceObject, id, value);
   }

   public void removeReferenceStringListener(final AtomReferenceObject referenceObject, final int id,
      final ValueListener3 listener) {
      super.removeStringListener(referenceObject, id, listener);
   }

   public void addReferenceStringListener(final AtomReferenceObject referenceObject, final int id,
      final ValueListener3 listener) {
      super.addStringListener(referenceObject, id, listener);
   }

   public void setReferenceString(final AtomReferenceObject referenceObject, final int id, final String value) {
      super.setString(referenceObject, id, value);
   }

   public String getReferenceString(final AtomReferenceObject referenceObject, final int id) {
      return super.getString(referenceObject, id);
   }

   protected void setReferenceStringDirect(final AtomReferenceObject referenceObject, final int id,
      final String value) {
      super.setStringDirect(referenceObject, id, value);
   }

   // The object-level accessors hand atom references to the reference level.

   @Override
   protected void removeObjectListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      // The cast throws ClassCastException for a target that is not an AtomReferenceObject, and
      // every object-level override below casts the same way.
      removeReferenceObjectListener((AtomReferenceObject) target, id, listener);
   }

   @Override
   protected void addObjectListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      addReferenceObjectListener((AtomReferenceObject) target, id, listener);
   }

   @Override
   public void setObject(final MetadataTarget target, final int id, final MetadataHolder value) {
      // A set through the object-level API lands in setReferenceObject, so a subclass override of
      // that method sees every object write made to its instances.
      setReferenceObject((AtomReferenceObject) target, id, value);
   }

   @Override
   protected void setObjectDirect(final MetadataTarget target, final int id, final MetadataHolder value) {
      setReferenceObjectDirect((AtomReferenceObject) target, id, value);
   }

   @Override
   public MetadataHolder getObject(final MetadataTarget target, final int id) {
      return getReferenceObject((AtomReferenceObject) target, id);
   }

   @Override
   public void removeStringListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      removeReferenceStringListener((AtomReferenceObject) target, id, listener);
   }

   @Override
   public void addStringListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      addReferenceStringListener((AtomReferenceObject) target, id, listener);
   }

   @Override
   public void setString(final MetadataTarget target, final int id, final String value) {
      // String writes take the same path as object writes: a subclass override of
      // setReferenceString sees them first and hands unknown ids to this base version.
      setReferenceString((AtomReferenceObject) target, id, value);
   }

   @Override
   protected void setStringDirect(final MetadataTarget target, final int id, final String value) {
      setReferenceStringDirect((AtomReferenceObject) target, id, value);
   }

   @Override
   public String getString(final MetadataTarget target, final int id) {
      return getReferenceString((AtomReferenceObject) target, id);
   }
}
