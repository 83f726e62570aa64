/*
 * Holds one guide entry for ObjectBox: a store id, liveEpgId, a title, a description, and start
 * and end times kept as strings. Only the id has a setter, which the cursor calls after a put; the
 * other fields are only read here.
 */
package com.alrifen.magictv.data.uimodel;

/**
 * One programme of a live channel's guide (EPG).
 */
public class LiveEpgUi {

    private long id;
    private String liveEpgId;
    private String programmeTitle;
    private String programmeDescription;
    private String startTime;
    private String endTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLiveEpgId() {
        return liveEpgId;
    }

    public String getProgrammeTitle() {
        return programmeTitle;
    }

    public String getProgrammeDescription() {
        return programmeDescription;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
