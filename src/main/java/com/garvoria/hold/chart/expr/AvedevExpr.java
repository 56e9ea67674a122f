/*
 * Computes the mean absolute deviation of operand A over the last mRange bars, using the operand
 * values that RangeExpr buffers per bar index. Near the start of the data, the window shrinks to
 * the bars since the first evaluable index. The held MaExpr receives the current input as its
 * value and shares this node's context and clear.
 */
package com.garvoria.hold.chart.expr;

import com.garvoria.hold.chart.EvaluationContext;

public class AvedevExpr extends RangeExpr {
    private final MaExpr mMAExpr;

    public AvedevExpr(Expr exprA, Expr exprB) {
        super(exprA, exprB);
        mMAExpr = new MaExpr(new VariableExpr(), exprB);
    }

    @Override
    public double calcResult(int dateIndex, double result) {
        double sum;

        int range = mRange;

        // A zero range would divide by zero below, so it gives NaN.
        if (mRange == 0) {
            return Double.NaN;
        }

        mMAExpr.mExprA.setValue(result);

        int evaluableIndex = getEvaluationContext().getFirstEvaluableIndex();
        // A negative index means no bar can be evaluated yet.
        if (evaluableIndex < 0) {
            return Double.NaN;
        }

        // The first evaluable bar itself gives NaN. Example: with range 3, first evaluable index 0
        // and inputs 1, 2, 6, index 1 uses two bars (mean 1.5, result 0.5).
        if (dateIndex > evaluableIndex) {
            int bseq;
            int len = dateIndex - evaluableIndex + 1;
            if (range > len) {
                range = len;
            }
            // At index 2 the window starts at 0: sum 9, mean 3, deviations 2+1+3 = 6, result 2.
            bseq = dateIndex - range + 1;

            sum = result;
            for (int i = bseq; i < dateIndex; i++) {
                RangeBuffer buffer = mBuffer.getBySequence(i);
                sum += buffer.resultA;
            }

            double ma = sum / range;
            // The deviations cover the same bars as the mean, the current input included.
            sum = Math.abs(result - ma);
            for (int i = bseq; i < dateIndex; i++) {
                RangeBuffer buffer = mBuffer.getBySequence(i);
                sum += Math.abs(buffer.resultA - ma);
            }

            result = sum / range;
        } else {
            result = Double.NaN;
        }

        return result;
    }

    @Override
    public void clear() {
        super.clear();
        mMAExpr.clear();
    }

    @Override
    public void setEvaluationContext(EvaluationContext evaluationContext) {
        super.setEvaluationContext(evaluationContext);
        mMAExpr.setEvaluationContext(getEvaluationContext());
    }
}
