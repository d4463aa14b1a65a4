package unnamed;

import com.drarovan.graphics.TextOption;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * An editable text of a model (a panel's note), as a text widget shows it: read and written through the model, kept
 * to the options (at most {@link #MAX_LENGTH} characters when limited in length; outside Latin-1 replaced by '?'
 * unless all of Unicode is allowed). Listeners hear each change.
 */
public class TextModel
{
   public static final int MAX_LENGTH = 256;

   private final Supplier<String> getter;
   private final Consumer<String> setter;
   private final EnumSet<TextOption> options;
   private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

   public TextModel(final Supplier<String> getter, final Consumer<String> setter, final EnumSet<TextOption> options)
   {
      assert Assertions4.check(getter != null && setter != null && options != null);
      this.getter = getter;
      this.setter = setter;
      this.options = EnumSet.copyOf(options);
   }

   public String getText()
   {
      return Objects.requireNonNullElse(getter.get(), "");
   }

   /** The text as the options allow it. */
   public String keep(final String text)
   {
      String kept = text;
      if (!options.contains(TextOption.ALLOW_UNICODE))
      {
         final StringBuilder latin = new StringBuilder(kept.length());
         kept.codePoints().forEach(c -> latin.append(c <= 0xFF ? (char) c : '?'));
         kept = latin.toString();
      }
      if (options.contains(TextOption.LIMITED_LENGTH) && kept.codePointCount(0, kept.length()) > MAX_LENGTH)
         kept = kept.substring(0, kept.offsetByCodePoints(0, MAX_LENGTH));
      return kept;
   }

   /** Tells the listeners that the text changed (the model calls it when it was changed elsewhere). */
   public void fireChanged()
   {
      for (final Runnable listener : listeners)
         listener.run();
   }

   public void addListener(final Runnable listener)
   {
      listeners.add(Objects.requireNonNull(listener));
   }
}
