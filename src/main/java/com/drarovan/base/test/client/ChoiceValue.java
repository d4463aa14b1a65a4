/*
 * Text label bound to a ChoiceOption: every setValue call is routed to select, which updates the
 * option's index, then the label text, then refreshes the option.
 */
package com.drarovan.base.test.client;

import java.util.Objects;

import unnamed.TextLabel;

class ChoiceValue extends TextLabel
{
    ChoiceValue(final ChoiceOption option, final String label)
    {
        super(label);
        this.option = Objects.requireNonNull(option);
    }
    
    public void select(final String id)
    {
        // Resolved first so an unknown id throws before the label text changes.
        this.option.selectedIndex = this.option.indexOf(id);
        super.setValue(id);
        this.option.refresh();
    }
    
    @Override
    public void setValue(final Object id)
    {
        this.select((String)id);
    }
    
    final ChoiceOption option;
}
