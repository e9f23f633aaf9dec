package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Test job.
 */
public abstract class TestJob implements ReportSection {

    /* Tag */
    final String tag;

    /* Network type */
    TestSettings netKind;

    /* Internet address of the server */
    String remoteIp;

    /* Unknown result (when measurement has been canceled) */
    boolean unknownFlag;

    /* Timeout flag */
    boolean timedOut;

    /* Job is active */
    boolean active;

    /* Times */
    long timeStart, timeJobBeg, timeDataBeg, timeJobEnd, timeEnd;

    /* Error */
    Throwable error;

    /* Failure flag, set by fail() */
    boolean failed;

    /* Deadline for protocol execution */
    long deadline;

    protected TestJob(final String tag) {
        this.tag = tag;
    }

    /**
     * Copies every field except active, so a copy always reports as inactive.
     */
    protected TestJob(final TestJob r) {
        this.tag = r.tag;
        this.netKind = r.netKind;
        this.remoteIp = r.remoteIp;
        this.timedOut = r.timedOut;
        this.unknownFlag = r.unknownFlag;
        this.timeStart = r.timeStart;
        this.timeJobBeg = r.timeJobBeg;
        this.timeDataBeg = r.timeDataBeg;
        this.timeJobEnd = r.timeJobEnd;
        this.timeEnd = r.timeEnd;
        this.error = r.error;
        this.failed = r.failed;
        this.deadline = r.deadline;
    }

    /**
     * Creates a copy of this job.
     *
     * @return the copy
     */
    public abstract TestJob copy();

    /**
     * Starts the job: all times are set to now and the deadline is computed.
     *
     * @param customTo time until the deadline [ms]
     */
    void start(final long customTo) {
        // Every job time takes one reading of now, so all phase durations start at zero. timeStart
        // keeps the value set by begin().
        final long now = System.currentTimeMillis();
        this.timeEnd = now;
        this.timeJobEnd = now;
        this.timeDataBeg = now;
        this.timeJobBeg = now;
        this.active = true;
        // Example: customTo 10000 puts the deadline 10 s after the job begins.
        this.deadline = this.timeJobBeg + customTo;
    }

    /**
     * Resolves the internet address of the remote host and marks the time.
     *
     * @param host remote host name
     * @throws UnknownHostException unknown host
     */
    void resolve(final String host) throws UnknownHostException {
        // Throws before timeEnd is updated if the host cannot be resolved.
        this.remoteIp = InetAddress.getByName(host).getHostAddress();
        this.timeEnd = System.currentTimeMillis();
    }

    /**
     * Marks the unknown result.
     */
    void markUnknown() {
        this.timeEnd = System.currentTimeMillis();
        this.unknownFlag = true;
        this.active = false;
    }

    /**
     * Marks the failure.
     *
     * @param ex cause
     */
    void fail(final Throwable ex) {
        this.timeEnd = System.currentTimeMillis();
        this.active = false;
        this.error = ex;
        this.failed = true;
    }

    /**
     * @return true while the job is active
     */
    public final boolean isActive() {
        return this.active;
    }

    /**
     * @return the protocol time in milliseconds
     */
    public final int durationMs() {
        // Counts only the data phase, from the first flush of bytes to the last one. Setup time
        // before the first data is left out.
        return (int) (this.timeJobEnd - this.timeDataBeg);
    }

    /**
     * Calculates the average download/upload rate
     *
     * @return the rate in Bytes/sec.
     */
    public abstract double avgRate();

    /**
     * Calculates the best download/upload rate.
     *
     * @return the rate in Bytes/sec.
     */
    public abstract double bestRate();

    void reset() {
        this.netKind = TestSettings.none;
        this.remoteIp = null;
        this.unknownFlag = false;
        this.timedOut = false;
        this.active = false;
        this.timeStart = this.timeJobBeg = this.timeJobEnd = this.timeDataBeg = this.timeEnd = 0;
        this.error = null;
        this.failed = false;
        this.deadline = 0L;
    }

    void begin() {
        // Resets first so that flags, errors and bytes from an earlier run cannot carry into this
        // one.
        reset();
        this.active = true;
        this.netKind = CellUtils.getActiveNetworkKind();
        final long now = System.currentTimeMillis();
        // All five times are equal after this. A time pair that is still equal means that phase
        // has not advanced.
        this.timeStart = this.timeJobBeg = this.timeJobEnd = this.timeDataBeg = this.timeEnd = now;
    }

    void stop() {
        this.timeEnd = System.currentTimeMillis();
        this.active = false;
    }

    void timeout() {
        this.timeEnd = System.currentTimeMillis();
        this.timedOut = true;
        this.active = false;
        // Sets error as well as timedOut, so readers must check timedOut before error.
        this.error = new RuntimeException(ResourceUtils
                .getString(de.solravik.floq.ui.R.string.NCQA_SPEEDTEST_TIMEOUT_MESSAGE));
    }

    void finish() {
        // Only finish and byte logging move timeJobEnd. stop, fail, timeout and markUnknown move
        // only timeEnd, so the data duration ends at the last data seen.
        this.timeJobEnd = this.timeEnd = System.currentTimeMillis();
        this.active = false;
    }

}
