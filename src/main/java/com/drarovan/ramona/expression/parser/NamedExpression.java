/*
 * Pairs a name with an expression, flagging that expression as named when wrapped, and exposes
 * both through getters.
 */
package com.drarovan.ramona.expression.parser;

import com.drarovan.ramona.expression.Expression;

class NamedExpression
{
    NamedExpression (final String name, final Expression expression)
    {
        this.name = name;
        this.expression = expression;
        // The flag is set on the shared expression object itself, so it persists after unwrapping;
        // a null expression throws here.
        this.expression.setNamed (true);
    }


    public String getName ()
    {
        return this.name;
    }


    public Expression getExpression ()
    {
        return this.expression;
    }


    final String name;
    final Expression expression;
}
