/*
 * Checks four small rules used by clip editing. A looped region's delta is converted through a
 * tempo map in both directions, and the two conversions undo each other. Shortcut contexts nest,
 * and each offers its own actions followed by those of the contexts around it. A selection model
 * keeps its anchor selected and notifies its listeners. A cue marker's name notifies listeners
 * only when it actually changes.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The rules the arranger's and launcher's editing rests on: looped lengths, shortcut contexts, selections, cue markers. */
class ClipsArrangerRulesTest
{
   @Test
   void aLoopedRegionCountsEveryPassOfItsLoop()
   {
      final TempoMap doubleSpeed = new TempoMap()
      {
         @Override
         public double apply( final double beatTime )
         {
            return 2 * beatTime;
         }

         @Override
         public double applyInverse( final double value )
         {
            return value / 2;
         }
      };
      final LoopedRegion region = new LoopedRegion()
      {
         @Override
         public TimeRange getRange()
         {
            return new TimeRange( 0, 4 );
         }

         @Override
         public boolean isLooped()
         {
            return true;
         }

         @Override
         public TimeRange getLoopRange()
         {
            return new TimeRange( 1, 3 );
         }
      };
      // With a tempo map that doubles every time, a 5-beat delta on this region gives 10, and the
      // inverse maps 10 back to 5.
      assertEquals( 10.0, LoopedDurationMath.computeLoopedDelta( doubleSpeed, region, 5.0 ) );
      assertEquals( 5.0, LoopedDurationMath.computeLoopedDeltaInverse( doubleSpeed, region, 10.0 ) );
   }

   @Test
   void aShortcutContextOffersTheActionsOfTheContextsAroundIt()
   {
      final ShortcutContext outer = new ShortcutContext( "outer" );
      final ShortcutContext inner = new ShortcutContext( "inner", outer );
      final Action copy = new Action( "copy", null, false );
      outer.bind( copy );
      inner.bind( LauncherClipActions.defaultAction );
      // Actions are listed innermost first: the inner context's own binding, then the outer one's.
      assertEquals( List.of( LauncherClipActions.defaultAction, copy ), inner.getActions() );
      // Containment runs one way only: inner is within outer, not the reverse.
      assertTrue( inner.isWithin( outer ) );
      assertFalse( outer.isWithin( inner ) );
   }

   @Test
   void aSelectionKeepsItsAnchorSelectedAndTellsItsListeners()
   {
      final AbstractSelectionModel selection = new AbstractSelectionModel()
      {
         {
            // The three init calls run in this order inside the anonymous subclass's initializer,
            // before any listener can be added.
            initSelectionModel();
            setUpSelection();
            completeInit();
         }
      };
      final List<AbstractSelectionModel> changes = new ArrayList<>();
      selection.addListener( changes::add );
      // Setting the anchor also selects it.
      selection.setAnchor( "clip" );
      assertTrue( selection.isSelected( "clip" ) );
      selection.selectAll( List.of( "clip", "other" ) );
      assertEquals( 2, selection.getSelectedEvents().size() );
      // Deselecting the anchor clears it while the invariants still hold. Across the three
      // changes, the listener gets three notifications.
      selection.deselect( "clip" );
      assertNull( selection.getAnchor() );
      assertTrue( selection.checkInvariants() );
      assertEquals( 3, changes.size() );
   }

   @Test
   void aCueMarkerTellsItsListenersOfRealChangesOnly()
   {
      final TitledCueMarkerData marker = (TitledCueMarkerData)TitledCueMarker.INSTANCE.create();
      final int nameTag = TitledCueMarker.INSTANCE.getNameParam().getTag();
      final List<String> names = new ArrayList<>();
      TitledCueMarker.INSTANCE.addStringListener( marker, nameTag, names::add );
      // setString notifies once. updateString with the same value adds nothing, so the listener
      // sees Verse only once.
      TitledCueMarker.INSTANCE.setString( marker, nameTag, "Verse" );
      TitledCueMarker.INSTANCE.updateString( marker, nameTag, "Verse" );
      assertEquals( List.of( "Verse" ), names );
      assertEquals( "Verse", TitledCueMarker.INSTANCE.getString( marker, nameTag ) );
      // Reading tag 1 instead of the name tag is refused with IllegalArgumentException.
      assertThrows( IllegalArgumentException.class, () -> TitledCueMarker.INSTANCE.getString( marker, 1 ) );
   }
}
