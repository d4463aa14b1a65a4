package unnamed;

/**
 * The root of the widget descriptors ({@link WidgetType} and the descriptors of each kind of widget below it): a
 * module descriptor whose objects are widgets.
 */
public abstract class WidgetTypeBase extends ModuleDescriptor
{
   protected WidgetTypeBase(final String name, final int id)
   {
      super(name, id);
   }

   /** The name of the root of the widget types (the plain widget), for {@link #setParentType(String)}. */
   public static final String ROOT = "widget";

   /** Makes the widget type of the name (e.g. {@link #ROOT}) the super class of this type. */
   public void setParentType(final String parentName)
   {
      final ContextAccess parent = ContextAccess.forName(parentName);
      assert Checks.check(parent != null && parent != this);
      setSuperClass(parent);
   }

   /** The folder of the widget editors that the type is listed under. */
   public String getCategoryPath()
   {
      return "core";
   }

   // ---- the members of a widget by id, at each level of the widget classes (all read and write the stored value)

   public com.drarovan.ramona.core.MetadataHolder getMenuGroupProperty(final MenuGroup target, final int id)
   {
      return getTargetProperty(target, id);
   }

   protected void setMenuGroupProperty(final MenuGroup target, final int id,
                                       final com.drarovan.ramona.core.MetadataHolder value)
   {
      setTargetProperty(target, id, value);
   }

   public com.drarovan.ramona.core.MetadataHolder getSliderProperty(final SliderBase target, final int id)
   {
      return getTargetProperty((com.drarovan.ramona.core.MetadataTarget) target, id);
   }

   protected void setSliderProperty(final SliderBase target, final int id,
                                    final com.drarovan.ramona.core.MetadataHolder value)
   {
      setTargetProperty((com.drarovan.ramona.core.MetadataTarget) target, id, value);
   }

   public com.drarovan.ramona.core.MetadataHolder getWindowProperty(final ChildWindow target, final int id)
   {
      return getTargetProperty(target, id);
   }

   protected void setWindowProperty(final ChildWindow target, final int id,
                                    final com.drarovan.ramona.core.MetadataHolder value)
   {
      setTargetProperty(target, id, value);
   }
}
