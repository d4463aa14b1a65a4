package unnamed;

import com.drarovan.flt.document.core.iface.DocumentView;
import com.drarovan.flt.document.core.master.TrackContainer;
import com.drarovan.flt.document.core.master.TrackGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The mixer of a project, as a window of its own: a mixer section for each track of the project's root track group,
 * side by side. Its controls change the tracks' channels.
 */
public class MixerWindow extends PanelBase implements DocumentView
{
   private final DocumentViewContext context = new DocumentViewContext(new PanelCore("Mixer"));
   private final List<TrackMixerSection> sections = new ArrayList<>();
   private EventSink document;

   protected MixerWindow()
   {
   }

   /** The mixer of the project: a section for each of its top-level tracks. */
   public static MixerWindow create(final com.drarovan.flt.document.core.master.EventSink project)
   {
      assert Assertions4.check(project != null);
      final MixerWindow window = new MixerWindow();
      window.document = project;
      final BoxLayout row = BoxLayout.createRow(4);
      final TrackGroup root = project.getRootTrackGroup();
      for (final TrackContainer item : root == null ? List.<TrackContainer>of() : root.children())
         if (item instanceof final ChangeEvent track && track instanceof final TrackHost host)
         {
            final TrackMixerSection section = TrackMixerSection.create(window.new Strip(track, host), false, null, null);
            window.sections.add(section);
            row.add(section);
         }
      window.setContent(row);
      return window;
   }

   @Override
   public DocumentViewContext getContext()
   {
      return context;
   }

   @Override
   public void close(final int dialogResult)
   {
      super.close(dialogResult);
      sections.forEach(TrackMixerSection::dispose);
   }

   /** A track as its section in this window sees it: its models, its document, and this window as its view. */
   private final class Strip implements TrackContext
   {
      private final ChangeEvent track;
      private final TrackHost host;

      Strip(final ChangeEvent track, final TrackHost host)
      {
         this.track = track;
         this.host = host;
      }

      @Override
      public TrackHost getHost()
      {
         return host;
      }

      @Override
      public Object getContextId()
      {
         return track.findAncestor(TrackGroup.class);
      }

      @Override
      public EventSink getDocument()
      {
         return document;
      }

      @Override
      public boolean isReadOnly()
      {
         return document.isReadOnly();
      }

      @Override
      public boolean isDisabled()
      {
         return false;
      }

      @Override
      public boolean isEditLocked()
      {
         return document.isLocked();
      }

      @Override
      public void beginEdit()
      {
         document.beginTransaction();
      }

      @Override
      public void refresh()
      {
         for (final TrackMixerSection section : sections)
            if (section.getTrackContext() == this)
               section.mixerPanel.refresh();
      }

      @Override
      public void removeTracks(final List<? extends com.drarovan.flt.document.core.iface.DocumentTrack> tracks)
      {
         throw new UnsupportedOperationException("the mixer removes no tracks");
      }

      @Override
      public void addFiles(final String[] paths)
      {
         throw new UnsupportedOperationException("the mixer takes no files");
      }

      @Override
      public Object getParameter()
      {
         return null;
      }

      @Override
      public DisplaySettings getDisplaySettings()
      {
         return null;
      }

      @Override
      public Object getView()
      {
         return MixerWindow.this;
      }

      @Override
      public Settings getSettings()
      {
         return null;
      }

      @Override
      public ValueHolder2 getDragOverProperty()
      {
         return null;
      }

      @Override
      public boolean getSnap(final boolean start)
      {
         return start;
      }

      @Override
      public ClipTracking getClipTracking()
      {
         return null;
      }

      @Override
      public void applyPlan(final com.drarovan.flt.document.core.iface.DropPlan plan)
      {
         throw new UnsupportedOperationException("nothing drops onto the mixer");
      }

      @Override
      public LauncherSession getSession()
      {
         return null;
      }

      @Override
      public Project getProject()
      {
         return null;
      }
   }
}
