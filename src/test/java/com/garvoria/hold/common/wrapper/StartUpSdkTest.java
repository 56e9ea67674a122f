package com.garvoria.hold.common.wrapper;

import static org.junit.Assert.assertEquals;

import com.garvoria.hold.BackendTestCase;
import com.garvoria.hold.HoldApplication;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;
import org.junit.Test;

import java.util.List;

/** The SDKs the process start sets up (HoldApplication.onCreate), as they were handed it. */
public class StartUpSdkTest extends BackendTestCase {

    /** The start's install event carries the download channel. */
    @Test
    public void theInstallEventCarriesTheChannel() throws Exception {
        List<JSONObject> events = SensorsDataAPI.sharedInstance().getStoredEvents();
        JSONObject install = events.get(events.size() - 1);
        for (int i = events.size() - 1; !"AppInstall".equals(install.getString("event")); i--) install = events.get(i);
        assertEquals("xiaomi", install.getJSONObject("properties").getString("DownloadChannel"));
    }

    /**
     * Bugly gets the channel and version, and the signed-in user (a start with a user kept
     * from the last session). The device info goes only into onCrashHandleStart, which Bugly calls
     * at an uncaught crash alone, and then ends the process: not run here.
     */
    @Test
    public void buglyKnowsTheAppAndTheUser() {
        signIn("13800000002");
        BuglyHelper.init(HoldApplication.get());
        assertEquals("xiaomi", CrashReport.getAppChannel());
        assertEquals("2.1.4", CrashReport.getAppVer());
        assertEquals("2", CrashReport.getUserId());
        assertEquals("2", CrashReport.getUserData(HoldApplication.get(), "HoldUserID"));
    }
}
