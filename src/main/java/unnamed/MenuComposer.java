package unnamed;

public class MenuComposer extends ChildWindow
{
}
