package com.fenroria.reader.Models.Trend;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the trending call; trends is null when the key is missing.
 */
public class TrendResponse {

    /**
     * Gson fills this field by the key directly, without calling setTrends.
     */
    @SerializedName("trends")
    private List<Trend> trends;

    public List<Trend> getTrends() {
        return trends;
    }

    public void setTrends(List<Trend> trends) {
        this.trends = trends;
    }
}
