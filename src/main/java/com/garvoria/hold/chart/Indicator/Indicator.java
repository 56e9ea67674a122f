/*
 * Base for chart indicators built from expression objects. A subclass supplies default integer
 * parameters, and in __initComponents it builds and registers parameter, assign and output
 * expressions. Registration hands every component the one shared EvaluationContext. update binds a
 * data source to that context and evaluates, bar by bar, every assign and then every output.
 * setIndicator rewrites parameter values, and clear resets the context and the computed series.
 */
package com.garvoria.hold.chart.Indicator;

import android.util.Log;

import com.garvoria.hold.chart.EvaluationContext;
import com.garvoria.hold.chart.components.DataSource;
import com.garvoria.hold.chart.expr.AssignExpr;
import com.garvoria.hold.chart.expr.OutputExpr;
import com.garvoria.hold.chart.expr.ParameterExpr;

import java.util.ArrayList;
import java.util.List;

public abstract class Indicator {

    private String TAG = getClass().getSimpleName();

    protected List<ParameterExpr> mParams = new ArrayList<>();
    protected List<OutputExpr> mOutputs = new ArrayList<>();
    protected List<AssignExpr> mAssigns = new ArrayList<>();

    /**
     * Single context shared by every registered expression. It holds the data source and the first
     * bar that evaluated without error.
     */
    private EvaluationContext mEvaluationContext = new EvaluationContext();

    /**
     * Resolved through the subclass before the subclass constructor runs, so defaultParams must
     * not rely on subclass instance fields.
     */
    private int[] mIndicatorParams = defaultParams();

    /**
     * Field initializers have already created the lists and the context, which __initComponents
     * needs when it registers components.
     */
    public Indicator() {
        __initComponents(mIndicatorParams);
    }

    public abstract String getIndicatorName();

    protected abstract int[] defaultParams();

    /**
     * 初始化指标组件
     *
     * @param params 实例化使用的指标参数
     */
    protected abstract void __initComponents(int[] params);

    /**
     * 设置并生效整个指标
     *
     * @param params 指标参数数组
     * @return true:生效成功; false:生效失败
     */
    public boolean setIndicator(int[] params) {
        // Rejects any array whose length differs from the registered parameter count, and changes
        // nothing in that case.
        if (params.length != getParameterCount())
            return false;

        for (int i = 0; i < params.length; i++) {
            int param = params[i];
            // Values map to parameters by registration order, which follows the order of the
            // addParameter calls.
            parameterAtIndex(i).setValue(param);
        }
        return true;
    }

    public EvaluationContext getEvaluationContext() {
        return mEvaluationContext;
    }

    protected void addParameter(ParameterExpr... params) {
        for (ParameterExpr parameter : params) {
            parameter.setEvaluationContext(getEvaluationContext());
            mParams.add(parameter);
        }
    }

    protected void addAssign(AssignExpr... assigns) {
        for (AssignExpr assign : assigns) {
            assign.setEvaluationContext(getEvaluationContext());
            mAssigns.add(assign);
        }
    }

    protected void addOutput(OutputExpr... outputs) {
        for (OutputExpr output : outputs) {
            output.setEvaluationContext(getEvaluationContext());
            mOutputs.add(output);
        }
    }

    public int getParameterCount() {
        return mParams.size();
    }

    public int getOutputCount() {
        return mOutputs.size();
    }

    public ParameterExpr parameterAtIndex(int index) {
        return mParams.get(index);
    }

    public OutputExpr output(int index) {
        return mOutputs.get(index);
    }

    public AssignExpr assign(int index) {
        return mAssigns.get(index);
    }

    /**
     * Parameters keep their values. Only the context and the assign and output series are reset.
     */
    public void clear() {
        mEvaluationContext.clear();
        for (AssignExpr assignExpr : mAssigns) {
            assignExpr.clear();
        }

        for (OutputExpr outputExpr : mOutputs) {
            outputExpr.clear();
        }
    }

    /**
     * 更新指标中数据
     *
     * @param dataSource 指标所运用的数据源
     */
    public void update(DataSource dataSource) {
        update(dataSource, 1);
    }

    /**
     * 更新指标中数据
     *
     * @param dataSource 指标所运用的数据源
     * @param lookback   对已经更新过的数据，回溯多久(设置为1代表最新一个交易日，2代表最新2个交易日)
     */
    public void update(DataSource dataSource, int lookback) {
        mEvaluationContext.setDataSource(dataSource);
        // Resumes from the first output's last index, so at least one output must be registered.
        // Example: with a last index of 99, lookback 1 and 100 bars, bars 98 and 99 are
        // re-evaluated.
        int start = mOutputs.get(0).getLastIndex();
        int dataCount = dataSource.getDataCount();
        // When there is data, the lower bound is 0, so a large lookback restarts from the first
        // bar.
        start = Math.max(start - lookback, dataCount <= 0 ? -1 : 0);
        for (int i = start; i < dataCount; i++) {
            try {
                // For each bar, all assigns run in registration order before any output, so
                // outputs read assigns already computed for that bar.
                for (AssignExpr assign : mAssigns) {
                    assign.assign(i);
                }
                for (OutputExpr output : mOutputs) {
                    output.assign(i);
                }

                // Records the first bar where every assign and output succeeded. It is set once
                // and kept after that.
                if (mEvaluationContext.getFirstEvaluableIndex() < 0) {
                    mEvaluationContext.setFirstEvaluableIndex(i);
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
                // Failures before that first good bar are logged and skipped. After it, any
                // failure is rethrown and stops the loop.
                if (mEvaluationContext.getFirstEvaluableIndex() < 0) {
                    continue;
                }
                throw e;
            }
        }
    }
}
