package unnamed;

import com.drarovan.ramona.core.CopyableObject;

/**
 * An observable parameter ({@code observable_parameter}): a text and a kind; the class that
 * {@link ObservableParameterType} creates.
 */
public class CopyableParameter extends ObservableParameter implements CopyableObject {

   protected CopyableParameter() {
   }

   public static CopyableParameter create(final String text, final PaintColor kind) {
      final CopyableParameter result = (CopyableParameter) ObservableParameterType.INSTANCE.create();
      result.setTextAndKind(text, kind);
      return result;
   }
}
