/*
 * Segment that accepts a candidate only when, cast to ChildWindow, it reports isActive.
 */
package unnamed;

class NodeFilter implements Segment {

    public boolean matches(final ChildWindow childWindow) {

        return childWindow.isActive();
    }

	@Override
	public boolean accepts(Object candidate) {
		return matches((ChildWindow) candidate);
	}
}
