/*
 * Thread that closes a Closeable through IoUtils.closeQuietly, so the close runs away from the
 * calling thread.
 */
package unnamed;

import java.io.Closeable;

final class StreamCloser extends Thread
{
    final Closeable closeable;

    StreamCloser(String runnerId, Closeable closeable) {
       super(runnerId);
       this.closeable = closeable;
    }

    @Override
    public void run() {
        IoUtils.closeQuietly(closeable);
    }
}
