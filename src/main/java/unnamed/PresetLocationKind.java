package unnamed;

import com.drarovan.flt.library.metadata.master.PresetLocationKindType;
import com.drarovan.ramona.core.ExternalReference;

/**
 * Where a preset discovery provider finds presets: in files (a file or a folder of preset files), or inside the
 * plug-in itself (factory presets that have no file).
 */
public enum PresetLocationKind implements ExternalReference
{
   FILE(0, "file"), PLUGIN(1, "plugin");

   private final int id;
   private final String label;
   private EnumValueContext descriptor;

   PresetLocationKind(final int id, final String label)
   {
      this.id = id;
      this.label = label;
   }

   /** Keeps the descriptor that the enum type gives this item. */
   public void write(final EnumValueContext context)
   {
      assert Checks.check(context != null && context.getConstant() == this);
      descriptor = context;
   }

   @Override
   public int getId()
   {
      return id;
   }

   @Override
   public String getName()
   {
      return label;
   }

   @Override
   public String getPath()
   {
      return "preset_discovery_location_kind." + label;
   }

   @Override
   public int getSize()
   {
      return values().length;
   }

   @Override
   public EnumDescriptor getDescriptor()
   {
      PresetLocationKindType.INSTANCE.initialize();
      return descriptor;
   }
}
