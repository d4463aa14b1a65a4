package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The playback state of a sample resource as its views follow it: the play position and the duration shown
 * (seconds), the selected marker, and the snapping mode of positions; listeners are told a {@link ValueChangedEvent}
 * when one of them changes.
 */
public class PlaybackParam
{
   private double position;
   /**
    * The value is -1 until it is first set, so the first change fires with -1 as the old value.
    */
   private double visibleDuration = -1.0;

   private final List<EventCallback> listeners = new ArrayList<>();
   private final List<EventCallback> positionListeners = new ArrayList<>();
   private final List<EventCallback> durationListeners = new ArrayList<>();
   private final List<EventCallback> transientModeListeners = new ArrayList<>();

   public double getPosition()
   {
      return position;
   }

   /**
    * This fires even when the value is unchanged: first to the position listeners, then to the
    * general listeners, with the old and the new value.
    */
   public void setPosition(final double value)
   {
      final double old = position;
      position = value;
      ValueChangedEvent.fire(positionListeners, this, old, value);
      ValueChangedEvent.fire(listeners, this, old, value);
   }

   /** The length (seconds) of the sample played. */
   public double getDuration()
   {
      // In this class it is always 0.0.
      return 0.0;
   }

   public void setVisibleDuration(final double value)
   {
      final double old = visibleDuration;
      visibleDuration = value;
      // The duration listeners are told before the general listeners, just as in setPosition.
      ValueChangedEvent.fire(durationListeners, this, old, value);
      ValueChangedEvent.fire(listeners, this, old, value);
   }

   public int getSelectedIndex()
   {
      // In this class it is always -1, meaning no marker is selected.
      return -1;
   }

   public TransientMode getTransientMode()
   {
      return TransientMode.NONE;
   }

   public void addListener(final EventCallback listener)
   {
      // General listeners hear both position and duration changes. A listener added twice hears
      // each change twice, and remove takes away one of them.
      listeners.add(listener);
   }

   public void removeListener(final EventCallback listener)
   {
      listeners.remove(listener);
   }

   public void addPositionListener(final EventCallback listener)
   {
      positionListeners.add(listener);
   }

   public void removePositionListener(final EventCallback listener)
   {
      positionListeners.remove(listener);
   }

   public void addDurationListener(final EventCallback listener)
   {
      durationListeners.add(listener);
   }

   public void removeDurationListener(final EventCallback listener)
   {
      durationListeners.remove(listener);
   }

   public void addTransientModeListener(final EventCallback listener)
   {
      transientModeListeners.add(listener);
   }

   public void removeTransientModeListener(final EventCallback listener)
   {
      transientModeListeners.remove(listener);
   }
}
