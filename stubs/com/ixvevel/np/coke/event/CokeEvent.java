// Stand-in for the news-app framework's Coke analytics event (analytics upload is an outside
// service, not rebuilt here): an action and a label.
package com.ixvevel.np.coke.event;

public class CokeEvent {

    private String action;
    private String label;

    public CokeEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public CokeEvent setLabel(String label) {
        this.label = label;
        return this;
    }

    @Override
    public String toString() {
        return action + "/" + label;
    }
}
