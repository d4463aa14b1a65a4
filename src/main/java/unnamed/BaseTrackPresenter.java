package unnamed;

import java.util.Collection;
import java.util.List;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * The base of the presenters of tracks (track headers, lanes, editors): what a track presenter answers and does,
 * as the windows, menus and the agent see it. The presenter holds the focused object of its selection; the rest it
 * takes from the model of its track.
 */
public abstract class BaseTrackPresenter
{
   /** The objects a presenter has selected, as a value: the list and its size. */
   public static final class SelectedObjects implements ParamSource
   {
      SelectedObjects( final List<?> objects )
      {
         this.objects = List.copyOf( objects );
      }

      /** The selected objects (a list). */
      @Override
      public Object getValue()
      {
         return objects;
      }

      /** The selection is changed through the presenter, not through this value. */
      @Override
      public void setValue( final Object value )
      {
         throw new IllegalStateException( "the selected objects are changed through the presenter" );
      }

      public int getSize()
      {
         return objects.size();
      }

      private final List<Object> objects;
   }

   protected BaseTrackPresenter()
   {
   }

   // ---- the track

   public abstract String getName();

   public abstract TrackPosition getPosition();

   public abstract ClipSource getClipSource();

   public abstract ShortcutContext getShortcutContext();

   // ---- selection

   /** The item the selection is on (the presenter's content target, say). */
   public abstract Object getSelection();

   public abstract boolean isSelected( Object item );

   public abstract void selectItem( Object item );

   public abstract void deselectItem( Object item );

   public abstract void deselectAllItems( Object item );

   public abstract void replaceSelection( Collection toBeSelected );

   public abstract void clearSelection();

   public abstract SelectionOwner getSelectionOwner( Object item );

   public abstract SelectionOwner getSelectionOwner( OwnerHandle handle );

   public abstract SelectionOwner getSelectionOwnerTrack();

   /** The objects of the document that are selected here, in selection order. */
   public abstract List<?> getSelectedObjectList();

   public final SelectedObjects getSelectedObjects()
   {
      return new SelectedObjects( getSelectedObjectList() );
   }

   /** Puts the cursor of the selection on the object (the agent's set_focus). */
   public void setFocus( final MetadataTarget object )
   {
      this.focus = object;
   }

   // ---- editing

   public abstract void cut();

   public abstract void copy( ChildWindow from, SelectionViewer viewer );

   public abstract void paste();

   public abstract void duplicate();

   public abstract void setValue( Object value );

   public abstract boolean isSnapEnabled();

   protected abstract void beginEdit();

   protected abstract void endEdit();

   /** Runs the changes as one edit of the track (one undo step). */
   public final void edit( final Runnable changes )
   {
      beginEdit();
      try
      {
         changes.run();
      }
      finally
      {
         endEdit();
      }
   }

   public abstract void stretchToTempo();

   public abstract boolean isAnalyzedTempoAvailable();

   public abstract void stretchToAnalyzedTempo();

   public abstract void toggleLoop();

   public abstract ActionState getBounceAction();

   // ---- focus

   public abstract boolean isFocused();

   protected abstract void focusChild();

   public abstract void onFocus();

   public abstract void onBlur();

   // ---- track tasks

   public abstract boolean isPlayable();

   protected abstract void toggleMonitor();

   public abstract boolean isArmed();

   protected abstract void toggleArm();

   public abstract boolean isRecording();

   protected abstract void toggleRecord();

   public abstract boolean isSoloable();

   public abstract void toggleSolo();

   public abstract void mute();

   public abstract void toggleMute();

   public abstract void increaseVolume();

   public abstract void decreaseVolume();

   public abstract boolean isPanEnabled();

   public abstract boolean isPanned();

   protected abstract void resetPan();

   /**
    * The source of the value of one of the track's parameters for its controls; the base knows none of them, so a
    * control of a parameter that the presenter does not handle has no value (null).
    */
   protected ParamSource createParamSource( final ParamDefinition definition, final ParamContext context )
   {
      return null;
   }

   // ---- menus

   public abstract ActionState getAction1();

   public abstract ActionState getAction2();

   public abstract ActionState getAction3();

   public abstract ActionState getAction4();

   public abstract ActionState getAction5();

   public abstract ActionState getAction6();

   public abstract ActionState getAction7();

   public abstract ActionState getAction8();

   public abstract ActionState getAction9();

   public abstract void populateMenu( MenuPopulator populator, ChildWindow from );

   /** Shows the menu of the presenter's selection in the viewer, built in the context. */
   public abstract void populateMenuItems( SelectionViewer viewer, SelectionContext context, boolean sendsSelected );

   /** {@link #populateMenuItems(SelectionViewer, SelectionContext, boolean)} with the arguments in another order. */
   protected final void populateMenuItems( final SelectionViewer viewer, final boolean sendsSelected,
                                           final SelectionContext context )
   {
      populateMenuItems( viewer, context, sendsSelected );
   }

   public abstract void populateMenuItems( List selectionValues, Object selectionOwner, SelectionViewer viewer,
                                           boolean didSelectionChange, SelectionContext menuContext );

   /**
    * Adds the entries of the presenter's context menu. The base adds copying the selection; subclasses add theirs
    * after calling it.
    */
   protected void populateMenu( final ChildWindow from, final ContentSelection content, final ContentSelection selection,
                                final SelectionViewer viewer, final Collection entries )
   {
      entries.add( ActionInstance.create( WidgetSelectionKind.copy, () -> copy( from, viewer ) ) );
   }

   private MetadataTarget focus;
}
