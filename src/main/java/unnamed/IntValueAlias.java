/*
 * Subclass of IntValueHolder that adds only a constructor passing the element through.
 */
package unnamed;

class IntValueAlias extends IntValueHolder {

    IntValueAlias(PropertyElement id) {
        super(id);
    }
}
