package unnamed;

/** An undo step that is told before and after an object's value at an index changes. */
public interface UndoContext extends com.drarovan.ramona.core.UndoContext, UndoToken
{
}
