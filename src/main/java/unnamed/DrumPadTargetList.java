package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.ramona.core.DocumentObject;

/** The drum pads (by their MIDI key) that something is sent to; none means every pad. */
public class DrumPadTargetList extends DocumentObject {

   private static final DrumPadTargetList DEFAULT = new DrumPadTargetList();

   private final List<Integer> keys = new ArrayList<>();

   public DrumPadTargetList() {
   }

   /** The shared empty list: every pad. It is not changed. */
   public static DrumPadTargetList defaultInstance() {
      return DEFAULT;
   }

   @Override
   public ContextAccess getContextAccess() {
      return DrumPadsTarget.INSTANCE;
   }

   /** Whether the pad of the key is targeted (every pad is, when none is named). */
   public boolean targets(final int key) {
      return keys.isEmpty() || keys.contains(key);
   }

   public void add(final int key) {
      assert Checks.check(this != DEFAULT);
      assert Checks.check(key >= 0 && key < 128);
      if (!keys.contains(key)) {
         keys.add(key);
         Collections.sort(keys);
      }
   }

   public void remove(final int key) {
      assert Checks.check(this != DEFAULT);
      keys.remove((Integer) key);
   }
}
