/*
 * Base for the send group section that holds the SendGroupModel, attaches it on postInit and
 * detaches it on dispose. It lazily builds an expression evaluation context that exposes the
 * section under the name send_group. Type and conversion queries all delegate to
 * SendGroupType.INSTANCE or resolveSelf(). The model must be set through setModel before postInit,
 * and dispose expects the widget to be inactive.
 */
package unnamed;

import com.drarovan.ramona.core.Binding;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ObjectBinding;
import com.drarovan.ramona.expression.eval.EvalContext;

public abstract class SendGroupSectionBase extends Widget implements SendGroupHolder
{
	/**
	 * Null before setModel and after dispose; checkInvariants requires it whenever the widget is
	 * connected.
	 */
	protected SendGroupModel model;
	/**
	 * Cached context, created on the first getEvalContext call and cleared by resetEvalContext.
	 */
	private EvalContext evalContext;
	static final boolean assertionsDisabled = !SendGroupSectionBase.class.desiredAssertionStatus();

	protected SendGroupSectionBase()
	{
	}

	protected final void setModel(final SendGroupModel m)
	{
		if(!assertionsDisabled && !Invariants.check(m != null))
		{
			throw new AssertionError();
		}
		this.model = m;
	}

	@Override
	public void postInit()
	{
		super.postInit();
		// onAttach runs only if a model was set before postInit; this class attaches nothing
		// afterwards.
		if(model != null)
		{
			onAttach(model);
		}
	}

	@Override
	public void dispose()
	{
		// Assertion-only precondition: the widget must be inactive before disposal.
		if(!assertionsDisabled && !Invariants.check(!isActive()))
		{
			throw new AssertionError();
		}
		if(model != null)
		{
			onDetach(model);
			model = null;
		}
		super.dispose();
	}

	public SendGroupSection resolveSelf()
	{
		return (SendGroupSection)com.drarovan.ramona.core.ObjectRegistry.getInstance().resolve((SendGroupSection)this);
	}

	public SendGroupType getType()
	{
		return SendGroupType.INSTANCE;
	}

	@Override
	public Binding getBinding()
	{
		// Each call builds a new ObjectBinding rather than returning a cached one.
		return createBinding();
	}

	protected void onAttach(final SendGroupModel model)
	{
		// Only asserts a non-null model; postInit and dispose never pass null because they check
		// first.
		if(!assertionsDisabled && model == null)
		{
			throw new AssertionError();
		}
	}

	protected void onDetach(final SendGroupModel model)
	{
		if(!assertionsDisabled && model == null)
		{
			throw new AssertionError();
		}
	}

	public SendGroupModel getModel()
	{
		return model;
	}

	public ObjectBinding createBinding()
	{
		if(!assertionsDisabled && !isBindable())
		{
			throw new AssertionError();
		}
		return new ObjectBinding(this, this.getType().getBindingProperty());
	}

	@Override
	public boolean hasEvalContext()
	{
		return true;
	}

	@Override
	public EvalContext getEvalContext()
	{
		if(!assertionsDisabled && !isInitialized())
		{
			throw new AssertionError();
		}
		if(!assertionsDisabled && !hasEvalContext())
		{
			throw new AssertionError();
		}
		// The first call after construction or after resetEvalContext builds the context, and
		// later calls reuse it.
		if(evalContext == null)
		{
			evalContext = createEvalContext();
		}
		return evalContext;
	}

	@Override
	protected void resetEvalContext()
	{
		if(!assertionsDisabled && evalContext != null && !hasEvalContext())
		{
			throw new AssertionError();
		}
		// The superclass resets first, then the cache is dropped so the next getEvalContext
		// rebuilds it.
		super.resetEvalContext();
		evalContext = null;
	}

	@Override
	protected void configureEvalContext(final EvalContext evalContext)
	{
		super.configureEvalContext(evalContext);
		// Exposes a fresh binding to this section under the name send_group in every context this
		// class configures.
		evalContext.define("send_group", createBinding());
	}

	@Override
	public void checkInvariants() throws InvariantFailedException
	{
		super.checkInvariants();

		if(!assertionsDisabled && !Invariants.check(isConnected() ? getModel() != null : true))
		{
			throw new AssertionError();
		}

	}

	@Override
	public MetadataTargetType getMetadataTargetType()
	{
		return getType();
	}

	@Override
	public MetadataTarget asMetadataTarget()
	{
		return resolveSelf();
	}

	@Override
	public WidgetType getWidgetType()
	{
		return getType();
	}

	@Override
	public Widget asWidget()
	{
		return resolveSelf();
	}

	@Override
	public InteractiveWindowType getInteractiveWindowType()
	{
		return getType();
	}

	@Override
	public InteractiveWindow asInteractiveWindow()
	{
		return resolveSelf();
	}

	@Override
	public ChildWindowType getChildWindowType()
	{
		return getType();
	}

	@Override
	public ChildWindow asChildWindow()
	{
		return resolveSelf();
	}

	@Override
	public WindowType getWindowType()
	{
		return getType();
	}

	@Override
	public Window asWindow()
	{
		return resolveSelf();
	}

	@Override
	public ModelObject asModelObject()
	{
		return resolveSelf();
	}

	@Override
	public ModelObjectType getModelObjectType()
	{
		return getType();
	}

	@Override
	public Object clone()
	{
		return resolveSelf();
	}
}
