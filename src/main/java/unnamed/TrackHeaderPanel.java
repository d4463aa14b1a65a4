package unnamed;

import com.drarovan.flt.document.core.iface.DocumentTrack;
import com.drarovan.flt.widget.theme.Theme;
import com.drarovan.ramona.core.InvariantFailedException;

/**
 * A panel of a track header in the arranger (the level of the widget class hierarchy that the generated track header
 * panels share; its descriptor is a {@link TrackHeaderPanelType}): the track it shows, and its body (the one widget
 * it holds).
 */
public abstract class TrackHeaderPanel extends Widget
{
   private DocumentTrack track;

   protected TrackHeaderPanel()
   {
   }

   protected void setTrack(final DocumentTrack track)
   {
      assert Checks.check(track != null);
      this.track = track;
   }

   /** Holds the widget as the panel's body. */
   protected void setBody(final ChildWindow body)
   {
      setContent(body);
   }

   /** The colour style of the named part of the panel: the theme's colour for parts without one of their own. */
   public ColorStyle getStyle(final String part)
   {
      assert Checks.check(part != null);
      return new ColorStyle(part, Theme.createDefault().getDefaultColor().getColor());
   }

   /** Ends the set-up: the widget is no dialog, its creation completes. */
   @Override
   protected void finishInit()
   {
      completeInit();
   }

   /** Whether the panel's invariants hold. */
   public boolean isConsistent()
   {
      try
      {
         checkInvariants();
         return true;
      }
      catch (final InvariantFailedException e)
      {
         return false;
      }
   }
}
