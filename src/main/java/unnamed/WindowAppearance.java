package unnamed;

/** How a window looks to the system: the color its native window is filled with before the program paints it. */
public interface WindowAppearance
{
   PaintColor apply(AbstractTopLevelWindow window);
}
