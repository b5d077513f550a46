/*
 * Checked exception type extending InterruptedException, with no members of its own.
 */
package EDU.oswego.cs.dl.util.concurrent;

public class TimeoutException extends InterruptedException {}
