/*
 * Named parameter built through create: it configures the name and flags, finishes setup, then
 * asserts that the descriptor is valid.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.NamedParameter;

public class TextParameter extends ParameterBase implements NamedParameter {
    public static TextParameter create(String name, int flags) {
        final TextParameter parameter = new TextParameter();
        parameter.init(name, flags);
        parameter.finishSetup();
        // Checked only when assertions are enabled.
        assert Checks.valid(parameter.descriptor());
        return parameter;
    }

    protected TextParameter() {}

    protected final void init(String name, int flags) {
        configure(name, flags);
    }
}
