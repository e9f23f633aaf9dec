/*
 * Measures a transfer rate. addBytes collects byte counts and, at most every 50 ms, files them
 * into 100 ms slots counted from job start while updating the total and reporting progress.
 * avgRate divides the total by the time since data began, windowedRate finds the best cumulative
 * rate over the slots, and bestRate takes the larger. writeTo writes result, timings, rates and
 * logger indexes to a record; duplicate makes a snapshot.
 */
package unnamed;

/**
 * Measurement of a loading rate for a protocol.
 */
public final class RateJob extends TestJob {

  /* Test */
  final NetTest test;
  /* Counter, which will be periodically flushed to the chunks array */
  int pending;
  /**
   * Total number of downloaded/uploaded bytes.
   */
  int totalBytes;
  /* Downloaded/uploaded bytes per 100 ms. */
  final IntList chunks;

  RateJob(final NetTest test, final String tag) {
    super(tag);
    this.test = test;
    this.chunks = new IntList();
  }

  /**
   * Copy constructor for duplicate: chunks are copied, while pending is not carried over, so bytes
   * not yet flushed are missing from the copy.
   */
  private RateJob(final NetTest test, final RateJob r) {
    super(r);
    this.test = test;
    this.totalBytes = r.totalBytes;
    this.chunks = r.chunks.copy();
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Download
  // ///////////////////////////////////////////////////////////////////////////

  /**
   * Logs the downloaded bytes. Small amounts are collected in pending field. If
   * more than 50 ms elapsed, the pending amount is distributed to chunks array.
   * That array contains the same amounts of downloaded bytes grouped into 100 ms
   * chunks. To improve the precision of rate and speed measurements, the startup
   * time is measured.
   *
   * @param count number of new bytes
   * @param download true for downloaded, false for uploaded bytes
   */
  void addBytes(final int count, final boolean download) {
    // pending grows on every call; timeJobEnd doubles as the last flush time, so flushes are at
    // least 50 ms apart.
    this.pending += count;
    if (count != 0) {
      final long now = System.currentTimeMillis();
      if (now - this.timeJobEnd >= 50) {
        final long time = now - this.timeJobEnd;
        assert time > 0;
        this.timeJobEnd = now;
        this.timeEnd = now;
        // The first flush after start() only marks when data began, because start() sets
        // timeDataBeg equal to timeJobBeg; its pending bytes are not reset and stay pending until
        // the next flush adds them.
        if (this.timeDataBeg == this.timeJobBeg) {
          this.timeDataBeg = this.timeJobEnd;
        } else {
          // Slot index is elapsed ms since job start divided by 100 and rounded; e.g. 1249 ms
          // gives slot 12, 1250 ms gives 13.
          final int sec = (int) Math.round((now - this.timeJobBeg) / 100.0);
          this.chunks.setSize(sec + 1);
          final int old = this.chunks.get(sec);
          this.chunks.set(sec, old + this.pending);
          this.totalBytes += this.pending;

          final TestController controller = TestController.getInstance();
          // With the session settings flag set, progress is not reported, but the bytes still
          // count in the slots and the total.
          if (!AppSession.isSettingsFlagSet()) {
            if (download) {
              controller.recordProgress(this.test, this.pending, 0);
            } else {
              controller.recordProgress(this.test, 0, this.pending);
            }
          }

          this.pending = 0;

          if (Logger2.getMinLevel() <= 4) {
            // The logged rate uses only this call's count over the whole interval since the last
            // flush; 50000 bytes over 100 ms logs 0.5 MB/s.
            Logger2.debug(this.tag, 5,
                "MB/s|#bytes|time [ms];%.3f;%d;%d",
                1e3 * count / time * 1e-6, count, (int) time);
          }
        }
      }
    }
  }

  // ///////////////////////////////////////////////////////////////////////////
  // API
  // ///////////////////////////////////////////////////////////////////////////

  @Override
  public void writeTo(final DataRecord dataRecord) {
    final RecordWriter w = dataRecord.data(this.tag);
    // Write line
    final ResultCode result;
    // First matching flag wins: a timed-out job also carries an error from timeout() but is
    // written as timeout, not failed.
    if (this.timedOut) {
      result = ResultCode.timeout;
    } else if (this.unknownFlag) {
      result = ResultCode.unknown;
    } else if (this.error != null) {
      result = ResultCode.failed;
    } else {
      result = ResultCode.success;
    }
    w.put("RESULT", result.ordinal());
    w.put("REMOTE_IP", this.remoteIp);
    w.putTimestamp("TIME_START", this.timeStart);
    w.putTimestamp("TIME_JOB_BEG", this.timeJobBeg);
    w.putTimestamp("TIME_JOB_END", this.timeJobEnd);
    // Bytes per second from data start to job end; NaN when no bytes were counted.
    w.put("RATE_ALL",
        totalBytes == 0 ? Double.NaN : 1e3 * totalBytes
            / (timeJobEnd - timeDataBeg));
    w.put("RATE_BEST", bestRate());
    w.put("BYTES", this.totalBytes);
    w.put("IDX_POS_S", this.test.logger.positionIndexAt(this.timeJobBeg));
    w.put("IDX_POS_E", this.test.logger.positionIndexAt(this.timeJobEnd));
    w.put("IDX_NET_S", this.test.logger.cellIndexAt(this.timeJobBeg));
    w.put("IDX_NET_E", this.test.logger.cellIndexAt(this.timeJobEnd));
    w.put("IDX_WIFI_S", this.test.logger.wifiIndexAt(this.timeJobBeg));
    w.put("IDX_WIFI_E", this.test.logger.wifiIndexAt(this.timeJobEnd));
    w.put("NETWORK_TYPE", this.netKind.name());
    w.put("ERROR", this.error == null ? null : this.error.getMessage());
  }

  @Override
  public double avgRate() {
    if (this.totalBytes == 0) {
      return Double.NaN;
    } else {
      // Active jobs measure up to now; e.g. 2,000,000 bytes over 4000 ms gives 500,000 bytes/s.
      final long jobTime = isActive() ? System.currentTimeMillis()
          : this.timeJobEnd;
      final long dt = jobTime - this.timeDataBeg;
      return 1e3 * this.totalBytes / dt;
    }
  }

  @Override
  public double bestRate() {
    assert !isActive();
    final double windowRate = windowedRate();
    final double avgRate = avgRate();
    // If no bytes were counted avgRate is NaN, and Math.max then returns NaN whatever the windowed
    // rate is.
    return Math.max(windowRate, avgRate);
  }

  // ///////////////////////////////////////////////////////////////////////////
  // Helpers
  // ///////////////////////////////////////////////////////////////////////////

  @Override
  void reset() {
    super.reset();
    this.pending = 0;
    this.totalBytes = 0;
    this.chunks.clear(true);
    this.chunks.ensureCapacity(500);
    Logger2.info(this.tag, "reset");
  }

  @Override
  void finish() {
    super.finish();
    Logger2.info(this.test.getName(), "finished");
    Logger2.debug(this.test.getName(), "chunks (%d ms): %s", 100, this.chunks);
  }

  @Override
  public TestJob copy() {
    return duplicate();
  }

  public RateJob duplicate() {
    return new RateJob(this.test, this);
  }

  /**
   * Highest cumulative rate from the start, taken over at least the first
   * 1000 ms (10 chunks).
   *
   * @return the rate in Bytes/sec.
   */
  public double windowedRate() {
    assert !isActive();

    // Sums the first up to ten slots as a baseline, then adds one slot at a time and keeps the
    // highest cumulative bytes per millisecond, scaled by 1e3 to bytes per second.
    int dt = 0, bytes = 0;
    int min = 10;
    double max = 0.0;

    // 1. Initial
    final int init = Math.min(10, this.chunks.size());
    for (int i = 0; i < init; i++) {
      bytes += this.chunks.get(i);
      dt += 100;
    }
    // With no slots this is 0.0 divided by 0, so NaN is returned.
    max = (double) bytes / dt;

    // 2. Other values
    if (this.chunks.size() <= min) {
      return 1e3 * max;
    } else {
      // E.g. ten slots totalling 400,000 bytes give 400 B/ms; an eleventh of 100,000 gives
      // 500,000/1100, about 454.5, which becomes the max, so about 454,545 B/s is returned.
      for (int i = min; i < this.chunks.size(); i++) {
        bytes += this.chunks.get(i);
        dt += 100;
        final double rate = (double) bytes / dt;
        if (rate > max) {
          max = rate;
        }
      }

      return 1e3 * max;
    }
  }

  @Override
  public String toString() {
    final StringBuilder b = new StringBuilder(1000);
    b.append(this.tag);
    // timeJobBeg is zero until begin or start and again after reset; then only a placeholder is
    // printed.
    if (this.timeJobBeg == 0) {
      return b.append("(-----)").toString();
    } else {
      b.append('(');
      b.append("Session: ").append(TimeFormats.formatTime(this.timeStart)).append(',');
      b.append("remote ip: ").append(this.remoteIp).append(',');
      b.append("tm (sess): ").append(TimeFormats.formatDuration(this.timeEnd
          - this.timeStart)).append(',');
      b.append("tm (job): ").append(TimeFormats.formatDuration(this.timeJobEnd
          - this.timeJobBeg)).append(',');
      b.append("tm (prep): ").append(TimeFormats.formatDuration(this.timeJobBeg
          - this.timeStart)).append(',');
      b.append("tm (job1): ").append(TimeFormats.formatDuration(this.timeDataBeg
          - this.timeJobBeg)).append(',');
      b.append("tm (job2): ").append(TimeFormats.formatDuration(this.timeJobEnd
          - this.timeDataBeg)).append(',');
      b.append("#Bytes: ").append(this.totalBytes);
      if (this.error != null) {
        b.append(',');
        b.append("Error: ").append(this.error.getMessage());
      }
      b.append(')');
      return b.toString();
    }
  }

}
