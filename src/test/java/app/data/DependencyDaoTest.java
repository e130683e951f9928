/*
 * Robolectric tests drive DependencyDao through its different constructors, and each constructor
 * sets the instance up for a separate job. The jobs are reading dependency rows and prerequisite
 * states from an in-memory SQLite database, counting down and pooling held locks, grouping class
 * entries into named buckets, and building objects from a Type or a constructor. They also cover
 * padding a card, wrapping emoji input, relaying fetch callbacks, decoding animated images,
 * dismissing a dialog, and handling text, bounds and cleanup. Each test builds its own instance,
 * so only the shared application carries over between tests. The last test checks the Dependency
 * and Preference value classes.
 */
package app.data;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.ImageDecoder;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.widget.EditText;
import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.internal.ads.xl1;
import androidx.appcompat.widget.j_2;
import androidx.cardview.widget.CardView;
import com.calrinia.swip_to_turn_on_off.R;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import db.Database;
import engine.FetchCallback;
import engine.SourceFetcher;
import graphics.InsetValues;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.TimeUnit;
import load.DecodeOptions;
import load.SourceKey;
import locks.HeldLock;
import model.LoadRequest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import registry.ClassEntry;
import util.PooledQueue;

@RunWith(RobolectricTestRunner.class)
public class DependencyDaoTest {
    /**
     * Robolectric's application is the context for the views, dialogs and started activities
     * below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void daoReadsDependenciesAndPrerequisiteStates() {
        // Passing null opens an in-memory database that starts empty on every run. The inserts
        // below rely on the dependency and workspec tables existing once Database is constructed.
        Database database = new Database(SQLiteDatabase.create(null));
        DependencyDao dao = new DependencyDao(database);
        // Each row is (dependent work id, prerequisite id). So a, b and c depend on p, and a also
        // depends on q.
        for (String[] row : new String[][] {{"a", "p"}, {"b", "p"}, {"a", "q"}, {"c", "p"}}) {
            database.db.execSQL("INSERT INTO dependency VALUES (?, ?)", row);
        }
        // p is given state 2 and q state 1. The assertions below treat state 2 as completed and
        // state 1 as not.
        database.db.execSQL("INSERT INTO workspec VALUES (?, ?), (?, ?)", new Object[] {"p", 2, "q", 1});
        // Dependents come back in insertion order, a, b, c.
        assertEquals(Arrays.asList("a", "b", "c"), dao.getDependentWorkIds("p"));
        // A null or unknown prerequisite id gives an empty list, not null and not an exception.
        assertEquals(Collections.emptyList(), dao.getDependentWorkIds(null));
        assertEquals(Collections.emptyList(), dao.getDependentWorkIds("zz"));
        // a still waits on q, which is in state 1. b's only prerequisite, p, is in state 2.
        assertFalse(dao.hasCompletedAllPrerequisites("a"));
        assertTrue(dao.hasCompletedAllPrerequisites("b"));
        // Moving q to state 2 completes a's last open prerequisite.
        database.db.execSQL("UPDATE workspec SET state=? WHERE id=?", new Object[] {2, "q"});
        assertTrue(dao.hasCompletedAllPrerequisites("a"));
        // An id with no dependency rows, whether null or unknown, counts as having all
        // prerequisites completed.
        assertTrue(dao.hasCompletedAllPrerequisites(null));
        assertTrue(dao.hasCompletedAllPrerequisites("zz"));
    }

    /**
     * Imitates the state left after times acquisitions. The lock is held times by the current
     * thread, its interested-thread count matches, and it is registered under key in the map held
     * in dao.first.
     */
    private static HeldLock held(DependencyDao dao, String key, int times) {
        HeldLock lock = new HeldLock();
        for (int i = 0; i < times; i++) {
            // Each hold is taken separately so that every later releaseLock unlock has a hold to
            // undo.
            lock.lock.lock();
        }
        lock.interestedThreads = times;
        ((Map) dao.first).put(key, lock);
        return lock;
    }

    @Test
    public void releaseCountsDownUnmapsAndPoolsAtMostTen() {
        // With this constructor, first holds the key-to-lock map and second a PooledQueue; both
        // are read through casts below.
        DependencyDao dao = new DependencyDao(7);
        HeldLock lock = held(dao, "k", 2);
        // The first release takes the count from 2 to 1, so the same lock stays mapped under k.
        dao.releaseLock("k");
        assertSame(lock, ((Map) dao.first).get("k"));
        assertEquals(1, lock.interestedThreads);
        // The second release takes the count to 0: the entry is removed, the lock is no longer
        // held, and it goes into the pool.
        dao.releaseLock("k");
        assertNull(((Map) dao.first).get("k"));
        assertFalse(((java.util.concurrent.locks.ReentrantLock) lock.lock).isLocked());
        Queue pool = ((PooledQueue) dao.second).queue;
        assertSame(lock, pool.peek());
        // Twelve more single-hold locks are released one by one. Together with the first, 13 locks
        // are offered to the pool, but it keeps only 10.
        for (int i = 0; i < 12; i++) {
            held(dao, "k" + i, 1);
            dao.releaseLock("k" + i);
        }
        assertEquals(10, pool.size());
        // A lock registered with zero interested threads makes release throw
        // IllegalStateException. A key that was never registered throws NullPointerException.
        held(dao, "n", 0);
        assertThrows(IllegalStateException.class, () -> dao.releaseLock("n"));
        assertThrows(NullPointerException.class, () -> dao.releaseLock("missing"));
    }

    @Test
    public void registryKeepsBucketOrderAndMatchesEachClassOnce() {
        // In this role, getOrCreateList keeps one list per bucket name and records the names in
        // dao.first in first-seen order.
        DependencyDao dao = new DependencyDao(10);
        dao.getOrCreateList("second").add(new ClassEntry(Object.class, ArrayList.class));
        dao.getOrCreateList("first").add(new ClassEntry(CharSequence.class, LinkedList.class));
        dao.getOrCreateList("second").add(new ClassEntry(String.class, LinkedList.class));
        dao.getOrCreateList("second").add(new ClassEntry(Integer.class, Vector.class));
        dao.getOrCreateList("second").add(new ClassEntry(String.class, HashSet.class));
        // second was created before first, so it is listed first.
        assertEquals(Arrays.asList("second", "first"), dao.first);
        // Buckets are scanned in order. Object/ArrayList matches, and so does String/LinkedList.
        // Integer/Vector fails because String is not an Integer, and String/HashSet fails because
        // HashSet is not a List. first's CharSequence/LinkedList also matches, but LinkedList is
        // already present, so it is listed once.
        assertEquals(Arrays.asList(ArrayList.class, LinkedList.class),
                dao.getMatchingClasses(String.class, List.class));
    }

    /**
     * Its public constructor always throws, which shows how construct reports a failing
     * constructor.
     */
    public static class Boom {
        public Boom() {
            throw new IllegalStateException("boom");
        }
    }

    /**
     * It has an implicit public no-argument constructor but cannot be instantiated.
     */
    public abstract static class Abstract {
    }

    @Test
    public void createBuildsEnumMapOrCallsNoArgConstructor() throws Exception {
        // The key type TimeUnit is concrete, so the type-based construct yields a working EnumMap;
        // the put proves it accepts the keys.
        Type enumMap = new TypeToken<EnumMap<TimeUnit, String>>() {}.getType();
        ((EnumMap) new DependencyDao(enumMap, 18, null).construct()).put(TimeUnit.SECONDS, "s");
        // The constructor-based construct calls the given no-argument constructor.
        assertTrue(new DependencyDao(ArrayList.class.getConstructor(), 19, null).construct() instanceof ArrayList);
        Type wildcard = new TypeToken<EnumMap<?, String>>() {}.getType();
        // A raw EnumMap and a wildcard key both leave no concrete enum class, and each ends in
        // JsonIOException.
        for (Type bad : new Type[] {EnumMap.class, wildcard}) {
            assertThrows(JsonIOException.class, () -> new DependencyDao(bad, 18, null).construct());
        }
        // The constructor's own exception comes back as the cause of a RuntimeException.
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> new DependencyDao(Boom.class.getConstructor(), 19, null).construct());
        assertEquals("boom", e.getCause().getMessage());
        // Instantiating the abstract class surfaces as a RuntimeException caused by
        // InstantiationException.
        e = assertThrows(RuntimeException.class,
                () -> new DependencyDao(Abstract.class.getConstructor(), 19, null).construct());
        assertTrue(e.getCause() instanceof InstantiationException);
        // The private constructor of Collections ends in an AssertionError, not a
        // RuntimeException.
        assertThrows(AssertionError.class,
                () -> new DependencyDao(Collections.class.getDeclaredConstructor(), 19, null).construct());
    }

    @Test
    public void contentPaddingAddsTheCardInsets() {
        CardView card = new CardView(app);
        // The shadow insets are left 2, top 3, right 4, bottom 5.
        card.shadowBounds.set(2, 3, 4, 5);
        new DependencyDao(card).setContentPadding(8, 8, 8, 8);
        // The requested content padding is stored as given.
        assertEquals(new android.graphics.Rect(8, 8, 8, 8), card.contentPadding);
        // The view padding adds each inset to the content padding: 8+2, 8+3, 8+4 and 8+5 give 10,
        // 11, 12 and 13.
        assertEquals(Arrays.asList(10, 11, 12, 13), Arrays.asList(card.getPaddingLeft(), card.getPaddingTop(),
                card.getPaddingRight(), card.getPaddingBottom()));
    }

    @Test
    public void emojiHelperWrapsListenersAndReadsAllowUndo() {
        // Built from an EditText, the instance acts as an emoji helper for that field.
        DependencyDao dao = new DependencyDao(new EditText(app));
        KeyListener digits = DigitsKeyListener.getInstance("0123");
        // A DigitsKeyListener is handed back as is, not wrapped.
        assertSame(digits, dao.wrapKeyListener(digits));
        // A null input connection stays null.
        assertNull(dao.wrapInputConnection(null, null));
        xl1 impl = (xl1) ((emoji.EditTextHelper) dao.second).impl;
        // An allowUndo attribute of false turns the helper off.
        dao.loadAttributes(Robolectric.buildAttributeSet().addAttribute(android.R.attr.allowUndo, "false").build(), 0);
        assertFalse(impl.enabled);
        // With the attribute absent, it is enabled again, so enabled is the default.
        dao.loadAttributes(Robolectric.buildAttributeSet().build(), 0);
        assertTrue(impl.enabled);
    }

    @Test
    public void fetchCallbacksIgnoreSupersededRequestsAndParkCacheableData() {
        // Records each callback in call order so the final assertion can check both content and
        // sequence.
        List<String> told = new ArrayList<>();
        SourceFetcher fetcher = new SourceFetcher();
        fetcher.callback = new FetchCallback() {
            public void onFetchFailed(SourceKey k, Exception e, DataFetcher f, int s) {
                told.add("failed " + k.id + " " + e.getMessage() + " " + s);
            }
            public void onFetchReady(SourceKey k, Object d, DataFetcher f, int s, SourceKey o) {
                told.add("ready " + k.id + " " + d + " " + s + " " + o.id);
            }
            public void reschedule() {
                told.add("reschedule");
            }
        };
        // The original key is what the callback reports, and it is also the last argument of
        // onFetchReady.
        fetcher.originalKey = new SourceKey("orig");
        // Only data whose source is 1 is treated as cacheable.
        fetcher.helper.cachePolicy = source -> source == 1;
        // The first request's source is 1, so it is cacheable; the second's is 2, so it is not.
        LoadRequest cacheable = new LoadRequest(new SourceKey("c"), () -> 1);
        LoadRequest local = new LoadRequest(new SourceKey("l"), () -> 2);
        fetcher.loadRequest = cacheable;
        // current wraps the fetcher's active request and old wraps a different one, so only
        // current's callbacks are acted on at first.
        DependencyDao current = new DependencyDao(cacheable, 0, fetcher), old = new DependencyDao(local, 0, fetcher);
        // The failure is reported under the original key with the request's source: "failed orig x
        // 1".
        current.onLoadFailed(new Exception("x"));
        // Cacheable data is not delivered. It is parked in dataToCache and triggers reschedule.
        current.onDataReady("data");
        assertEquals("data", fetcher.dataToCache);
        // Null data skips caching and goes straight to onFetchReady as "ready c null 1 orig".
        current.onDataReady(null);
        // Both calls come from a request that is not the active one, so neither adds anything.
        old.onDataReady("old");
        old.onLoadFailed(new Exception("old"));
        // Once local is the active request, its non-cacheable data goes straight to onFetchReady.
        fetcher.loadRequest = local;
        old.onDataReady("data2");
        assertEquals(Arrays.asList("failed orig x 1", "reschedule", "ready c null 1 orig", "ready l data2 2 orig"), told);
    }

    @Test
    public void animatedDecodeRejectsAPlainPng() throws Exception {
        // Robolectric's legacy graphics leave a File source undecodable on SDK 35: the PNG file's bytes are used.
        byte[] png = app.getResources().openRawResource(R.drawable.home_button).readAllBytes();
        // A still PNG passed to the animated decoder is rejected with an IOException instead of
        // returning a drawable.
        IOException e = assertThrows(IOException.class, () -> DependencyDao.decodeAnimated(
                ImageDecoder.createSource(ByteBuffer.wrap(png)), 0, 0, new DecodeOptions()));
        assertTrue(e.getMessage().startsWith("Received unexpected drawable type"));
    }

    @Test
    public void dismissTellsTheListenerFirstThenDismissesAShowingDialog() {
        AlertDialog dialog = new AlertDialog.Builder(app).create();
        dialog.show();
        List<Boolean> showingWhenTold = new ArrayList<>();
        // Records whether the dialog was still showing at the moment the listener was told.
        ui.DialogListener listener = () -> showingWhenTold.add(dialog.isShowing());
        // The first dismiss tells the listener while the dialog is showing (true) and then hides
        // it.
        new DependencyDao(new j_2(listener, 0, null), dialog).dismissDialog();
        assertFalse(dialog.isShowing());
        // On a dialog that is already hidden, the listener is still told (false), and the call
        // does nothing else.
        new DependencyDao(new j_2(listener, 0, null), dialog).dismissDialog();
        assertEquals(Arrays.asList(true, false), showingWhenTold);
    }

    @Test
    public void handleTextBoundsTextAndCleanup() {
        // handleText puts "ab" in place of %s and starts an activity whose data is the resulting
        // URL. It returns true.
        assertTrue(new DependencyDao(app, 0, "https://example.com/?q=%s").handleText("ab"));
        assertEquals("https://example.com/?q=ab", shadowOf(app).getNextStartedActivity().getDataString());
        InsetValues lower = new InsetValues(1, 2, 3, 4), upper = new InsetValues(5, 6, 7, 8);
        // toString lists the lower and upper insets in this fixed format.
        assertEquals("Bounds{lower=" + lower + " upper=" + upper + "}", new DependencyDao(lower, 4, upper).toString());
        int[] finished = {0};
        // cleanup runs the given task exactly once.
        new DependencyDao((tasks.Task) () -> finished[0]++, 0, null).cleanup();
        assertEquals(1, finished[0]);
    }

    @Test
    public void dependencyChecksPrerequisiteAndPreferenceCompares() {
        // A null workSpecId is accepted.
        assertNull(new Dependency(null, "p").workSpecId);
        // A null prerequisiteId is rejected, and the exception message names the parameter.
        NullPointerException e = assertThrows(NullPointerException.class, () -> new Dependency("w", null));
        assertTrue(e.getMessage().endsWith("prerequisiteId"));
        Preference a = new Preference("k", 5L);
        // Preferences with the same key and value are equal and have the same hash code.
        assertEquals(Arrays.asList(a, a.hashCode()), Arrays.asList(new Preference("k", 5L), new Preference("k", 5L).hashCode()));
        // A different value or a different key makes two preferences unequal.
        assertNotEquals(a, new Preference("k", 6L));
        assertNotEquals(a, new Preference("j", 5L));
        // A null value contributes 0, so the hash is the key's hash times 31.
        assertEquals("k".hashCode() * 31, new Preference("k", null).hashCode());
        assertEquals("Preference(key=k, value=5)", a.toString());
    }
}
