package unnamed;

/**
 * A layer of an automation lane (the automation of one value shown in the lane), as a lane's widget lists them.
 */
public interface AutomationLayer
{
}
