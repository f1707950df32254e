// Stand-in for datatransport's LogEventDropped.Reason (minified e5.c_2); the ordinal is the reason number.
package e5;

public enum c_2 {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}
