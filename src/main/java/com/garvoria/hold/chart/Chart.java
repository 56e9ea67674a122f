/*
 * A custom Android View that draws a candlestick (K-line) chart by delegating to a ChartManager,
 * with every call keyed by the single data-source name "ds". The constructor builds the manager,
 * the template settings and the touch listener, then registers the main and sub indicator name
 * lists with that listener. setCurrentDataSourceAlias loads a template and theme, and update
 * pushes KLineData into the manager; both trigger a redraw. onDraw lays out the chart, draws the
 * main layer into an offscreen bitmap when one exists, and draws the overlay straight onto the
 * screen canvas. dispatchTouchEvent hands mostly vertical moves back to the parent, and
 * ChartTouchListener handles the rest; once recycle runs, update and onDraw do nothing.
 */
package com.garvoria.hold.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.garvoria.hold.chart.Indicator.Indicator;
import com.garvoria.hold.chart.bean.KLineData;
import com.garvoria.hold.chart.bean.MarketIndex;
import com.garvoria.hold.chart.components.ChartManager;
import com.garvoria.hold.chart.components.DataProvider;
import com.garvoria.hold.chart.components.DataSource;
import com.garvoria.hold.chart.components.Template;
import com.garvoria.hold.chart.components.TemplateSettings;
import com.garvoria.hold.chart.components.Timeline;
import com.garvoria.hold.chart.listener.Callback;
import com.garvoria.hold.chart.listener.ChartTouchListener;
import com.garvoria.hold.chart.theme.DefaultTheme;
import com.garvoria.hold.chart.theme.Theme;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自绘K线图
 */
public class Chart extends View{
    public String TAG = "Chart";
    /**
     * Key for every ChartManager call and timeline lookup, and the prefix of data-provider names
     * such as "ds.main.a".
     */
    private String mDataSourceName = "ds";
    private ChartManager mChartManager;
    private TemplateSettings mTemplateSettings;
    /**
     * Offscreen canvas and bitmap are created together in onSizeChanged; both stay null if
     * allocation fails, and onDraw then draws directly to the view.
     */
    private Canvas mCanvas;
    private Bitmap mBitmap;
    private String dsAlias;
    /**
     * Set once by recycle; update and onDraw check it before touching the manager.
     */
    private boolean mRecycled = false;
    private ChartTouchListener mChartTouchListener;
    private boolean mEnableDrag = true;
    private boolean mEnableZoom = true;
    private Mode mMode = Mode.None;
    protected List<MarketIndex> mMarketMainItemList;
    protected List<MarketIndex> mMarketSubItemList;
    /**
     * Refreshed after each template load, but the methods here call getTimeline() again when they
     * need the timeline.
     */
    private Timeline mTimeline;
    /**
     * 手势
     */
    float startx;
    float starty;

    /**
     * Absolute horizontal and vertical distances from the down point, recomputed on every
     * ACTION_MOVE.
     */
    float offsetx;

    float offsety;

    /**
     * True once a gesture has been locked as horizontal; cleared on ACTION_UP or ACTION_CANCEL.
     */
    boolean mDirectionFixed;

    public enum Mode {
        None,
        Drag,
        Zoom
    }

    public Chart(Context context) {
        this(context, null);
    }

    /**
     * Order matters: the touch listener must exist before initIndicator, because the create
     * methods forward their lists to it, and the template settings must exist because
     * initIndicator writes the default main indicator into them.
     */
    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mChartManager = new ChartManager(mDataSourceName, this);
        mTemplateSettings = new TemplateSettings();
        mChartManager.setTemplateSetting(mTemplateSettings);
        mChartTouchListener = new ChartTouchListener(this);
        initIndicator();
    }

    /**
     * The default main indicator is the type of the first main entry, the MA index.
     */
    private void initIndicator() {
        createMainIndicator();
        createSubIndicator();
        mTemplateSettings.setMainIndicatorName(mMarketMainItemList.get(0).type);
    }

    /**
     * 创建主图指标
     */
    public void createMainIndicator() {
        mMarketMainItemList = new ArrayList<>();
        mMarketMainItemList.add(new MarketIndex(ChartConstant.MA, ChartConstant.MA, 0));
        mMarketMainItemList.add(new MarketIndex(ChartConstant.EMA, ChartConstant.EMA, 0));
        mMarketMainItemList.add(new MarketIndex(ChartConstant.BOLL, ChartConstant.BOLL, 0));
        mMarketMainItemList.add(new MarketIndex(ChartConstant.SAR, ChartConstant.SAR, 0));
        mMarketMainItemList.add(new MarketIndex("HIDE", "EMPTY", 0));
        List<String> items = new ArrayList<>();
        for (MarketIndex x : mMarketMainItemList) {
            // Only entries whose type is ChartConstant.NULL are left out of the names given to the
            // touch listener.
            if (!ChartConstant.NULL.equals(x.type)) {
                items.add(x.type);
            }
        }
        setMainIndicator(items);
    }

    /**
     * 创建副图指标
     */
    public void createSubIndicator() {
        // Sub-chart indices are built like the main ones, but with 1 instead of 0 as the third
        // MarketIndex argument.
        mMarketSubItemList = new ArrayList<>();
        mMarketSubItemList.add(new MarketIndex(ChartConstant.MACD, ChartConstant.MACD, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.KDJ, ChartConstant.KDJ, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.RSI, ChartConstant.RSI, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.STOCHRSI, ChartConstant.STOCHRSI, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.OBV, ChartConstant.OBV, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.SAR, ChartConstant.SAR, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.DMA, ChartConstant.DMA, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.TRIX, ChartConstant.TRIX, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.VR, ChartConstant.VR, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.BRAR, ChartConstant.BRAR, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.EMV, ChartConstant.EMV, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.WR, ChartConstant.WR, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.ROC, ChartConstant.ROC, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.MTM, ChartConstant.MTM, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.PSY, ChartConstant.PSY, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.DMI, ChartConstant.DMI, 1));
        mMarketSubItemList.add(new MarketIndex(ChartConstant.CCI, ChartConstant.CCI, 1));
        List<String> items = new ArrayList<>();
        for (MarketIndex x : mMarketSubItemList) {
            if (!ChartConstant.NULL.equals(x.type)) {
                items.add(x.type);
            }
        }
        setSubIndicator(items);
    }

    public final String getDataSourceName() {
        return mDataSourceName;
    }

    public final ChartManager getChartManager() {
        return mChartManager;
    }

    public final DataSource getDataSource() {
        return mChartManager.getDataSources();
    }

    private Class<? extends Theme> mThemeClazz;

    public Class<? extends Theme> getTheme() {
        return mThemeClazz;
    }

    /**
     * Remembers the theme class, so that later calls to the one-argument overload reload with the
     * same theme; the timeline is read only after the template has loaded.
     */
    public final void setCurrentDataSourceAlias(String dsAlias, Class<? extends Theme> theme) {
        this.dsAlias = dsAlias;
        Template.loadTemplate(mChartManager, mDataSourceName, dsAlias, theme);
        mThemeClazz = theme;
        mTimeline = getTimeline();
        invalidate();
    }

    public final void setCurrentDataSourceAlias(String dsAlias) {
        this.dsAlias = dsAlias;
        // DefaultTheme is used only when no theme has been set yet; otherwise the last theme
        // passed in is reused.
        if (mThemeClazz == null) {
            mThemeClazz = DefaultTheme.class;
        }
        Template.loadTemplate(mChartManager, mDataSourceName, dsAlias, mThemeClazz);
        mTimeline = getTimeline();
        invalidate();
    }

    public String getDsAlias() {
        return dsAlias;
    }

    public void update(KLineData kLineData, boolean isBaseOnIndex) {
        // Once recycled, incoming data is logged and dropped rather than sent to the released
        // manager.
        if (isRecycled()) {
            Log.e(TAG, "Error:Chart recycled. name:" + getDataSourceName());
            return;
        }
        mChartManager.updateData(mDataSourceName, kLineData, isBaseOnIndex);
        invalidate();
    }

    protected void setup() {
        mChartManager.setup();
    }

    public void recycle() {
        // Safe to call more than once; only the first call recycles the manager.
        if (!mRecycled) {
            mChartManager.recycle();
            mRecycled = true;
        }
    }

    public final boolean isRecycled() {
        return mRecycled;
    }

    public Indicator getMainIndicator() {
        // Looks up the provider named data-source name + ".main" + ".a", for example "ds.main.a";
        // returns null when no such provider is registered.
        String renderName = getDataSourceName() + ChartConstant.INDICATOR_AREA_MAIN + ".a";
        Map<String, DataProvider> dataProviders = mChartManager.DataProviders;
        DataProvider dataProvider = dataProviders.get(renderName);
        if (dataProvider != null) {
            return dataProvider.getIndicator();
        }
        return null;
    }

    public void setMainIndicator(List<String> indicators) {
        mChartTouchListener.setMainIndicator(indicators);
    }

    public Indicator getSubIndicator() {
        // Tries "ds.indic1.a" first and falls back to "ds.indic1.m"; returns null when neither
        // provider exists.
        String renderName = getDataSourceName() + ChartConstant.INDICATOR_AREA_SUB1 + ".a";
        Map<String, DataProvider> dataProviders = mChartManager.DataProviders;
        DataProvider dataProvider = dataProviders.get(renderName);
        if (dataProvider != null) {
            return dataProvider.getIndicator();
        }

        renderName = getDataSourceName() + ChartConstant.INDICATOR_AREA_SUB1 + ".m";
        dataProviders = mChartManager.DataProviders;
        dataProvider = dataProviders.get(renderName);
        if (dataProvider != null) {
            return dataProvider.getIndicator();
        }

        return null;
    }

    public void setSubIndicator(List<String> indicators) {
        mChartTouchListener.setSubIndicator(indicators);
    }

    public void setSubChangeListener(Callback<String> callback) {
        mChartTouchListener.setSubChangeListener(callback);
    }

    public void setMainChangeListener(Callback<String> callback) {
        mChartTouchListener.setMainChangeListener(callback);
    }

    public void setScrollListener(Callback<Integer> callback) {
        mChartTouchListener.setScrollListener(callback);
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        this.mMode = mode;
    }

    public boolean isEnableDrag() {
        return mEnableDrag;
    }

    public void setEnableDrag(boolean enableDrag) {
        this.mEnableDrag = enableDrag;
    }

    public boolean isEnableZoom() {
        return mEnableZoom;
    }

    public void setEnableZoom(boolean enableZoom) {
        this.mEnableZoom = enableZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mChartTouchListener.onTouch(this, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN records the start point, and ACTION_UP and ACTION_CANCEL notify the
        // listener; all three then fall through to normal dispatch at the end.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startx = ev.getX();
                starty = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offsetx = Math.abs(ev.getX() - startx);
                offsety = Math.abs(ev.getY() - starty);
                // The direction locks only once either axis has moved more than 50 px and
                // horizontal movement leads. The lock then holds until ACTION_UP or ACTION_CANCEL, so later
                // vertical drift still goes to the chart.
                if (offsetx > 50 || offsety > 50) {
                    if (offsetx > offsety && !mDirectionFixed) {
                        mDirectionFixed = true;
                    }
                }

                // The move goes to the view when horizontal movement leads, the gesture is locked
                // or a timeline point is selected. For example, an offset of 30,10 passes even
                // before the lock, while 10,30 without a lock or selection returns false.
                if (offsetx > offsety || mDirectionFixed || getTimeline().isSelect()) {
                    return super.dispatchTouchEvent(ev);
                }
                // Mostly vertical move: leave it to the parent
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clears the lock so the next gesture starts undecided, then lets the touch
                // listener finish its own gesture state.
                mDirectionFixed = false;
                mChartTouchListener.onActionUp(ev);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Redraws only when a selection existed, resetting the mode to None so drag and zoom handling
     * start from idle.
     */
    public void clearTimelineSelectedState() {
        Timeline timeline = getTimeline();
        if (timeline.isSelect()) {
            timeline.unselect();
            setMode(Mode.None);
            invalidate();
        }
    }

    public Timeline getTimeline() {
        // Reads the timeline that the manager keeps under this chart's data-source name.
        return mChartManager.Timelines.get(mDataSourceName);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The bitmap only ever grows. For example, a current 800x400 bitmap and a new size of
        // 600x500 give an 800x500 bitmap, with the old pixels copied in at 0,0. A shrink keeps the
        // existing bitmap, and a first call with a zero size creates nothing.
        int curw = mBitmap != null ? mBitmap.getWidth() : 0;
        int curh = mBitmap != null ? mBitmap.getHeight() : 0;

        if (curw < w || curh < h) {
            Bitmap bitmap;
            Canvas canvas;

            try {
                curw = curw >= w ? curw : w;
                curh = curh >= h ? curh : h;

                bitmap = Bitmap.createBitmap(curw, curh, Bitmap.Config.ARGB_8888);
                canvas = new Canvas();

                canvas.setBitmap(bitmap);

                if (mBitmap != null) canvas.drawBitmap(mBitmap, 0, 0, null);

                mBitmap = bitmap;
                mCanvas = canvas;
            } catch (Throwable t) {
                mBitmap = null;
                mCanvas = null;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a template has loaded, or after the chart is recycled.
        if (isRecycled()) {
            return;
        }
        if(!mChartManager.isTemplateLoaded()) {
            return;
        }

        if (mBitmap != null) {
            // Layout uses the view size even when the bitmap is larger. The main layer is drawn
            // into the bitmap and copied to the screen, and the overlay is drawn on the screen
            // canvas only, so it never stays in the bitmap.
            mChartManager.layout(mDataSourceName, 0, 0, getWidth(), getHeight());
            mChartManager.drawMain(mDataSourceName, mCanvas);
            canvas.drawBitmap(mBitmap, 0, 0, null);
            mChartManager.drawOverlay(mDataSourceName, canvas);
        } else {
            mChartManager.layout(mDataSourceName, 0, 0, getWidth(), getHeight());
            mChartManager.draw(mDataSourceName, canvas);
        }
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Stops the parent from intercepting the rest of the current touch stream.
     */
    public void interceptTouchEvent() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
}
