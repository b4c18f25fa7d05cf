/*
 * Stand-in for the maker's common library (kiwa.progressReportableThread), which can't be had:
 * only what LanreLia calls.
 */
package kiwa.progressReportableThread;

/**
 * Told when a background job has ended.
 */
public interface ThreadEventHandler {

	public void onComplete(boolean success);
}
