package com.drarovan.ramona.expression.parser;

import com.drarovan.ramona.expression.scanner.Token;

import unnamed.Assertions5;

/**
 * Signals that an unexpected token was encountered.
 *
 */
public class UnexpectedTokenException
        extends ExpressionParserException
{

    /**
     * Creates a new <code>UnexpectedTokenException</code>.
     *
     * @param token         the unexpected token
     * @param expectedTypes one or more expected Java types of the token
     */
    public UnexpectedTokenException (final Token token, final Class [] expectedTypes)
    {
        assert Assertions5.check (token != null);
        assert Assertions5.check (expectedTypes != null);
        assert Assertions5.check (expectedTypes.length >= 1);
        this.token = token;
        this.expectedTypes = expectedTypes;
    }


    /**
     * Creates a new <code>UnexpectedTokenException</code> with a single expected
     * token type.
     *
     * @param token        the unexpected token
     * @param expectedType the expected Java type of this token
     */
    public UnexpectedTokenException (final Token token, final Class expectedType)
    {
        this (token, new Class [] { expectedType });
    }


    /**
     * {@inheritDoc}
     */
    @Override
    protected Object [] getMessageArguments ()
    {
        final StringBuilder expectedString = new StringBuilder ();
        for (int i = 0; i < this.expectedTypes.length; i++)
        {
            final Class et = this.expectedTypes[i];
            if (i > 0)
                expectedString.append (", ");
            expectedString.append (Token.getTypeName (et));
        }
        return new Object []
        {
            Token.getTypeName (this.token.getClass ()),
            token.getValue (),
            token.getLocation ().toString (),
            expectedString.toString ()
        };
    }


    private final Token token;
    private final Class [] expectedTypes;
}
