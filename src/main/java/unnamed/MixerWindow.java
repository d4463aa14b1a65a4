package unnamed;

import com.drarovan.flt.document.core.iface.DocumentView;
import com.drarovan.flt.document.core.master.TrackContainer;
import com.drarovan.flt.document.core.master.TrackGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The mixer of a project, as a window of its own: a mixer section for each track of the project's root track group,
 * side by side, named after its track and following the project's changes. Its controls change the tracks' channels.
 */
public class MixerWindow extends PanelBase
{
   private final List<TrackMixerSection> sections = new ArrayList<>();
   private com.drarovan.flt.document.core.master.EventSink document;
   /**
    * Shows the tracks the project has now, after each change of the project (undo and redo among them); closes the
    * mixer once the project is closed.
    */
   private final Runnable follow = () -> showOrClose(document, this::showStrips);
   private List<Object> shown;

   protected MixerWindow()
   {
   }

   /** The mixer of the project: a section for each of its top-level tracks, as the project changes. */
   public static MixerWindow create(final com.drarovan.flt.document.core.master.EventSink project)
   {
      assert Assertions4.check(project != null);
      final MixerWindow window = new MixerWindow();
      window.document = project;
      window.setCancelButtonVisible(true);
      window.setCloseable(true);
      window.showStrips();
      project.addStateListener(window.follow);
      return window;
   }

   /** A section for each top-level track; made again only when those tracks or their names changed. */
   private void showStrips()
   {
      final List<ChangeEvent> tracks = new ArrayList<>();
      final TrackGroup root = document.getRootTrackGroup();
      for (final TrackContainer item : root == null ? List.<TrackContainer>of() : root.children())
         if (item instanceof final ChangeEvent track && track instanceof TrackHost)
            tracks.add(track);
      final List<Object> now = List.of(tracks, tracks.stream().map(MixerWindow::nameOf).toList());
      if (now.equals(shown))
         return;
      shown = now;
      sections.forEach(TrackMixerSection::dispose);
      sections.clear();
      final BoxLayout row = BoxLayout.createRow(4);
      for (final ChangeEvent track : tracks)
      {
         final TrackMixerSection section = TrackMixerSection.create(new Strip(track, (TrackHost) track), false, null,
            null);
         sections.add(section);
         row.add(section);
      }
      // the size the sections ask for, taken before the row is placed in the panel's present bounds
      row.pack();
      final com.drarovan.base.geom.Size size = row.preferredSize();
      setContent(row);
      pack();
      // a shown mixer's window takes the size of the sections it shows now
      if (getTopLevel() instanceof final DialogWindow window && window.getDialog() == this)
      {
         window.setSizeConstraints(ignored -> withButtons(size));
         window.fitToPlacement();
      }
      layout();
   }

   /** The name of the track as the user sees it (none for a track that has none). */
   private static String nameOf(final ChangeEvent track)
   {
      return track instanceof final com.drarovan.flt.document.core.iface.DocumentTrack named ? named.getName() : "";
   }

   @Override
   public void close(final int dialogResult)
   {
      document.removeStateListener(follow);
      super.close(dialogResult);
      sections.forEach(TrackMixerSection::dispose);
   }

   /**
    * A track as its section in this window sees it: its models, its document, and the view its section's panel is
    * made for, named after the track.
    */
   private final class Strip implements TrackContext, DocumentView
   {
      private final ChangeEvent track;
      private final TrackHost host;
      private final DocumentViewContext context;

      Strip(final ChangeEvent track, final TrackHost host)
      {
         this.track = track;
         this.host = host;
         this.context = new DocumentViewContext(new PanelCore(nameOf(track)));
      }

      @Override
      public DocumentViewContext getContext()
      {
         return context;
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
         return this;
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
