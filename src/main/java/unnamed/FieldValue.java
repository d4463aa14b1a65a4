package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * A field of an inspector: the model object that holds its value across the inspected items, whether the items
 * differ in it (mixed) and whether it applies to them at all (relevant).
 */
public interface FieldValue
{
   /**
    * One holder stands for all inspected items, even when their values differ (see isMixed).
    */
   MetadataHolder getHolder();

   /** Whether the inspected items have different values for the field. */
   boolean isMixed();

   /** Whether the field applies to the inspected items. */
   boolean isRelevant();
}
