package com.drarovan.flt.widget.core.timeline;

import unnamed.ObservableValue;
import unnamed.ValueListener;

/**
 * The value of a timeline widget (its zoom: a scale factor, kept about an anchor time while the anchor is active), as
 * an object of the widget model; its class descriptor is {@link ValueType}. Others bind to its scale.
 */
public class OwnerTarget extends AbstractTimelineValue
{
   public OwnerTarget()
   {
   }

   /** The scale factor, as a value others bind to. */
   @Override
   public ObservableValue value()
   {
      return new ObservableValue<Double>()
      {
         @Override
         public Double getValue()
         {
            return getScale();
         }

         @Override
         public void setValue(final Double value)
         {
            setScale(value);
         }

         @Override
         public void addListener(final ValueListener<Double> listener)
         {
            addScaleListener(listener);
         }

         @Override
         public void removeListener(final ValueListener<Double> listener)
         {
            removeScaleListener(listener);
         }

         @Override
         public boolean isObservable()
         {
            return true;
         }

         @Override
         public boolean canValueChangeAtRuntime()
         {
            return true;
         }

         @Override
         public boolean isSettable()
         {
            return true;
         }
      };
   }
}
