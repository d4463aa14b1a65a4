/*
 * Keeps named flags, numbers and choices and moves them over a binary protocol stream; the reading
 * constructor consumes exactly what write produces. The stream holds an entry count, then per
 * entry a kind byte, the name and a kind-specific value. Entries are written flags first, then
 * numbers, then choices, each group in insertion order because the maps are LinkedHashMaps.
 * Setters and accessors synchronize on the table.
 */
package unnamed;

import com.drarovan.base.io.ProtocolInputStream;
import com.drarovan.base.io.ProtocolOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings that a test server offers to its clients: flags, numbers and choices, each by name with its current
 * value. Sent once after the handshake; a client changes them with its set-flag, set-number and set-choice requests.
 */
public final class ParamTable
{
   /**
    * Each entry starts with one of these kind bytes; any other value makes the reader throw
    * IOException.
    */
   private static final byte FLAG = 0;
   private static final byte NUMBER = 1;
   private static final byte CHOICE = 2;

   public ParamTable()
   {
   }

   /** Reads the table as {@link #write} wrote it. */
   public ParamTable(final ProtocolInputStream in) throws IOException
   {
      final int count = in.readInt();
      // A count of zero gives an empty table.
      if(count < 0)
         throw new IOException("Invalid parameter count " + count);
      for(int i = 0; i < count; i++)
      {
         final byte kind = in.readByte();
         final String name = in.readString();
         switch(kind)
         {
            // A name repeated within flags or numbers keeps the last value read, since put
            // overwrites.
            case FLAG -> flags.put(name, in.readBoolean());
            case NUMBER -> numbers.put(name, in.readInt());
            case CHOICE ->
            {
               final String[] options = new String[in.readInt()];
               for(int j = 0; j < options.length; j++)
                  options[j] = in.readString();
               // The selected index follows the options on the stream, so it is read last.
               choices.add(new ChoiceSpec(name, options, in.readInt()));
            }
            default -> throw new IOException("Unknown parameter kind " + kind + " of " + name);
         }
      }
   }

   public void write(final ProtocolOutputStream out) throws IOException
   {
      // The count covers all three groups, matching the reader's single loop; two flags, one
      // number and one choice write 4, then four entries.
      out.writeInt(flags.size() + numbers.size() + choices.size());
      for(final Map.Entry<String, Boolean> e : flags.entrySet())
      {
         out.writeByte(FLAG);
         out.writeString(e.getKey());
         out.writeBoolean(e.getValue());
      }
      for(final Map.Entry<String, Integer> e : numbers.entrySet())
      {
         out.writeByte(NUMBER);
         out.writeString(e.getKey());
         out.writeInt(e.getValue());
      }
      for(final ChoiceSpec c : choices)
      {
         out.writeByte(CHOICE);
         out.writeString(c.name());
         out.writeInt(c.options().length);
         for(final String option : c.options())
            out.writeString(option);
         out.writeInt(c.selectedIndex());
      }
   }

   public synchronized void setFlag(final String name, final boolean value)
   {
      flags.put(name, value);
   }

   public synchronized void setNumber(final String name, final int value)
   {
      numbers.put(name, value);
   }

   /** Selects an option of a choice by its index. */
   public synchronized void setChoice(final String name, final int index)
   {
      for(int i = 0; i < choices.size(); i++)
      {
         final ChoiceSpec c = choices.get(i);
         if(c.name().equals(name))
         {
            // A choice with three options accepts indexes 0 to 2; 3 or -1 throws.
            if(index < 0 || index >= c.options().length)
               throw new IllegalArgumentException("No option " + index + " in choice " + name);
            // Replacing the record at index i keeps the choice's position, so the write order
            // stays the same.
            choices.set(i, new ChoiceSpec(name, c.options(), index));
            return;
         }
      }
      throw new IllegalArgumentException("No choice named " + name);
   }

   public synchronized Map<String, Boolean> flags()
   {
      // Returns a copy taken under the lock, so callers get a snapshot they cannot change.
      return Collections.unmodifiableMap(new LinkedHashMap<>(flags));
   }

   public synchronized List<ChoiceSpec> choices()
   {
      return List.copyOf(choices);
   }

   private final Map<String, Boolean> flags = new LinkedHashMap<>();
   private final Map<String, Integer> numbers = new LinkedHashMap<>();
   private final List<ChoiceSpec> choices = new ArrayList<>();
}
