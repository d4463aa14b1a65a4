package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/** Moves a cue marker of the arranger to another time: sets the marker's position member, undoably. */
public class MoveCueMarkerOperation extends EditOperation
{
   public MoveCueMarkerOperation()
   {
   }

   /** The marker to move, the member that holds its position in beats, and where it goes. */
   public void setup( final MetadataTarget marker, final AttributeDescriptor position, final double newTime )
   {
      assert Checks.check( marker != null && position != null );
      this.marker = marker;
      this.position = position;
      this.newTime = newTime;
      this.oldTime = ( (Number)position.getValue( marker ) ).doubleValue();
   }

   @Override
   public String getTitle()
   {
      return "Move Cue Marker";
   }

   @Override
   public boolean canPerform()
   {
      return marker != null && oldTime != newTime;
   }

   @Override
   protected void apply()
   {
      position.setValue( marker, newTime );
   }

   @Override
   protected void revert()
   {
      position.setValue( marker, oldTime );
   }

   private MetadataTarget marker;
   private AttributeDescriptor position;
   private double oldTime;
   private double newTime;
}
