package com.drarovan.flt.document.core.master;

import unnamed.ChangeEvent;
import unnamed.TrackKind;

/**
 * The project document, under the name the editing code uses (see {@link unnamed.EventSink}); the concrete project
 * document ({@link unnamed.ProjectDocument}) is one. It makes the project's tracks, in its root track group, each as
 * an undoable step.
 */
public abstract class Project extends Document implements TrackCreator
{
   /** Makes a track after the track the cursor is in (at the start when it is in none); the cursor moves to it. */
   @Override
   public ChangeEvent createTrack(final TrackKind kind)
   {
      final Place at = cursorPosition();
      return addTrack(kind, at.group(), at.index());
   }

   @Override
   public ChangeEvent createTrackAtEnd(final TrackKind kind)
   {
      final TrackGroup root = rootGroup();
      return addTrack(kind, root, root.children().size());
   }

   private ChangeEvent addTrack(final TrackKind kind, final TrackGroup group, final int index)
   {
      assert Checks.check(kind != null);
      final ProjectTrack track = new ProjectTrack(kind.getTrackType());
      final com.drarovan.ramona.core.MetadataHolder position = getCursor().getPosition();
      performUndoable(this, "Add Track", () -> {
         group.addChild(index, track);
         getCursor().moveTo(track);
      }, () -> {
         group.removeChild(track);
         getCursor().moveTo(position);
      });
      return track;
   }

   private Place cursorPosition()
   {
      final com.drarovan.ramona.core.MetadataHolder position = getCursor().getPosition();
      final ChangeEvent current = position instanceof final ChangeEvent track ? track
         : position == null ? null : position.findAncestor(ChangeEvent.class);
      final TrackGroup group = current == null ? null : current.findAncestor(TrackGroup.class);
      if (group == null || !group.isInside(rootGroup()))
         return new Place(rootGroup(), 0);
      return new Place(group, group.children().indexOf(current) + 1);
   }

   /** The root track group, made (below the project's model root) when the project has none yet. */
   private TrackGroup rootGroup()
   {
      if (getRootTrackGroup() == null)
         setRootTrackGroup(new ProjectTrackGroup());
      return getRootTrackGroup();
   }

   private record Place(TrackGroup group, int index)
   {
   }
}
