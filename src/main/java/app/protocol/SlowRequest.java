package app.protocol;

/**
 * A request the charger takes longer to answer; CpClient waits twice as long for its reply.
 */
public interface SlowRequest {
}
