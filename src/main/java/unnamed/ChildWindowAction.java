package unnamed;

/** Something done to a widget (see {@link NodeActionRunnable}, which does it only while the widget is active). */
@FunctionalInterface
public interface ChildWindowAction
{
   void perform(ChildWindow node);
}
