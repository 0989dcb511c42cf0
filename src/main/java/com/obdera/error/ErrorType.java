package com.obdera.error;

/**
 * What kind of failure a request met.
 */
public enum ErrorType {
    /** No network, or the request did not get through. */
    NETWORK,
    /** The server answered with a failure code. */
    SERVER,
    /** The reply could not be read. */
    DATA
}
