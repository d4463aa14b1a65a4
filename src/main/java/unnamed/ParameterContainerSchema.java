/*
 * Describes parameter containers: the single INSTANCE passes the name "parameter_container" and id
 * 6018 to ContextAccess, and names ParameterContainer as the class of the objects it stands for.
 */
package unnamed;

/**
 * The class descriptor of parameter containers ({@link ParameterContainer}).
 */
public class ParameterContainerSchema extends ContextAccess
      implements AbstractParameterContainerSchema, PersistentNodeSchema, ObservableNodeSchema, LookupContextSchema,
      DocumentNodeSchema {

   public static final ParameterContainerSchema INSTANCE = new ParameterContainerSchema();

   private ParameterContainerSchema() {
      super("parameter_container", 6018);
   }

   @Override
   public Class getInstanceClass() {
      return ParameterContainer.class;
   }
}
