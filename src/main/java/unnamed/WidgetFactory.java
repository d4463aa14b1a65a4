package unnamed;

/**
 * What makes widgets of one kind: a widget type ({@link WidgetType}) gives the class of the widgets it makes.
 */
public interface WidgetFactory
{
   /** The class of the widgets made. */
   Class getWidgetClass();

   /** A new check box (unchecked, without a label). */
   static CheckBox createCheckBox()
   {
      return CheckBox.create();
   }
}
