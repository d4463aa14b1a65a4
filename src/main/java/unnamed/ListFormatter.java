package unnamed;

import java.util.Collection;

/** Writes a list of words (keywords, tags) as one line, the words separated by single spaces. */
public class ListFormatter
{
    public static String join(final Collection words)
    {
        if (words == null)
            return "";
        final StringBuilder sb = new StringBuilder();
        for (final Object word : words)
        {
            final String text = String.valueOf(word).trim();
            if (text.isEmpty())
                continue;
            if (sb.length() > 0)
                sb.append(' ');
            sb.append(text);
        }
        return sb.toString();
    }
}
