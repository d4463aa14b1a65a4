package unnamed;

import com.drarovan.ramona.core.Binding;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.expression.eval.EvalContext;

/**
 * A section of a mixer strip that shows a group of sends, seen at each level of its class hierarchy: its class
 * descriptor and itself under the name of each level (as {@link SendGroupSectionBase} gives them), the binding to its
 * send group and the context its expressions are evaluated in.
 */
public interface SendGroupHolder
{
   /** The binding to the section's send group. */
   Binding getBinding();

   boolean hasEvalContext();

   EvalContext getEvalContext();

   MetadataTargetType getMetadataTargetType();

   MetadataTarget asMetadataTarget();

   WidgetType getWidgetType();

   Widget asWidget();

   InteractiveWindowType getInteractiveWindowType();

   InteractiveWindow asInteractiveWindow();

   ChildWindowType getChildWindowType();

   ChildWindow asChildWindow();

   WindowType getWindowType();

   Window asWindow();

   ModelObject asModelObject();

   ModelObjectType getModelObjectType();
}
