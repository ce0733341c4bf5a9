/*
 * Stand-in for umeng update's UpdateResponse (update service, not served): what an update check
 * found. The stand-in service never has a newer version, so it gives none.
 */
package com.umeng.update;

public class UpdateResponse {
}
