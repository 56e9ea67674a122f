package com.garvoria.hold.chart.expr;

/**
 * 引用
 * REF(X,N):X在N周期前的值
 */
public class RefExpr extends OpABExpr {
    private static final boolean DEBUG = false;
    private int mOffset = -1;

    public RefExpr(Expr expr_x, Expr expr_n) {
        super(expr_x, expr_n);
    }

    @Override
    public double execute(final int i) {
        // N is evaluated on the first call after clear() only and then cached. -1 means it has not
        // been read yet.
        if (mOffset < 0) {
            mOffset = (int) mExprB.execute(i);
        }
        final int j = i - mOffset;
        getEvaluationContext().getFirstIndex();
        // Positions before the start clamp to 0, so REF(X,5) at i=2 returns X at 0.
        final int n = j < 0 ? 0 : j;
        return mExprA.execute(n);
    }

    /**
     * Forgets the cached N, so the next run reads it again.
     */
    @Override
    public void clear() {
        super.clear();
        mOffset = -1;
    }
}
