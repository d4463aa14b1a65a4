package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;

import java.util.Objects;

/** A resource read into memory: its context and its data, and the panel that shows it. */
public abstract class ResourceInstance implements Resource {
   private final LibraryResourceContext context;
   private final NativeMemoryBlock data;

   protected ResourceInstance(final LibraryResourceContext context, final NativeMemoryBlock data) {
      this.context = Objects.requireNonNull(context);
      this.data = Objects.requireNonNull(data);
   }

   @Override
   public final LibraryResourceContext getContext() {
      return context;
   }

   public final NativeMemoryBlock getData() {
      return data;
   }

   protected abstract Panel buildPanel(PanelContainer canvas, String name, String camelName);
}
