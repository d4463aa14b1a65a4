package com.drarovan.flt.document.core.master;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.document.core.iface.DropPlan;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceChain;
import com.drarovan.flt.document.core.master.device.DeviceDescriptor;
import com.drarovan.flt.document.core.master.device.MixerChannelDevice;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.ArrangerClip;
import unnamed.ChangeEvent;
import unnamed.DeviceReader;
import unnamed.FileItemParameter;
import unnamed.LaneEntry;
import unnamed.Notifications;
import unnamed.ContextAccess;
import unnamed.ObjectListParameter;
import unnamed.ReferenceStrength;
import unnamed.StringDescriptor;
import unnamed.Routing;
import unnamed.TrackHost;

/**
 * A track that a project makes ({@code Project.createTrack}): a track of its kind with a device chain, empty when made,
 * and the mixer channel its signal goes through (the models its mixer section controls, as its {@link TrackHost}).
 * It is the track context that insertions into its chain find ({@link DocumentTrack}); what belongs to the document
 * (read-only state, undo, tempo, launcher) it asks of its project.
 */
public class ProjectTrack extends Track implements TrackHost, Routing, DocumentTrack
{
   public static final ContextAccess TYPE = new ContextAccess("project_track", -4956)
   {
      @Override
      public Class getObjectClass()
      {
         return ProjectTrack.class;
      }
   };
   public static final ObjectListParameter CHAIN = new ObjectListParameter("chain", -4957, TYPE, Chain.TYPE,
      ReferenceStrength.STRONG, "chain", 1, null, 0);
   /** The kind of the track (the name of its {@link TrackType}): a member, so that copies and read projects keep it. */
   public static final StringDescriptor KIND = new StringDescriptor("kind", -4961, TYPE,
      TrackType.INSTRUMENT_TRACK.name(), 0);
   /** The name the track was given (an imported track's); empty while it is named after its kind. */
   public static final StringDescriptor NAME = new StringDescriptor("name", -4975, TYPE, "", 0);

   /** The mixer channel the track's signal goes through. */
   public static final FileItemParameter CHANNEL = new FileItemParameter("channel", -29011, TYPE,
      MixerChannelDevice.TYPE, ReferenceStrength.STRONG, "channel", false, 0);
   /** The track's automation lanes, in order. */
   public static final ObjectListParameter LANES = new ObjectListParameter("lanes", -29012, TYPE, LaneEntry.TYPE,
      ReferenceStrength.STRONG, "lane", 0, null, 0)
   {
      @Override
      public List getItems(final com.drarovan.ramona.core.MetadataTarget object)
      {
         return ((ProjectTrack) object).getLanes();
      }
   };
   /** The track's clips in the arrangement (those of its clip timeline), in the order of their start. */
   public static final ObjectListParameter CLIPS = new ObjectListParameter("clips", -29013, TYPE, ArrangerClip.TYPE,
      ReferenceStrength.STRONG, "clip", 0, null, 0)
   {
      @Override
      public List getItems(final com.drarovan.ramona.core.MetadataTarget object)
      {
         return ((ProjectTrack) object).getClipTimeline().getClips();
      }
   };

   /** An empty track for the copier and the reader, which set its kind and its chain as members. */
   ProjectTrack()
   {
      CHANNEL.setTarget(this, new MixerChannelDevice());
   }

   public ProjectTrack(final TrackType type)
   {
      this();
      assert Checks.check(type != null);
      KIND.setString(this, type.name());
      CHAIN.add(this, new Chain());
   }

   @Override
   public MixerChannelDevice getChannel()
   {
      return (MixerChannelDevice) CHANNEL.getTarget(this);
   }

   @Override
   public MixerChannelDevice getMixerModel()
   {
      return getChannel();
   }

   @Override
   public DeviceChain getDeviceModel()
   {
      return getDeviceChain();
   }

   @Override
   public Routing getIoModel()
   {
      return this;
   }

   /** A project track's I/O section shows one thing, its routing: there is nothing to switch (null). */
   @Override
   public unnamed.ActionInstance getIoCommand()
   {
      return null;
   }

   /** A project track takes no input until one is chosen. */
   @Override
   public String getInputName()
   {
      return "";
   }

   /** A track of the root group plays into the master; a nested one into its group. */
   @Override
   public String getOutputName()
   {
      return isTopLevel() ? "Master" : "Group";
   }

   @Override
   public TrackType getTrackType()
   {
      return TrackType.valueOf(KIND.getString(this));
   }

   /** The name the track was given, else the name of its kind ("Instrument", "Audio" ...). */
   @Override
   public String getName()
   {
      final String name = NAME.getString(this);
      if (name != null && !name.isEmpty())
         return name;
      final String kind = getTrackKind().name().toLowerCase().replace('_', ' ');
      return Character.toUpperCase(kind.charAt(0)) + kind.substring(1);
   }

   /** The group the track stands in. */
   @Override
   public Object getContextId()
   {
      return findAncestor(TrackGroup.class);
   }

   /** The project document the track is in, or null while it is in none. */
   @Override
   public unnamed.EventSink getDocument()
   {
      final com.drarovan.ramona.core.Engine engine = getEngine();
      return engine != null && engine.getDocument() instanceof final unnamed.EventSink document ? document : null;
   }

   @Override
   public boolean isReadOnly()
   {
      final unnamed.EventSink document = getDocument();
      return document != null && document.isReadOnly();
   }

   /** A project track has no switch that disables it. */
   @Override
   public boolean isDisabled()
   {
      return false;
   }

   /** The track is locked while its document is. */
   @Override
   public boolean isEditLocked()
   {
      final unnamed.EventSink document = getDocument();
      return document != null && document.isLocked();
   }

   /** Opens an undo step of the document for the edit (the document's {@code endUndoStep} ends it). */
   @Override
   public void beginEdit()
   {
      final unnamed.EventSink document = getDocument();
      if (document != null)
         document.beginTransaction();
   }

   /** Tells the document's listeners that its state (this track's among it) changed. */
   @Override
   public void refresh()
   {
      final unnamed.EventSink document = getDocument();
      if (document != null)
         document.markChanged();
   }

   /** Takes the tracks out of their groups, as one undoable step of the document. */
   @Override
   public void removeTracks(final List<? extends DocumentTrack> tracks)
   {
      final Runnable remove = () -> {
         for (final DocumentTrack track : tracks)
         {
            final ChangeEvent event = (ChangeEvent) track;
            final TrackGroup group = event.findAncestor(TrackGroup.class);
            if (group == null)
               continue;
            final int index = group.children().indexOf(event);
            group.removeChild(event);
            final unnamed.EventSink document = getDocument();
            if (document != null && document.isInUndoStep())
               document.recordChange(() -> group.addChild(index, event), () -> group.removeChild(event));
         }
      };
      final unnamed.EventSink document = getDocument();
      if (document == null || document.isInUndoStep())
         remove.run();
      else
         document.performUndoable("Remove Tracks", remove);
   }

   /**
    * Adds the files as one device that plays them, at the end of the track's chain (sample files make an instrument),
    * as one undoable step of the document; the cursor moves to it. Files that make no device are refused with a
    * message.
    */
   @Override
   public void addFiles(final String[] paths)
   {
      final DataStream[] streams = new DataStream[paths.length];
      for (int i = 0; i < paths.length; i++)
         streams[i] = new DataStream(new File(paths[i]));
      try
      {
         final Device device = DeviceReader.read(streams, false);
         final DeviceChain chain = getDeviceChain();
         final int index = chain.getDeviceCount();
         final unnamed.EventSink document = getDocument();
         final com.drarovan.ramona.core.MetadataHolder position =
            document == null ? null : document.getCursor().getPosition();
         unnamed.EventSink.performUndoable(document, "Add Files", () -> {
            chain.insertDevice(device, index);
            if (document != null)
               document.getCursor().moveTo(device);
         }, () -> {
            chain.removeDevice(device);
            document.getCursor().moveTo(position);
         });
      }
      catch (IOException e)
      {
         Notifications.showError(this, "drop.files_failed", new Object[] {e.getMessage()});
      }
   }

   /** A track stands for no parameter. */
   @Override
   public Object getParameter()
   {
      return null;
   }

   @Override
   public unnamed.DisplaySettings getDisplaySettings()
   {
      return displaySettings;
   }

   /** The model track is shown by no view of its own. */
   @Override
   public Object getView()
   {
      return null;
   }

   /** The track can be bounced when it has devices and its document takes edits. */
   @Override
   public Settings getSettings()
   {
      return () -> () -> !isReadOnly() && getDeviceChain() != null && getDeviceChain().getDeviceCount() > 0;
   }

   @Override
   public unnamed.ValueHolder2 getDragOverProperty()
   {
      return dragOver;
   }

   /** Clips inserted into the track snap at their start. */
   @Override
   public boolean getSnap(final boolean start)
   {
      return start;
   }

   /** Drops onto a project track need no change of it, except that a locked document is unlocked first. */
   @Override
   public ClipTracking getClipTracking()
   {
      return target -> isEditLocked() ? new DropPlan(DropPlan.Step.UNLOCK, getDocument()) : DropPlan.NONE;
   }

   @Override
   public void applyPlan(final DropPlan plan)
   {
      if (plan.getStep() == DropPlan.Step.UNLOCK && getDocument() != null)
         getDocument().setLocked(false);
      else if (!plan.isApplicable())
         throw new UnsupportedOperationException("A project track can't " + plan);
   }

   @Override
   public LauncherSession getSession()
   {
      throw new UnsupportedOperationException("A project has no clip launcher session yet");
   }

   /** The project as the track's content sees it: its tempo. */
   @Override
   public com.drarovan.flt.document.core.iface.TrackContext.Project getProject()
   {
      return () -> () -> unnamed.AudioRecorder.getTempo(getDocument());
   }

   /** The device chain of a project track. */
   public static class Chain extends DeviceChain
   {
      public static final ContextAccess TYPE = new ContextAccess("project_track_chain", -4958)
      {
         @Override
         public Class getObjectClass()
         {
            return Chain.class;
         }
      };
      public static final ObjectListParameter DEVICES = new ObjectListParameter("devices", -4959, TYPE,
         DeviceDescriptor.DEFAULT, ReferenceStrength.STRONG, "device", 0, null, 0);

      @Override
      protected ObjectListParameter getDevicesField()
      {
         return DEVICES;
      }
   }

   private final unnamed.DisplaySettings displaySettings = new unnamed.DisplaySettings();
   private final unnamed.ValueHolder2 dragOver = new unnamed.ValueHolder2();
}
