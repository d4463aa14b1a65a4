package unnamed;

public class WidgetBase extends ChildWindow
{
}
