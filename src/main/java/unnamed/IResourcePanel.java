package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.expression.eval.EvaluationContext;

/**
 * A panel that edits a sample resource, seen at each level of its class hierarchy: the class descriptor and the panel
 * under the name of each level (as {@link AbstractResourcePanel} gives them), the resource as a parameter, and the
 * context of its expressions.
 */
public interface IResourcePanel
{
   /**
    * Throws when the panel's state breaks one of the rules it keeps.
    */
   void checkInvariants() throws InvariantFailedException;

   /**
    * Each getter down to getMetadataHolder gives the panel, or its class descriptor, under the
    * name of one level of its class hierarchy.
    */
   ContextAccess getContextAccess();

   ContextAccessor getContextAccessor();

   MetadataTarget getMetadataTarget();

   LabelSource getLabelSource();

   AbstractWidget2 getLabelWidget();

   SliderType getSliderType();

   SliderBase getSliderBase();

   ModuleDescriptor getModuleDescriptor();

   ChildWindow getChildWindow();

   ControlDescriptor getControlDescriptor();

   ControlHandle getControlHandle();

   MetadataHolder getMetadataHolder();

   /** The panel's resource as a parameter that expressions and bindings can hold. */
   com.drarovan.ramona.core.Parameter asParameter();

   /**
    * Whether the panel gives a context for expressions; see getExpressionContext.
    */
   boolean providesExpressionContext();

   EvaluationContext getExpressionContext();
}
