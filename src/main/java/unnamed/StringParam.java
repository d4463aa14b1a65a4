package unnamed;

import java.util.regex.Pattern;

/** A text field of a metadata type: its default, and the pattern and length a value must have. */
public class StringParam extends TypeField
{
   public StringParam( final String name, final int tag, final MetadataTypeBase owner, final String defaultValue,
                       final Pattern pattern, final int minLength, final int maxLength, final int flags )
   {
      super( name, tag, owner, flags );
      assert Checks.check( minLength >= 0 && maxLength >= minLength );
      this.defaultValue = defaultValue;
      this.pattern = pattern;
      this.minLength = minLength;
      this.maxLength = maxLength;
   }

   @Override
   public Class<?> getValueClass()
   {
      return String.class;
   }

   @Override
   public String getDefaultValue()
   {
      return defaultValue;
   }

   private final String defaultValue;
   private final Pattern pattern;
   private final int minLength;
   private final int maxLength;
}
