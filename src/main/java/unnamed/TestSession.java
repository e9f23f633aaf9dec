/*
 * Collects the per-attempt TestResults of one measurement test and derives summary figures from
 * them. The owning test adds results through addSuccess, addTimeout and addFailure, and each of
 * these also moves the session's end times to now. avgRate and bestRate count only positive
 * durations, so failures and timeouts, stored as -1, drop out. fork and copy return a snapshot
 * built from a copy of the results list. writeTo emits one data entry per result and links each to
 * the owner's sensor log indexes.
 */
package unnamed;

import java.util.Iterator;

public final class TestSession extends TestJob {
   final TypedArrayList results;
   final MeasureTest owner;

   /**
    * A null entry ends the scan. With durations 40, -1 and 60, the average is 100 / 2 = 50; with
    * no positive duration the result is NaN.
    */
   @Override
   public double avgRate() {
      double sum = 0.0D;
      int counted = 0;

      for(int index = 0; index < this.results.length(); ++index) {
         TestResult result = (TestResult)this.results.get(index);
         if(null == result) {
            break;
         }

         if((double)result.duration > 0.0D) {
            sum += (double)result.duration;
            ++counted;
         }
      }

      return 0 == counted?Double.NaN:sum / (double)counted;
   }

   @Override
   public double bestRate() {
      assert !this.results.isEmpty();

      // Double.MAX_VALUE marks that no positive duration was seen, which gives NaN.
      double min = 1.7976931348623157E308D;

      for(int index = 0; index < this.results.length(); ++index) {
         TestResult result = (TestResult)this.results.get(index);
         if(null == result) {
            break;
         }

         if((double)result.duration > 0.0D && (double)result.duration < min) {
            min = (double)result.duration;
         }
      }

      return min == 1.7976931348623157E308D?Double.NaN:min;
   }

   @Override
   void reset() {
      super.reset();
      this.results.clear();
      Logger2.info(this.tag, "reset");
   }

   /**
    * Gives the fork the list from results.copy() and trims its trailing null slots.
    */
   private TestSession(MeasureTest owner, TestSession source) {
      super((TestJob)source);
      this.owner = owner;
      this.results = source.results.copy();

      // drop trailing empty slots
      while(!this.results.isEmpty() && null == this.results.last()) {
         this.results.setSize(this.results.length() - 1);
      }

   }

   public TestSession fork() {
      return new TestSession(this.owner, this);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(1000);
      builder.append(this.tag);
      // A session that never set its job begin time prints only placeholder dashes.
      if(0L != this.timeJobBeg) {
         builder.append('(').append("Session: ").append(TimeFormats.formatTime(this.timeStart)).append(',').append("remote ip: ").append(this.remoteIp).append(',').append("tm (sess): ").append(TimeFormats.formatDuration(this.timeEnd - this.timeStart)).append(',').append("Results: (\n");
         Iterator iterator = this.results.iterator();

         while(iterator.hasNext()) {
            TestResult result = (TestResult)iterator.next();
            if(null == result) {
               break;
            }

            builder.append("  ").append(result).append(",\n");
         }

         // Removes the comma and newline after the last result. With no results, the header text
         // is left as it is.
         if(builder.charAt(builder.length() - 2) == ',') {
            builder.setLength(builder.length() - 2);
         }
         builder.append(')').append('\n');
         if(null != this.error) {
            builder.append(',').append("Error: ").append(this.error.getMessage());
         }

         builder.append(')');
      } else {
         builder.append("(-----)");
      }

      return builder.toString();
   }

   /**
    * Each result gets its own data entry under the session tag, with position and cell indexes
    * looked up at its start and end times. WiFi indexes use the session's job times, and ERROR
    * holds the session error rather than a per-result one.
    */
   @Override
   public void writeTo(DataRecord record) {
      Iterator iterator = this.results.iterator();

      while(iterator.hasNext()) {
         TestResult result = (TestResult)iterator.next();
         if(null == result) {
            break;
         }

         RecordWriter writer = record.data(this.tag);
         writer.put("RESULT", result.status.ordinal());
         writer.put("REMOTE_IP", this.remoteIp);
         writer.putTimestamp("TIME_START", result.timeStart);
         writer.putTimestamp("TIME_JOB_BEG", result.timeStart);
         writer.putTimestamp("TIME_JOB_END", result.timeEnd);
         writer.put("DURATION", result.duration);
         writer.put("NETWORK_TYPE", result.networkType.name());
         writer.put("IDX_POS_S", this.owner.context.positionIndexAt(result.timeStart));
         writer.put("IDX_POS_E", this.owner.context.positionIndexAt(result.timeEnd));
         writer.put("IDX_NET_S", this.owner.context.cellIndexAt(result.timeStart));
         writer.put("IDX_NET_E", this.owner.context.cellIndexAt(result.timeEnd));
         writer.put("IDX_WIFI_S", this.owner.context.wifiIndexAt(this.timeJobBeg));
         writer.put("IDX_WIFI_E", this.owner.context.wifiIndexAt(this.timeJobEnd));
         writer.put("ERROR", this.error == null?null:this.error.getMessage());
         writer.put("MSG", result.message);
      }

   }

   /**
    * Failures and timeouts store a duration of -1, so the rate methods skip them.
    */
   void addFailure(long start, String message) {
      this.results.add(new TestResult(start, -1.0F, ResultCode.failed, message));
      this.timeEnd = this.timeJobEnd = System.currentTimeMillis();
   }

   void addTimeout(long start) {
      this.results.add(new TestResult(start, -1.0F, ResultCode.timeout, null));
      this.timeEnd = this.timeJobEnd = System.currentTimeMillis();
      Logger2.info(this.tag, 5, "timeout;99999999");
   }

   void addSuccess(long start, float duration) {
      this.results.add(new TestResult(start, duration, ResultCode.success, null));
      this.timeEnd = this.timeJobEnd = System.currentTimeMillis();
      // The debug line is formatted only when debug logging is on and the minimum level admits it.
      if(BaseApplication.isDebugLogEnabled() && Logger2.getMinLevel() <= 5) {
         Logger2.debug(this.tag, 5, "finished [ms];%d", (int)duration);
      }

   }

   @Override
   public TestJob copy() {
      return this.fork();
   }

   TestSession(MeasureTest owner, String name) {
      super(name);
      this.owner = owner;
      this.results = TypedArrayList.create(TestResult.class);
   }
}
