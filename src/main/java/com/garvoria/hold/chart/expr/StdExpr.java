/*
 * Computes the population standard deviation of operand A over the last N bars. An inner MaExpr
 * over a VariableExpr receives each value through setValue before it runs, so it sees the same
 * values at the same positions. The inner expression shares this expression's window, evaluation
 * context and clear().
 */
package com.garvoria.hold.chart.expr;

import com.garvoria.hold.chart.EvaluationContext;

/**
 * 标准差计算：STD
 * <ul>
 * <li>STD(C, 20) 计算周期内的标准差
 * </ul>
 */
public class StdExpr extends RangeExpr {
    private MaExpr mMAExpr;

    public StdExpr(Expr expr_a, Expr expr_b) {
        super(expr_a, expr_b);
        mMAExpr = new MaExpr(new VariableExpr(), expr_b);
    }

    @Override
    public double calcResult(final int pos, final double va) {
        if (mRange == 0) {
            return Double.NaN;
        }

        // The VariableExpr returns whatever was last set, so this hands the current value to the
        // inner average.
        mMAExpr.mExprA.setValue(va);
        final double avg = mMAExpr.execute(pos);

        final int firstEvaluableIndex = getEvaluationContext().getFirstEvaluableIndex();
        if (firstEvaluableIndex < 0) {
            return 0.0;
        }

        if (pos > firstEvaluableIndex) {
            final int availableRange = pos - firstEvaluableIndex + 1;
            final int k = mRange < availableRange ? mRange : availableRange;
            double res = 0;
            // Visits pos - k + 1 through pos: k 3 at pos 10 reads 8, 9 and 10, and the sum of
            // squared deviations is divided by k.
            for (int i = pos - k; ++i <= pos; ) {
                final double v = mBuffer.getBySequence(i).resultA;
                res += Math.pow(v - avg, 2.0);
            }
            return Math.sqrt(res / k);
        } else {
            return 0.0;
        }
    }

    @Override
    public void clear() {
        super.clear();
        mMAExpr.clear();
    }

    @Override
    public void setEvaluationContext(EvaluationContext ctx) {
        super.setEvaluationContext(ctx);
        if (mMAExpr.getEvaluationContext() != ctx) {
            mMAExpr.setEvaluationContext(ctx);
        }
    }
}
