package unnamed;

/**
 * An element that holds an ordered list of child elements.
 */
public interface ElementSink {

   /** Replaces the child elements by the given one. */
   void setElement(PropertyElement element);

   /** Appends a child element. */
   void addElement(PropertyElement element);

   /** Appends a child element (another name for {@link #addElement}). */
   default void add(final PropertyElement element) {
      addElement(element);
   }

   /** Writes an element into the sink: appends it as a child element. */
   default void write(final PropertyElement element) {
      addElement(element);
   }
}
