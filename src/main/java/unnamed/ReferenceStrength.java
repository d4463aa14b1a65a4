/*
 * Three reference strengths, declared in order: strong, weak, shared.
 */
package unnamed;

public enum ReferenceStrength {
   STRONG, WEAK, SHARED
}
