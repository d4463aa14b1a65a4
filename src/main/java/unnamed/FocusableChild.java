package unnamed;

/** A widget that shows whether it has the keyboard focus and offers what it has selected. */
public interface FocusableChild
{
   void setFocused(boolean focused);

   /** What this widget has selected (the object that a copy would take), or null. */
   Object copySelected();
}
