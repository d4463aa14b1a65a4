/*
 * Builds a track popup titled "Duplicate Content" that offers the DUPLICATE action, bound to the
 * track model's duplicateTask2. The private constructor leaves the static create method as the
 * only way to get one.
 */
package com.drarovan.flt.widget.core.timeline;

import unnamed.Action;
import unnamed.ChildWindow;
import unnamed.TrackModel;

/** The popup that duplicates the content of a track to the document's duplicate target. */
public final class ContentDuplicatePopup extends TrackPopup
{
   public static final Action DUPLICATE = new Action( "duplicate_track_content", "action/duplicate.svg", false, Action.Category.EDIT );

   public static ContentDuplicatePopup create( final Object target, final TrackModel model, final ChildWindow owner )
   {
      return new ContentDuplicatePopup( target, model, owner );
   }

   private ContentDuplicatePopup( final Object target, final TrackModel model, final ChildWindow owner )
   {
      super( "Duplicate Content" );
      this.target = target;
      this.owner = owner;
      // The model is reached only through this method reference, so the popup keeps no field for
      // it, only the target and owner.
      addClosingAction( DUPLICATE, model::duplicateTask2 );
   }

   private final Object target;
   private final ChildWindow owner;
}
