package unnamed;

import com.drarovan.flt.document.core.iface.NamedComponent;

/** An on/off parameter of a device, as a named component. */
public abstract class BoolParameter extends LookupContext implements NamedComponent, BooleanValue {
   private String name;
   private boolean value;

   protected BoolParameter() {
   }

   @Override
   public String getName() {
      return name;
   }

   public void setName(final String name) {
      this.name = name;
   }

   public boolean getValue() {
      return value;
   }

   public void setValue(final boolean value) {
      this.value = value;
   }
}
