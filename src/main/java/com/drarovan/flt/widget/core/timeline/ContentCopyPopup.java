/*
 * Builds a track popup titled "Copy Content" that offers the COPY action, bound to the track
 * model's copyTask. The private constructor leaves the static create method as the only way to get
 * one.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.Action;
import unnamed.ChildWindow;
import unnamed.TrackModel;

/** The popup that copies the content of a track to the document's copy target. */
public final class ContentCopyPopup extends TrackPopup
{
   public static final Action COPY = new Action( "copy_track_content", "action/copy.svg", false, Action.Category.EDIT );

   public static ContentCopyPopup create( final Object target, final TrackModel model, final ChildWindow owner )
   {
      return new ContentCopyPopup( target, model, owner );
   }

   private ContentCopyPopup( final Object target, final TrackModel model, final ChildWindow owner )
   {
      super( "Copy Content" );
      this.target = target;
      this.owner = owner;
      // The model is held only by this method reference; unlike target and owner, it is not kept
      // in a field.
      addClosingAction( COPY, model::copyTask );
   }

   private final Object target;
   private final ChildWindow owner;
}
