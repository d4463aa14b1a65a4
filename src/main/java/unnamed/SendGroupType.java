package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of the send sections of the mixer strips ({@link SendGroupSection}): a widget type whose
 * binding member refers to the send group the section shows (its expressions know it as "send_group").
 */
public class SendGroupType extends WidgetType implements MetadataTargetType, InteractiveWindowType, WindowType
{
   public static final SendGroupType INSTANCE = new SendGroupType();

   private static FileItemParameter bindingProperty;

   private SendGroupType()
   {
      super("send_group_section_widget", 3232);
   }

   @Override
   public Class getWidgetClass()
   {
      return SendGroupSection.class;
   }

   @Override
   public String getPackagePath()
   {
      return "core/mixer";
   }

   /** The member that refers to the send group shown (read from the section, not stored). */
   public FileItemParameter getBindingProperty()
   {
      if (bindingProperty == null)
         bindingProperty = new FileItemParameter("send_group", 9790, INSTANCE, null, ReferenceStrength.WEAK,
            "send_group", true, 0);
      assert Invariants.check(bindingProperty != null);
      return bindingProperty;
   }

   /** The send group of a section (the binding member), else the member as stored. */
   @Override
   public MetadataHolder getObject(final MetadataTarget target, final int id)
   {
      if (id == getBindingProperty().getId() && target instanceof final SendGroupSectionBase section)
         return section.getModel() instanceof final MetadataHolder group ? group : null;
      return super.getObject(target, id);
   }
}
