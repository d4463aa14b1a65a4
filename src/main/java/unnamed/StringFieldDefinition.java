/*
 * Narrows a StringDescriptor so setString throws IllegalArgumentException for null or for text
 * whose length falls outside an inclusive range, before the base setter runs; the range is kept
 * here, while the base constructor is given no pattern and no length bounds.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataTarget;

/**
 * A text member whose length is limited to [minimum length, maximum length]; setting a text outside the limits is
 * refused.
 */
public class StringFieldDefinition extends StringDescriptor {
   private final Object choices;
   private final int minimumLength;
   private final int maximumLength;

   public StringFieldDefinition(final String name, final int id, final ContextAccess ownerClass,
         final String defaultValue, final Object choices, final int minimumLength, final int maximumLength,
         final int flags) {
      super(name, id, ownerClass, defaultValue, flags);
      assert Checks.check(0 <= minimumLength && minimumLength <= maximumLength);
      this.choices = choices;
      this.minimumLength = minimumLength;
      this.maximumLength = maximumLength;
   }

   /**
    * Unlike the base isValidValue, null fails here; with bounds 2 and 5, "abc" passes and "a"
    * fails.
    */
   public boolean accepts(final String value) {
      return value != null && value.length() >= minimumLength && value.length() <= maximumLength;
   }

   @Override
   public void setString(final MetadataTarget object, final String value) {
      if (!accepts(value)) {
         throw new IllegalArgumentException("Text of length " + (value == null ? "null" : value.length())
            + " outside [" + minimumLength + ", " + maximumLength + "] for " + getName());
      }
      super.setString(object, value);
   }
}
