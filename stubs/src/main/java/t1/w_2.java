// Stand-in for the preference XML inflater: PreferenceScreen, SwitchPreference and ListPreference with android: key/title/entries/entryValues/defaultValue.
package t1;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import org.xmlpull.v1.XmlPullParser;

public final class w_2 {
    static final String NS = "http://schemas.android.com/apk/res/android";
    public final Context context;
    public final a0_2 manager;

    public w_2(Context context, a0_2 manager) {
        this.context = context;
        this.manager = manager;
    }

    public PreferenceScreen c(XmlPullParser parser, PreferenceScreen root) {
        PreferenceScreen screen = root != null ? root : new PreferenceScreen();
        AttributeSet attrs = Xml.asAttributeSet(parser);
        try {
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev != XmlPullParser.START_TAG) continue;
                String tag = parser.getName();
                Preference pref;
                switch (tag.substring(tag.lastIndexOf('.') + 1)) {
                    case "SwitchPreference":
                        pref = new SwitchPreference();
                        break;
                    case "ListPreference":
                        ListPreference list = new ListPreference();
                        list.c0 = array(attrs, "entries");
                        list.entryValues = array(attrs, "entryValues");
                        pref = list;
                        break;
                    default:
                        // Any other tag maps to the screen itself and overwrites its key, title
                        // and default; the library builds each tag's class and nests children
                        // instead.
                        pref = screen;
                }
                pref.j = context;
                pref.u = text(attrs, "key");
                pref.title = text(attrs, "title");
                // Kept as text; the library's switch preference reads its default as a boolean.
                pref.defaultValue = text(attrs, "defaultValue");
                if (pref != screen) screen.list.add(pref);
            }
        } catch (Exception e) {
            throw new InflateException(e);
        }
        return screen;
    }

    String text(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(NS, name, 0);
        if (id != 0) return context.getString(id);
        return attrs.getAttributeValue(NS, name);
    }

    CharSequence[] array(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(NS, name, 0);
        return id != 0 ? context.getResources().getTextArray(id) : new CharSequence[0];
    }
}
