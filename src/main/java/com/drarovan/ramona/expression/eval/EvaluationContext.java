package com.drarovan.ramona.expression.eval;

/** {@link EvalContext} under the name the resource panels give the context of their expressions. */
public class EvaluationContext extends EvalContext
{
}
