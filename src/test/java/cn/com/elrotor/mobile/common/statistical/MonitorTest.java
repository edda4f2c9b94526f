/*
 * Checks under Robolectric that the manager from Monitor.getManager sends events to its Umeng
 * service and queues Matomo tracking requests, and that Monitor.buildParams builds the parameter
 * map. Before each test the Matomo dispatch queue is cleared. The manager's private umengService
 * field is then swapped by reflection for a recorder that writes each call into the umeng list as
 * text. After each test the saved service is put back, so the shared manager is left as it was.
 * Assertions read the newest queued request after URL decoding.
 */
package cn.com.elrotor.mobile.common.statistical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Pair;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.autoservice.umeng.IUmengService;
import cn.com.elrotor.mobile.common.autoservice.umeng.UmengService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.matomo.sdk.Matomo;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {
    private List<String> queue;
    private final List<String> umeng = new ArrayList<>();
    /**
     * The manager's own Umeng service, saved so tearDown can restore it; the first test also
     * checks that it is a UmengService.
     */
    private Object loaded;

    /** Records what the manager hands to the Umeng service. */
    private class RecordingUmeng implements IUmengService {
        public void onPause(Context context) {
        }

        public void onResume(Context context) {
        }

        /**
         * The one-argument form records the id alone, so onEvent("welcome_skip") leaves exactly
         * [welcome_skip].
         */
        public void onEvent(String aid) {
            umeng.add(aid);
        }

        /**
         * Appends the map's toString to the id, so an empty map would still leave an entry; the
         * second test's empty umeng list therefore shows the manager made no call at all.
         */
        public void onEvent(String aid, Map<String, String> map) {
            umeng.add(aid + map);
        }

        /**
         * Records only the id and duration, so the timed-event test can match the prefix without
         * knowing the measured time.
         */
        public void onEventDuration(String aid, Map<String, String> map, int duration) {
            umeng.add(aid + " duration " + duration);
        }
    }

    @Before
    public void setUp() throws Exception {
        queue = Matomo.getInstance(BaseApplication.INSTANCE).getDispatchQueue();
        queue.clear();
        // The field is read before it is overwritten. With these two lines reversed, loaded would
        // hold the recorder and tearDown could not restore the real service.
        loaded = umengField().get(Monitor.getManager());
        umengField().set(Monitor.getManager(), new RecordingUmeng());
    }

    @After
    public void tearDown() throws Exception {
        umengField().set(Monitor.getManager(), loaded);
    }

    private static Field umengField() throws Exception {
        Field field = MonitorManagerImpl.class.getDeclaredField("umengService");
        field.setAccessible(true);
        return field;
    }

    private String lastRequest() throws Exception {
        // Decodes the newest queued request as UTF-8 URL text, so the contains checks can match
        // quotes, brackets and non-ASCII text as written.
        return URLDecoder.decode(queue.get(queue.size() - 1), "UTF-8");
    }

    @Test
    public void onEventGoesToUmengAndQueuesMatomoScreen() throws Exception {
        assertTrue(loaded instanceof UmengService);
        Monitor.getManager().onEvent("welcome_skip");
        assertEquals(List.of("welcome_skip"), umeng);
        assertEquals(1, queue.size());
        String request = lastRequest();
        assertTrue(request, request.contains("idsite=1"));
        assertTrue(request, request.contains("url=https://wxhn.example/welcome_skip"));
        assertTrue(request, request.contains("[\"channel_id\",\"android\"]"));
        assertTrue(request, request.contains("[\"screen\",\"welcome_skip\"]"));
    }

    @Test
    public void onEventWithParamsUsesTitleAndVariables() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("title", "头条");
        map.put("url", "news-1");
        // The title entry becomes action_name and is kept out of the custom variables, while other
        // entries such as url go in as name/value pairs.
        Monitor.getManager().onEvent("welcome_detail", map);
        String request = lastRequest();
        assertTrue(request, request.contains("action_name=头条"));
        assertTrue(request, request.contains("[\"url\",\"news-1\"]"));
        assertFalse(request, request.contains("\"title\""));

        queue.clear();
        umeng.clear();
        // An event with an empty map reaches neither Umeng nor Matomo.
        Monitor.getManager().onEvent("welcome_detail", new HashMap<>());
        assertTrue(queue.isEmpty());
        assertTrue(umeng.isEmpty());
    }

    @Test
    public void timedEventSendsDurationOnlyAfterStart() {
        MonitorManager manager = Monitor.getManager();
        // endEvent without a prior startEvent records nothing. After one start, the first end
        // records a duration and a second end records nothing, so one end uses up each start.
        manager.endEvent("read");
        assertTrue(umeng.isEmpty());
        manager.startEvent("read", null);
        manager.endEvent("read");
        assertEquals(1, umeng.size());
        assertTrue(umeng.get(0), umeng.get(0).startsWith("read duration "));
        manager.endEvent("read");
        assertEquals(1, umeng.size());
    }

    @Test
    public void buildParamsAddsChannelAndSkipsNullPairs() {
        // Pairs with a null key or a null value are dropped and channel_id=android is added, so
        // these three pairs give a map of two: url and channel_id.
        Map<String, String> map = Monitor.buildParams(new Pair<>("url", "u"), new Pair<>(null, "x"), new Pair<>("k", null));
        assertEquals(2, map.size());
        assertEquals("android", map.get("channel_id"));
        assertEquals("u", map.get("url"));
    }
}
