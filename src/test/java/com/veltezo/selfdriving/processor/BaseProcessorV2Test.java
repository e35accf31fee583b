/*
 * Drives a HotSearchTask whose file cache is enabled under a fixed directory and file, with a
 * one-day cache time. onPostExecute hands the response to the registered HotSearchListener and
 * also leaves it readable from the cache. loadCachedResponseData then reads the entry through
 * CacheStore. The tests rewrite that entry with chosen save times and bodies to probe expiry and
 * decoding: an expired entry is deleted, while one that fails to parse stays in place.
 */
package com.veltezo.selfdriving.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.veltezo.selfdriving.model.entity.search.HotSearchResponseData;
import com.veltezo.selfdriving.util.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The file cache of processor tasks, as HotSearchProcessor sets it up: a delivered response is
 * written through CacheStore and read back while it is younger than the cache time.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseProcessorV2Test {

    /**
     * Cache time in milliseconds: 24 × 60 × 60 × 1000.
     */
    private static final long DAY = 86400000L;
    private static final String DIR = "hot_search";
    private static final String FILE = "hot_search_keywordv400_2";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Every response the listener receives is added to the given list, so a test can count
     * deliveries.
     */
    private HotSearchTask cachingTask(final List<HotSearchResponseData> delivered) {
        HotSearchProcessor processor = new HotSearchProcessor(context);
        processor.registerListener(new HotSearchListener() {
            @Override
            public void onHotSearchLoaded(HotSearchResponseData data) {
                delivered.add(data);
            }
        });
        HotSearchTask task = new HotSearchTask(processor);
        task.enableFileCache(DIR, FILE, DAY, true);
        return task;
    }

    @Test
    public void deliveredResponseIsServedFromCacheUntilItExpires() throws Exception {
        List<HotSearchResponseData> delivered = new ArrayList<>();
        HotSearchTask task = cachingTask(delivered);
        HotSearchResponseData data = new HotSearchResponseData();
        data.setTip("lake");
        task.onPostExecute(data);
        assertEquals(1, delivered.size());
        assertEquals("lake", task.loadCachedResponseData().getTip());

        long now = System.currentTimeMillis();
        // Saved one minute inside the day, so its age is about DAY − 60000 ms and it is still
        // served.
        CacheStore.saveCache(context, DIR, FILE, now - DAY + 60000, "{\"tip\":\"fresh\"}");
        assertEquals("fresh", task.loadCachedResponseData().getTip());

        // Saved one minute past the day: the load returns null and the entry is removed, as the
        // getCache check after it shows.
        CacheStore.saveCache(context, DIR, FILE, now - DAY - 60000, "{\"tip\":\"old\"}");
        assertNull(task.loadCachedResponseData());
        assertNull(CacheStore.getCache(DIR, FILE, context));
    }

    @Test
    public void unreadableEntryGivesNoDataAndIsKept() throws Exception {
        HotSearchTask task = cachingTask(new ArrayList<HotSearchResponseData>());
        // A truncated JSON body: decoding fails and the load gives null, yet the entry remains.
        CacheStore.saveCache(context, DIR, FILE, System.currentTimeMillis(), "{\"tip\":");
        assertNull(task.loadCachedResponseData());
        assertNotNull(CacheStore.getCache(DIR, FILE, context));
    }
}
