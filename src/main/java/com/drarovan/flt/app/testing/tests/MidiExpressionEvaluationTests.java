/*
 * Checks the MIDI expression language against two evaluators. Each case parses an expression and
 * evaluates it in Java against an event built from status, data1 and data2. It then sends the same
 * expression and event to the application's engine and waits up to 5 s for the asynchronous
 * result. Both results must equal the expected integer, and boolean results are compared as 1 or
 * 0.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.async.FutureResult;
import com.drarovan.base.testing.Test;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestApplication;

import java.util.concurrent.TimeUnit;

import unnamed.EvaluationException;
import unnamed.Expression;
import unnamed.MidiEventData;

@TestCategory(value = "Controllers")
public class MidiExpressionEvaluationTests extends DrarovanStudioIntegrationTest {
    @Test
    public void testEvaluteStatus() throws EvaluationException {
        // Covers every value from 0 to 127 with the other fields at zero; the bare field name must
        // evaluate to that field's value.
        for (int i = 0; i < 128; ++i) {
            testEvaluation("status", i, 0, 0, i);
        }
    }

    @Test
    public void testEvaluteData1() throws EvaluationException {
        for (int i = 0; i < 128; ++i) {
            testEvaluation("data1", 0, i, 0, i);
        }
    }

    @Test
    public void testEvaluteData2() throws EvaluationException {
        for (int i = 0; i < 128; ++i) {
            testEvaluation("data2", 0, 0, i, i);
        }
    }

    @Test
    public void testEvaluateEvent() throws EvaluationException {
        // The whole event packs the three bytes: 1 << 16 + 2 << 8 + 3 = 65536 + 512 + 3 = 66051.
        testEvaluation("event", 1, 2, 3, 66051);
    }

    @Test
    public void testEvaluateBoolAnd() throws EvaluationException {
        // true counts as 1 and false as 0, so the expected value is the truth table of the
        // operator.
        testEvaluation("true && false", 0, 0, 0, 0);
        testEvaluation("true && true", 0, 0, 0, 1);
        testEvaluation("false && false", 0, 0, 0, 0);
        testEvaluation("false && true", 0, 0, 0, 0);
    }

    @Test
    public void testEvaluateBoolOr() throws EvaluationException {
        testEvaluation("true || false", 0, 0, 0, 1);
        testEvaluation("true || true", 0, 0, 0, 1);
        testEvaluation("false || false", 0, 0, 0, 0);
        testEvaluation("false || true", 0, 0, 0, 1);
    }

    @Test
    public void testEvaluateEquals() throws EvaluationException {
        // Each comparison is tested with the field on either side to catch operand-order errors.
        testEvaluation("status == 10", 10, 0, 0, 1);
        testEvaluation("status == 10", 5, 0, 0, 0);
        testEvaluation("10 == status", 10, 0, 0, 1);
        testEvaluation("10 == status", 5, 0, 0, 0);
    }

    @Test
    public void testEvaluateNotEquals() throws EvaluationException {
        testEvaluation("status != 10", 10, 0, 0, 0);
        testEvaluation("status != 10", 5, 0, 0, 1);
        testEvaluation("10 != status", 10, 0, 0, 0);
        testEvaluation("10 != status", 5, 0, 0, 1);
    }

    @Test
    public void testEvaluateLessThan() throws EvaluationException {
        // Equal operands separate strict from non-strict comparison: 10 < 10 gives 0 and 10 <= 10
        // gives 1.
        testEvaluation("status < data1", 10, 10, 0, 0);
        testEvaluation("status < data1", 10, 11, 0, 1);
    }

    @Test
    public void testEvaluateLessThanEquals() throws EvaluationException {
        testEvaluation("status <= data1", 10, 9, 0, 0);
        testEvaluation("status <= data1", 10, 10, 0, 1);
        testEvaluation("status <= data1", 10, 11, 0, 1);
    }

    @Test
    public void testEvaluateGreaterThan() throws EvaluationException {
        testEvaluation("status > data1", 10, 10, 0, 0);
        testEvaluation("status > data1", 11, 10, 0, 1);
    }

    @Test
    public void testEvaluateGreaterThanEquals() throws EvaluationException {
        testEvaluation("status >= data1", 9, 10, 0, 0);
        testEvaluation("status >= data1", 10, 10, 0, 1);
        testEvaluation("status >= data1", 11, 10, 0, 1);
    }

    @Test
    public void testEvaluateIsCCValueExpression() throws EvaluationException {
        // As the cases show, ccValue(channel, controller, value) matches only status 0xB0 plus the
        // channel (0xB7 for channel 7), data1 equal to the controller and data2 equal to the
        // value. A wrong channel (0xB1), a non-controller status (0xC0), controller 33 or value 17
        // each give 0.
        testEvaluation(Expression.ccValue(0, 32, 16), 0xB0, 32, 16, 1);
        testEvaluation(Expression.ccValue(7, 32, 16), 0xB7, 32, 16, 1);
        testEvaluation(Expression.ccValue(0, 32, 16), 0xB1, 32, 16, 0);
        testEvaluation(Expression.ccValue(0, 32, 16), 0xC0, 32, 16, 0);
        testEvaluation(Expression.ccValue(0, 32, 16), 0xB0, 33, 16, 0);
        testEvaluation(Expression.ccValue(0, 32, 16), 0xB0, 32, 17, 0);
    }
    
    private void testEvaluation(final String expressionString, final int status, final int data1,
                                final int data2, final int expectedResult)
    throws EvaluationException {
        // Builds the event from the three raw fields and delegates to the overload that checks
        // both evaluators.
        testEvaluation(expressionString, new MidiEventData(status, data1, data2), expectedResult);
    }

    private void testEvaluation(final String expressionString, final MidiEventData event,
                                final int expectedResult)
    throws EvaluationException {
        final TestApplication testApplication = getApplication();
        final Expression expression = Expression.parse(expressionString);
        
        // The Java result is checked first, so a parser or Java evaluator fault is reported before
        // the engine is involved.
        check("java result", expression.evaluate(event)).isEqualTo(expectedResult);

        FutureResult<Integer> future = new FutureResult<Integer>();
        testApplication.evaluate(expression, event, future);
        // The engine completes the future; the label carries the expression and all three bytes so
        // that a timeout or mismatch names the failing case.
        check("engine result", ((Integer)waitForAsyncTask("Evaluate " + expressionString
                                          + " with status = " + event.getStatus()
                                          + " data1 = " + event.getData1()
                                          + " data2 = " + event.getData2(), future, 5, TimeUnit.SECONDS)).intValue())
            .isEqualTo(expectedResult);
    }
}
