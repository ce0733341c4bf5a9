/*
 * Stand-in for umeng update's UpdateResponse (update service, not served): the update that a
 * check found, its version name and the log that the update dialog shows.
 */
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String updateLog;

    public UpdateResponse(String version, String updateLog) {
        this.version = version;
        this.updateLog = updateLog;
    }
}
