package unnamed;

/**
 * A view of a device chain (a chain panel in the device area): the selection of the chain's items, and whether the
 * view has the keyboard focus.
 */
public interface ChainView {

   ChainSelection getSelection();

   void setFocused(boolean focused);

   boolean isFocused();
}
