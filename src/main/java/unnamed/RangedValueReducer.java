/*
 * Merges control-surface events for one ranged value proxy and channel into a single action. Each
 * event is either a relative delta in [-1,1] or an absolute offset in [0,1] that may be latched.
 * reduce folds a later event into this one: a delta adds to value, while a new offset replaces the
 * old one and zeroes value. createAction turns the merged state into a setter, a relative action
 * or a modulation action.
 */
package unnamed;

import com.drarovan.flt.control_surface.values.AbstractRangedValueProxy;

public class RangedValueReducer extends ValueReduction
{

   public RangedValueReducer (final AbstractRangedValueProxy object, final double value, final int controlIndex)
   {
      super (object);
      channelIndex = controlIndex;
      assert Checks.check (value >= -1.0 && value <= 1.0);

      isOffset = false;
      this.value = value;
      latched = false;
   }


   public RangedValueReducer (final AbstractRangedValueProxy object, final double offset, final boolean latch,
      final int controlIndex)
   {
      super (object);
      channelIndex = controlIndex;
      assert Checks.check (offset >= 0.0f && offset <= 1.0f);
      isOffset = true;
      this.offset = offset;
      latched = latch;
   }


   /**
    * In offset mode the position is offset plus value, clamped to [0,1]; for example 0.8 plus 0.3
    * gives 1.0. A latched result sets that position directly, while an unlatched one also carries
    * the history, which is null if no unlatched offset was ever merged. Without an offset, value
    * is clamped to [-1,1].
    */
   public ValueAction createAction ()
   {
      if (isOffset)
      {
         final double sum = ClampUtil.clamp (offset + (double) value, 0.0f, 1.0f);
         if (latched)
         {
            return new ProxyValueSetter (null, (AbstractRangedValueProxy) mControlSurfaceObject, sum);
         }
         return new RelativeAction (null, (AbstractRangedValueProxy) mControlSurfaceObject, sum, history);
      }
      else
      {
         final double v = ClampUtil.clamp (value, -1.0f, 1.0f);
         return new ModulationAction (null, (AbstractRangedValueProxy) mControlSurfaceObject, v);
      }
   }


   /**
    * Returning this makes grouping depend on equals and hashCode.
    */
   @Override
   public Object getReductionKey ()
   {
      return this;
   }


   /**
    * Two reducers are equal when they have the same concrete class, channel index and proxy
    * reference. Offset, value and latch are ignored, so events for the same control merge.
    */
   @Override
   public boolean equals (final Object obj)
   {
      if (obj != this)
      {
         if (obj != null && obj.getClass () == getClass ())
         {
            final RangedValueReducer other = (RangedValueReducer) obj;
            return (channelIndex == other.channelIndex && mControlSurfaceObject == other.mControlSurfaceObject);
         }
         return false;
      }
      else
      {
         return true;
      }
   }


   /**
    * Matches equals: equal reducers share the channel, the proxy and the class, so they hash
    * alike.
    */
   @Override
   public int hashCode ()
   {
      return channelIndex + ((AbstractRangedValueProxy) mControlSurfaceObject).hashCode ()
         + getClass ().hashCode ();
   }


   /**
    * other must be a RangedValueReducer on the same channel.
    */
   @Override
   public void reduce (final CurrentEvent other)
   {
      assert Checks.check (other instanceof RangedValueReducer);

      final RangedValueReducer valueReduction = (RangedValueReducer) other;
      assert Checks.check (valueReduction.channelIndex == channelIndex);

      if (valueReduction.isOffset)
      {
         // History is recorded only when this reducer already holds an offset and the incoming
         // offset is not latched.
         if (isOffset && !valueReduction.latched)
         {
            if (history == null)
            {
               history = new DoubleList (3);
            }
            assert Checks.check (history != null);
            final double nextOffset = ClampUtil.clamp (offset + (double) value, 0.0f, 1.0f);
            final int lastIndex = history.size ();
            boolean createNewEntry = true;
            // Runs in one direction collapse into their latest point. For example, history 0.2,
            // 0.5 followed by 0.7 moves the same way, giving 0.2, 0.7; then 0.4 reverses, giving
            // 0.2, 0.7, 0.4. With fewer than two entries the value is always appended, and a
            // signum of zero only matches another zero.
            if (lastIndex >= 2)
            {
               final double lastOffset = history.get (lastIndex - 1);
               final double secondLastOffset = history.get (lastIndex - 2);
               if (Math.signum (lastOffset - secondLastOffset) == Math.signum (nextOffset - lastOffset))
               {
                  createNewEntry = false;
                  history.set (lastIndex - 1, nextOffset);
               }
            }
            if (createNewEntry)
            {
               history.add (nextOffset);
            }
         }
         // The incoming offset replaces the old one, and any accumulated delta is dropped.
         isOffset = true;
         offset = valueReduction.offset;
         assert Checks.check (offset >= 0.0f && offset <= 1.0f);
         value = 0.0f;
         // A latched offset makes this reducer latched and drops the history; nothing in reduce
         // sets latched back to false.
         if (valueReduction.latched)
         {
            latched = true;
            history = null;
         }
      }
      else
      {
         // Deltas add up without clamping here; createAction clamps them, and in offset mode they
         // are added to the offset.
         value += valueReduction.value;
      }
   }


   @Override
   public ReducibleValue toReducible ()
   {
      return this.createAction ();
   }

   private final int channelIndex;
   private boolean isOffset;
   private double offset;
   private double value;
   private boolean latched;
   /**
    * Points recorded by reduce and passed to the relative action; null until an unlatched offset
    * follows an offset.
    */
   private ValueHistory history;

}
