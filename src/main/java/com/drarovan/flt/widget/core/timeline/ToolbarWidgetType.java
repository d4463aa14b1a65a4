package com.drarovan.flt.widget.core.timeline;

import java.util.List;

import unnamed.FileItemParameter;
import unnamed.WidgetType;

/**
 * The class descriptor of toolbars, and the base of the descriptors of each toolbar: a toolbar's state is a model
 * object; a toolbar may act on an editor's selection (its editor selection member), which is then one of its
 * members.
 */
public class ToolbarWidgetType extends WidgetType
{
   public static final ToolbarWidgetType INSTANCE = new ToolbarWidgetType("toolbar_widget", 2764);

   protected ToolbarWidgetType(final String name, final int id)
   {
      super(name, id);
   }

   @Override
   public void initSuperType()
   {
      // Toolbar descriptors derive from INSTANCE, and INSTANCE from the generic widget type.
      if (this != INSTANCE)
         setSuperType(INSTANCE);
      else
         setSuperType(WidgetType.INSTANCE);
   }

   @Override
   public void initSuperClass()
   {
      initSuperType();
   }

   @Override
   protected void collectProperties(final List properties)
   {
      super.collectProperties(properties);
      // The base returns null, so only descriptors that override getEditorSelectionProperty get an
      // editor selection member on top of the inherited ones.
      final FileItemParameter editorSelection = getEditorSelectionProperty();
      if (editorSelection != null)
         addProperty(editorSelection, properties);
   }

   /** Where the type is filed among the widget types ("core/timeline"). */
   public String getPackagePath()
   {
      return "core/timeline";
   }

   @Override
   public String getCategory()
   {
      return getPackagePath();
   }

   /** The member that refers to the selection of the editor the toolbar acts on, or null for toolbars with none. */
   public FileItemParameter getEditorSelectionProperty()
   {
      return null;
   }
}
