package unnamed;

/** Told when its window's scale or pixel ratio changes, so it can drop what it cached at the old one. */
public interface Lockable
{
   void scaleChanged(AbstractTopLevelWindow window);
}
