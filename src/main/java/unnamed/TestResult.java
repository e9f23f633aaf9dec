/*
 * One measurement attempt: start time, duration, status and message, with the end time and active
 * network kind captured at construction.
 */
package unnamed;

public final class TestResult {
   public final long timeStart;
   public final long timeEnd;
   public final float duration;
   public final TestSettings networkType;
   public final ResultCode status;
   public final String message;

   TestResult(long timeStart, float duration, ResultCode status, String message) {
      this.timeStart = timeStart;
      this.timeEnd = System.currentTimeMillis();
      this.duration = duration;
      this.networkType = CellUtils.getActiveNetworkKind();
      this.status = status;
      this.message = message;
   }

   @Override
   public String toString() {
      // Shows the duration to one decimal unless a message is present, for example success (55.0
      // ms).
      return IoUtils.isEmpty(this.message)?String.format("%s (%.1f ms)", this.status, this.duration):String.format("%s (%s)", this.status, this.message);
   }
}
