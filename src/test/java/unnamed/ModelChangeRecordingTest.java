/*
 * Checks how the model reports edits to the engine's change recorder and how its value objects
 * copy. An object attached as root of an engine reports member changes and list insertions and
 * removals to the recorder, which the Recorder class turns into strings, and setting an equal
 * value is not reported. Copies are expected to be separate objects holding the values and items
 * present when copied. Further tests cover changes deferred between begin and end, text listeners
 * of a copyable parameter, and the name and identifier of a plugin value.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.document.core.master.ItemContainer;
import com.drarovan.flt.document.core.master.TextParameter;
import com.drarovan.ramona.core.Engine;
import com.drarovan.ramona.core.MetadataHolder;

/** The change recording of the model (what a document's undo history hears) and the model's value objects. */
class ModelChangeRecordingTest {

   /** Records what the engine's change recorder hears. */
   private static final class Recorder implements Engine.ChangeRecorder {
      /**
       * Each heard change becomes one string, member changes as name=value and list changes as
       * insert or remove with the list name and index, so a test compares the whole history in one
       * assertion.
       */
      final List<String> heard = new ArrayList<>();

      @Override
      public void memberChanging(final MetadataHolder object, final MemberDescriptor member, final Object newValue) {
         heard.add(member.getName() + "=" + newValue);
      }

      @Override
      public void listChanging(final MetadataHolder owner, final MemberDescriptor list, final MetadataHolder item,
                               final int index, final boolean inserting) {
         heard.add((inserting ? "insert " : "remove ") + list.getName() + "@" + index);
      }
   }

   @Test
   void memberChangeOfAnAttachedObjectIsRecordedOnceAndCopied() {
      final Engine engine = new Engine(null);
      final Recorder recorder = new Recorder();
      engine.setChangeRecorder(recorder);
      final ParameterModel parameter = ParameterModel.create();
      // The parameter is attached to the engine before its rank is set, so the change below
      // reaches this engine's recorder.
      parameter.attachAsRoot(engine);

      parameter.setRank(3);
      // The second call sets the same rank again; a history holding only rank=3 shows that an
      // unchanged value is not recorded.
      parameter.setRank(3);

      assertEquals(List.of("rank=3"), recorder.heard);
      final ParameterModel copy = (ParameterModel) parameter.copy();
      assertNotSame(parameter, copy);
      assertEquals(3, copy.getRank());
   }

   @Test
   void listInsertionsAndRemovalsAreRecordedAndCopiesHoldTheItems() {
      final Engine engine = new Engine(null);
      final Recorder recorder = new Recorder();
      engine.setChangeRecorder(recorder);
      final ItemContainer container = ItemContainer.create();
      container.attachAsRoot(engine);
      final TextParameter item = TextParameter.create("first", 2);

      container.addItem(item);
      assertSame(container, item.getParent());
      assertSame(engine, item.getEngine());
      // The copy is taken before the removal, so it keeps the one item while the container ends up
      // empty.
      final ItemContainer copy = (ItemContainer) container.copy();
      // Removing through the descriptor's child list field, not a container method, is still heard
      // by the recorder as remove items@0.
      container.getDescriptor().getChildListField().remove(container, 0);

      assertEquals(List.of("insert items@0", "remove items@0"), recorder.heard);
      assertEquals(0, container.getItemCount());
      assertEquals(1, copy.getItemCount());
      assertEquals("first", copy.getItem(0).getName());
   }

   @Test
   void deferredChangesWaitForTheEndAndTheLastOfAMemberWins() {
      final List<String> made = new ArrayList<>();
      final Object object = new Object();
      // Nothing runs until end; for the same object and member name the later deferral replaces
      // the earlier one, so a is dropped, b runs, then c for the other member.
      ChangeDeferral.begin();
      ChangeDeferral.defer(object, "text", () -> made.add("a"));
      ChangeDeferral.defer(object, "text", () -> made.add("b"));
      ChangeDeferral.defer(object, "kind", () -> made.add("c"));
      assertEquals(List.of(), made);
      ChangeDeferral.end();
      assertEquals(List.of("b", "c"), made);
   }

   @Test
   void observableParameterTellsItsListenersAndCopiesItsText() {
      final CopyableParameter parameter = CopyableParameter.create("old", PaintColor.ACCENT);
      final List<Object> heard = new ArrayList<>();
      parameter.addTextListener(heard::add);

      parameter.setText("new");
      // Setting the same text again is expected to leave the listener with one notification.
      parameter.setText("new");

      assertEquals(1, heard.size());
      assertEquals("new", parameter.copy().getText());
   }

   @Test
   void pluginValuesNameTheirPlugins() {
      final StringPlugin plugin = StringPlugin.create("Synth", "com.example.synth");
      assertEquals("Synth", plugin.getName());
      assertEquals("com.example.synth", plugin.describePlugin().getIdentifier());
   }
}
