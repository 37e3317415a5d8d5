/*
 * Describes an event with its id, name, type id and value, status, and a list of sub-events. Each
 * sub-event carries an id, a name and an on/off flag. Fields are plain values set and read through
 * accessors. The nested sub-event type is an inner class, so creating one needs an enclosing
 * EventModel instance.
 */
package com.ixvevel.timesnews.models;

import com.library.basemodels.BusinessObject;

import java.util.ArrayList;

public class EventModel extends BusinessObject {
    private static final long serialVersionUID = 1L;

    private String eventid;
    private String eventname;
    private String eventtypevalue;
    private String eventtypeid;
    private String eventstatus;
    /**
     * Read by getEnglishTag. No setter in this class writes it, so it stays null unless assigned
     * outside these accessors.
     */
    private String name;

    /**
     * getSubevents hands back this same list, so callers editing it change this event.
     */
    private ArrayList<SubEventsItem> subevents;

    /**
     * Returns name, not eventname, so the two can differ.
     */
    public String getEnglishTag() {
        return name;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public void setEventtypevalue(String eventtypevalue) {
        this.eventtypevalue = eventtypevalue;
    }

    public void setEventtypeid(String eventtypeid) {
        this.eventtypeid = eventtypeid;
    }

    public void setEventstatus(String eventstatus) {
        this.eventstatus = eventstatus;
    }


    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public void setSubevents(ArrayList<SubEventsItem> subevents) {
        this.subevents = subevents;
    }

    public String getEventname() {
        return eventname;
    }

    public String getEventid() {
        return eventid;
    }

    public String getEventtypevalue() {
        return eventtypevalue;
    }

    public String getEventtypeid() {
        return eventtypeid;
    }

    public String getEventstatus() {
        return eventstatus;
    }

    public ArrayList<SubEventsItem> getSubevents() {
        return subevents;
    }

    public class SubEventsItem extends BusinessObject {
        private static final long serialVersionUID = 1L;
        private String subeventid;
        private String subeventname;
        /**
         * Primitive, so it reads false until set.
         */
        private boolean subeventstatus;

        public boolean getSubEventStatus() {
            return subeventstatus;
        }

        /**
         * Takes a Boolean and unboxes it, so passing null throws NullPointerException.
         */
        public void setSubEventStatus(Boolean subeventstatus) {
            this.subeventstatus = subeventstatus;
        }

        public String getSubEventName() {
            return subeventname;
        }

        public void setSubEventName(String subeventname) {
            this.subeventname = subeventname;
        }

        public String getSubEventId() {
            return subeventid;
        }

        public void setSubEventId(String subeventid) {
            this.subeventid = subeventid;
        }
    }

}
