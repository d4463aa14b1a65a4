package unnamed;

/** The settings of the views of a session (an open document in a window): how they are styled. */
public interface SessionSettings extends ViewSettings
{
   Styler getStyler();
}
