package unnamed;

import com.drarovan.flt.document.core.iface.NamedComponent;

import java.util.Objects;

/** The component of a note source grid that generates its notes. */
public abstract class NoteSourceComponent extends LookupContext implements NamedComponent {
   private final String name;

   protected NoteSourceComponent(final String name) {
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public String getName() {
      return name;
   }
}
