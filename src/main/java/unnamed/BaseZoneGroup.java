package unnamed;

import com.drarovan.ramona.core.ModelObject;

/** A named, coloured group of the zones of a sample resource. */
public abstract class BaseZoneGroup extends ModelObject
{
   private String name;
   private PaintColor color;
   private SampleResourceBase owner;

   protected BaseZoneGroup(final String name, final PaintColor color)
   {
      assert Checks.check(name != null && color != null);
      this.name = name;
      this.color = color;
   }

   public String getName()
   {
      return name;
   }

   public void setName(final String name)
   {
      assert Checks.check(name != null);
      this.name = name;
      changed();
   }

   public PaintColor getColor()
   {
      return color;
   }

   public void setColor(final PaintColor color)
   {
      assert Checks.check(color != null);
      this.color = color;
      changed();
   }

   /** The resource that holds the group, or null. */
   public SampleResourceBase getOwner()
   {
      return owner;
   }

   void setOwner(final SampleResourceBase owner)
   {
      this.owner = owner;
   }

   /** Tells the owner that the group changed. */
   protected abstract void changed();
}
