package com.garvoria.hold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import com.garvoria.hold.chart.HoldChart;
import com.garvoria.hold.common.util.VersionUtil;
import com.garvoria.hold.common.wrapper.ChannelWrap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** S-8, C-28: the process start sets the app up before any screen: the app instance, the chart's context, the install flags. */
public class HoldApplicationTest extends BackendTestCase {

    @Test
    public void startSetsUpTheAppBeforeAnyScreen() {
        assertSame(RuntimeEnvironment.getApplication(), HoldApplication.get());
        assertSame(HoldApplication.get(), HoldChart.mApplicationContext);
        // A fresh install: the first start counts as the first install, not as a new version.
        assertTrue(VersionUtil.isFirstInstall());
        assertFalse(VersionUtil.isNewVersion());
        // C-28: no channel written into the package: the default one.
        assertEquals("xiaomi", ChannelWrap.getChannel(HoldApplication.get()));
    }
}
