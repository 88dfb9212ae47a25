/*
 * Reads the profile catalog once from assets and records liked, seen and blocked ids. getLiked,
 * getBlocked and nextProfile answer by matching those ids against catalog entries. Every method
 * that takes a Context stores its SharedPreferences in a static field. withoutBlocked reuses that
 * field without a Context, so it filters nothing until some other call has run. Ids keep their
 * first-added order and never repeat.
 */
package app.core.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.data.entity.UserProfile;

/**
 * The profile catalog (assets profiles.json) and the liked, seen and blocked ids, each kept in
 * SharedPreferences "profile_store" as a comma-separated list in insertion order.
 */
public final class ProfileStore {
    public static final String PREFS = "profile_store";
    private static final String LIKED = "liked";
    private static final String SEEN = "seen";
    private static final String BLOCKED = "blocked";

    /**
     * Null until the first getCatalog call; after that, every caller shares it unchanged for the
     * life of the process.
     */
    private static List<UserProfile> catalog;
    /** The store of the last call that had a Context, read by withoutBlocked. */
    private static SharedPreferences prefs;

    /**
     * Side effect: remembers this store for withoutBlocked and nextProfile.
     */
    private static SharedPreferences prefs(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs;
    }

    private static List<Integer> ids(SharedPreferences prefs, String key) {
        List<Integer> ids = new ArrayList<>();
        // An unset key reads as "", whose split gives one empty piece that is skipped below; "3,1"
        // gives 3 then 1. A non-numeric piece would make Integer.valueOf throw.
        for (String id : prefs.getString(key, "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.valueOf(id));
            }
        }
        return ids;
    }

    private static void add(Context context, String key, Integer id) {
        SharedPreferences prefs = prefs(context);
        List<Integer> ids = ids(prefs, key);
        // A duplicate leaves the stored string untouched, so a re-added id keeps its first
        // position.
        if (!ids.contains(id)) {
            ids.add(id);
            StringBuilder value = new StringBuilder();
            for (Integer each : ids) {
                // Rebuilds the whole value: "3,1" plus 5 becomes "3,1,5".
                value.append(value.length() == 0 ? "" : ",").append(each);
            }
            // apply updates the in-memory store at once and writes to disk later, so an immediate
            // read already sees the new id.
            prefs.edit().putString(key, value.toString()).apply();
        }
    }

    /** The catalog, read once from assets. */
    public static synchronized List<UserProfile> getCatalog(Context context) {
        prefs(context);
        // The method is synchronized on the class, so two first callers cannot both parse the
        // file.
        if (catalog == null) {
            try (Reader reader = new InputStreamReader(context.getAssets().open("profiles.json"),
                    StandardCharsets.UTF_8)) {
                List<UserProfile> read = new Gson().fromJson(reader,
                        new TypeToken<List<UserProfile>>() {}.getType());
                catalog = Collections.unmodifiableList(read);
            } catch (IOException e) {
                // A missing or unreadable asset fails with an exception instead of leaving an
                // empty catalog.
                throw new IllegalStateException("profiles.json not readable", e);
            }
        }
        return catalog;
    }

    /** The catalog profile of that id, or null. */
    public static UserProfile getProfile(Context context, int id) {
        for (UserProfile profile : getCatalog(context)) {
            // getId returns an Integer; the null check guards the unboxing in the comparison.
            if (profile.getId() != null && profile.getId() == id) {
                return profile;
            }
        }
        return null;
    }

    /** The catalog profiles of those ids in that order; unknown ids are left out. */
    public static List<UserProfile> getProfiles(Context context, List<Integer> ids) {
        List<UserProfile> profiles = new ArrayList<>();
        for (Integer id : ids) {
            // Each id costs a linear scan of the catalog; null ids are skipped.
            UserProfile profile = id == null ? null : getProfile(context, id);
            if (profile != null) {
                profiles.add(profile);
            }
        }
        return profiles;
    }

    public static void addLiked(Context context, Integer id) {
        add(context, LIKED, id);
    }

    public static void addSeen(Context context, Integer id) {
        add(context, SEEN, id);
    }

    public static void addBlocked(Context context, Integer id) {
        add(context, BLOCKED, id);
    }

    public static List<UserProfile> getLiked(Context context) {
        return getProfiles(context, ids(prefs(context), LIKED));
    }

    public static List<UserProfile> getBlocked(Context context) {
        return getProfiles(context, ids(prefs(context), BLOCKED));
    }

    /** A new list of the profiles whose ids are not blocked in the store of the last Context call. */
    public static List<UserProfile> withoutBlocked(List<UserProfile> profiles) {
        List<Integer> blocked = prefs == null ? Collections.emptyList() : ids(prefs, BLOCKED);
        List<UserProfile> result = new ArrayList<>();
        for (UserProfile profile : profiles) {
            // The check uses equals, and parsed blocked ids are never null, so a profile whose id
            // is null is always kept.
            if (!blocked.contains(profile.getId())) {
                result.add(profile);
            }
        }
        return result;
    }

    /** The first catalog profile neither seen nor blocked, or null. */
    public static UserProfile nextProfile(Context context) {
        List<Integer> seen = ids(prefs(context), SEEN);
        // Relies on the line above having just set prefs from this context.
        List<Integer> blocked = ids(prefs, BLOCKED);
        for (UserProfile profile : getCatalog(context)) {
            // Catalog order decides which remaining profile comes first.
            if (!seen.contains(profile.getId()) && !blocked.contains(profile.getId())) {
                return profile;
            }
        }
        return null;
    }
}
