package unnamed;

import com.drarovan.flt.widget.theme.WidgetTheme;

/**
 * A menu panel ({@link MenuPanelWidget}): a named widget with a title, set up in two steps (its set-up started, its
 * content added, its set-up completed), that takes the look of its title from the theme of the application's panels.
 */
public interface NamedAccessors extends NamedWidgetAccessors
{
   String getName();

   void setName(String name);

   /** Adds the child to the widget's content. */
   default void addContent(final ChildWindow content)
   {
      assert Assertions4.check(content != null);
      ((AbstractWidget2) this).addChild(content);
   }

   /** Completes the set-up of the widget (once). */
   default void completeInitialization()
   {
      ((AbstractWidget2) this).onCreate();
   }

   /** Whether the set-up of the widget is complete. */
   default boolean getInitState()
   {
      return ((AbstractWidget2) this).isCreated();
   }

   /** What gives the widget the look of its labels: the theme of the application's panels. */
   default WidgetTheme getOwner2()
   {
      return WidgetTheme.getDefault();
   }

   /** The styles the widget is shown in: the theme of the application's panels. */
   default WidgetTheme getContext()
   {
      return WidgetTheme.getDefault();
   }
}
