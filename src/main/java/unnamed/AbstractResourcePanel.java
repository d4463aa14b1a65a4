/*
 * Holds one Sample resource for a panel widget, calling the attach hook from onCreate and the
 * detach hook from onDestroy. It also caches an expression context that defines "resource" as a
 * reference binding, and routes a set of interface accessors to either getController() or
 * getPanel(). Subclasses must set the resource before creation for the attach hook to fire, and
 * must override getController() for the controller-side accessors to work.
 */
package unnamed;

import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.expression.eval.EvaluationContext;

public abstract class AbstractResourcePanel extends AbstractWidget2 implements IResourcePanel {

    protected Sample resource;
    private EvaluationContext expression;

    protected AbstractResourcePanel() {
    }

    /**
     * The only setter. It asserts a non-null sample and calls no hook, so a resource set after
     * onCreate never reaches onResourceAttached; only onDestroy clears the field.
     */
    protected final void setResource(Sample sample) {
        assert Invariants.verify(sample != null);
        this.resource = sample;
    }

    @Override
    public void onCreate() {
        // The attach hook runs after the inherited creation and only when a resource was set
        // beforehand.
        super.onCreate();
        if (this.resource != null) {
            onResourceAttached(this.resource);
        }
    }

    @Override
    public void onDestroy() {
        // The panel must be hidden before destruction. The detach hook runs before the inherited
        // teardown, and clearing the field makes getResource return null afterwards.
        assert Invariants.verify(!isVisible());
        if (this.resource != null) {
            onResourceDetached(this.resource);
            this.resource = null;
        }
        super.onDestroy();
    }

    public abstract AbstractSamplerPanel getPanel();

    /**
     * Throws here, so asParameter, createResourceBinding and every accessor below that returns
     * getController() fail unless a subclass overrides this.
     */
    public ResourcePanelController getController() {
        throw new IllegalStateException();
    }

    @Override
    public com.drarovan.ramona.core.Parameter asParameter() {
        return createResourceBinding();
    }

    protected void onResourceAttached(Sample sample) {
        assert sample != null;
    }

    protected void onResourceDetached(Sample sample) {
        assert sample != null;
    }

    public Sample getResource() {
        return this.resource;
    }

    public com.drarovan.ramona.core.ReferenceParameter createResourceBinding() {
        // Requires a created panel and builds a new binding on each call, pointing at this panel
        // and the controller's reference target.
        assert isCreated();
        return new com.drarovan.ramona.core.ReferenceParameter(this, getController().getReferenceTarget());
    }

    @Override
    public boolean providesExpressionContext() {
        return true;
    }

    // Created lazily and cached until the next invalidation.
    @Override
    public EvaluationContext getExpressionContext() {
        assert isInitialized();
        assert providesExpressionContext();
        // Built on first use; invalidate drops it so the next call rebuilds it with current state.
        if (this.expression == null) {
            this.expression = createExpressionContext();
        }
        return this.expression;
    }

    @Override
    public void invalidate() {
        assert this.expression == null || providesExpressionContext();
        super.invalidate();
        // Cleared after the inherited invalidation, so the cached context is discarded on every
        // invalidate.
        this.expression = null;
    }

    @Override
    protected void populateExpressionContext(EvaluationContext context) {
        super.populateExpressionContext(context);
        // Defined after the inherited entries, so "resource" evaluates to a fresh reference
        // binding to this panel.
        context.define("resource", createResourceBinding());
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
        // Once bound, the panel must hold a resource.
        assert Invariants.verify(isBound() ? getResource() != null : true);
    }

    /**
     * Accessors returning interface types split two ways: context, label source, slider type,
     * module, control descriptor and context accessor come from the controller; the rest come from
     * the panel.
     */
    @Override
    public ContextAccess getContextAccess() {
        return getController();
    }

    @Override
    public com.drarovan.ramona.core.MetadataTarget getMetadataTarget() {
        return getPanel();
    }

    @Override
    public LabelSource getLabelSource() {
        return getController();
    }

    @Override
    public AbstractWidget2 getLabelWidget() {
        return getPanel();
    }

    @Override
    public SliderType getSliderType() {
        return getController();
    }

    @Override
    public SliderBase getSliderBase() {
        return getPanel();
    }

    @Override
    public ModuleDescriptor getModuleDescriptor() {
        return getController();
    }

    @Override
    public ChildWindow getChildWindow() {
        return getPanel();
    }

    @Override
    public ControlDescriptor getControlDescriptor() {
        return getController();
    }

    @Override
    public ControlHandle getControlHandle() {
        return getPanel();
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder getMetadataHolder() {
        return getPanel();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return getController();
    }

    @Override
    public Object clone() {
        return getPanel();
    }
}
