package unnamed;

/** Told when the viewport (screen placement) of its window changes. */
public interface ViewportListener
{
   void viewportChanged(AbstractTopLevelWindow window);
}
