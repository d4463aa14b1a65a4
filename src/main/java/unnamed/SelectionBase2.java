/*
 * Document object base with a protected no-argument constructor.
 */
package unnamed;

public class SelectionBase2 extends DocumentObject implements DocumentElement
{
   protected SelectionBase2() {
   }

}
