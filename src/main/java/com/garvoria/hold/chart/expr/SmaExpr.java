/*
 * Computes the weighted moving average Y = ((k - 1) * Yprev + X * M) / k, where k is N capped by
 * the number of bars available since the first evaluable bar. Yprev is the result that RangeExpr
 * stored for pos - 1.
 */
package com.garvoria.hold.chart.expr;

/**
 * 指数平均算法
 * <ul>
 * <li>Y = SMA(X,N,M) 求X的N日移动平均,M为权重,算法: Yn = (Xn * M + Yn-1 * (N - 1)) / N
 * <li>SMA(C, 20, 1) 计算 20 周期内的指数移动平均值.
 * </ul>
 */
public class SmaExpr extends RangeExpr {
    private final double mMul;

    public SmaExpr(Expr expr_a, Expr expr_b, Expr expr_c) {
        super(expr_a, expr_b);
        if (!(expr_c instanceof ConstExpr)) {
            throw new IllegalArgumentException("ConstExpr.isInstance(c) == false");
        }
        // M must be a constant, checked above, so it is read once.
        mMul = expr_c.getValue();
    }

    @Override
    public double calcResult(final int pos, final double va) {
        if (mRange == 0) {
            return Double.NaN;
        }

        final int firstEvaluableIndex = getEvaluationContext().getFirstEvaluableIndex();
        if (firstEvaluableIndex < 0) {
            return va;
        }

        // Example: first evaluable bar 0, pos 4 and N 20 give k 5; with Yprev 10, X 12 and M 1 the
        // result is (4 * 10 + 12) / 5 = 10.4.
        if (pos > firstEvaluableIndex) {
            final int availableRange = pos - firstEvaluableIndex + 1;
            final int k = mRange > availableRange ? availableRange : mRange;
            final RangeBuffer pv = mBuffer.getBySequence(pos - 1);
            return ((k - 1) * pv.result + va * mMul) / k;
        } else {
            return va;
        }
    }
}
