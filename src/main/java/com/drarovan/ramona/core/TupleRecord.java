package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.RecordType;

/**
 * A record of plain values of a record type, read by position: its fields are numbered from 0 to
 * {@link #getFieldCount()} - 1. Two records are equal when their types and fields are.
 */
public abstract class TupleRecord implements MetadataRecord
{
   protected TupleRecord(final RecordType type)
   {
      this.type = type;
   }

   public abstract int getFieldCount();

   public abstract Object getField(int fieldIndex);

   public List<Object> getFields()
   {
      final List<Object> result = new ArrayList<>(getFieldCount());
      for (int i = 0; i < getFieldCount(); i++)
         result.add(getField(i));
      return Collections.unmodifiableList(result);
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof TupleRecord that && Objects.equals(type, that.type) && getFields().equals(that.getFields());
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(type, getFields());
   }

   @Override
   public String toString()
   {
      return (type == null ? getClass().getSimpleName() : type.getName()) + getFields();
   }

   private final RecordType type;
}
