package unnamed;

/** A node of the audio engine's graph: its id, its name and its kind (what the engine makes of it). */
public class EngineNode implements EngineObject
{
   private final int id;
   private final String name;
   private final String kind;
   private boolean released;

   public EngineNode(final int id, final String name, final String kind)
   {
      assert Checks.check(name != null && kind != null);
      this.id = id;
      this.name = name;
      this.kind = kind;
   }

   public String getName()
   {
      return name;
   }

   void release()
   {
      released = true;
   }

   @Override
   public String toString()
   {
      return kind + " " + id + " \"" + name + "\"";
   }
}
