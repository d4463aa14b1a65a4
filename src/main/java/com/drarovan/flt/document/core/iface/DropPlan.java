package com.drarovan.flt.document.core.iface;

import java.util.Objects;

/**
 * What a drop onto a track must first do to the track before the dropped content can go there: e.g. make the
 * track of the dropped kind, or unfold a folded track group. A plan that needs no change {@link #isApplicable() is
 * applicable} as it stands; otherwise the track context applies it ({@link TrackContext#applyPlan}).
 */
public final class DropPlan
{
   /** The change the plan makes to the track. */
   public enum Step
   {
      /** Nothing to change: the drop can go ahead. */
      NONE,
      /** The track must become of the kind of the dropped content. */
      CONVERT_TRACK,
      /** The folded group that holds the target must be unfolded. */
      UNFOLD_GROUP,
      /** The track must be unlocked. */
      UNLOCK
   }

   public static final DropPlan NONE = new DropPlan(Step.NONE, null);

   public DropPlan(final Step step, final Object subject)
   {
      this.step = Objects.requireNonNull(step);
      this.subject = subject;
   }

   /** Whether the drop can go ahead without changing the track first. */
   public boolean isApplicable()
   {
      return step == Step.NONE;
   }

   public Step getStep()
   {
      return step;
   }

   @Override
   public String toString()
   {
      return "DropPlan[" + step + (subject != null ? ", " + subject : "") + "]";
   }

   private final Step step;
   private final Object subject;
}
