package unnamed;

/** Told when the window it is shown in changes size. */
public interface SizeChangeListener
{
   void onSizeChanged(AbstractTopLevelWindow window);
}
