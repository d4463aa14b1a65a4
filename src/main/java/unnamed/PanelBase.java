package unnamed;

public class PanelBase extends ChildWindow
{
}
