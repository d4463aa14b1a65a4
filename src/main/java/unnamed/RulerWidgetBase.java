package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

import java.util.List;

/**
 * The class descriptor of the ruler widgets of timelines (a ruler maps values to pixels and scrolls): a timeline widget
 * type with the member every ruler has, its base value (id 7604, the value at the ruler's origin). The double members
 * of a ruler are read and written by id; what a concrete type does not handle itself is kept in the widget's stored
 * values: set without notifying ({@code setValue}), applied with notifying ({@code applyValue}, {@code setBound}),
 * and listened to ({@code setStringValue}/{@code setStringParam}, which add a listener that is not there, else remove
 * it).
 */
public class RulerWidgetBase extends com.drarovan.flt.widget.core.timeline.WidgetBase
{
   /** The entries a ruler type starts with before its own: none. */
   public static final List DEFAULT_RULER_CHILDREN = List.of();

   /** The id of the base value, the value at the ruler's origin. */
   public static final int BASE_VALUE_ID = 7604;

   private DoubleDescriptor baseValue;

   protected RulerWidgetBase(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   protected void addChildren(final List list)
   {
      super.addChildren(list);
      addChild(getBaseValue(), list);
   }

   /** The member of the base value. */
   public DoubleDescriptor getBaseValue()
   {
      if (baseValue == null)
         baseValue = new DoubleDescriptor("base_value", BASE_VALUE_ID, this, 0.0, 394, null, null);
      assert Checks.check(baseValue != null);
      return baseValue;
   }

   // ---- the double members by id (widgets); the widget and model-object variants both end in the stored values
   // (never in each other, which concrete types override)

   /** Sets the member without notifying its listeners. */
   protected void setValue(final ChildWindow state, final int mofId, final double value)
   {
      store(state, mofId, value, false);
   }

   public double getValue(final ChildWindow state, final int mofId)
   {
      return stored(state, mofId);
   }

   /** Sets the member and notifies its listeners. */
   public void applyValue(final ChildWindow state, final int mofId, final double value)
   {
      store(state, mofId, value, true);
   }

   /** Sets the member (from what it is bound to) and notifies its listeners. */
   public void setBound(final ChildWindow state, final int mofId, final double value)
   {
      store(state, mofId, value, true);
   }

   public void setStringValue(final ChildWindow state, final int mofId, final ValueListener nameListener)
   {
      toggle(state, mofId, nameListener);
   }

   public void setStringParam(final ChildWindow state, final int mofId, final ValueListener nameListener)
   {
      toggle(state, mofId, nameListener);
   }

   // ---- the double members by id (model objects)

   protected void setValue(final MetadataTarget state, final int mofId, final double value)
   {
      store(state, mofId, value, false);
   }

   public double getTargetValue(final MetadataTarget state, final int mofId)
   {
      return stored(state, mofId);
   }

   public void applyValue(final MetadataTarget state, final int mofId, final double value)
   {
      store(state, mofId, value, true);
   }

   public void setBound(final MetadataTarget state, final int mofId, final double value)
   {
      store(state, mofId, value, true);
   }

   public void setTargetStringValue(final MetadataTarget state, final int mofId, final ValueListener nameListener)
   {
      toggle(state, mofId, nameListener);
   }

   public void setTargetStringParam(final MetadataTarget state, final int mofId, final ValueListener nameListener)
   {
      toggle(state, mofId, nameListener);
   }

   private void store(final MetadataTarget state, final int mofId, final double value, final boolean notify)
   {
      assert Checks.check(state != null);
      writeStored(state, mofId, value, notify);
   }

   private double stored(final MetadataTarget state, final int mofId)
   {
      assert Checks.check(state != null);
      final Object value = readStored(state, mofId);
      return value instanceof final Number number ? number.doubleValue() : 0.0;
   }

   private void toggle(final MetadataTarget state, final int mofId, final ValueListener nameListener)
   {
      assert Checks.check(state != null);
      assert Checks.check(nameListener != null);
      toggleStoredListener(state, mofId, nameListener);
   }
}
