/*
 * Pings one host on its own thread and stores the result at its index in the shared list used by
 * NetTools.pingAll.
 */
package unnamed;

import java.util.concurrent.Semaphore;

final class PingTask implements Runnable {

	final String[] dests;
	final int index;
	final int timeout;
	final TypedArrayList times;
	final Semaphore sem;

	PingTask(String[] dests,
			  int index,
			  int timeout,
			  TypedArrayList times,
			  Semaphore sem) {
		this.dests = dests;
		this.index = index;
		this.timeout = timeout;
		this.times = times;
		this.sem = sem;
	}

	@Override
	public void run() {
		try {
			final int pingTime = NetTools.ping(dests[index], timeout);
			times.set(index, new PingResult(pingTime));
		} catch (NetException e) {
			times.set(index, new PingResult(e));
		} finally {
			// Releasing in finally counts every task; the semaphore starts at 1 minus the host
			// count, so pingAll can acquire only after all tasks release.
			sem.release();
		}
	}
}
