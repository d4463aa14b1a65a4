package unnamed;

public class AbstractWidget2 extends ChildWindow
{
}
