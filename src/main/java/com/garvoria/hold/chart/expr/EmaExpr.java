/*
 * Computes an exponential moving average of operand A with factor 2/(range+1). It is seeded with
 * the raw input at the first evaluable bar, and each later bar builds on the previous bar's stored
 * result.
 */
package com.garvoria.hold.chart.expr;

public class EmaExpr extends RangeExpr {
    protected double mAlpha;

    public EmaExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
        // Set from the range, and again from the range read after clear(). Range 9 gives 0.2.
        mAlpha = 2.0 / (mRange + 1);
    }

    @Override
    public double calcResult(int dateIndex, double result) {
        // A zero range gives NaN.
        if (mRange == 0) {
            return Double.NaN;
        }
        mAlpha = 2.0 / (mRange + 1);

        int firstEvaluableIndex = getEvaluationContext().getFirstEvaluableIndex();
        // When no bar is evaluable, the raw input passes through.
        if (firstEvaluableIndex < 0) {
            return result;
        }

        if (dateIndex > firstEvaluableIndex) {
            RangeBuffer backRangeBuffer = mBuffer.getBySequence(dateIndex-1);
            // Example: with alpha 0.2, previous result 10 and input 15, the result is 10 + 0.2 × 5
            // = 11.
            result = backRangeBuffer.result + mAlpha * (result - backRangeBuffer.result);
        }

        return result;
    }
}
