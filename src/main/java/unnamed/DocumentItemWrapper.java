/*
 * Concrete DocumentItemBase over one PropertyElement; the list accessor creates one per entry.
 */
package unnamed;

class DocumentItemWrapper extends DocumentItemBase {
    DocumentItemWrapper(PropertyElement element) {
        super(element);
    }
}
