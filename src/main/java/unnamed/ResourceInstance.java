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

   static String toCamelName(final String name) {
      final StringBuilder result = new StringBuilder();
      boolean upper = false;
      for (final char c : name.toCharArray()) {
         if (!Character.isLetterOrDigit(c)) {
            upper = result.length() > 0;
         } else if (upper) {
            result.append(Character.toUpperCase(c));
            upper = false;
         } else {
            result.append(result.length() == 0 ? Character.toLowerCase(c) : c);
         }
      }
      return result.toString();
   }
}
