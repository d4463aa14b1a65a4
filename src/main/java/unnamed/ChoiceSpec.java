package unnamed;

/** A choice that a test server offers: its name, the options and the one selected. */
public record ChoiceSpec(String name, String[] options, int selectedIndex)
{
}
