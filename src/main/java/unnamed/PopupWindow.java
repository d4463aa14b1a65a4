package unnamed;

/** A top-level window that pops up over another (a menu, a tool tip): placed by its owner, not by the system. */
public abstract class PopupWindow extends AbstractTopLevelWindow
{
}
