/*
 * Rating entry carrying a speed test's time and rate, reported under the type speedtest.
 */
package unnamed;

/** Rating entry of type {@code speedtest}. */
public final class SpeedTestEvent extends RatingEntry {
    private final long testTime;
    private final int testRate;
    
    public SpeedTestEvent(long timestamp, int testRate) {
        this.testTime = timestamp;
        this.testRate = testRate;
    }
    
    @Override
    public String getType() {
        return "speedtest";
    }
    
    @Override
    @SuppressWarnings("unchecked")
    protected void writeFields(RecordWriter writer) {
        // The time goes through putTimestamp and the rate through the int put.
        writer.putTimestamp("TEST_TIME", testTime);
        writer.put("TEST_RATE", testRate);
    }
}
