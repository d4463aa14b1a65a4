/*
 * Gives a lookup context a fixed, non-null name that it reports as a named component. Subclasses
 * add the settings themselves.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.NamedComponent;

import java.util.Objects;

/** The polyphony settings of a first-release grid device. */
public abstract class PolyphonySettings extends LookupContext implements NamedComponent {
   private final String name;

   protected PolyphonySettings(final String name) {
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public String getName() {
      return name;
   }
}
