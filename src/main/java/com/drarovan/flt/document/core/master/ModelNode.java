package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.flt.document.core.iface.OnsetData;
import com.drarovan.flt.document.core.iface.ToneData;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ChangeSet;
import unnamed.TaskContext;
import unnamed.ValueContext;

/**
 * The state that a {@link SampleAnalyzer} keeps of the sample it analyses: the sample (its reference), the tempo
 * found (the analysis "pitch" of the sample's beat, 0 until found), the onset analysis and the tone analysis (null
 * until computed), whether an analysis is running, and the objects attached to it that use the analyses. The
 * {@code store...} methods assign a result and tell the member's listeners; subclasses override them to report
 * further. The host that wants the analyses is the object that holds this one (its parent).
 */
public abstract class ModelNode extends AnalyzableSampleReference
{
   /** The ids under which the listeners of the members are told of changes. */
   public static final int PITCH_ID = 16510;
   public static final int ONSETS_ID = 16511;
   public static final int TONE_ID = 16512;
   public static final int BUSY_ID = 16513;

   protected double pitch;
   protected MaxSegmentTree onsets;
   protected SpectralSeries manualBpm;
   private boolean busy;
   private boolean loaded;
   private final List<MetadataHolder> attached = new ArrayList<>();

   protected ModelNode()
   {
   }

   /** The sample analysed, whose file the analyses read. */
   protected SampleReference2 bpmStage()
   {
      return getSampleReference();
   }

   /** Forgets the analyses (before the object is bound to another sample). */
   protected void reset()
   {
      pitch = 0.0;
      onsets = null;
      manualBpm = null;
   }

   /** Ends the making or loading of the object: it must have its sample by now. */
   public void finishLoad()
   {
      assert Checks.check(getSampleReference() != null);
      loaded = true;
   }

   /** Whether the object is complete: made or loaded, with a sample. */
   public boolean getInvariantInfo()
   {
      return loaded && getSampleReference() != null;
   }

   // ---- the analyses

   /** @return The tempo found, 0 until one is */
   public double getPitch()
   {
      return pitch;
   }

   public void setPitch(final double value)
   {
      storePitch(value);
   }

   protected void storePitch(final double value)
   {
      final double old = pitch;
      if (Double.compare(old, value) == 0)
         return;
      pitch = value;
      fireMemberChanged(PITCH_ID, new ValueContext(this, "pitch", old, value));
   }

   public MaxSegmentTree getOnsets()
   {
      return onsets;
   }

   /** Takes the onset analysis (restored or computed). */
   public void onOnsetsSet(final OnsetData data)
   {
      assert Checks.check(data == null || data instanceof MaxSegmentTree);
      storeOnsets((MaxSegmentTree) data);
   }

   protected void storeOnsets(final MaxSegmentTree value)
   {
      final MaxSegmentTree old = onsets;
      if (old == value)
         return;
      onsets = value;
      fireMemberChanged(ONSETS_ID, new ValueContext(this, "onsets", old, value));
   }

   public SpectralSeries getTone()
   {
      return manualBpm;
   }

   /** Takes the tone analysis (restored or computed). */
   public void onToneSet(final ToneData data)
   {
      assert Checks.check(data == null || data instanceof SpectralSeries);
      storeTone((SpectralSeries) data);
   }

   protected void storeTone(final SpectralSeries value)
   {
      final SpectralSeries old = manualBpm;
      if (old == value)
         return;
      manualBpm = value;
      fireMemberChanged(TONE_ID, new ValueContext(this, "tone", old, value));
   }

   /** Whether an analysis is running. */
   public boolean getBusyFlag()
   {
      return busy;
   }

   protected void storeBusy(final boolean value)
   {
      if (busy == value)
         return;
      busy = value;
      fireMemberChanged(BUSY_ID, new ValueContext(this, "busy", !value, value));
   }

   // ---- the host and the objects that use the analyses

   /** The object that holds this one and wants its analyses (a sample resource), or null. */
   public Object getHostObject()
   {
      return getParent();
   }

   protected void onChildAdded(final MetadataHolder child)
   {
   }

   public void onChildRemoved(final MetadataHolder child)
   {
   }

   /** The first attached object of the Java type, or null. */
   public Object findChild(final Class<?> type)
   {
      for (final MetadataHolder child : attached)
         if (type.isInstance(child))
            return child;
      return null;
   }

   // ---- where the work runs

   /** Where the results are applied: the event thread of the document the object is in, or null when detached. */
   protected TaskContext getScheduler()
   {
      return getTaskContext();
   }

   /** Runs the task through the scheduler (later, on its thread), or now without one. */
   protected void schedule(final TaskContext scheduler, final Runnable task)
   {
      if (scheduler == null)
         task.run();
      else
         scheduler.asyncExec(task);
   }

   /** A change set whose changes are applied through the scheduler. */
   protected ChangeSet getChangeSet()
   {
      final TaskContext scheduler = getScheduler();
      return scheduler == null ? new ChangeSet() : new ChangeSet(scheduler::asyncExec);
   }

   /** Checks the state of the object (subclasses add their checks). */
   public void checkInvariants()
   {
      assert Checks.check(!loaded || getSampleReference() != null);
   }
}
