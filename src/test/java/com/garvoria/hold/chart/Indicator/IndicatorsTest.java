/*
 * Shows each indicator on a chart through ChartFeed, as the main row, the sub row or both, then
 * calls output(line).execute(index) and compares the result with a value the test works out by
 * hand from the bars. Small helpers build the bars: repeat and repeatCloses make flat or repeated
 * bars, seq and ohlcv generate closes or whole bars from the index, and concat and concat2 join
 * pieces in order. sub puts an indicator in the sub row under an "EMPTY" main row. Where a test
 * shows one indicator in both rows, it loops over both and expects equal values from each.
 */
package com.garvoria.hold.chart.Indicator;

import static com.garvoria.hold.chart.ChartFeed.bars;
import static com.garvoria.hold.chart.ChartFeed.closes;
import static com.garvoria.hold.chart.ChartFeed.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.chart.Chart;
import com.garvoria.hold.chart.bean.KLineData;

import org.junit.Test;

/**
 * Each indicator on made-up bars fed as ChartFragment feeds them (template,
 * DataSource.update, provider, draw), its values checked against the formula worked by hand.
 * Warm-up follows the library: REF clamps at the first bar, MA/SMA/SUM average what there is.
 */
public class IndicatorsTest extends BackendTestCase {
    /**
     * Looser than the chart test's tolerance, because chained EMAs, powers and square roots add
     * more rounding.
     */
    private static final double E = 1e-6;

    /**
     * Every row is the same array; bars copies its numbers into each DataItem, so sharing it is
     * harmless.
     */
    private static double[][] repeat(int n, double... ohlcv) {
        double[][] out = new double[n][];
        for (int i = 0; i < n; i++) out[i] = ohlcv;
        return out;
    }

    /**
     * copyOf pads a with zeros to the full length, then b's values are copied over the padding.
     */
    private static double[] concat(double[] a, double... b) {
        double[] out = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    private static double[] flat(int n, double close) {
        double[] out = new double[n];
        java.util.Arrays.fill(out, close);
        return out;
    }

    private static double[] seq(int n, java.util.function.IntToDoubleFunction f) {
        double[] out = new double[n];
        for (int i = 0; i < n; i++) out[i] = f.applyAsDouble(i);
        return out;
    }

    /**
     * Bars start at index 0, so execute(i) reads the i-th given bar.
     */
    private static Indicator sub(String name, double[]... ohlcv) {
        return show("EMPTY", name, bars(0, ohlcv)).getSubIndicator();
    }

    private static double[][] ohlcv(int n, java.util.function.IntFunction<double[]> bar) {
        double[][] out = new double[n][];
        for (int i = 0; i < n; i++) out[i] = bar.apply(i);
        return out;
    }

    @Test
    public void maLinesAverageTheLastNCloses() {
        // 25 closes, so MA20 at bar 24 uses a full window from bar 5 on.
        Indicator ma = show("MA", "EMPTY", closes(1, 2, 3, 4, 5, 9, 2, 6, 5, 3, 5, 8, 9, 7, 9, 3, 2, 3, 8, 4, 6, 2, 6, 4, 3)).getMainIndicator();
        assertEquals(3, ma.getOutputCount());
        assertEquals("MA5", ma.output(0).getExprName());
        assertEquals("MA20", ma.output(2).getExprName());
        assertEquals((1 + 2 + 3 + 4 + 5) / 5.0, ma.output(0).execute(4), E);
        assertEquals((9 + 2 + 6 + 5 + 3) / 5.0, ma.output(0).execute(9), E);
        // MA10 at bar 9 averages the first ten closes.
        assertEquals((1 + 2 + 3 + 4 + 5 + 9 + 2 + 6 + 5 + 3) / 10.0, ma.output(1).execute(9), E);
        // bars 5..24: 9+2+6+5+3+5+8+9+7+9+3+2+3+8+4+6+2+6+4+3 = 104
        assertEquals(104 / 20.0, ma.output(2).execute(24), E);
    }

    @Test
    public void emaLinesMoveByTwoOverNPlusOne() {
        // Ten closes of 10, then two of 12.
        Indicator ema = show("EMA", "EMPTY", closes(concat(flat(10, 10), 12, 12))).getMainIndicator();
        assertEquals(4, ema.getOutputCount());
        // Flat input keeps the EMA at 10.
        assertEquals(10, ema.output(0).execute(9), E);
        assertEquals(10 + 2.0 / 8 * 2, ema.output(0).execute(10), E);
        // The second 12 closes a quarter of the remaining gap: 10.5 + 0.375 = 10.875.
        assertEquals(10.5 + 2.0 / 8 * (12 - 10.5), ema.output(0).execute(11), E);
        assertEquals(10 + 2.0 / 11 * 2, ema.output(1).execute(10), E);
        assertEquals(10 + 2.0 / 21 * 2, ema.output(2).execute(10), E);
        assertEquals(10 + 2.0 / 61 * 2, ema.output(3).execute(10), E);
    }

    @Test
    public void bollBandsSitTwoDeviationsAroundTheMean() {
        // 21 closes from 1 to 21; the band uses a 20-bar window and the population deviation.
        Chart chart = show("BOLL", "BOLL", closes(seq(21, i -> i + 1)));
        // closes 1..20: mean 10.5, population variance (20^2 - 1) / 12 = 33.25
        double band = 2 * Math.sqrt(33.25);
        for (Indicator boll : new Indicator[]{chart.getMainIndicator(), chart.getSubIndicator()}) {
            assertEquals(10.5, boll.output(0).execute(19), E);
            assertEquals(10.5 + band, boll.output(1).execute(19), E);
            assertEquals(10.5 - band, boll.output(2).execute(19), E);
            // At bar 20 the window is closes 2 to 21: the same spread with the mean up by 1.
            assertEquals(11.5 + band, boll.output(1).execute(20), E);
        }
    }

    @Test
    public void sarStepsTwoPercentUpToTwenty() {
        // highs and lows rise by 1 a bar: every bar makes a new extreme point (the high)
        Chart chart = show("SAR", "SAR", bars(0, ohlcv(13, t -> new double[]{10.5 + t, 12 + t, 10 + t, 11.5 + t, 1})));
        for (Indicator sar : new Indicator[]{chart.getMainIndicator(), chart.getSubIndicator()}) {
            // The first SAR is the first bar's low.
            assertEquals(10, sar.output(0).execute(0), E);
            // Each SAR uses the previous bar's high as extreme point: 10 + 0.02 * (12 - 10) =
            // 10.04.
            assertEquals(10 + 0.02 * (12 - 10), sar.output(0).execute(1), E);
            // 10.04 + 0.04 * 2.96 = 10.1584.
            assertEquals(10.04 + 0.04 * (13 - 10.04), sar.output(0).execute(2), E);
            // AF reaches 0.02 + 9 * 0.02 = 0.20 at bar 9 and stays there
            double s9 = sar.output(0).execute(9), s10 = sar.output(0).execute(10);
            assertEquals(s9 + 0.20 * (21 - s9), s10, E);
            assertEquals(s10 + 0.20 * (22 - s10), sar.output(0).execute(11), E);
        }
    }

    @Test
    public void sarOfASingleBarFollowsItsRunningBar() {
        // a pair with one bar so far: each poll of the running bar evaluates bar 0 again
        Chart chart = show("SAR", "SAR", bars(0, new double[]{10.5, 12, 10, 11.5, 1}));
        // Same time as bar 0, so it replaces that bar; SAR must be recomputed to its new low of 9,
        // not left at the old 10.
        chart.update(bars(0, new double[]{10.5, 13, 9, 12, 1}), false);
        for (Indicator sar : new Indicator[]{chart.getMainIndicator(), chart.getSubIndicator()}) {
            assertEquals(9, sar.output(0).execute(0), E);
        }
    }

    @Test
    public void macdIsTwiceDifMinusDea() {
        // Thirty closes of 10, then two of 12.
        Indicator macd = sub("MACD", repeatCloses(concat(flat(30, 10), 12, 12)));
        // Equal EMAs on flat closes give 0.
        assertEquals(0, macd.output(2).execute(29), E);
        // After one jump of 2, EMA12 moves by 2/13 of it and EMA26 by 2/27.
        double e12 = 10 + 2.0 / 13 * 2, e26 = 10 + 2.0 / 27 * 2;
        // DEA is EMA9 of DIF (alpha 2/10), starting from a DIF of 0.
        double dif = e12 - e26, dea = 2.0 / 10 * dif;
        assertEquals(dif, macd.output(0).execute(30), E);
        assertEquals(dea, macd.output(1).execute(30), E);
        assertEquals((dif - dea) * 2, macd.output(2).execute(30), E);
        // The second 12 moves each EMA the same share of its remaining gap.
        e12 += 2.0 / 13 * (12 - e12);
        e26 += 2.0 / 27 * (12 - e26);
        double dif2 = e12 - e26, dea2 = dea + 2.0 / 10 * (dif2 - dea);
        assertEquals((dif2 - dea2) * 2, macd.output(2).execute(31), E);
    }

    @Test
    public void kdjSmoothsRsvAndJIsThreeKMinusTwoD() {
        // Ten bars of high 12, low 8, close 10, then close 11, then high 14 with close 13.
        double[][] b = concat2(repeat(10, 10, 12, 8, 10, 1), new double[]{10, 12, 8, 11, 1}, new double[]{11, 14, 8, 13, 1});
        Indicator kdj = sub("KDJ", b);
        // RSV = (C - LLV(L,9)) / (HHV(H,9) - LLV(L,9)) * 100: 50 for bars 0..9, 75 at 10, 5/6*100 at 11
        assertEquals(50, kdj.output(0).execute(9), E);
        // K = (2 * previous K + RSV) / 3 from 50, so k10 = 175 / 3 ≈ 58.33; D smooths K the same
        // way.
        double k10 = (2 * 50 + 75) / 3.0, d10 = (2 * 50 + k10) / 3;
        assertEquals(k10, kdj.output(0).execute(10), E);
        assertEquals(d10, kdj.output(1).execute(10), E);
        assertEquals(3 * k10 - 2 * d10, kdj.output(2).execute(10), E);
        // At bar 11 HHV is 14 and LLV is 8, so RSV = (13 - 8) / 6 * 100 = 500 / 6.
        double k11 = (2 * k10 + 500 / 6.0) / 3, d11 = (2 * d10 + k11) / 3;
        assertEquals(k11, kdj.output(0).execute(11), E);
        assertEquals(3 * k11 - 2 * d11, kdj.output(2).execute(11), E);
    }

    @Test
    public void rsiOfRisingClosesIsHundred() {
        // Closes 1 to 30, then one fall to 29.
        Indicator rsi = sub("RSI", repeatCloses(concat(seq(30, i -> i + 1), 29)));
        // With no falls yet, the gain average equals the change average, so every line is 100.
        for (int line = 0; line < 3; line++) assertEquals(100, rsi.output(line).execute(29), E);
        // SMA(|C - REF(C,1)|, N, 1) of 0, 1, 1, ... at bar 29: 1 - (1/N) * ((N-1)/N)^(29-(N-1));
        // one fall of 1 then makes RSI = (N-1)S / ((N-1)S + 1) * 100
        int[] n = {6, 12, 24};
        for (int line = 0; line < 3; line++) {
            // s for each period, taken from the formula in the comment above.
            double s = 1 - Math.pow((n[line] - 1.0) / n[line], 29 - (n[line] - 1)) / n[line];
            assertEquals((n[line] - 1) * s / ((n[line] - 1) * s + 1) * 100, rsi.output(line).execute(30), E);
        }
    }

    @Test
    public void stochRsiPlacesRsiBetweenItsLowAndHigh() {
        Indicator st = sub("STOCHRSI", repeatCloses(concat(seq(20, i -> i + 1), 19, 19, 19, 20)));
        // RSI(14) is 100 while rising; the fall at bar 20 gives r1, two flat bars keep it, the rise at 23 gives r2
        double s = 1 - Math.pow(13 / 14.0, 19 - 13) / 14;
        // After the fall, the gain average decays by 13/14 with nothing added, while the change
        // average adds 1/14.
        double g = 13 * s / 14, a = (13 * s + 1) / 14, r1 = g / a * 100;
        // The two flat bars decay both averages by 13/14 twice.
        g *= 13 / 14.0 * 13 / 14.0;
        a *= 13 / 14.0 * 13 / 14.0;
        // The rise of 1 adds 1/14 to both; that 1/14 cancels, leaving (13g + 1) / (13a + 1).
        double r2 = (13 * g + 1) / (13 * a + 1) * 100;
        // LLV(RSI,14) = r1, HHV = 100 at bars 21..23: MA(RSI - LLV, 3) / MA(HHV - LLV, 3) * 100
        double stoch = (0 + 0 + (r2 - r1)) / 3 / (100 - r1) * 100;
        // Bars 20 to 22 all equal the low r1, so the numerator averages to 0.
        assertEquals(0, st.output(0).execute(22), E);
        assertEquals(stoch, st.output(0).execute(23), E);
        assertEquals((0 + 0 + stoch) / 3, st.output(1).execute(23), E);
    }

    @Test
    public void obvAddsUpVolumeAndSubtractsDownVolume() {
        // Volume is added on a rise, subtracted on a fall and skipped on a flat bar; bar 0 counts
        // 0.
        double[][] b = concat2(new double[][]{{10, 10, 10, 10, 5}, {11, 11, 11, 11, 3}, {11, 11, 11, 11, 4}, {10, 10, 10, 10, 6}, {12, 12, 12, 12, 2}},
                repeat(30, 12, 12, 12, 12, 1));
        Indicator obv = sub("OBV", b);
        assertEquals(3, obv.output(0).execute(1), E);
        assertEquals(3, obv.output(0).execute(2), E);
        // Bar 3 falls: 3 - 6 = -3; bar 4 rises: -3 + 2 = -1; the 30 flat bars keep -1.
        assertEquals(-3, obv.output(0).execute(3), E);
        assertEquals(-1, obv.output(0).execute(4), E);
        assertEquals(-1, obv.output(0).execute(34), E);
        // MAOBV = MA(OBV,30): bars 3..32 are -3 and 29 x -1
        assertEquals((-3 - 29) / 30.0, obv.output(1).execute(32), E);
        // Bars 4 to 33 are all -1.
        assertEquals(-1, obv.output(1).execute(33), E);
    }

    @Test
    public void dmaIsShortMaMinusLongMa() {
        // closes t^2/100: MA(C,n) = (t^2 - (n-1)t + (n-1)(2n-1)/6) / 100, so DIF = 0.4t - 7.8 from t = 49
        Indicator dma = sub("DMA", repeatCloses(seq(61, t -> t * t / 100.0)));
        assertEquals(0.4 * 60 - 7.8, dma.output(0).execute(60), E);
        // AMA averages DIF over bars 51 to 60; DIF is linear there, so the mean is DIF at t =
        // 55.5.
        assertEquals(0.4 * 55.5 - 7.8, dma.output(1).execute(60), E);
    }

    @Test
    public void trixIsTheChangeOfATripleEma() {
        // Thirty closes of 10, then one of 12.
        Indicator trix = sub("TRIX", repeatCloses(concat(flat(30, 10), 12)));
        // one jump of 2 moves each EMA(12) pass by alpha = 2/13: MTR = 10 + 2 alpha^3
        double alpha = 2.0 / 13, mtr = 10 + 2 * Math.pow(alpha, 3);
        assertEquals(0, trix.output(0).execute(29), E);
        // TRIX is the percent change of MTR from the previous bar's 10.
        assertEquals((mtr - 10) / 10 * 100, trix.output(0).execute(30), E);
        // The earlier TRIX values in the 9-bar window are 0, so the average is the last value over
        // 9.
        assertEquals((mtr - 10) / 10 * 100 / 9, trix.output(1).execute(30), E);
    }

    @Test
    public void vrWeighsUpAgainstDownVolume() {
        // up bars (i % 3 == 1) trade 30, down bars (i % 3 == 2) 20, flat bars 10
        double[] c = new double[40];
        c[0] = 10;
        for (int i = 1; i < 40; i++) c[i] = c[i - 1] + (i % 3 == 1 ? 1 : i % 3 == 2 ? -1 : 0);
        Indicator vr = sub("VR", ohlcv(40, i -> new double[]{c[i], c[i], c[i], c[i], i % 3 == 1 ? 30 : i % 3 == 2 ? 20 : 10}));
        // bar 39, window 14..39: 8 up (240), 9 down (180), 9 flat (90)
        double vr39 = (2 * 240 + 90) / (2 * 180.0 + 90) * 100, vr38 = (2 * 270 + 80) / (2 * 180.0 + 80) * 100,
                vr37 = (2 * 270 + 90) / (2 * 160.0 + 90) * 100;
        assertEquals(vr39, vr.output(0).execute(39), E);
        assertEquals(vr38, vr.output(0).execute(38), E);
        // the pattern repeats every 3 bars, so MAVR(6) is the mean of the last three
        assertEquals((vr37 + vr38 + vr39) / 3, vr.output(1).execute(39), E);
    }

    @Test
    public void brarSumsOverTwentySixBars() {
        Indicator brar = sub("BRAR", ohlcv(30, t -> new double[]{10, t % 3 == 0 ? 13 : 12, 9, 10 + t % 2, 1}));
        // bars 4..29: H-O = 2 (+1 on the 8 bars t % 3 == 0), O-L = 1
        assertEquals((26 * 2 + 8) / 26.0 * 100, brar.output(1).execute(29), E);
        // H - REF(C,1) = H - 10 - (t-1) % 2 (13 odd t-1 in 3..28), REF(C,1) - L = 1 + (t-1) % 2
        assertEquals((52 + 8 - 13) / (26.0 + 13) * 100, brar.output(0).execute(29), E);
    }

    @Test
    public void emvAndItsAverage() {
        // steady volume and range: EMV = MA(MID, 14), MID = (H+L - REF(H+L,1)) / (H+L) * 100 = 100 / (10+t)
        Indicator emv = sub("EMV", ohlcv(31, t -> new double[]{10 + t, 11 + t, 9 + t, 10 + t, 100}));
        double sum = 0;
        // EMV at bar 30 is the mean of MID over bars 17 to 30.
        for (int t = 17; t <= 30; t++) sum += 100.0 / (10 + t);
        assertEquals(sum / 14, emv.output(0).execute(30), E);
        double ma = 0;
        for (int t = 22; t <= 30; t++) ma += emv.output(0).execute(t) / 9;
        assertEquals(ma, emv.output(1).execute(30), E);
    }

    @Test
    public void wrIsZeroWhenTheCloseIsAtTheHigh() {
        // Bar 9 closes at its high of 20, and bar 10 is replaced by a drop to 15.
        double[][] b = ohlcv(11, t -> new double[]{10 + t, 11 + t, 9 + t, t == 9 ? 20 : 10 + t, 1});
        b[10] = new double[]{20, 21, 19, 15, 1};
        Indicator wr = sub("WR", b);
        // WR = 100 * (HHV - C) / (HHV - LLV); with the close at the high it is 0 for both periods.
        assertEquals(0, wr.output(0).execute(9), E);
        assertEquals(0, wr.output(1).execute(9), E);
        // bar 10: HHV 21, LLV(L,10) 10, LLV(L,6) 14
        assertEquals(100 * (21 - 15) / 11.0, wr.output(0).execute(10), E);
        assertEquals(100 * (21 - 15) / 7.0, wr.output(1).execute(10), E);
    }

    @Test
    public void rocComparesWithTwelveBarsBack() {
        // Closes 10 + t, so the close 12 bars back is t - 2 and ROC = 1200 / (t - 2).
        Indicator roc = sub("ROC", repeatCloses(seq(21, t -> 10 + t)));
        assertEquals((30 - 18) / 18.0 * 100, roc.output(0).execute(20), E);
        // ROCMA(6) averages bars 15 to 20, where t - 2 runs from 13 to 18.
        assertEquals(200 * (1 / 13.0 + 1 / 14.0 + 1 / 15.0 + 1 / 16.0 + 1 / 17.0 + 1 / 18.0), roc.output(1).execute(20), E);
    }

    @Test
    public void mtmIsTheCloseMinusTwelveBarsBack() {
        Indicator mtm = sub("MTM", repeatCloses(seq(21, t -> t * t)));
        // t² - (t - 12)² at t = 20: 400 - 64.
        assertEquals(400 - 64, mtm.output(0).execute(20), E);
        // MTM = 24t - 144; MTMMA(6) at 20 averages t = 15..20
        assertEquals(24 * 17.5 - 144, mtm.output(1).execute(20), E);
    }

    @Test
    public void mtmTakesANewPeriodOnTheNextFullLoad() {
        KLineData bars = bars(0, repeatCloses(seq(21, t -> t * t)));
        Chart chart = show("EMPTY", "MTM", bars);
        Indicator mtm = chart.getSubIndicator();
        assertEquals(400 - 64, mtm.output(0).execute(20), E);
        // N from 12 to 3, then the bars loaded anew: the indicator is cleared and run again
        assertTrue(mtm.setIndicator(new int[]{3, 6}));
        chart.update(bars, true);
        // With N = 3: 400 - 17² = 111.
        assertEquals(400 - 289, mtm.output(0).execute(20), E);
    }

    @Test
    public void psyOfTwelveRisesIsHundred() {
        // Closes 0 to 12, then a flat 12.
        Indicator psy = sub("PSY", repeatCloses(concat(seq(13, t -> t), 12)));
        // Bar 0 has no previous close, so the window up to bar 11 holds only 11 rises.
        assertEquals(11 / 12.0 * 100, psy.output(0).execute(11), E);
        assertEquals(100, psy.output(0).execute(12), E);
        assertEquals(11 / 12.0 * 100, psy.output(0).execute(13), E);
        // PSY over bars 8 to 13 is 8, 9, 10, 11, 12 and 11 rises out of 12, averaged over 6.
        assertEquals((8 + 9 + 10 + 11 + 12 + 11) / 12.0 / 6 * 100, psy.output(1).execute(13), E);
    }

    @Test
    public void dmiOfASteadyRise() {
        // every bar: TR 2, HD 1, LD -1, so DM+ = 1, DM- = 0; EXPMEMA(DM+,14) = 1 - (13/15)^(t-13) / 14
        Indicator dmi = sub("DMI", ohlcv(21, t -> new double[]{11 + t, 12 + t, 10 + t, 11 + t, 1}));
        // PDI is the DM+ average over the TR average of 2, as a percent.
        assertEquals((1 - Math.pow(13 / 15.0, 7) / 14) / 2 * 100, dmi.output(0).execute(20), E);
        // LD is never above HD or positive, so DM- is 0 on every bar.
        assertEquals(0, dmi.output(1).execute(20), E);
        // DX is 100 from bar 1: ADX = 100 - (100/6) (5/7)^(t-5)
        assertEquals(100 - 100 / 6.0 * Math.pow(5 / 7.0, 15), dmi.output(2).execute(20), E);
        double adxr19 = dmi.output(3).execute(19);
        // ADXR moves toward ADX by 2/7 on each bar.
        assertEquals(adxr19 + 2 / 7.0 * (dmi.output(2).execute(20) - adxr19), dmi.output(3).execute(20), E);
    }

    @Test
    public void cciMeasuresTheTypicalPriceInMeanDeviations() {
        // H = C+1, L = C-1 so TYP = C; 13 closes of 10 then 24: MA 11, AVEDEV (13 * 1 + 13) / 14
        Indicator cci = sub("CCI", ohlcv(14, t -> {
            double c = t < 13 ? 10 : 24;
            return new double[]{c, c + 1, c - 1, c, 1};
        }));
        // CCI = (TYP - MA) / (0.015 * AVEDEV), with AVEDEV = 26 / 14.
        assertEquals((24 - 11) / (0.015 * 26 / 14), cci.output(0).execute(13), E);
    }

    @Test
    public void volumeRowsAverageTheVolume() {
        // Volumes 1 to 12 at one flat price.
        Chart chart = show("EMPTY", "VOLUME", bars(0, ohlcv(12, t -> new double[]{10, 10, 10, 10, t + 1})));
        // The volume row's provider and the VOLUME sub row are checked to give the same lines.
        for (Indicator vol : new Indicator[]{chart.getChartManager().DataProviders.get("ds.indic0.a").getIndicator(), chart.getSubIndicator()}) {
            assertEquals("MAVOL5", vol.output(0).getExprName());
            assertEquals("MAVOL10", vol.output(1).getExprName());
            // MAVOL5 at bar 11 averages volumes 8 to 12.
            assertEquals((8 + 9 + 10 + 11 + 12) / 5.0, vol.output(0).execute(11), E);
            assertEquals((3 + 4 + 5 + 6 + 7 + 8 + 9 + 10 + 11 + 12) / 10.0, vol.output(1).execute(11), E);
        }
    }

    private static double[][] repeatCloses(double[] closes) {
        // Each bar opens, tops, bottoms and closes at one price, with volume 1.
        return ohlcv(closes.length, i -> new double[]{closes[i], closes[i], closes[i], closes[i], 1});
    }

    /**
     * Takes blocks of bars (double[][]) and single bars (double[]) mixed, keeping their order.
     */
    private static double[][] concat2(Object... parts) {
        java.util.List<double[]> out = new java.util.ArrayList<>();
        for (Object p : parts) {
            if (p instanceof double[][]) java.util.Collections.addAll(out, (double[][]) p);
            else out.add((double[]) p);
        }
        return out.toArray(new double[0][]);
    }
}
