/*
 * Central registry and driver for charts, each identified by a string id. Frames, areas,
 * timelines, ranges, providers and plotters live in maps whose keys are built from area names plus
 * short suffixes. Data enters through setCurrentDataSource and updateData, which refresh the
 * DataSource, its Timeline and the providers of matching areas. layout sizes the root frame and
 * recomputes value ranges, and draw paints each matching area's plotters and grids, then clears
 * the change and update flags. An area belongs to an id when its data source name equals that id.
 */
package com.garvoria.hold.chart.components;

import android.graphics.Canvas;

import com.garvoria.hold.chart.Chart;
import com.garvoria.hold.chart.bean.KLineData;
import com.garvoria.hold.chart.theme.Theme;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ChartManager {

    //region Public members
    public final HashMap<String, AreaGroup> Frames = new HashMap();
    public final HashMap<String, Area> Areas = new HashMap();
    public final HashMap<String, Timeline> Timelines = new HashMap();
    public final HashMap<String, Range> Ranges = new HashMap();
    public final HashMap<String, DataProvider> DataProviders = new HashMap();
    public final HashMap<String, Plotter> Plotters = new HashMap();

    /**
     * Active sources keyed by chart id; several ids can point at the same cached DataSource.
     */
    public final HashMap<String, DataSource> DataSources = new HashMap();

    /**
     * Sources keyed by their own name. unloadTemplate leaves this map alone, so loaded data
     * survives a template reload.
     */
    public final HashMap<String, DataSource> DataSourceCache = new HashMap();

    private int mCoinVol;

    //endregion

    //region # Template命名

    private boolean mTemplateLoaded = false;

    public final boolean isTemplateLoaded() {
        return mTemplateLoaded;
    }

    /**
     * Timelines are cleared only when reload is true, so a plain unload keeps the existing
     * timelines.
     */
    public final void unloadTemplate(boolean reload) {
        Frames.clear();
        Areas.clear();
        DataSources.clear();

        if (reload) {
            Timelines.clear();
        }

        Ranges.clear();
        DataProviders.clear();
        Plotters.clear();

        mTemplateLoaded = false;
    }

    public final void finishLoadingTemplate() {
        mTemplateLoaded = true;
    }

    //endregion

    //region # 主题

    private Theme mTheme;

    public final Theme getTheme() {
        return mTheme;
    }

    /**
     * Only areas that are AreaGroups receive the theme; every plotter is set up again with it.
     */
    public final void setTheme(Theme theme) {
        mTheme = theme;

        for (Area area : Areas.values()) {
            if (area instanceof AreaGroup) {
                ((AreaGroup) area).setTheme(theme);
            }
        }

        for (Plotter sub : Plotters.values()) {
            sub.setup(theme);
        }
    }

    public void setup() {
        for (Plotter sub : Plotters.values()) {
            sub.setup();
        }
    }

    //endregion

    // region 货币符号

    private String mMoneySymbol = "";

    public String getMoneySymbol() {
        return mMoneySymbol;
    }

    public void setMoneySymbol(String symbol) {
        mMoneySymbol = symbol;
    }

    private double mUsdCnyRate;

    public double getUsdCnyRate() {
        return mUsdCnyRate;
    }

    public void setUsdCnyRate(double cny) {
        mUsdCnyRate = cny;
    }

    // endregion

    // region 精度

    private int mPriceFractionDigits = 8;

    public int getPriceFractionDigits() {
        return mPriceFractionDigits;
    }

    public void setPriceFractionDigits(int value) {
        mPriceFractionDigits = value;
    }

    private int mIndicatorFractionDigits = 8;

    public int getIndicatorFractionDigits() {
        return mIndicatorFractionDigits;
    }

    public void setIndicatorFractionDigits(int value) {
        mIndicatorFractionDigits = value;
    }

    private int mVolumFractionDigits = 8;

    public int getVolumFractionDigits() {
        return mVolumFractionDigits;
    }

    public void setVolumFractionDigits(int value) {
        mVolumFractionDigits = value;
    }

    public int getCoinVol() {
        return mCoinVol;
    }

    // endregion

    // region 标题

    private String mTitle;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    // endregion

    // region 数据源

    private String mDataSourceName;

    /**
     * Reuses the cached DataSource for currentName, or creates and caches a new one. It then binds
     * that source to id and refreshes without new bars.
     */
    public void setCurrentDataSource(String id, String currentName) {
        DataSource ds = DataSourceCache.get(currentName);
        if (ds == null) {
            ds = new DataSource(currentName);
            DataSourceCache.put(currentName, ds);
        }

        DataSources.put(id, ds);

        updateData(id, null, false);
    }

    /**
     * With new bars, the source updates itself, and an update mode of 0 afterwards stops the
     * refresh there. Without bars, the mode is forced to 1 and the refresh goes on. Nothing past
     * the source is touched while it holds no data.
     */
    public void updateData(String id, KLineData stockBarModel, boolean isChecked) {
        DataSource ds = DataSources.get(id);
        if (ds == null) {
            return;
        }

        if (stockBarModel != null) {
            ds.update(stockBarModel, isChecked);
            if (ds.getUpdateMode() == 0) {
                return;
            }
        }
        else {
            ds.setUpdateMode(1);
        }

        if (ds.getDataCount() <= 0) {
            return;
        }

        Timeline timeline = Timelines.get(id);
        if (timeline != null) {
            timeline.update(isChecked);
        }

        // 更新指标
        String[] extNames = {
                DataProvider.NAME_MAIN,
                DataProvider.NAME_AVERAGE,
        };
        // For each area bound to id, the main provider (area name + ".m") is updated before the
        // average provider (".a"). If the main one is missing, the loop breaks and the average one
        // is skipped too.
        for (Area area : Areas.values()) {
            if (area.getDataSourceName().equals(id)) {
                for (String extName : extNames) {
                    DataProvider dp = DataProviders.get(area.getName() + extName);
                    if (dp == null) {
                        break;
                    }
                    dp.updateData();
                }
            }
        }
    }

    /**
     * Recomputes min/max for each matching area's providers over the timeline window, then updates
     * that area's Range and places it on the area's top and bottom edges. Unlike updateData, a
     * missing main provider does not stop the average one.
     */
    private void updateRange(String id) {
        DataSource ds = DataSources.get(id);
        if (ds == null || ds.getDataCount() < 1) {
            return;
        }

        String[] extNames = {
                DataProvider.NAME_MAIN,
                DataProvider.NAME_AVERAGE,
        };
        for (Area area : Areas.values()) {
            if (area.getDataSourceName().equals(id)) {
                for (String extName : extNames) {
                    DataProvider dp = DataProviders.get(area.getName() + extName);
                    if (dp == null) {
                        continue;
                    }
                    dp.updateRange();
                }

                Range range = Ranges.get(area.getName());
                if (range != null) {
                    range.update();
                    range.setPosition(area.getTop(), area.getBottom());
                }
            }
        }
    }

    /**
     * A root frame must be registered under id + NAME_ROOT. updateRange runs last because it reads
     * the areas' top and bottom edges.
     */
    public void layout(String id, int left, int top, int right, int bottom) {
        AreaGroup mainFrame = Frames.get(id + Area.NAME_ROOT);

        mainFrame.measure(right - left, bottom - top);
        mainFrame.layout(left, top, right, bottom);

        Timeline timeline = Timelines.get(id);
        if (timeline != null) {
            timeline.onLayout();
        }

        updateRange(id);
    }

    /**
     * Draws the plotters registered under chartId + suffix in the array's order, skipping any
     * suffix that has no plotter.
     */
    private void drawArea(String chartId, String[] subNames, Canvas canvas) {
        for (String subName : subNames) {
            Plotter plotter = Plotters.get(chartId + subName);
            if (plotter == null) {
                continue;
            }

            plotter.draw(canvas);
        }
    }

    private void drawAreaMain(Area area, Canvas canvas) {
        DataSource ds = DataSources.get(area.getDataSourceName());
        // Suffix order sets paint order, so later plotters draw over earlier ones; a missing or
        // empty source leaves only ".b".
        String[] subNames = {".b", ".g", ".r", ".m", ".a"};
        if (ds == null || ds.getDataCount() < 1) {
            subNames = new String[]{".b"};
        }

        drawArea(area.getName(), subNames, canvas);
    }

    private void drawAreaOverlay(Area area, Canvas canvas) {
        // Requires a Timeline for the area's data source, since isSelect is called without a null
        // check.
        Timeline timeline = Timelines.get(area.getDataSourceName());

        // While selected, ".i" moves to the front and ".s" is added last; otherwise the order is
        // ".d", ".t", ".i".
        String[] subNames = timeline.isSelect() ? new String[]{".i", ".d", ".t", ".s"} : new String[]{".d", ".t", ".i"};

        drawArea(area.getName(), subNames, canvas);
    }

    /**
     * HashMap order is unspecified, so areas are drawn in no fixed sequence. The one exception is
     * any area whose name contains "Range": it is held back and drawn after all the others, on top
     * of them.
     */
    public void drawMain(String id, Canvas canvas) {
        // delayed range
        List<Area> postponedAreas = new LinkedList();

        for (Area area : Areas.values()) {
            // delay range
            if (area.getName().contains("Range")) {
                postponedAreas.add(area);
                continue;
            }

            if (!area.getDataSourceName().equals(id)) {
                continue;
            }

            drawAreaMain(area, canvas);
            area.clearChangeFlag();
        }

        for (Area area : postponedAreas) {
            if (!area.getDataSourceName().equals(id)) {
                continue;
            }

            drawAreaMain(area, canvas);
            area.clearChangeFlag();
        }

        for (Range range : Ranges.values()) {
            if (range.getDataSourceName().equals(id)) {
                range.ClearUpdateFlag();
            }
        }

        Timeline timeline = Timelines.get(id);
        if (timeline != null) {
            timeline.ClearUpdateFlag();
        }
    }

    public void drawOverlay(String id, Canvas canvas) {
        // Grids of every group bound to id are drawn before any overlay plotter.
        for (Area area : Areas.values()) {
            if (area instanceof AreaGroup && area.getDataSourceName().equals(id)) {
                ((AreaGroup) area).drawGrid(canvas);
            }
        }

        for (Area area : Areas.values()) {
            // This check holds for every non-null entry, so all areas bound to id, groups
            // included, get overlay plotters.
            if (area instanceof Area && area.getDataSourceName().equals(id)) {
                drawAreaOverlay(area, canvas);
            }
        }
    }

    // endregion

    private TemplateSettings mTemplateSettings;


    public TemplateSettings getTemplateSettings() {
        return mTemplateSettings;
    }

    public void setTemplateSetting(TemplateSettings templateSetting) {
        this.mTemplateSettings = templateSetting;
    }


    /**
     * Looks up DataSources by the name given to the constructor, not by a chart id, so it returns
     * a source only when some id equals that name.
     */
    public DataSource getDataSources() {
        return DataSources.get(mDataSourceName);
    }

    private Chart mChart;

    public Chart getChart() {
        return mChart;
    }

    public ChartManager(String dataSourceName, Chart chart) {
        this.mDataSourceName = dataSourceName;
        this.mChart = chart;

    }


    public void draw(String id, Canvas canvas) {
        drawMain(id, canvas);
        drawOverlay(id, canvas);
    }


    public void recycle() {
    }

}
