/*
 * Mutable holder for a single pubID string, null until set.
 */
package com.fenroria.reader.Models.Trend;

public class TrendRequest {

    private String pubID;

    public String getPubID() {
        return pubID;
    }

    public void setPubID(String pubID) {
        this.pubID = pubID;
    }
}
