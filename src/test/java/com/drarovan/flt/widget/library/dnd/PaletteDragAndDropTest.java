/*
 * Checks palette drag and drop. A search source dropped on the palette at an index is added there,
 * or moved if it is already present. An entry dragged out is removed, detached and reported once
 * to listeners. The removal point gives no action for a plain search source target. The drop
 * helper fails the test when no action is created and checks that the performed action is settled.
 */
package com.drarovan.flt.widget.library.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import unnamed.InsertAction;
import unnamed.LibraryMetadataSource;
import unnamed.LibrarySearchSource;
import unnamed.ModifierSet;
import unnamed.Palette;
import unnamed.PaletteSource;
import unnamed.SearchSource;

class PaletteDragAndDropTest
{
   /** A folder of a library (not scanned) as a search source. */
   private static SearchSource folder(final String name)
   {
      return new LibrarySearchSource(new File(name), LibraryMetadataSource.forFolder(new File(name)));
   }

   private static void drop(final Palette palette, final SearchSource source, final int index)
   {
      final InsertAction action = new SearchSourcePaletteInsertionPoint(palette, index)
         .createAction(new BaseSearchSourceTarget(source), ModifierSet.NONE);
      assertNotNull(action, "the palette takes no drop of " + source.getName());
      action.perform(null);
      assertTrue(action.isSettled());
   }

   @Test
   void droppingASearchSourceOnThePaletteAddsIt()
   {
      final Palette palette = new Palette();
      final SearchSource drums = folder("Drums");
      final SearchSource bass = folder("Bass");
      drop(palette, drums, 0);
      // Dropping Bass at index 0 puts it before Drums.
      drop(palette, bass, 0);
      assertEquals(2, palette.size());
      assertSame(bass, palette.getSources().get(0).getSearchSource());

      // The order goes from Bass, Drums to Drums, Bass: an index equal to the size places the
      // moved entry last without adding a second copy.
      drop(palette, bass, 2); // moving an entry that is there already
      assertEquals(2, palette.size());
      assertSame(drums, palette.getSources().get(0).getSearchSource());
   }

   @Test
   void draggingAnEntryOutOfThePaletteRemovesIt()
   {
      final Palette palette = new Palette();
      final SearchSource drums = folder("Drums");
      final PaletteSource entry = palette.insertSource(drums, 0);
      // A one-element array lets the listener lambda count changes, since a captured local has to
      // be effectively final.
      final int[] changes = { 0 };
      // The listener is added after insertSource, so the one change counted later is the removal.
      palette.addListener(() -> ++changes[0]);

      final InsertAction action = new RemoveSearchSourceFromPaletteInsertionPoint()
         .createAction(new PaletteDropTarget(entry), ModifierSet.NONE);
      assertNotNull(action);
      action.perform(null);
      assertEquals(0, palette.size());
      assertNull(entry.getPalette());
      assertEquals(1, changes[0]);
   }

   @Test
   void aPaletteEntryIsNoTargetForAddingASource()
   {
      final Palette palette = new Palette();
      final PaletteSource entry = palette.insertSource(folder("Keys"), 0);
      // A BaseSearchSourceTarget gets no removal action, even when its source is in the palette.
      assertNull(new RemoveSearchSourceFromPaletteInsertionPoint()
         .createAction(new BaseSearchSourceTarget(entry.getSearchSource()), ModifierSet.NONE));
   }
}
