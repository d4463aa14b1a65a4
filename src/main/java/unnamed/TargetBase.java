package unnamed;

import com.drarovan.ramona.core.ExternalReference;

/** A field of an inspector that takes one of a set of choices, or null where they are not known. */
public interface TargetBase extends FieldValue
{
   ExternalReference[] getChoices();
}
