package unnamed;

import com.drarovan.flt.document.core.iface.NamedComponent;

/** A parameter of a device that holds an array of values (a table, a curve), as a named component. */
public abstract class ArrayParameter extends LookupContext implements NamedComponent {
   private String name;
   private float[] values = new float[0];

   protected ArrayParameter() {
   }

   @Override
   public String getName() {
      return name;
   }

   public void setName(final String name) {
      this.name = name;
   }

   /** The values (the array itself; callers that keep it copy it). */
   public float[] getValues() {
      return values;
   }

   public void setValues(final float[] values) {
      this.values = values.clone();
   }
}
