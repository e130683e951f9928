/*
 * Holds two untyped slots, first and second, plus an int kind, and the constructors fill them for
 * one role. Each method casts the slots to the types its role needs, so calling a method on an
 * instance built for another role can fail with ClassCastException. Roles include querying the
 * dependency table through a Database, delegating EditText and CardView behavior, receiving
 * data-fetch and native-ad callbacks, reference-counting named locks with a reuse pool, indexing
 * class entries by bucket, and building objects for Gson. Only construct and toString branch on
 * kind; the other methods rely on what the slots hold.
 */
package app.data;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.load.data.DataFetcher;
import com.calrinia.swip_to_turn_on_off.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.xl1;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import ads.AdHandler;
import ads.AdUtil;

import checks.Checks;

import cleanup.Cleanable;

import db.Database;
import db.SqlQuery;

import decode.HeaderListener;

import emoji.EditTextHelper;

import engine.CachePolicy;
import engine.FetchCallback;
import engine.SourceFetcher;

import events.EventListener;

import graphics.InsetValues;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

import load.DecodeOptions;
import load.SourceKey;

import locks.HeldLock;

import model.LoadRequest;
import model.LoaderFactory;

import ranges.Endpoint;

import registry.ClassEntry;

import resources.DrawableHolder;

import services.Services;

import store.ValueStore;

import styles.Styleables;

import tasks.Task;

import templates.AdTemplateStyle;

import text.TextHandler;

import ui.DialogListener;

import util.PooledQueue;
import util.ValueHolder;

public final class DependencyDao implements Cleanable,
        DataFetcher.DataCallback,
        TextHandler,
        NativeAd.OnNativeAdLoadedListener,
        EventListener,
        ObjectConstructor
{
    /**
     * kind picks the default slot contents. 7 gives a HashMap in first and a PooledQueue built
     * with 20 in second, which is the layout releaseLock reads. 10 gives an ArrayList of bucket
     * names in first and a HashMap of per-bucket lists in second, for getOrCreateList and
     * getMatchingClasses. 15 leaves both slots null. Any other value fills both slots with fresh
     * helper objects.
     */
    public DependencyDao(int textType) {
        kind = textType;
        switch (textType) {
            default:
                first = new xl1(11);
                second = new ValueStore();
                break;

            case 7:
                second = new PooledQueue(20);
                first = new HashMap();
                break;

            case 10:
                second = new HashMap();
                first = new ArrayList();
                break;

            case 15:
                break;
        }
    }

    public DependencyDao(InstancePool pool) {
        this(new LoaderFactory(pool));
    }

    /**
     * Kind 8 stores the given LoaderFactory in first and a new helper in second.
     */
    public DependencyDao(LoaderFactory g02) {
        this.kind = 8;
        this.second = new androidx.lifecycle.y_2(2);
        this.first = g02;
    }

    public DependencyDao(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * The argument order is swapped relative to the constructor above: the first argument is
     * stored in second and the second argument in first.
     */
    public DependencyDao(Object first, Object second, int kind) {
        this.kind = kind;
        this.second = first;
        this.first = second;
    }

    /**
     * The meaning of first and second depends on which constructor built the instance, and methods
     * cast them without checking.
     */
    public Object first;
    public Object second;

    /**
     * This is a role tag, and only construct and toString read it.
     */
    public int kind;

    /**
     * NumberKeyListener instances are returned unchanged. Any other listener, including null, goes
     * through the helper inside the EditTextHelper in second, so the instance must have been built
     * from an EditText.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        } else {
            return ((xl1) ((EditTextHelper) second).impl).m(keyListener);
        }
    }

    /**
     * Kind 2 sets only second, to the CardView used by the corner and padding methods; first stays
     * null.
     */
    public DependencyDao(final CardView cardView) {
        this.kind = 2;
        this.second = cardView;
    }

    /**
     * Kind 0 is the DAO role, and the insertion adapter in second receives both this instance and
     * the database.
     */
    public DependencyDao(Database database) {
        this.kind = 0;
        this.first = database;
        this.second = new InsertionAdapter(this, database, 0);
    }

    /**
     * Kind 1 sets first to the EditText and second to its EditTextHelper, which the key listener,
     * attribute and input connection methods use.
     */
    public DependencyDao(EditText editText) {
        this.kind = 1;
        this.first = editText;
        this.second = new EditTextHelper(editText);
    }

    /**
     * Registers the bucket name in first once, keeping the order of first registration, then
     * returns the list mapped to that name in second. On first use it creates an empty list and
     * stores it. It shares this instance's monitor with getMatchingClasses, so a scan never sees a
     * half-added bucket.
     */
    public synchronized List getOrCreateList(String string) {
        if (!((List) this.first).contains(string)) {
            ((List) this.first).add(string);
        }
        List list;
        if ((list = (List) ((Map) this.second).get(string)) == null) {
            list = new ArrayList();
            ((Map) this.second).put(string, list);
        }
        return list;
    }

    public DependencyDao(androidx.appcompat.widget.j_2 jVar, AlertDialog alertDialog) {
        this.kind = 16;
        this.second = jVar;
        this.first = alertDialog;
    }

    /**
     * Opens the text using the Context in first and the format string in second, and always
     * reports the text as handled.
     */
    @Override
    public boolean handleText(String text) {
        AdHandler handler = AdUtil.handler;
        AdUtil logger = Services.instance.adUtil;
        Context context = (Context) this.first;
        String format = (String) second;
        AdUtil.open(context, format, text);
        return true;
    }

    /**
     * Notifies the dismiss listener held by the object in second first. It then dismisses the
     * dialog in first only while it is showing, so a second call does not dismiss again.
     */
    public void dismissDialog() {
        ((DialogListener) ((androidx.appcompat.widget.j_2) this.second).l).onDismiss();
        if (((Dialog) first).isShowing()) {
            ((Dialog) first).dismiss();
        }
    }

    // native ad
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // For this role, second must be a Context and first the CardView container.
        final LayoutInflater layoutInflater = (LayoutInflater) ((Context) this.second).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The view is inflated without a parent and is attached to the card only after the
        // template has been styled and bound to the ad.
        final View nativeAdView = layoutInflater.inflate(R.layout.native_layout_small, null);

        AdTemplateStyle style = (AdTemplateStyle) new ValueHolder(26).value;

        final TemplateView templateView = (TemplateView) nativeAdView.findViewById(R.id.my_template);
        templateView.setStyles(style);
        templateView.setNativeAd(nativeAd);
        ((CardView) this.first).addView(nativeAdView);
    }

    public boolean preventsCornerOverlap() {
        return ((CardView) this.second).getPreventCornerOverlap();
    }

    /**
     * contentPadding stores the content padding alone. The value passed on adds the shadow
     * insets; for example, left padding 8 with shadowBounds.left 2 gives 10.
     */
    public void setContentPadding(int left, int top, int right, int bottom) {
        ((CardView) second).contentPadding.set(left, top, right, bottom);
        final CardView innerCardView = (CardView) second;
        CardView.superSetPadding(innerCardView, left + innerCardView.shadowBounds.left, top + innerCardView.shadowBounds.top,
                right + innerCardView.shadowBounds.right, bottom + innerCardView.shadowBounds.bottom);
    }

    @Override
    public void cleanup() {
        ((Task) this.first).finish();
    }

    @Override
    public void onLoadFailed(final Exception ex) {
        // first holds the LoadRequest this callback belongs to, and second holds the
        // SourceFetcher. The failure is forwarded only while the fetcher's current request is that
        // same instance, so failures from a replaced or cleared request are dropped.
        final boolean isCurrent = ((SourceFetcher) second).loadRequest != null
                && ((SourceFetcher) second).loadRequest == (LoadRequest) first;
        final SourceFetcher sourceFetcher = (SourceFetcher) second;
        if (isCurrent) {
            sourceFetcher.callback.onFetchFailed(sourceFetcher.originalKey, ex, ((LoadRequest) first).fetcher,
                    ((LoadRequest) first).fetcher.getDataSource());
        }
    }

    @Override
    public void onDataReady(final Object o) {
        // As in onLoadFailed, results from a superseded request are ignored.
        final boolean isCurrent = ((SourceFetcher) second).loadRequest != null
                && ((SourceFetcher) second).loadRequest == (LoadRequest) first;
        final SourceFetcher sourceFetcher = (SourceFetcher) second;
        if (isCurrent) {
            final CachePolicy cachePolicy = sourceFetcher.helper.cachePolicy;
            // Non-null data from a cacheable source is parked in dataToCache, and the callback is
            // asked to reschedule instead of delivering now. Null data, or a source the policy
            // does not cache, goes straight to onFetchReady with the request's source key and the
            // fetcher's original key.
            if (o != null && cachePolicy.isDataCacheable(((LoadRequest) first).fetcher.getDataSource())) {
                ((SourceFetcher) second).dataToCache = o;
                ((SourceFetcher) second).callback.reschedule();
            }
            else {
                final SourceFetcher currentFetcher = (SourceFetcher) second;
                final FetchCallback callback = currentFetcher.callback;
                final SourceKey sourceKey = ((LoadRequest) first).sourceKey;
                final DataFetcher dataFetcher = ((LoadRequest) first).fetcher;
                callback.onFetchReady(sourceKey, o, dataFetcher, dataFetcher.getDataSource(), currentFetcher.originalKey);
            }
        }
    }

    /**
     * Kind 17 keeps the start and end endpoints in first and second. Passing null for either one
     * throws NullPointerException before anything is stored.
     */
    public DependencyDao(Endpoint start, Endpoint end) {
        this.kind = 17;
        Objects.requireNonNull(start);
        Objects.requireNonNull(end);
        if (!(0.0F <= 0.0F)) {
            throw new IllegalArgumentException();
        }
        this.first = start;
        this.second = end;
    }

    // Collects every registered target class reachable from fromClass that is assignable to toClass.
    public synchronized ArrayList getMatchingClasses(Class fromClass, Class toClass) {
        ArrayList list = new ArrayList<>();
        // Buckets are visited in the order getOrCreateList registered them, buckets with no mapped
        // list are skipped, and a target class already collected is not added again. For example,
        // entries String→Integer then Object→Number, queried with String and Number, collect
        // Integer and then Number.
        for (String bucket : (List<String>) first) {
            List entries = (List) ((Map) second).get(bucket);
            if (entries == null) {
                continue;
            }
            for (ClassEntry entry : (List<ClassEntry>) entries) {
                if (entry.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(entry.toClass)
                        && !list.contains(entry.toClass)) {
                    list.add(entry.toClass);
                }
            }
        }
        return list;
    }

    @Override
    public Object construct() {
        // Kind 18 treats first as the declared map Type and builds an empty EnumMap. Every other
        // kind treats first as a no-argument Constructor.
        switch (kind) {
            case 18:
                {
                    Type mapType = (Type) first;
                    if (!(mapType instanceof ParameterizedType)) {
                        throw new JsonIOException("Invalid EnumMap type: " + ((Type) first).toString());
                    }
                    // For a type such as EnumMap<Color, V> the key argument is the Color class. A
                    // wildcard or type variable in that position is not a Class and is rejected.
                    Type keyType = ((ParameterizedType) mapType).getActualTypeArguments()[0];
                    if (!(keyType instanceof Class)) {
                        throw new JsonIOException("Invalid EnumMap type: " + ((Type) first).toString());
                    }
                    return new EnumMap((Class) keyType);
                }
            default:
                try {
                    return ((Constructor) first).newInstance();
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke " + (Constructor) first + " with no args", e);
                } catch (InvocationTargetException e) {
                    // The exception thrown inside the constructor is unwrapped, so the
                    // RuntimeException carries it directly as its cause.
                    throw new RuntimeException("Failed to invoke " + (Constructor) first + " with no args",
                            e.getTargetException());
                } catch (IllegalAccessException e) {
                    // An IllegalAccessException is treated as an internal error and rethrown as an
                    // AssertionError.
                    throw new AssertionError(e);
                }
        }
    }

    /**
     * Reads index 14 of the text-view styleable, defaulting to true when it is absent, and passes
     * the result to the helper in second. The TypedArray is recycled in finally even if reading
     * throws.
     */
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray array = ((EditText) first).getContext().obtainStyledAttributes(attrs, Styleables.textView,
                defStyleAttr, 0);
        boolean enabled;
        try {
            enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
        } finally {
            array.recycle();
        }
        ((xl1) ((EditTextHelper) second).impl).v(enabled);
    }

    public InputConnection wrapInputConnection(InputConnection connection, EditorInfo info) {
        EditTextHelper helper = (EditTextHelper) this.second;
        InputConnection wrapped;
        // A null connection stays null without reaching the helper.
        if (connection == null) {
            wrapped = null;
        } else {
            wrapped = ((xl1) helper.impl).r(connection, info);
        }
        return wrapped;
    }

    /**
     * first maps safeKey to its HeldLock with a count of interested threads, and second pools
     * spare HeldLock objects. The count is decremented under this instance's monitor. At zero, the
     * entry is removed and offered to the pool. The lock itself is unlocked only after the
     * synchronized block ends.
     */
    public void releaseLock(String safeKey) {
        HeldLock heldLock;
        synchronized (this) {
            Object found = ((Map) first).get(safeKey);
            Checks.notNull(found);
            heldLock = (HeldLock) found;
            int held = heldLock.interestedThreads;
            // Releasing more times than acquired throws here. For example, a count of 1 drops to 0
            // and removes the entry, while a count of 3 drops to 2 and keeps it.
            if (held < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + heldLock.interestedThreads);
            }
            if ((heldLock.interestedThreads = held - 1) == 0) {
                HeldLock removed = (HeldLock) ((Map) first).remove(safeKey);
                if (!removed.equals(heldLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + heldLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                }
                PooledQueue pool = (PooledQueue) this.second;
                // The pool's queue has its own lock, which is taken while this instance's monitor
                // is still held.
                synchronized ((Queue) pool.queue) {
                    // Keep at most 10 released locks for reuse.
                    if (((Queue) pool.queue).size() < 10) {
                        ((Queue) pool.queue).offer(removed);
                    }
                }
            }
        }
        heldLock.lock.unlock();
    }

    @Override
    public String toString() {
        // Kind 4 formats the two slots as lower and upper inset bounds. Other kinds fall back to
        // Object's identity string.
        switch (kind) {
            case 4:
                return "Bounds{lower=" + (InsetValues) first + " upper=" + (InsetValues) second + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Decodes the source with a header listener that carries the target size and options. It
     * accepts only an AnimatedImageDrawable and throws IOException for any other drawable.
     */
    public static DrawableHolder decodeAnimated(ImageDecoder.Source source, int width, int height,
            DecodeOptions options) throws IOException {
        Drawable drawable = ImageDecoder.decodeDrawable(source, new HeaderListener(width, height, options));
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
        return new DrawableHolder(2, (AnimatedImageDrawable) drawable);
    }

    /**
     * Returns the work spec ids that list id as a prerequisite, one entry per row, and keeps null
     * columns as null. The cursor is closed and the query released in finally, even if reading
     * fails.
     */
    public ArrayList getDependentWorkIds(String id) {
        SqlQuery query = SqlQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        // A null id is bound as SQL NULL, and prerequisite_id=NULL matches no row, so the list is
        // then empty.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(id, 1);
        }
        ((Database) first).assertAccessible();
        Cursor cursor = ((Database) first).query(query);
        ArrayList list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    public boolean hasCompletedAllPrerequisites(String id) {
        // Counts the prerequisites of id whose workspec state is not 2, and selects 1 when that
        // count is 0. For example, prerequisites in states 2 and 1 give a count of 1, so the
        // method returns false. No prerequisites at all returns true.
        SqlQuery query = SqlQuery.acquire("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)",
                1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(id, 1);
        }
        ((Database) first).assertAccessible();
        Cursor cursor = ((Database) first).query(query);
        try {
            // If no row comes back, moveToFirst fails and the result is false.
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
