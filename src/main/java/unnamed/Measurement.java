/*
 * Common view of a stored row: its time and map position.
 */
package unnamed;

public interface Measurement {
    long getTime();
    float getLon();
    float getLat();
}
