/*
 * Handles one list member of an owner object: each index, count and item query, and each change,
 * passes the owner to the ObjectListParameter that holds the items, and that descriptor also
 * serves as relation, member, parameter and context accessor.
 */
package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContextAccessor;
import unnamed.MemberDescriptor;
import unnamed.ObjectListParameter;
import unnamed.Owner2;
import unnamed.ParameterDescriptor;

/**
 * A handle on a list member of an object: its objects by index.
 */
public class ListParameter extends ReferenceMember {

   public ListParameter(final ManagedObject owner, final ObjectListParameter list) {
      super(owner);
      assert list != null;
      this.list = list;
   }

   public ObjectListParameter getList() {
      return list;
   }

   @Override
   public MetadataTarget getElement(final int index) {
      return list.getItem(getOwner(), index);
   }

   @Override
   public int getCount() {
      return list.getCount(getOwner());
   }

   @Override
   public int indexOf(final MetadataTarget object) {
      return list.indexOf(getOwner(), object);
   }

   @Override
   public Owner2 getRelation() {
      return list;
   }

   @Override
   public List collectValues(final String attribute) {
      final List result = new ArrayList();
      collectValues(result, attribute);
      return result;
   }

   @Override
   public MemberDescriptor getMember() {
      return list;
   }

   @Override
   public ParameterDescriptor getParameterDescriptor() {
      return list;
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return list;
   }

   @Override
   public Object getValue() {
      // A fresh ArrayList, so a caller changing the returned list leaves the member untouched.
      return new ArrayList(list.getItems(getOwner()));
   }

   /** Replaces the whole list. */
   @Override
   public void setValue(final Object value) {
      // Removes from the last index down, so no removal shifts the items still to go; a count of 3
      // removes indices 2, 1, then 0.
      while (getCount() > 0) {
         list.remove(getOwner(), getCount() - 1);
      }
      // The value must be a List of MetadataHolders; they are appended in their order.
      for (final Object item : (List) value) {
         list.add(getOwner(), (MetadataHolder) item);
      }
   }

   private final ObjectListParameter list;
}
