/*
 * Input handler that holds only its transform and ignores every callback: the two void handlers do
 * nothing, and the two that return a DropEffect always refuse with NOT_ALLOWED.
 */
package unnamed;

import com.drarovan.windowing_system.DropEffect;

/**
 * Minimal implementation of the input handler.
 *
 */
public class NoOpInputHandler implements InputHandler
{
	public NoOpInputHandler(ChildWindow transform)
	{
		this.transform = transform;
	}

	@Override
	public ChildWindow getTransform()
	{
		return transform;
	}

	@Override
	public void onKey(DragEnterEvent event)
	{
	}

	@Override
	public DropEffect onPointer(DragEvent event)
	{
		return DropEffect.NOT_ALLOWED;
	}

	@Override
	public void onFocus(DragExitEvent event)
	{
	}

	@Override
	public DropEffect onGesture(DropEvent event)
	{
		return DropEffect.NOT_ALLOWED;
	}

	private final ChildWindow transform;

}
