/*
 * Represents a choice parameter built from a ChoiceSpec: its option ids, the selected index and a
 * ChoiceValue label. Text input goes through ChoiceValue.select, which sets selectedIndex via
 * indexOf, and sendTo forwards that index to a TestClient.
 */
package com.drarovan.base.test.client;

import unnamed.ChoiceSpec;
import unnamed.ParamSource;
import unnamed.TextLabel;

public class ChoiceOption extends OptionBase
{
    public ChoiceOption(final ChoiceSpec data)
    {
        super(data);
        this.value = new ChoiceValue(this, data.name());
        this.options = data.options();
        this.selectedIndex = data.selectedIndex();
    }
    
    public ParamSource source()
    {
        return this.value;
    }
    
    public String[] getOptions()
    {
        return this.options;
    }
    
    /**
     * Linear search by exact string match; an unknown id throws IllegalStateException before
     * select assigns selectedIndex, so the previous selection stays in place.
     */
    int indexOf(final String id)
    {
        for (int i = 0, length = this.options.length; i < length; ++i)
        {
            if (this.options[i].equals(id))
            {
                return i;
            }
        }
        throw new IllegalStateException("Unexpected choice: " + id);
    }
    
    @Override
    public void setValueFromText(final String value)
    {
        this.value.setValue(value);
    }
    
    @Override
    public void sendTo(final TestClient client)
    {
        client.setChoice(this.name(), this.selectedIndex);
    }
    
    private final TextLabel value;
    private final String[] options;
    /**
     * Package-private so ChoiceValue can write the index directly.
     */
    int selectedIndex;
}
