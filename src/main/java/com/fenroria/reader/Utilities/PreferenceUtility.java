/*
 * Stores reader settings in one private SharedPreferences file: a bookmark list saved as a single
 * JSON string, a terms-accepted flag, the detail font size, and a theme id whose constants 0 to 2
 * pick color resources. The constructor reads the bookmarks into an in-memory list. Adding or
 * removing a bookmark edits that list and then writes the whole list back as JSON with apply().
 * Each instance keeps its own copy, so changes made through one instance are not seen by another
 * created earlier. The font size and theme getters also write their default the first time they
 * find no stored value.
 */
package com.fenroria.reader.Utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenroria.reader.ModelsNew.Category.Article.Bookmark;
import com.fenroria.reader.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PreferenceUtility {
    /**
     * Theme ids stored under the theme key; each selects its own color resources in the color
     * getters below.
     */
    public static final int THEME_ID_LIGHT = 0;
    public static final int THEME_ID_DARK = 1;
    public static final int THEME_ID_SEPIA = 2;
    private Context mContext;
    private SharedPreferences mPrefs;
    private final String PREF_SYSTEM = "NgsPref";
    private final String PREF_BOOKMARKS_JSON_NODE = "bmJSON";
    private final String PREF_TNC_ACCEPTED_NODE = "tncAccepted";
    private final String PREF_FONT_SIZE_NODE = "fontSize";
    private final String PREF_CURR_THEME_NODE = "selTheme";

    /**
     * In-memory copy of the saved bookmarks, filled by the constructor and written back whole by
     * saveBookmarksToSP.
     */
    private ArrayList<Bookmark> myBookmarks = new ArrayList<>();

    public PreferenceUtility(Context context) {
        mContext = context;
        mPrefs = mContext.getSharedPreferences(PREF_SYSTEM, Context.MODE_PRIVATE);
        loadBookmarksFromSP();
    }

    /**
     * A missing key reads as an empty string and gives an empty list. Otherwise the JSON array is
     * parsed back into Bookmark objects through a TypeToken, because the generic list type is
     * erased at runtime.
     */
    private void loadBookmarksFromSP() {
        Gson gson = new Gson();
        String bookmarksJson = mPrefs.getString(PREF_BOOKMARKS_JSON_NODE, "");
        if (bookmarksJson.isEmpty()) {
            myBookmarks = new ArrayList<>();
        } else {
            Type listType = new TypeToken<ArrayList<Bookmark>>() {
            }.getType();
            myBookmarks = gson.fromJson(bookmarksJson, listType);
        }
    }

    /**
     * Returns the live list, not a copy; changes to it alter this instance's bookmarks but reach
     * storage only when saveBookmarksToSP runs.
     */
    public ArrayList<Bookmark> getMyBookmarks() {
        return myBookmarks;
    }

    /**
     * An existing bookmark with the same category and article id, compared ignoring case, blocks
     * the add and returns false with no toast or event. Otherwise the bookmark is appended, saved,
     * confirmed with a toast and logged.
     */
    public boolean addBookmark(Bookmark obj) {
        boolean articleExists = checkArticleIsBookmarked(obj.getCategoryId(), obj.getArticleId());
        if(articleExists)
            return false;

        myBookmarks.add(obj);
        saveBookmarksToSP();
        Toast.makeText(mContext, mContext.getString(R.string.bookmark_added_msg), Toast.LENGTH_SHORT).show();
        FacebookAdsFunctions.logArticleBookmarkAdded(mContext, obj.getCategoryName(), obj.getArticleId(), obj.getArticleTitle());
        return true;
    }

    /**
     * removeBookmarkByBoxId has already written the list when it returns; the toast and the event
     * follow only when a match was found.
     */
    public boolean removeBookmark(Bookmark obj) {
        String articleId = obj.getArticleId();
        boolean removed = removeBookmarkByBoxId(articleId, obj.getCategoryId());

        if(removed) {
            saveBookmarksToSP();
            Toast.makeText(mContext, mContext.getString(R.string.bookmark_removed_msg), Toast.LENGTH_SHORT).show();
            FacebookAdsFunctions.logArticleBookmarkRemoved(mContext, obj.getCategoryName(), articleId, obj.getArticleTitle());
        }
        return removed;
    }

    /**
     * Takes the article id first, then the category id, the opposite order to
     * checkArticleIsBookmarked. Only the first match is removed, and the list is saved even when
     * nothing matched. Stored ids must not be null, since equalsIgnoreCase is called on them.
     */
    public boolean removeBookmarkByBoxId(String artId, String catId) {
        boolean result = false;

        for (int i = 0; i < myBookmarks.size(); i++) {
            String articleId = myBookmarks.get(i).getArticleId();
            String categoryId = myBookmarks.get(i).getCategoryId();
            if (articleId.equalsIgnoreCase(artId) &&
                    categoryId.equalsIgnoreCase(catId)) {
                result = true;
                myBookmarks.remove(i);
                break;
            }
        }

        saveBookmarksToSP();
        return result;
    }

    /**
     * Here the arguments are the receivers of equalsIgnoreCase, so catId and artId must not be
     * null. A match needs both ids equal ignoring case, so "A1" matches "a1".
     */
    public boolean checkArticleIsBookmarked(String catId, String artId) {
        boolean result = false;

        for (int i = 0; i < myBookmarks.size(); i++) {
            String articleId = myBookmarks.get(i).getArticleId();
            String categoryId = myBookmarks.get(i).getCategoryId();
            Log.d("Data", "articleId "+articleId);
            Log.d("Data", "categoryId "+categoryId);
            if (artId.equalsIgnoreCase(articleId) && catId.equalsIgnoreCase(categoryId)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * apply() writes to disk in the background, so the method returns before the file is updated,
     * though later reads through the same SharedPreferences see the new value at once.
     */
    public void saveBookmarksToSP() {
        Gson gson = new Gson();
        String bookmarksJson = gson.toJson(myBookmarks);

        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(PREF_BOOKMARKS_JSON_NODE, bookmarksJson);
        editor.apply();

    }

    /**
     * Accepting the terms also resets the font size to 20 and the theme to light, overwriting any
     * values set earlier.
     */
    public void setTermsAndConditionsAccepted() {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(PREF_TNC_ACCEPTED_NODE, true);
        editor.apply();
        setFontSizeForDetails(20); //------default font size.
        setCurrentTheme(THEME_ID_LIGHT);
    }

    public boolean getTermsAndConditionsAccepted() {
        return mPrefs.getBoolean(PREF_TNC_ACCEPTED_NODE, false);
    }

    /**
     * When the key is absent, 20 is written as well as returned, so later calls find it stored.
     */
    public int getFontSizeForDetails() {
        if (mPrefs.contains(PREF_FONT_SIZE_NODE)) {
            return mPrefs.getInt(PREF_FONT_SIZE_NODE, 20);
        }
        setFontSizeForDetails(20);
        return 20;
    }

    public void setFontSizeForDetails(int fontSize) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(PREF_FONT_SIZE_NODE, fontSize);
        editor.apply();
    }

    public void setCurrentTheme(int themeId) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(PREF_CURR_THEME_NODE, themeId);
        editor.apply();
    }

    /**
     * A missing theme is stored as light before light is returned.
     */
    public int getCurrentTheme() {
        if (mPrefs.contains(PREF_CURR_THEME_NODE)) {
            return mPrefs.getInt(PREF_CURR_THEME_NODE, THEME_ID_LIGHT);
        }
        setCurrentTheme(THEME_ID_LIGHT);
        return THEME_ID_LIGHT;
    }



    // Foreground color of the current theme as a "#rrggbb" string.
    public String getThemeViewForegroundColor() {
        String returned = "#";
        int colorID = getThemeViewForegroundColorInt();
        // Masking with 0x00ffffff drops the alpha byte, and %06x pads to six lowercase hex digits,
        // so 0xFF1A2B3C gives "#1a2b3c" and 0xFF00000A gives "#00000a".
        returned += String.format("%06x", ContextCompat.getColor(mContext, colorID) & 0x00ffffff);
        return returned;
    }

    /**
     * Returns a color resource id, not a color value; a stored theme outside 0 to 2 leaves it at
     * 0.
     */
    public int getThemeViewForegroundColorInt() {
        int theme = getCurrentTheme();
        int colorID = 0;

        if (theme == THEME_ID_LIGHT) {
            colorID = R.color.foregroundColor_light;
        } else if (theme == THEME_ID_DARK) {
            colorID = R.color.foregroundColor_dark;
        } else if (theme == THEME_ID_SEPIA) {
            colorID = R.color.foregroundColor_sepia;
        }

        return colorID;
    }


    /**
     * Same theme mapping and hex formatting as the foreground pair, done inline for the background
     * resources.
     */
    public String getThemeViewBackgroundColor() {
        int theme = getCurrentTheme();
        int colorID = 0;

        if (theme == THEME_ID_LIGHT) {
            colorID = R.color.backgroundColor_light;
        } else if (theme == THEME_ID_DARK) {
            colorID = R.color.backgroundColor_dark;
        } else if (theme == THEME_ID_SEPIA) {
            colorID = R.color.backgroundColor_sepia;
        }

        String returned = "#";
        returned += String.format("%06x", ContextCompat.getColor(mContext, colorID) & 0x00ffffff);
        return returned;
    }

    /**
     * The snack bar background follows the context theme's colorPrimaryDark, not the stored reader
     * theme id.
     */
    public int getThemeSnackBarColor() {
        return getThemePrimaryDarkColor();
    }

    /**
     * resolveAttribute with resolveRefs true follows references, so data holds the final value of
     * colorPrimaryDark in the context's current theme.
     */
    public int getThemePrimaryDarkColor() {
        TypedValue typedValue = new TypedValue();
        mContext.getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        return typedValue.data;
    }

    public int getThemeSnackBarButtonColor() {
        return mContext.getResources().getColor(R.color.colorGrey);
    }

    public int getThemeSnackBarMessageColor() {
        return mContext.getResources().getColor(R.color.colorWhite);
    }


}
