package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.RamonaElement;
import com.drarovan.ramona.core.RamonaNode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The class descriptor of a text label widget ({@link TextLabel}) and the base of the descriptors of its kinds (the
 * vertical label): its members are listed through {@link #addChildren(List)}, its widget is made by the creation hooks
 * of its levels ({@link #createElement()}, {@link #createControl()}, {@link #createTextLabel()}) and its flag members
 * are read, written and observed by id at each level (text label, widget, model node). Ids that a type does not handle
 * itself are kept in the widget's store ({@link WidgetType}).
 */
public abstract class TextLabelWidget extends WidgetType
{
   /** The members of all text label types, as each lists them when registered. */
   public static final List CHILDREN = new CopyOnWriteArrayList();

   protected TextLabelWidget(final String name, final int id)
   {
      super(name, id);
   }

   /** Lists this type's members into the list shared by the text label types. */
   public void registerChildren()
   {
      addChildren(CHILDREN);
   }

   /** The class of the labels of this type. */
   public Class nodeClass()
   {
      return TextLabel.class;
   }

   @Override
   public Class getWidgetClass()
   {
      return nodeClass();
   }

   // ---- creating the label: the most special hook that gives one wins

   protected RamonaElement createElement()
   {
      return createControl() instanceof final RamonaElement element ? element : null;
   }

   protected Control createControl()
   {
      return createTextLabel() instanceof final Control control ? control : null;
   }

   protected TextLabel createTextLabel()
   {
      return null;
   }

   @Override
   protected MetadataHolder createWidgetObject()
   {
      return createElement() instanceof final MetadataHolder label ? label : super.createWidgetObject();
   }

   // ---- flag members at the text label level

   /** Stores the flag without telling its listeners (as a document sets the label up). */
   protected void setTextLabelBooleanField(final TextLabel source, final int type, final boolean value)
   {
      setChildWindowBooleanField(source, type, value);
   }

   public boolean getTextLabelBoolean(final TextLabel source, final int type)
   {
      return getChildWindowBoolean(source, type);
   }

   public void setTextLabelBoolean(final TextLabel source, final int type, final boolean value)
   {
      setChildWindowBoolean(source, type, value);
   }

   public void updateTextLabelBoolean(final TextLabel source, final int type, final boolean value)
   {
      updateChildWindowBoolean(source, type, value);
   }

   public void addTextLabelListener(final TextLabel source, final int type, final ValueListener3 listener)
   {
      addChildWindowListener(source, type, listener);
   }

   public void removeTextLabelListener(final TextLabel source, final int type, final ValueListener3 listener)
   {
      removeChildWindowListener(source, type, listener);
   }

   // ---- flag members at the widget level

   protected void setChildWindowBooleanField(final ChildWindow source, final int type, final boolean value)
   {
      storeBooleanProperty(source, type, value);
   }

   public boolean getChildWindowBoolean(final ChildWindow source, final int type)
   {
      return getBooleanProperty(source, type);
   }

   public void setChildWindowBoolean(final ChildWindow source, final int type, final boolean value)
   {
      setBooleanProperty(source, type, value);
   }

   public void updateChildWindowBoolean(final ChildWindow source, final int type, final boolean value)
   {
      setBooleanProperty(source, type, value);
   }

   public void addChildWindowListener(final ChildWindow source, final int type, final ValueListener3 listener)
   {
      listenToMember(source, type, listener, true);
   }

   public void removeChildWindowListener(final ChildWindow source, final int type, final ValueListener3 listener)
   {
      listenToMember(source, type, listener, false);
   }

   // ---- flag members at the model node level

   protected void setNodeBooleanField(final RamonaNode source, final int type, final boolean value)
   {
      writeMember(source, type, value, false);
   }

   public boolean getNodeBoolean(final RamonaNode source, final int type)
   {
      return readFlagMember(source, type);
   }

   public void setNodeBoolean(final RamonaNode source, final int type, final boolean value)
   {
      writeMember(source, type, value, true);
   }

   public void updateNodeBoolean(final RamonaNode source, final int type, final boolean value)
   {
      writeMember(source, type, value, true);
   }

   public void addNodeListener(final RamonaNode source, final int type, final ValueListener3 listener)
   {
      listenToMember(source, type, listener, true);
   }

   public void removeNodeListener(final RamonaNode source, final int type, final ValueListener3 listener)
   {
      listenToMember(source, type, listener, false);
   }
}
