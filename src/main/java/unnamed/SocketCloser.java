/*
 * Thread that closes a socket through IoUtils.closeSocket, taking the close off the calling
 * thread.
 */
package unnamed;

import java.net.Socket;

final class SocketCloser extends Thread
{
    final Socket socket;

    SocketCloser(String runnerId, Socket socket) {
       super(runnerId);
       this.socket = socket;
    }

    @Override
    public void run() {
        IoUtils.closeSocket(socket);
    }
}
