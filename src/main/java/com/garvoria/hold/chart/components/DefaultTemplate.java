/*
 * Builds the default chart layout for a ChartManager. loadChartTemplate first unloads the previous
 * template, then creates a docked root group holding a bottom timeline area and a table of chart
 * rows. It fills each row with a data provider, a value range and a stack of plotters, all
 * registered in the manager's maps under dotted names derived from rootId. Which rows exist, and
 * which indicator each row shows, comes from the manager's TemplateSettings, while indicator
 * parameters come from SettingsUtil. The theme, the current data source and the finishing call are
 * applied only after every component has been registered.
 */
package com.garvoria.hold.chart.components;

import com.garvoria.hold.chart.Indicator.BollIndicator;
import com.garvoria.hold.chart.Indicator.BrarIndicator;
import com.garvoria.hold.chart.Indicator.CciIndicator;
import com.garvoria.hold.chart.Indicator.DmaIndicator;
import com.garvoria.hold.chart.Indicator.DmiIndicator;
import com.garvoria.hold.chart.Indicator.EmaIndicator;
import com.garvoria.hold.chart.Indicator.EmvIndicator;
import com.garvoria.hold.chart.Indicator.Indicator;
import com.garvoria.hold.chart.Indicator.MaIndicator;
import com.garvoria.hold.chart.Indicator.MtmIndicator;
import com.garvoria.hold.chart.Indicator.ObvIndicator;
import com.garvoria.hold.chart.Indicator.PsyIndicator;
import com.garvoria.hold.chart.Indicator.RocIndicator;
import com.garvoria.hold.chart.Indicator.RsiIndicator;
import com.garvoria.hold.chart.Indicator.SarIndicator;
import com.garvoria.hold.chart.Indicator.StochRsiIndicator;
import com.garvoria.hold.chart.Indicator.TrixIndicator;
import com.garvoria.hold.chart.Indicator.VrIndicator;
import com.garvoria.hold.chart.Indicator.WrIndicator;
import com.garvoria.hold.chart.renderer.AveragePlotter;
import com.garvoria.hold.chart.renderer.CandlestickPlotter;
import com.garvoria.hold.chart.renderer.CommInfoPlotter;
import com.garvoria.hold.chart.renderer.CommPlotter;
import com.garvoria.hold.chart.renderer.CommProvider;
import com.garvoria.hold.chart.renderer.CommRange;
import com.garvoria.hold.chart.renderer.EMLinePlotter;
import com.garvoria.hold.chart.renderer.GridPlotter;
import com.garvoria.hold.chart.renderer.LastDataPlotter;
import com.garvoria.hold.chart.renderer.MACDPlotter;
import com.garvoria.hold.chart.renderer.MinMaxPlotter;
import com.garvoria.hold.chart.renderer.SarPlotter;
import com.garvoria.hold.chart.renderer.TimelineAreaBackgroundPlotter;
import com.garvoria.hold.chart.renderer.TimelinePlotter;
import com.garvoria.hold.chart.renderer.TimelineSelectionPlotter;
import com.garvoria.hold.chart.renderer.VolumePlotter;
import com.garvoria.hold.chart.settings.SettingsUtil;
import com.garvoria.hold.chart.theme.Theme;

/**
 * Stateless holder of static builder methods; every piece of state it creates lives in the
 * ChartManager passed in.
 */
class DefaultTemplate {
    /**
     * Order matters here: unloadTemplate runs before any new entry is put into the manager's maps,
     * components are registered next, and only then are the theme, the current data source and
     * finishLoadingTemplate applied.
     */
    public static void loadChartTemplate(ChartManager targetManager, String rootId, String dataSourceId, Class<? extends Theme> themeClass) {
        DataSource dataSources = targetManager.getDataSources();
        // A data source counts as new when none is loaded or its name differs from dataSourceId.
        // For example, reloading with the same id gives false. The flag is passed to
        // unloadTemplate and later decides whether createTimelineComps builds a fresh Timeline.
        boolean isNewDataSource = dataSources == null || !dataSources.getName().equals(dataSourceId);
        targetManager.unloadTemplate(isNewDataSource);

        // The root group is registered in both Frames and Areas under rootId + ".root"; the
        // timeline area and the chart table become its children in the order they are added.
        DockableLayout group = new DockableLayout(rootId + ".root");
        targetManager.Frames.put(group.getName(), group);
        targetManager.Areas.put(group.getName(), group);

        // The timeline area is added before the table, so DockableLayout takes its height off the
        // bottom first and the Fill table then receives all the space that remains.
        Area timelineArea = new Area(rootId + ".timeline");
        targetManager.Areas.put(timelineArea.getName(), timelineArea);
        timelineArea.setDockStyle(Area.DockStyle.Bottom);
        group.addArea(timelineArea);
        // The listener comes from Template and is keyed by rootId; it runs whenever this timeline
        // area is measured.
        timelineArea.Measuring.addListener(Template.getTimelineAreaMeasuringListener(targetManager, rootId));

        // The chart table is named rootId + ".charts"; every chart row created below is appended
        // to it.
        TableLayout tableLayout = new TableLayout(targetManager, rootId + ".charts");
        targetManager.Areas.put(tableLayout.getName(), tableLayout);
        tableLayout.setDockStyle(Area.DockStyle.Fill);
        group.addArea(tableLayout);

        // Rows and their components are built before the theme is set, so the setTheme call below
        // happens after every plotter is already in the manager's maps.
        createTableComps(targetManager, rootId, tableLayout, isNewDataSource);

        // newInstance needs an accessible no-argument constructor. If it fails, the stack trace is
        // printed, setTheme is never called and loading still continues.
        try {
            Theme theme = themeClass.newInstance();
            targetManager.setTheme(theme);
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }

        // The data source is selected only after the timeline and every provider exist under their
        // final names.
        targetManager.setCurrentDataSource(rootId, dataSourceId);

        targetManager.finishLoadingTemplate();
    }

    /**
     * Adds rows in this order: the main price row always, a volume row when enabled, then at most
     * one sub-indicator row chosen by name. The timeline plotters are added last.
     */
    private static void createTableComps(ChartManager targetManager, String rootId, TableLayout tableLayout, boolean isNewDataSource) {
        TemplateSettings tp = targetManager.getTemplateSettings();
        // f holds the current row name; it becomes the area name and the range name, and it is the
        // prefix of every provider and plotter created for that row.
        String f;

        f = rootId + ".main";
        createTableAreaPair(targetManager, rootId, f, tableLayout);
        createCandlestickComps(targetManager, rootId, f);

        // The optional volume row always uses the name indic0, so it never collides with the
        // sub-indicator row indic1.
        if (tp.isShowVolumeIndicator()) {
            f = rootId + ".indic0";
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createVolumeComps(targetManager, rootId, f);
        }

        // Names are compared with equals on the literal, so a null, unrecognised or "EMPTY" name
        // adds no indic1 row. Choosing "VOLUME" here gives a second volume row beside an enabled
        // indic0.
        String indicatorName = tp.getIndicatorName();
        f = rootId + ".indic1";
        if ("MACD".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createMACDComps(targetManager, rootId, f);
        } else if ("KDJ".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createKDJComps(targetManager, rootId, f);
        }else if ("VOLUME".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createVolumeComps(targetManager, rootId, f);
        }else if ("BOLL".equals(indicatorName)) {
            // Generic indicators all go through createCommComps and differ only in the Indicator
            // instance passed in; SAR uses createSarComps so that its row draws with SarPlotter.
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new BollIndicator());
        }else if ("SAR".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createSarComps(targetManager, rootId, f, new SarIndicator());
        }else if ("RSI".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new RsiIndicator());
        }else if ("STOCHRSI".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new StochRsiIndicator());
        }else if ("OBV".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new ObvIndicator());
        }else if ("DMA".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new DmaIndicator());
        }else if ("TRIX".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new TrixIndicator());
        }else if ("VR".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new VrIndicator());
        }else if ("BRAR".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new BrarIndicator());
        }else if ("EMV".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new EmvIndicator());
        }else if ("WR".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new WrIndicator());
        }else if ("ROC".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new RocIndicator());
        }else if ("MTM".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new MtmIndicator());
        }else if ("PSY".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new PsyIndicator());
        }else if ("DMI".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new DmiIndicator());
        }else if ("CCI".equals(indicatorName)) {
            createTableAreaPair(targetManager, rootId, f, tableLayout);
            createCommComps(targetManager, rootId, f, new CciIndicator());
        } else if ("EMPTY".equals(indicatorName)) {
            // no sub indicator area
        }

        // The timeline scale is read from the settings again here, and the same isNewDataSource
        // flag decides whether a new Timeline is created.
        createTimelineComps(targetManager, rootId, targetManager.getTemplateSettings().getTimelineScale(), isNewDataSource);
    }

    /**
     * Registers two providers: raw volume under ".m" and a VolumeProvider under ".a", which alone
     * receives sub-indicator parameters. Plotters reuse the same suffixes, but providers and
     * plotters live in separate maps, so equal names do not clash.
     */
    private static void createVolumeComps(ChartManager targetManager, String rootId, String f) {
        String name;
        DataProvider dataProvider;
        Range range;

        name = f + ".m";
        dataProvider = new VolumeDataProvider(targetManager, name);
        targetManager.DataProviders.put(dataProvider.getName(), dataProvider);

        name = f + ".a";
        dataProvider = new VolumeProvider(targetManager, name);
        setIndicatorParams(dataProvider, false);
        targetManager.DataProviders.put(dataProvider.getName(), dataProvider);

        // The range takes the bare row name f; its padding is given in sp (16 top, 4 bottom) and
        // converted to pixels by Plotter.spToPx.
        name = f;
        range = new PositiveRange(targetManager, name);
        targetManager.Ranges.put(range.getName(), range);
        range.setPaddingTop(Plotter.spToPx(16));
        range.setPaddingBottom(Plotter.spToPx(4));

        // Plotters for this row are put in the following order: background, grid, volume bars,
        // average, info, range labels and last value.
        name = f + ".b";
        Plotter plotter = new MainAreaBackgroundPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".g";
        plotter = new GridPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".m";
        plotter = new VolumePlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".a";
        plotter = new AveragePlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".i";
        // The info plotter is given the ".a" suffix, the name under which the VolumeProvider was
        // registered above.
        plotter = new CommInfoPlotter(targetManager, name, ".a");
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".r";
        plotter = new RangePlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);
        ((RangePlotter) plotter).setTextFractionDigits(2);

        name = f + ".d";
        // The last-value marker uses the arrow style and, like the axis labels, shows 2 fraction
        // digits.
        plotter = new LastDataPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);
        ((LastDataPlotter) plotter).setStyle(LastDataPlotter.Style.Arrow);
        ((LastDataPlotter) plotter).setTextFractionDigits(2);
    }

    /**
     * Wires one generic indicator into a row: a CommProvider under ".m" with sub-indicator
     * parameters, a CommRange named after the row with 16 sp top and 8 sp bottom padding, and
     * background, grid, line, info and range plotters. Axis labels show 1 fraction digit.
     */
    private static void createCommComps(ChartManager targetManager, String rootId, String f, Indicator indicator) {
        String name;
        DataProvider dataProvider;
        Range range;
        Plotter plotter;

        name = f + ".m";
        dataProvider = new CommProvider(targetManager, name, indicator);
        setIndicatorParams(dataProvider, false);
        targetManager.DataProviders.put(dataProvider.getName(), dataProvider);

        name = f;
        range = new CommRange(targetManager, name);
        targetManager.Ranges.put(range.getName(), range);
        range.setPaddingTop(Plotter.spToPx(16));
        range.setPaddingBottom(Plotter.spToPx(8));

        name = f + ".b";
        plotter = new MainAreaBackgroundPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".g";
        plotter = new GridPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".m";
        plotter = new CommPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".i";
        // Here the info plotter gets ".m", because this row's only provider is registered under f
        // + ".m".
        plotter = new CommInfoPlotter(targetManager, name, ".m");
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".r";
        plotter = new RangePlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);
        ((RangePlotter) plotter).setTextFractionDigits(1);
    }

    /**
     * Same wiring as createCommComps, except that the provider is a KDJProvider, which computes
     * each index's bounds over its K, D and J lines.
     */
    private static void createKDJComps(ChartManager targetManager, String rootId, String f) {
        String name;
        DataProvider dataProvider;
        Range range;
        Plotter plotter;

        name = f + ".m";
        dataProvider = new KDJProvider(targetManager, name);
        setIndicatorParams(dataProvider, false);
        targetManager.DataProviders.put(dataProvider.getName(), dataProvider);

        name = f;
        range = new CommRange(targetManager, name);
        targetManager.Ranges.put(range.getName(), range);
        range.setPaddingTop(Plotter.spToPx(16));
        range.setPaddingBottom(Plotter.spToPx(8));

        name = f + ".b";
        plotter = new MainAreaBackgroundPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".g";
        plotter = new GridPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".m";
        plotter = new CommPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".i";
        plotter = new CommInfoPlotter(targetManager, name, ".m");
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".r";
        plotter = new RangePlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);
        ((RangePlotter) plotter).setTextFractionDigits(1);
    }
    /**
     * Same wiring as createCommComps, except that the ".m" series is drawn by SarPlotter instead
     * of CommPlotter.
     */
    private static void createSarComps(ChartManager targetManager, String rootId, String f,Indicator indicator) {
        String name;
        DataProvider dataProvider;
        Range range;
        Plotter plotter;

        name = f + ".m";
        dataProvider = new CommProvider(targetManager, name, indicator);
        setIndicatorParams(dataProvider, false);
        targetManager.DataProviders.put(dataProvider.getName(), dataProvider);

        name = f;
        range = new CommRange(targetManager, name);
        targetManager.Ranges.put(range.getName(), range);
        range.setPaddingTop(Plotter.spToPx(16));
        range.setPaddingBottom(Plotter.spToPx(8));

        name = f + ".b";
        plotter = new MainAreaBackgroundPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".g";
        plotter = new GridPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".m";
        plotter = new SarPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".i";
        plotter = new CommInfoPlotter(targetManager, name, ".m");
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".r";
        plotter = new RangePlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);
        ((RangePlotter) plotter).setTextFractionDigits(1);
    }

    /**
     * MACD rows differ from generic ones in two ways: a ZeroCenteredRange replaces CommRange, and
     * axis labels show 3 fraction digits.
     */
    private static void createMACDComps(ChartManager targetManager, String rootId, String f) {
        String name;
        DataProvider dataProvider;
        Range range;
        Plotter plotter;

        name = f + ".m";
        dataProvider = new MACDProvider(targetManager, name);
        setIndicatorParams(dataProvider, false);
        targetManager.DataProviders.put(dataProvider.getName(), dataProvider);

        name = f;
        range = new ZeroCenteredRange(targetManager, name);
        targetManager.Ranges.put(range.getName(), range);
        range.setPaddingTop(Plotter.spToPx(16));
        range.setPaddingBottom(Plotter.spToPx(8));

        name = f + ".b";
        plotter = new MainAreaBackgroundPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".g";
        plotter = new GridPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".m";
        plotter = new MACDPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".i";
        plotter = new CommInfoPlotter(targetManager, name, ".m");
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".r";
        plotter = new RangePlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);
        ((RangePlotter) plotter).setTextFractionDigits(3);
    }

    /**
     * The ".m" provider holds the candlestick data. A second provider under ".a" carries the main
     * overlay indicator (MA, EMA, BOLL or SAR) with main-chart parameters, and the ".i" info
     * plotter is pointed at ".a".
     */
    private static void createCandlestickComps(ChartManager targetManager, String rootId, String f) {
        String name;
        DataProvider dataProvider;
        Range range;
        Plotter plotter;

        name = f + ".m";
        dataProvider = new CandlestickDataProvider(targetManager, name);
        targetManager.DataProviders.put(dataProvider.getName(), dataProvider);
        // mainIndicator selects both the overlay provider here and the overlay plotter further
        // down; both chains test the same four names.
        String mainIndicator = targetManager.getTemplateSettings().getMainIndicatorName();

        if ("MA".equals(mainIndicator)) {
            dataProvider = new CommProvider(targetManager,f+".a",new MaIndicator());
            setIndicatorParams(dataProvider, true);
            plotter = new CommInfoPlotter(targetManager, f + ".i", ".a");
            targetManager.Plotters.put(plotter.getName(), plotter);
        } else if ("EMA".equals(mainIndicator)) {
            dataProvider = new CommProvider(targetManager,f+".a",new EmaIndicator());
            setIndicatorParams(dataProvider, true);
            plotter = new CommInfoPlotter(targetManager, f + ".i", ".a");
            targetManager.Plotters.put(plotter.getName(), plotter);
        }else if ("BOLL".equals(mainIndicator)) {
            dataProvider  = new CommProvider(targetManager,f+".a",new BollIndicator());
            setIndicatorParams(dataProvider, true);
            plotter = new CommInfoPlotter(targetManager, f + ".i", ".a");
            targetManager.Plotters.put(plotter.getName(), plotter);
        }else if ("SAR".equals(mainIndicator)) {
            dataProvider = new CommProvider(targetManager,f+".a",new SarIndicator());
            setIndicatorParams(dataProvider, true);
            plotter = new CommInfoPlotter(targetManager, f + ".i", ".a");
            targetManager.Plotters.put(plotter.getName(), plotter);
        }
        // Registration happens once, after the chain; in each matched branch dataProvider by now
        // refers to the overlay provider named f + ".a".
        targetManager.DataProviders.put(dataProvider.getName(), dataProvider);

        name = f;
        // The main row uses a PositiveRange registered under the row name, with 16 sp top and 8 sp
        // bottom padding.
        range = new PositiveRange(targetManager, name);
        targetManager.Ranges.put(range.getName(), range);
        range.setPaddingTop(Plotter.spToPx(16));
        range.setPaddingBottom(Plotter.spToPx(8));

        name = f + ".b";
        plotter = new MainAreaBackgroundPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".g";
        plotter = new GridPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".r";
        plotter = new RangePlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);
        ((RangePlotter) plotter).setTextFractionDigits(targetManager.getPriceFractionDigits());

        name = f + ".m";
        // The timeline-mode setting swaps the ".m" plotter from candlesticks to EMLinePlotter;
        // both register under the same name.
        if (targetManager.getTemplateSettings().isTimeLine())
            plotter = new EMLinePlotter(targetManager, name);
        else
            plotter = new CandlestickPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".a";
        // The overlay plotter matches the provider chosen above: AveragePlotter for MA and EMA,
        // CommPlotter for BOLL and SarPlotter for SAR.
        if ("MA".equals(mainIndicator) || "EMA".equals(mainIndicator)) {
            plotter = new AveragePlotter(targetManager, name);
        } else if ("BOLL".equals(mainIndicator)){
            plotter = new CommPlotter(targetManager, name);
        } else if ("SAR".equals(mainIndicator)){
            plotter = new SarPlotter(targetManager, name);
        }
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".d";
        // The ".d" MinMaxPlotter and the ".t" polygon-style LastDataPlotter finish the main row's
        // plotter stack.
        plotter = new MinMaxPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);

        name = f + ".t";
        plotter = new LastDataPlotter(targetManager, name);
        targetManager.Plotters.put(plotter.getName(), plotter);
        ((LastDataPlotter) plotter).setStyle(LastDataPlotter.Style.Polygon);
    }

    /**
     * Creates one Area named f, registers it in Areas and appends it to the table; the same f also
     * names the row's range and prefixes its providers and plotters.
     */
    private static void createTableAreaPair(ChartManager targetManager, String rootId, String f, TableLayout tableLayout) {
        Area area = new Area(f);
        targetManager.Areas.put(area.getName(), area);
        tableLayout.addArea(area);
    }

    /**
     * The Timeline is registered under rootId itself and is built only for a new data source; a
     * negative scale skips setScale. The plotter names start with rootId + ".timeline", which is
     * the name of the timeline area created in loadChartTemplate.
     */
    private static void createTimelineComps(ChartManager targetManager, String rootId, int timelineScale, boolean isNewDataSource) {
        String name;
        Timeline t;
        Plotter plotter;

        if (isNewDataSource) {
            t = new Timeline(targetManager, rootId);
            if (timelineScale >= 0)
                t.setScale(timelineScale);
            targetManager.Timelines.put(t.getName(), t);
        }

        name = rootId + ".timeline";

        plotter = new TimelineAreaBackgroundPlotter(targetManager, name + ".b");
        targetManager.Plotters.put(plotter.getName(), plotter);

        plotter = new TimelinePlotter(targetManager, name + ".m");
        targetManager.Plotters.put(plotter.getName(), plotter);

        plotter = new TimelineSelectionPlotter(targetManager, name + ".s");
        targetManager.Plotters.put(plotter.getName(), plotter);
    }

    /**
     * Looks up stored parameters by indicator name: from the main-chart set when isMain is true
     * and from the sub-chart set otherwise. A provider with no indicator, or a name with no stored
     * parameters (null), leaves the indicator's current parameters unchanged.
     */
    private static void setIndicatorParams(DataProvider dataProvider, boolean isMain) {
        Indicator indicator = dataProvider.getIndicator();
        if (indicator != null) {
            int[] params;
            if (isMain)
                params = SettingsUtil.getMainParamValues(indicator.getIndicatorName());
            else
                params = SettingsUtil.getSubParamValues(indicator.getIndicatorName());
            if (params != null)
                indicator.setIndicator(params);
        }
    }
}
