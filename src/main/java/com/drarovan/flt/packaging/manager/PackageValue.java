package com.drarovan.flt.packaging.manager;

import java.util.Objects;

import unnamed.Attribute;
import unnamed.ValueChangeSupport;

/** A value of a package (its state, progress, error) that can be set and observed. */
public class PackageValue<T> extends ValueChangeSupport<T>
{
   private T value;

   public PackageValue(final T initialValue)
   {
      this.value = initialValue;
   }

   @Override
   public T getValue()
   {
      return value;
   }

   public void setValue(final T newValue)
   {
      if (Objects.equals(value, newValue))
         return;
      final T old = value;
      value = newValue;
      fireValueChanged(this, newValue, old);
   }

   /** Whether the value equals the given one, as an observable condition. */
   public Attribute<Boolean> isEqualTo(final T other)
   {
      final PackageValue<T> source = this;
      return new ValueChangeSupport<Boolean>()
      {
         {
            source.addListener(event -> fireValueChanged(source, getValue(), !getValue()));
         }

         @Override
         public Boolean getValue()
         {
            return Objects.equals(source.getValue(), other);
         }
      };
   }
}
