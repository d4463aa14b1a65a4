package unnamed;

public interface ModulationTarget extends TargetAccess
{
}
