package unnamed;

import com.drarovan.ramona.core.NumericParameter;

/**
 * A handle on the pan of a mixer track: a numeric member from full left ({@link #LEFT}) through centre ({@link
 * #CENTER}) to full right ({@link #RIGHT}).
 */
public interface PanParameter extends NumericParameter {

   double LEFT = -1.0;
   double CENTER = 0.0;
   double RIGHT = 1.0;
}
