package com.drarovan.flt.widget.core.timeline;

import unnamed.AbstractWidget2;
import unnamed.RulerWidgetBase;
import unnamed.ValueContext;
import unnamed.ValueListener;

/**
 * The widget that {@link ZoomableValueRulerWidget} describes: a ruler of values that can be zoomed and scrolled. It
 * shows values from its base value on: {@code pixelsPerValue} device pixels (and {@code dipsPerValue} layout pixels)
 * per unit of value, scrolled by {@code scrollPosition} (in values). Setting a member notifies its listeners; the
 * descriptor writes the fields directly when it reads a document.
 */
public class RulerModel extends AbstractWidget2
{
   private static final int DIPS_PER_VALUE = 8922;
   private static final int PIXELS_PER_VALUE = 8923;
   private static final int SCROLL_POSITION = 8924;

   double dipsPerValue = 10.0;
   double pixelsPerValue = 10.0;
   double scrollPosition;

   public RulerModel()
   {
   }

   // ---- base value (kept among the stored values, where the ruler descriptor keeps it)

   public double getBaseValue()
   {
      if (hasStoredValue(RulerWidgetBase.BASE_VALUE_ID)
         && getStoredValue(RulerWidgetBase.BASE_VALUE_ID) instanceof final Number value)
         return value.doubleValue();
      final Object defaultValue = ZoomableValueRulerWidget.INSTANCE.getBaseValue().getDefaultValue();
      return defaultValue instanceof final Number value ? value.doubleValue() : 0.0;
   }

   public void setBaseValue(final double value)
   {
      final double old = getBaseValue();
      putStoredValue(RulerWidgetBase.BASE_VALUE_ID, value);
      changed(RulerWidgetBase.BASE_VALUE_ID, old, value);
   }

   public void setBaseStringValue(final ValueListener listener)
   {
      toggleListener(RulerWidgetBase.BASE_VALUE_ID, listener);
   }

   public void setBaseStringParam(final ValueListener listener)
   {
      toggleListener(RulerWidgetBase.BASE_VALUE_ID, listener);
   }

   // ---- layout pixels per value

   public double getDipsPerValue()
   {
      return dipsPerValue;
   }

   public void setDipsPerValue(final double value)
   {
      final double old = dipsPerValue;
      dipsPerValue = value;
      changed(DIPS_PER_VALUE, old, value);
   }

   public void setDipsPerValueBound(final double value)
   {
      setDipsPerValue(value);
   }

   public void setDipsPerValueStringValue(final ValueListener listener)
   {
      toggleListener(DIPS_PER_VALUE, listener);
   }

   public void setDipsPerValueStringParam(final ValueListener listener)
   {
      toggleListener(DIPS_PER_VALUE, listener);
   }

   // ---- device pixels per value

   public double getPixelsPerValue()
   {
      return pixelsPerValue;
   }

   public void setPixelsPerValue(final double value)
   {
      final double old = pixelsPerValue;
      pixelsPerValue = value;
      changed(PIXELS_PER_VALUE, old, value);
   }

   public void setPixelsPerValueBound(final double value)
   {
      setPixelsPerValue(value);
   }

   public void setPixelsPerValueStringValue(final ValueListener listener)
   {
      toggleListener(PIXELS_PER_VALUE, listener);
   }

   public void setPixelsPerValueStringParam(final ValueListener listener)
   {
      toggleListener(PIXELS_PER_VALUE, listener);
   }

   // ---- scroll position (values)

   public double getScrollPosition()
   {
      return scrollPosition;
   }

   public void setScrollPosition(final double value)
   {
      final double old = scrollPosition;
      scrollPosition = value;
      changed(SCROLL_POSITION, old, value);
   }

   public void setScrollPositionBound(final double value)
   {
      setScrollPosition(value);
   }

   public void setScrollPositionStringValue(final ValueListener listener)
   {
      toggleListener(SCROLL_POSITION, listener);
   }

   public void setScrollPositionStringParam(final ValueListener listener)
   {
      toggleListener(SCROLL_POSITION, listener);
   }

   // ----

   private void changed(final int memberId, final double old, final double value)
   {
      if (Double.compare(old, value) != 0)
         fireMemberChanged(memberId, new ValueContext(this,
            ZoomableValueRulerWidget.INSTANCE.getMember(memberId), old, value));
   }

   /** For the accessor pairs whose direction the name does not tell: adds a listener that is not there, else removes it. */
   private void toggleListener(final int memberId, final ValueListener listener)
   {
      assert listener != null;
      if (hasMemberListener(memberId, listener))
         removeMemberListener(memberId, listener);
      else
         addMemberListener(memberId, listener);
   }
}
