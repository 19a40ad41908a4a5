// Stand-in for dev.b3nedikt.restring:restring (not served): replaces bundled string resources with strings
// put into its repository. init() backs the repository with the SharedPreferences file
// "dev.b3nedikt.restring.Restring_Locals"; wrapContext() gives a Context whose Resources answer getText /
// getString from the repository's strings for the default Locale, else from the bundled resources.
package dev.b3nedikt.restring;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Restring {
    public static StringRepository stringRepository;

    private Restring() {
    }

    public static void init(Context context) {
        stringRepository = new SharedPrefsStringRepository(context.getApplicationContext()
                .getSharedPreferences("dev.b3nedikt.restring.Restring_Locals", Context.MODE_PRIVATE));
    }

    public static Context wrapContext(Context base) {
        return new ContextWrapper(base) {
            private Resources resources;

            @Override
            public Resources getResources() {
                if (resources == null) {
                    resources = new RestringResources(super.getResources());
                }
                return resources;
            }
        };
    }

    private static final class RestringResources extends Resources {
        RestringResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        /**
         * Only getText is answered from the repository here, and getString reads through it.
         * Plurals and string arrays always come from the bundled resources, while Restring also
         * replaces those.
         */
        @Override
        public CharSequence getText(int id) throws NotFoundException {
            Map<String, CharSequence> strings = stringRepository == null ? null
                    : stringRepository.getStrings().get(Locale.getDefault());
            CharSequence text = strings == null ? null : strings.get(getResourceEntryName(id));
            return text != null ? text : super.getText(id);
        }
    }

    /** One map per locale, each written through to the preferences under "<language tag>|<name>". */
    private static final class SharedPrefsStringRepository implements StringRepository {
        private final SharedPreferences preferences;
        private final Map<Locale, Map<String, CharSequence>> strings = new HashMap<Locale, Map<String, CharSequence>>() {
            @Override
            public Map<String, CharSequence> get(Object locale) {
                return computeIfAbsent((Locale) locale, LocaleStrings::new);
            }
        };

        SharedPrefsStringRepository(SharedPreferences preferences) {
            this.preferences = preferences;
            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                String[] key = entry.getKey().split("\\|", 2);
                ((LocaleStrings) strings.get(Locale.forLanguageTag(key[0]))).load(key[1], (String) entry.getValue());
            }
        }

        @Override
        public Map<Locale, Map<String, CharSequence>> getStrings() {
            return strings;
        }

        private final class LocaleStrings extends HashMap<String, CharSequence> {
            private final String tag;

            LocaleStrings(Locale locale) {
                this.tag = locale.toLanguageTag();
            }

            void load(String name, String value) {
                super.put(name, value);
            }

            @Override
            public CharSequence put(String name, CharSequence value) {
                preferences.edit().putString(tag + "|" + name, String.valueOf(value)).apply();
                return super.put(name, value);
            }

            @Override
            public void putAll(Map<? extends String, ? extends CharSequence> map) {
                SharedPreferences.Editor editor = preferences.edit();
                for (Map.Entry<? extends String, ? extends CharSequence> entry : map.entrySet()) {
                    editor.putString(tag + "|" + entry.getKey(), String.valueOf(entry.getValue()));
                }
                editor.apply();
                super.putAll(map);
            }
        }
    }
}
