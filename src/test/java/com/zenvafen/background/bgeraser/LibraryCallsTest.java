/*
 * Exercises helpers from bundled libraries under Robolectric: a telemetry client sending data to
 * its service, ViewHelper setting a view's frame, holding attribute id arrays, making maps and
 * building a Connector from a component container, and a visibility setter.
 * TelemetryService.received and GoogleApi.requests are static lists, so the telemetry test empties
 * both before it records anything.
 */
package com.zenvafen.background.bgeraser;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import app.view.ViewHelper;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar.Connector;
import com.google.firebase.components.ComponentContainer;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import telemetry.TelemetryClient;
import telemetrycall.TelemetryService;

@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * All three tests share this one instance; the second test also compares its zza result with
     * alternateInstance's.
     */
    final ViewHelper helper = ViewHelper.defaultInstance;

    @Test
    public void sendTelemetryRunsClientTelemetryCallWithoutAutoResolve() {
        TelemetryService.received.clear();
        GoogleApi.requests.clear();
        TelemetryData data = new TelemetryData(3, Arrays.asList("upload"));
        Task<Void> task = new TelemetryClient(ctx).sendTelemetry(data);
        assertTrue(task.isSuccessful());
        assertEquals(Arrays.asList(data), TelemetryService.received);
        // Exactly one API request must be recorded, with exactly this text, and the service must
        // receive the same TelemetryData object as a one-item list.
        assertEquals(Arrays.asList("ClientTelemetry.API 2 CLIENT_TELEMETRY false"), GoogleApi.requests);
    }

    @Test
    public void viewHelperSetsFrameResolvesAttrsAndMakesComponents() throws Exception {
        View v = new View(ctx);
        helper.invokeSetFrame(v, 3, 5, 40, 70);
        assertEquals(Arrays.asList(3, 5, 40, 70), Arrays.asList(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        // Every public int[] field is read as a static field (get with null), and each id in it
        // must name an attr resource; the field's name becomes the failure message.
        for (Field f : ViewHelper.class.getFields()) {
            if (f.getType() != int[].class) continue;
            int[] ids = (int[]) f.get(null);
            for (int id : ids) assertEquals(f.getName(), "attr", ctx.getResources().getResourceTypeName(id));
        }
        Object map = helper.get();
        assertTrue(((Map<?, ?>) map).isEmpty());
        // get() builds a new empty map on each call, so the second call returns a different
        // object.
        assertNotSame(map, helper.get());
        ComponentContainer container = new ComponentContainer();
        container.components.put(Context.class, ctx);
        assertSame(ctx, ((Connector) helper.create(container)).context);
        assertTrue(helper.zza() instanceof Map);
        // Both instances return the same Map object from zza().
        assertSame(helper.zza(), ViewHelper.alternateInstance.zza());
    }

    @Test
    public void setViewVisibilityKeepsOtherFlagBits() {
        View v = new View(ctx);
        v.setClickable(true);
        v.setEnabled(false);
        // The loop cycles through all three visibility values and ends on VISIBLE; clickable on
        // and enabled off must survive each change.
        for (int vis : new int[]{View.INVISIBLE, View.GONE, View.VISIBLE}) {
            helper.setViewVisibility(v, vis);
            assertEquals(vis, v.getVisibility());
            assertTrue(v.isClickable());
            assertFalse(v.isEnabled());
        }
    }
}
