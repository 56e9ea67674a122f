/*
 * Base of the expression tree. Each node computes a double for a bar index through execute, and
 * may hold a scalar value and a shared evaluation context. Leaf nodes read that context, and
 * operator subclasses pass the context and clear calls down to their operands.
 */
package com.garvoria.hold.chart.expr;

import com.garvoria.hold.chart.EvaluationContext;

public abstract class Expr {
    private double mValue;
    private EvaluationContext chainContext;

    public double getValue() {
        return mValue;
    }

    public void setValue(double value) {
        mValue = value;
    }

    public EvaluationContext getEvaluationContext() {
        return chainContext;
    }

    public void setEvaluationContext(EvaluationContext evaluationContext) {
        // Setting the context a node already holds changes nothing.
        if (this.chainContext != evaluationContext) {
            this.chainContext = evaluationContext;
        }
    }

    /**
     * Both are no-ops here; nodes with buffers or operands override clear.
     */
    public void reserve() {
    }

    public void clear() {
    }

    public String getExprName() { return ""; }

    public abstract double execute(int dateIndex);

    @Override
    public String toString() {
        // Shows the node name together with the stored scalar value.
        return "Expr{" +
                "exprName=" + getExprName() +
                ",mValue=" + mValue +
                '}';
    }
}
