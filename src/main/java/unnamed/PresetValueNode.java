package unnamed;

/**
 * A captured parameter value of a preset: the id and name of the parameter it is for, and the value; it can be
 * written into a parameter of the same kind.
 */
public abstract class PresetValueNode {
   private int id;
   private final String name;

   protected PresetValueNode(final int id, final String name) {
      this.id = id;
      this.name = name;
   }

   /** The id of the parameter the value is for. */
   public int getId() {
      return id;
   }

   public void setId(final int id) {
      this.id = id;
   }

   /** The name of the parameter the value was captured from, or {@code null}. */
   public String getName() {
      return name;
   }

   /** Whether the value can be written into the component. */
   public abstract boolean accepts(Object component);

   /** Writes the value into the component (one that {@link #accepts} it). */
   public abstract void writeTo(Object component);
}
