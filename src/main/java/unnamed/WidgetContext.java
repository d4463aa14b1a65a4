package unnamed;

/** Where a widget is shown: whether it stands in the mixer (where widgets get their mixer sizes). */
public interface WidgetContext
{
   /** Whether the widget is shown in the mixer. */
   boolean isMixer();
}
