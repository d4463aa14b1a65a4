package unnamed;

import com.drarovan.flt.document.core.iface.NamedComponent;

import java.util.Objects;

/** The component of a device that holds its polyphony settings (voices, voice stacking). */
public abstract class PolyphonyComponent extends LookupContext implements NamedComponent {
   private final String name;

   protected PolyphonyComponent(final String name) {
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public String getName() {
      return name;
   }
}
