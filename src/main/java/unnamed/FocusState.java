package unnamed;

/** Whether a widget has the keyboard focus: not at all, within its panel only, or in the active window. */
public enum FocusState
{
   NOT_FOCUSED,
   FOCUSED_IN_PANEL,
   FOCUSED
}
