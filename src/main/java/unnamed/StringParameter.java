package unnamed;

/**
 * A parameter of type {@link ParameterTypes#STRING}.
 */
public class StringParameter extends AbstractParameter {

	private final String label;

	/**
	 * Creates {@link StringParameter} with specified label
	 * @param label The label
	 */
	public StringParameter(String label)
	{
		this.label = label;

	}

	@Override
	public ParameterType getType()
	{
		return ParameterTypes.STRING;
	}

	@Override
	protected Object[] getArguments()
	{
		return new String[] { label };
	}

}
