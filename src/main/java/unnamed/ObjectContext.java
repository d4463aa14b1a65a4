package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every
 * {@link com.drarovan.ramona.core.DocumentObject} is one); its id can be given back when it is restored.
 */
public interface ObjectContext {

   void setId(long id);

   /** The object as the type, or {@code null} when it is not one. */
   default Object as(final Class type) {
      return type.isInstance(this) ? this : null;
   }

   /** The nearest ancestor of the given type, or {@code null} (objects outside a model tree have none). */
   default <T> T findAncestor(final Class<T> type) {
      return this instanceof final com.drarovan.ramona.core.MetadataHolder holder ? holder.findAncestor(type) : null;
   }

   /** True when the object's class is kept apart for each engine (it carries the "per_engine" attribute). */
   default boolean isEngineLocal() {
      return this instanceof final com.drarovan.ramona.core.MetadataHolder holder
         && holder.getContextAccess() != null && holder.getContextAccess().hasAttribute("per_engine");
   }

   /** True when an object that holds this one (its parent, or further up) is kept apart for each engine. */
   default boolean isEngineBound() {
      if (!(this instanceof final com.drarovan.ramona.core.MetadataHolder holder)) {
         return false;
      }
      for (com.drarovan.ramona.core.MetadataHolder parent = holder.getParent(); parent != null;
           parent = parent.getParent()) {
         if (parent instanceof final ObjectContext context && context.isEngineLocal()) {
            return true;
         }
      }
      return false;
   }

   /**
    * Whether the object is of the type, lies within an object of the type, or belongs to a document of the type (the
    * document of its engine).
    */
   default boolean supports(final Class<?> type) {
      if (type.isInstance(this) || findAncestor(type) != null) {
         return true;
      }
      if (this instanceof final com.drarovan.ramona.core.MetadataHolder holder) {
         final com.drarovan.ramona.core.Engine engine = holder.getEngine();
         return engine != null && type.isInstance(engine.getDocument());
      }
      return false;
   }

   /** The track or track group that the object is in, or {@code null}. */
   default com.drarovan.flt.document.core.master.TrackContainer container() {
      return findAncestor(com.drarovan.flt.document.core.master.TrackContainer.class);
   }

   /** The modulation slot by which this object (a modulation source) modulates the parameter, or {@code null}. */
   default com.drarovan.flt.document.core.master.device.ModSlot findModSlot(
      final com.drarovan.flt.document.core.master.device.ModulatableParam param) {
      for (final com.drarovan.flt.document.core.master.device.ModSlot slot : param.getModSlots()) {
         if (slot.getSource() == this) {
            return slot;
         }
      }
      return null;
   }

   /**
    * Copies the values of this object's attributes into the target, an object of the same class (e.g. the same
    * device in another layer); attributes the target's class does not have are left out.
    */
   default void copyValuesTo(final ObjectContext target) {
      if (!(this instanceof final com.drarovan.ramona.core.MetadataHolder source)
         || !(target instanceof final com.drarovan.ramona.core.MetadataHolder destination)) {
         return;
      }
      final ContextAccess targetClass = destination.getContextAccess();
      for (final AttributeDescriptor attribute : source.getContextAccess().getAttributes()) {
         if (targetClass.getMember(attribute.getId()) == attribute) {
            attribute.setValue(destination, attribute.getValue(source));
         }
      }
   }
}
