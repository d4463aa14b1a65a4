package unnamed;

public class WindowBase extends ChildWindow
{
}
