package unnamed;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.core.iface.RenderTarget;

/**
 * The model of a track of a kind (instrument, audio ...): the devices it offers by the user's licence, the editor of
 * a slot's content, its controller, and how it renders. It is set up in steps ({@link #initTrackModel},
 * {@link #finishTrackModelInit}, {@link #completeInit}).
 */
public abstract class AbstractTrackModel
{
   /** The project of a track as its model sees it: the clips the user has selected. */
   public interface Project
   {
      ClipSelection getClipSelection();
   }

   private static final Project USER_SELECTION = () -> com.drarovan.flt.document.core.master.ClipSelection.of(
      Application.getInstance().getSelections().getClipSelection().getItems());

   private boolean initialized;
   private boolean finished;
   private boolean complete;

   protected AbstractTrackModel()
   {
   }

   protected final void initTrackModel()
   {
      assert Checks.check(!initialized);
      initialized = true;
   }

   protected final void finishTrackModelInit()
   {
      assert Checks.check(initialized && !finished);
      finished = true;
   }

   protected final void completeInit()
   {
      assert Checks.check(finished && !complete);
      complete = true;
   }

   /** Whether the model was set up in its steps, in order. */
   public boolean checkInvariants()
   {
      return initialized && finished && complete;
   }

   public Application getApplication()
   {
      return Application.getInstance();
   }

   /** The project of the track: the user's clip selection. */
   public Project getProject()
   {
      return USER_SELECTION;
   }

   public abstract boolean isFoldable();

   /** The devices offered at the position, by the user's licence. */
   public abstract DeviceDefinition[] getAvailableDevices(DevicePosition position);

   /** The categories of the devices offered, by the user's licence. */
   public abstract DeviceCategory[] getDeviceClasses();

   /** The definition of the editor of what the slot holds. */
   public abstract DeviceDefinition getEditorFor(DeviceSlot slot);

   public abstract boolean supportsNoteInput();

   public abstract TrackController createController(ClipAccessor clips);

   /** Takes on the project's clip selection (when the track becomes active). */
   protected abstract void applySelection();

   /** Called once the track is active. */
   protected abstract void onActivate();

   public abstract boolean isLocked();

   public abstract void renderAudio(RenderListener listener, double t0, double t1, double clipStart,
                                    boolean applyChannelShift, boolean applyGain, GainRange gainRange,
                                    NoteTransformation noteTransformation);

   public abstract void renderNotes(RenderListener listener, RenderTarget target, double t0, double t1,
                                    Segment boundary, WriteSink sink, NoteTransformation noteTransformation);

   public abstract void renderNotesExtended(RenderListener listener, RenderTarget target, double t0, double t1,
                                            Segment boundary, WriteSink sink, boolean allowSoftClamp,
                                            boolean applyBoundary, boolean preserveMetadata,
                                            NoteTransformation noteTransformation);

   public abstract void renderBlock(double i0, double i1, Segment boundary, WriteSink sink, boolean emitNoteOff,
                                    boolean releaseSustained, boolean applyChannelShift,
                                    NoteTransformation noteTransformation);
}
