package com.drarovan.ramona.core;

/** A number member of an object in a list (a warp marker's time): its value and the object that holds it. */
public class DoubleProperty
{
   private final Indexed parent;
   private double value;

   public DoubleProperty(final Indexed parent, final double value)
   {
      this.parent = java.util.Objects.requireNonNull(parent);
      this.value = value;
   }

   public Indexed getParent()
   {
      return parent;
   }

   public double getDoubleValue()
   {
      return value;
   }

   public void setDoubleValue(final double value)
   {
      this.value = value;
   }

   /** An object that has a place (index) in the list that holds it. */
   public interface Indexed
   {
      int getIndex();
   }
}
