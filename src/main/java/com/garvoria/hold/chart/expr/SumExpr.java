/*
 * Keeps a running sum of operand A over the last N bars, or over all bars since the first
 * evaluable one when N is 0. Each bar updates the previous bar's sum rather than adding up the
 * whole window again.
 */
package com.garvoria.hold.chart.expr;

/**
 * 统计: SUM
 */
public class SumExpr extends RangeExpr {
    private static final boolean DEBUG = false;

    public SumExpr(Expr expr_a, Expr expr_b) {
        super(expr_a, expr_b);
    }

    @Override
    public double calcResult(final int pos, final double va) {
        double ret = va;
        final int firstEvaluableIndex = getEvaluationContext().getFirstEvaluableIndex();
        if (firstEvaluableIndex >= 0 && pos > firstEvaluableIndex) {
            final int k = mRange;
            final RangeBuffer pv = mBuffer.getBySequence(pos - 1);
            // Example with N 3 and first evaluable bar 0: at pos 2 the sum is still cumulative,
            // and at pos 5 the sum for pos 4 (x2+x3+x4) gains x5 and loses x2.
            if (k == 0 || pos < firstEvaluableIndex + k) {
                // SUM(A,0) 等效于 InitSUM(A), 为历史以来到目前的总和
                ret = pv.result + va;
            } else {
                // 加上当前值, 减去移出统计范围的值
                ret = pv.result + va
                        - mBuffer.getBySequence(pos - k).resultA;
            }
        }
        return ret;
    }

    @Override
    public String getExprName() {
        return "SumExpr";
    }
}
