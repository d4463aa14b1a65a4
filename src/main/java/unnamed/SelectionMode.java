package unnamed;

/** How one of several items (a chain, a zone) is selected: by hand, or by the value of the select knob. */
public enum SelectionMode
{
   MANUAL, SELECT_KNOB
}
