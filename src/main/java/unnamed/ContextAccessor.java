package unnamed;

/**
 * Something described in the object model by a name and a numeric id: a class descriptor ({@link ContextAccess})
 * or a member descriptor ({@link MemberDescriptor}).
 */
public interface ContextAccessor {

   String getName();

   int getId();

   /**
    * @return The value of the named attribute (for example "not_engine"), or {@code null} if not set.
    */
   Object getAttribute(String name);

   default boolean hasAttribute(final String name) {
      return Boolean.TRUE.equals(getAttribute(name));
   }
}
