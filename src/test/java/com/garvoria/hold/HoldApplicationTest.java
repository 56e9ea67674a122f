package com.garvoria.hold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.garvoria.hold.chart.HoldChart;
import com.garvoria.hold.common.wrapper.ChannelWrap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The process start sets the app up before any screen: the app instance, the chart's context, the channel. */
public class HoldApplicationTest extends BackendTestCase {

    @Test
    public void startSetsUpTheAppBeforeAnyScreen() {
        assertSame(RuntimeEnvironment.getApplication(), HoldApplication.get());
        assertSame(HoldApplication.get(), HoldChart.mApplicationContext);
        // No channel written into the package: the default one.
        assertEquals("xiaomi", ChannelWrap.getChannel(HoldApplication.get()));
    }
}
