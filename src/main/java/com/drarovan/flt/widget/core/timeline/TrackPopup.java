package com.drarovan.flt.widget.core.timeline;

import com.drarovan.base.geom.Point;

import unnamed.Action;
import unnamed.ActionInstance;
import unnamed.ChildWindow;

/**
 * A popup that a track's menu opens over the window it was opened from: it is placed at the node it is shown
 * from, takes the focus, offers its actions, and goes away when one of them has run or it is closed.
 */
public abstract class TrackPopup extends ChildWindow
{
   public static final Action CLOSE = new Action( "close_popup", null, false, Action.Category.VIEW );

   protected TrackPopup( final String title )
   {
      this.title = title;
      addActionInstance( ActionInstance.of( CLOSE, this::close ) );
   }

   /** Adds an action that runs the command and then closes the popup. */
   protected final void addClosingAction( final Action action, final Runnable command )
   {
      addActionInstance( ActionInstance.of( action, () -> {
         command.run();
         close();
      } ) );
   }

   /** Shows the popup over the window of the node, at the node, and gives it the focus. */
   public void show( final ChildWindow anchor )
   {
      assert anchor != null;
      final ChildWindow root = anchor.getRootNode();
      if( getParent() != null )
         getParent().removeChild( this );
      root.addChild( this );
      final Point at = anchor.getPositionInWindow();
      setPosition( (long)at.getX(), (long)at.getY() + anchor.getHeight() );
      setVisible( true );
      setFocusable( true );
      requestFocus();
   }

   public void close()
   {
      final ChildWindow parent = getParent();
      if( parent != null )
         parent.removeChild( this );
   }

   private final String title;
}
