package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A block of data shared with the audio engine (e.g. a vector of floats): it is set up, then activated; the views
 * attached to it are told when it is activated or reset. Whether each change is flushed to the engine at once is set
 * when it is set up.
 */
public abstract class DataObject {

   protected DataObject() {
   }

   /** What the data is, for reports (e.g. its shape). */
   public abstract String describe();

   /** Sets whether each change is flushed to the engine at once (while setting up). */
   protected final void setFlush(final boolean newFlush) {
      assert Assertions6.check(!active);
      flush = newFlush;
   }

   public void setDescription(final String newDescription) {
      description = newDescription;
   }

   /** Makes the data usable: from now on views are told of its changes. */
   public void activate() {
      assert Assertions6.check(!active);
      active = true;
      ++version;
      for (final DataView view : views) {
         view.dataChanged(this);
      }
   }

   public boolean isActive() {
      return active;
   }

   /** Drops the contents (the data counts as changed). */
   public void reset() {
      ++version;
      if (active) {
         for (final DataView view : views) {
            view.dataChanged(this);
         }
      }
   }

   /** How often the data changed (activation and resets). */
   public int getVersion() {
      return version;
   }

   public void attachView(final DataView view) {
      assert Assertions6.check(view != null);
      views.add(view);
      if (active) {
         view.dataChanged(this);
      }
   }

   @Override
   public String toString() {
      return description == null ? describe() : description;
   }

   private final List<DataView> views = new CopyOnWriteArrayList<>();
   private boolean flush;
   private boolean active;
   private int version;
   private String description;
}
