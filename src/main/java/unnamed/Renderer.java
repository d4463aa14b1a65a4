package unnamed;

import java.util.List;

/** Renders items (events, automation) over a time range, reporting each rendered piece to a visitor. */
public interface Renderer {
   /** One item being rendered; its cost is the work it takes, for tasks that give way in between. */
   interface Entry {
      double getCost();
   }

   /** Receives each rendered piece: the item, its time range and step, the node it renders into. */
   @FunctionalInterface
   interface RangeVisitor {
      void visit(Entry entry, double start, double end, double step, Object node, boolean last);
   }

   void renderRange(RangeVisitor visitor, List items, double start, double end, boolean loop, RenderOptions options,
      EventSink settings, boolean notify);
}
