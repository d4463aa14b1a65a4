/*
 * An upgrade step that names an object's parameter timelines. It fetches the parameter_timelines
 * elements and gives each one a parameter_name string based on its position. There must be exactly
 * four elements, and any other count throws before any element is changed.
 */
package unnamed;

import com.drarovan.base.serial.ClassReference;
import com.drarovan.base.serial.PropertyKey;
import com.drarovan.base.serial.file.BadObjectReferenceException;
import com.drarovan.base.serial.file.DocumentUpgradeStep;
import com.drarovan.base.serial.file.IncorrectElementCountInToManyRelationshipException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;

import java.util.List;

public class ParameterTimelinesSchema extends DocumentUpgradeStep {
   @Override
   protected void readSchema(UpgradeObject setTransaction, UpgradeObject objectSetTransaction) throws BadObjectReferenceException, IncorrectElementCountInToManyRelationshipException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
      PropertyKey parameterTimelinesPath = new PropertyKey("parameter_timelines", 54);
      PropertyKey selectionPathPath = new PropertyKey("parameter_name", 1407);
      List elements = this.getElements(objectSetTransaction, parameterTimelinesPath);
      int elementCount = elements.size();
      // Because the count is checked first, a list of three or five elements leaves every element
      // untouched. For example, three elements throws with 4 expected and 3 found. Names are
      // assigned by index: 0 gets pitch, 1 volume, 2 pan and 3 timbre, so the order returned by
      // getElements decides which timeline receives which name.
      if (elementCount != 4) {
         throw new IncorrectElementCountInToManyRelationshipException(parameterTimelinesPath, 4, elementCount);
      } else {
         ((UpgradeObject)elements.get(0)).setProperty(new StringProperty(selectionPathPath, "pitch"));
         ((UpgradeObject)elements.get(1)).setProperty(new StringProperty(selectionPathPath, "volume"));
         ((UpgradeObject)elements.get(2)).setProperty(new StringProperty(selectionPathPath, "pan"));
         ((UpgradeObject)elements.get(3)).setProperty(new StringProperty(selectionPathPath, "timbre"));
      }
   }

   public ParameterTimelinesSchema() {
      super(33L, new ClassReference[]{new ClassReference(41, "float_core.note_content_timeline"), new ClassReference(159, "float_core.audio_note_content_timeline")});
   }
}
