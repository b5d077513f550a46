/*
 * Unchecked exception type that adds no members to RuntimeException.
 */
package EDU.oswego.cs.dl.util.concurrent;

public class BrokenBarrierException extends RuntimeException {}
