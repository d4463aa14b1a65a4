package unnamed;

import com.drarovan.ramona.core.IntegerParameter;

/**
 * The state of the editor of a sample resource that the resource keeps: the page of its panel that is shown (a
 * member, so that rows of the panel can follow it) and what positions set with the mouse snap to.
 */
public final class SamplerEditorState extends com.drarovan.ramona.core.ModelObject
{
   /** The class descriptor of the editor state. */
   public static final class Type extends ContextAccess
   {
      public static final Type INSTANCE = new Type();
      public static final IntParameter ACTIVE_PAGE = new IntParameter("active_page", 52961, INSTANCE, 0, 0, 0, 15);

      private Type()
      {
         super("sampler_editor_state", 5296);
      }

      @Override
      public Class getObjectClass()
      {
         return SamplerEditorState.class;
      }
   }

   private final EditorSetting<TransientMode> snappingMode = new EditorSetting<>(TransientMode.NONE);

   @Override
   public ContextAccess getContextAccess()
   {
      return Type.INSTANCE;
   }

   /** The index of the page shown. */
   public IntegerParameter getActivePage()
   {
      return new IntegerParameter(this, Type.ACTIVE_PAGE);
   }

   public EditorSetting<TransientMode> getSnappingMode()
   {
      return snappingMode;
   }

   private final ZoneSelection zoneSelection = new ZoneSelection();

   /** The zones selected in the editor. */
   public ZoneSelection getZoneSelection()
   {
      return zoneSelection;
   }
}
