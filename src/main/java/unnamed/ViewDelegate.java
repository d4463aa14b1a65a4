package unnamed;

/** The part of a panel view that stands for it where the view is asked for (its content). */
public interface ViewDelegate
{
}
