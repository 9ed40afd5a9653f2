/*
 * Constant list of the request types a reply may carry; the list has a single entry.
 */
package app.protocol;

public abstract class ResponseTypes {

    /**
     * Sorted for Arrays.binarySearch. A reply echoes the request type of its request, which is
     * 0x01 (the protocol version) for every request.
     */
    public static final int[] VALID_TYPES = { 0x01 };
}
