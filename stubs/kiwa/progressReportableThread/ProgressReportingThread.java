/*
 * Stand-in for the maker's common library (kiwa.progressReportableThread), which can't be had:
 * only what LanreLia calls.
 */
package kiwa.progressReportableThread;

/**
 * A background job: preRun(), then mainLoop(), whose result isSuccess() gives, then postRun().
 */
public abstract class ProgressReportingThread extends Thread {

	/** Set by setStop(); mainLoop() should end early when it is true. */
	protected volatile boolean stop = false;

	// Private on purpose: subclasses that are inner classes must see their outer class's "success".
	private volatile boolean mainLoopResult = false;
	private volatile int progressDone = 0;
	private volatile int progressTotal = 0;

	@Override
	public void run() {
		preRun();
		mainLoopResult = mainLoop();
		postRun();
	}

	protected abstract void preRun();

	/**
	 * The job itself; returns whether it succeeded.
	 */
	protected abstract boolean mainLoop();

	protected abstract void postRun();

	/**
	 * Returns what mainLoop() returned (false until it has).
	 */
	public boolean isSuccess() {
		return mainLoopResult;
	}

	/**
	 * Asks mainLoop() to end early (true) or not.
	 */
	public void setStop(boolean stop) {
		this.stop = stop;
	}

	/**
	 * Records how much of the job is done: done out of total.
	 */
	protected void setProgress(int done, int total) {
		progressDone = done;
		progressTotal = total;
	}
}
