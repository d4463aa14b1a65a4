package unnamed;

/**
 * The index of a slot, kept up to date: when the slot changes (its change events have the slot as their source), the
 * resolver gives its index again and the listeners of this value are told when the index moved.
 */
public class IndexParameter extends ChangeNotifier {

   /** Finds the index of a slot. */
   public interface Resolver {
      int resolveIndex(SlotRef slot);
   }

   public IndexParameter(final Resolver resolver, final int index) {
      assert Checks.check(resolver != null);
      this.resolver = resolver;
      this.index = index;
   }

   final Resolver resolver;
   int index;
}
