/*
 * Holds three independent values, each with its own getter, setter, change-only updater and
 * listener list, and every setter notifies through the one shared fire helper. Starting values
 * come from the default of the matching parameter of the TitledCueMarker descriptor.
 */
package unnamed;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import com.drarovan.ramona.core.MetadataRecord;

/**
 * A cue marker of the arranger with a title: its name, comment and colour ({@link TitledCueMarker} is its type).
 * Setting a value tells the listeners of the field; updating it does so only when the value changes.
 */
public class TitledCueMarkerData implements MetadataRecord
{
   /**
    * Reads each default from the shared TitledCueMarker instance, so the starting values follow
    * the descriptor's defaults.
    */
   public TitledCueMarkerData()
   {
      name = TitledCueMarker.INSTANCE.getNameParam().getDefaultValue();
      comment = TitledCueMarker.INSTANCE.getCommentParam().getDefaultValue();
      color = TitledCueMarker.INSTANCE.getColorParam().getDefaultValue();
   }

   public String getName()
   {
      return name;
   }

   public void setName( final String value )
   {
      name = value;
      // Fires even when the value is unchanged; listeners receive the new value, which may be
      // null.
      fire( nameListeners, value );
   }

   public void updateName( final String value )
   {
      // Objects.equals treats two nulls as equal, so updating null to null fires nothing.
      if( !Objects.equals( name, value ) )
         setName( value );
   }

   public void addNameListener( final ValueListener<String> listener )
   {
      nameListeners.add( listener );
   }

   public void removeNameListener( final ValueListener<String> listener )
   {
      nameListeners.remove( listener );
   }

   public String getComment()
   {
      return comment;
   }

   public void setComment( final String value )
   {
      comment = value;
      fire( commentListeners, value );
   }

   public void updateComment( final String value )
   {
      if( !Objects.equals( comment, value ) )
         setComment( value );
   }

   public void addCommentListener( final ValueListener<String> listener )
   {
      commentListeners.add( listener );
   }

   public void removeCommentListener( final ValueListener<String> listener )
   {
      commentListeners.remove( listener );
   }

   public PaintColor getColor()
   {
      return color;
   }

   public void setColor( final PaintColor value )
   {
      color = value;
      fire( colorListeners, value );
   }

   public void updateColor( final PaintColor value )
   {
      if( !Objects.equals( color, value ) )
         setColor( value );
   }

   public void addColorListener( final ValueListener<PaintColor> listener )
   {
      colorListeners.add( listener );
   }

   public void removeColorListener( final ValueListener<PaintColor> listener )
   {
      colorListeners.remove( listener );
   }

   /**
    * Iterates a copy-on-write list, so a listener may add or remove listeners while being told
    * without disturbing this loop; such changes take effect from the next fire.
    */
   private static <T> void fire( final List<ValueListener<T>> listeners, final T value )
   {
      for( final ValueListener<T> listener : listeners )
         listener.eventOccurred( value );
   }

   /**
    * Package-visible; assigning these directly bypasses the setters and so tells no listener.
    */
   String name;
   String comment;
   PaintColor color;
   private final List<ValueListener<String>> nameListeners = new CopyOnWriteArrayList<>();
   private final List<ValueListener<String>> commentListeners = new CopyOnWriteArrayList<>();
   private final List<ValueListener<PaintColor>> colorListeners = new CopyOnWriteArrayList<>();
}
