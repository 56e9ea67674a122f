/*
 * A variant of the exponential average whose first range bars after the first evaluable index use
 * a running simple mean, then switch to the 2/(range+1) recurrence.
 */
package com.garvoria.hold.chart.expr;

public class ExpmemaExpr extends EmaExpr {

    public ExpmemaExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
    }

    @Override
    public double calcResult(int dateIndex, double result) {
        // A zero range gives NaN; with no evaluable bar, the raw input passes through.
        if (mRange == 0) {
            return Double.NaN;
        }
        mAlpha = 2.0 / (mRange + 1);

        int firstEvaluableIndex = getEvaluationContext().getFirstEvaluableIndex();
        if (firstEvaluableIndex < 0) {
            return result;
        }

        if (dateIndex > firstEvaluableIndex) {
            int range = mRange;
            RangeBuffer backRangeBuffer = mBuffer.getBySequence(dateIndex-1);
            // Example: with first evaluable index 0 and range 5, index 2 gives prev × 2/3 +
            // input/3, the plain mean of three inputs. From index 5 on, the exponential formula
            // applies.
            if (dateIndex < range + firstEvaluableIndex) {
                double bfactor = (double) (dateIndex - firstEvaluableIndex + 1);                       // 开始如果数据不够的情况，使用MA计算方式
                result = backRangeBuffer.result * (1 - 1 / bfactor) + result / bfactor;
            } else {
                result = backRangeBuffer.result + mAlpha * (result - backRangeBuffer.result);
            }
        }

        return result;
    }
}
