/*
 * Holds user default settings as plain fields. The night-mode and notification switches are kept
 * as strings rather than booleans, along with a list of events, a token and a from/to time window
 * also kept as strings. Nothing is validated or converted: each setter stores its argument as
 * given and each getter returns it.
 */
package com.ixvevel.timesnews.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class DefaultSettings extends BusinessObject {
    private static final long serialVersionUID = 1L;

    private String isnightmodeon;
    private String isnotificationenable;

    private ArrayList<EventModel> events;
    private String token;
    private String fromTime;

    public String getFromTime() {
        return fromTime;
    }

    private String toTime;


    public void setIsnightmodeon(String isnightmodeon) {
        this.isnightmodeon = isnightmodeon;
    }

    public void setIsnotificationenable(String isnotificationenable) {
        this.isnotificationenable = isnotificationenable;
    }

    public void setEvents(ArrayList<EventModel> events) {
        this.events = events;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }


    public String getIsnightmodeon() {
        return isnightmodeon;
    }

    public String getIsnotificationenable() {
        return isnotificationenable;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public ArrayList<EventModel> getEvents() {
        return events;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getToken() {
        return token;
    }
}
