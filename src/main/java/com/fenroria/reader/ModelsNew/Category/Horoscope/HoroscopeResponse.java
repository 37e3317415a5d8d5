package com.fenroria.reader.ModelsNew.Category.Horoscope;

import com.google.gson.annotations.SerializedName;

/**
 * Horoscope of one sun sign: its name and the text as HTML, which may contain img tags.
 */
public class HoroscopeResponse {

    @SerializedName("categoryName")
    private String categoryName;

    /**
     * This is HTML and may be null when the key is absent, so it needs a check before it is
     * rendered.
     */
    @SerializedName("horoscope")
    private String horoscope;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getHoroscope() {
        return horoscope;
    }

    public void setHoroscope(String horoscope) {
        this.horoscope = horoscope;
    }
}
