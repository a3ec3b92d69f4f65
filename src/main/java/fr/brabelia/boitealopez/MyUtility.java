package fr.brabelia.boitealopez;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favorites: clip ids as decimal strings, kept in the preferences named by preference_key.
 */
public class MyUtility {
    private static final String FAVORITES = "favoris";

    /**
     * The stored ids, or null while nothing was ever stored.
     */
    public static List<String> getFavoriteList(Activity activity) {
        Set<String> favorites = getPreferences(activity).getStringSet(FAVORITES, null);
        return favorites == null ? null : new ArrayList<>(favorites);
    }

    public static void addFavoriteItem(Activity activity, String id) {
        Set<String> favorites = getFavoriteSet(activity);
        favorites.add(id);
        getPreferences(activity).edit().putStringSet(FAVORITES, favorites).apply();
    }

    public static void removeStringInPreference(Activity activity, String id) {
        Set<String> favorites = getFavoriteSet(activity);
        favorites.remove(id);
        getPreferences(activity).edit().putStringSet(FAVORITES, favorites).apply();
    }

    // A copy, since the set that SharedPreferences returns must not be changed.
    private static Set<String> getFavoriteSet(Activity activity) {
        return new HashSet<>(getPreferences(activity).getStringSet(FAVORITES, new HashSet<String>()));
    }

    private static SharedPreferences getPreferences(Activity activity) {
        return activity.getSharedPreferences(activity.getString(R.string.preference_key), Context.MODE_PRIVATE);
    }
}
