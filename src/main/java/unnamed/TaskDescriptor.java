package unnamed;

/** Describes a kind of task: its name and the kind of object it works on. */
public final class TaskDescriptor
{
   /** The kind of object a task works on. */
   public static final class Target
   {
      public Target(final Class<?> type)
      {
         this.type = type;
      }

      public Class<?> getType()
      {
         return type;
      }

      private final Class<?> type;
   }

   public TaskDescriptor(final String name, final Class<?> targetType)
   {
      this.name = name;
      this.target = new Target(targetType);
   }

   public String getName()
   {
      return name;
   }

   public Target getTarget()
   {
      return target;
   }

   private final String name;
   private final Target target;
}
