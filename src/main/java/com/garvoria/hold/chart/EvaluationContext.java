/*
 * Gives expressions indexed access to open, high, low, close and volume values from a DataSource.
 * It also holds a first-evaluable index and the list of registered expressions, which reserve()
 * walks in registration order.
 */
package com.garvoria.hold.chart;

import android.util.Log;

import com.garvoria.hold.chart.components.DataSource;
import com.garvoria.hold.chart.expr.Expr;

import java.util.ArrayList;
import java.util.List;

public class EvaluationContext {
    private DataSource mDataSource;
    /**
     * -1 means unset; clear() resets only this value and leaves the data source and expressions in
     * place.
     */
    private int mFirstEvaluableIndex = -1;
    private List<Expr> mExpressions = new ArrayList<>();

    public EvaluationContext() {
    }

    public int getFirstEvaluableIndex() {
        return mFirstEvaluableIndex;
    }

    public void setFirstEvaluableIndex(int firstCanEvaluateIndex) {
        this.mFirstEvaluableIndex = firstCanEvaluateIndex;
    }

    public void clear() {
        mFirstEvaluableIndex = -1;
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
    }

    public int getFirstIndex() {
        // Requires setDataSource to have been called; returns 0 when there is any data and -1 when
        // the source is empty.
        return mDataSource.getDataCount() > 0 ? 0 : -1;
    }

    public int size() {
        // Returns -1 when no source is set, which callers can tell apart from an empty source's 0.
        if (mDataSource == null) {
            return -1;
        }
        return mDataSource.getDataCount();
    }

    public double getOpen(int index) {
        // The index goes straight to getDataItem, so the valid range is whatever the data source
        // accepts.
        return mDataSource.getDataItem(index).Open;
    }

    public double getHigh(int index) {
        return mDataSource.getDataItem(index).High;
    }

    public double getLow(int index) {
        return mDataSource.getDataItem(index).Low;
    }

    public double getClose(int index) {
        return mDataSource.getDataItem(index).Close;
    }

    public double getVolume(int index) {
        return mDataSource.getDataItem(index).Volume;
    }

    public void reserve() {
        for (Expr expr : mExpressions) {
            expr.reserve();
        }
    }


    public void addExpr(Expr expr) {
        // A duplicate (by equals) is logged, removed and appended again, so each expression
        // appears once, at the position of its latest add.
        if (mExpressions.contains(expr)) {
            Log.e("EvaluationContext", "contains expr:" + expr);
            mExpressions.remove(expr);
        }
        mExpressions.add(expr);
    }
}
