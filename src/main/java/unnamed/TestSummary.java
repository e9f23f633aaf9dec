/*
 * Collects snapshot copies of test jobs, one slot per TestType, and tracks the earliest start, the
 * latest end and a combined network kind across them.
 */
package unnamed;

/**
 * Summary of the test results.
 */
public final class TestSummary {

    /* Primary result */
    private final boolean primary;

    /* Jobs */
    private final TestJob[] jobs;

    /* Network kind */
    private TestSettings netKind;

    /* Beg & End */
    private long minStart, maxEnd;

    protected TestSummary(final boolean primary) {
        this.primary = primary;
        // One slot per TestType ordinal; adding a second job of the same type overwrites the
        // first.
        this.jobs = new TestJob[TestType.getAll().size()];
        this.netKind = TestSettings.none;
        // Extremes start inverted so the first add sets both; with no jobs they stay at
        // Long.MAX_VALUE and Long.MIN_VALUE.
        this.minStart = Long.MAX_VALUE;
        this.maxEnd = Long.MIN_VALUE;
    }

    public TestJob get(final TestType type) {
        return this.jobs[type.ordinal()];
    }

    void add(final ManagedTask test) {
        final TestType type = TestType.fromTask(test);
        final TestJob job = test.getStatus();
        this.jobs[type.ordinal()] = job.copy();
        if (this.minStart > job.timeStart) {
            this.minStart = job.timeStart;
        }
        if (this.maxEnd < job.timeEnd) {
            this.maxEnd = job.timeEnd;
        }

        // The first non-none kind is adopted, a different non-none kind later turns it mixed, and
        // mixed then stays; e.g. wifi then cell gives mixed, wifi then none stays wifi.
        if (this.netKind != TestSettings.mixed && job.netKind != this.netKind) {
            if (this.netKind == TestSettings.none) {
                this.netKind = job.netKind;
            } else {
                if (job.netKind != TestSettings.none) {
                    this.netKind = TestSettings.mixed;
                }
            }
        }
    }

    public boolean isPrimary() {
        return this.primary;
    }

    public long getMinStart() {
        return this.minStart;
    }

    public long getMaxEnd() {
        return this.maxEnd;
    }

    public TestSettings getNetKind() {
        return this.netKind;
    }

}
