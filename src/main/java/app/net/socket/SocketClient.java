/*
 * Opens a TCP connection with optional retries, performs one handshake exchange and closes the
 * socket. connect resolves the host name and passes it to connectToAddress, which calls
 * openSocketWithRetry. Flags and retry settings must be set before connecting, and subclasses can
 * hook attempts through onBeforeConnect and onRetry.
 */
package app.net.socket;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.net.Socket;

import protocol.ProtocolReader;
import socketio.SocketReader;
import socketio.SocketWriter;

public class SocketClient {

  public boolean handshakeFlag = true;
  public boolean extraFlag = false;
  public int retryCount = 0;
  public long retryDelayMs;

  public SocketClient() {
    setRetryDelay(1000L);
  }

  public HandshakeData connect(String address, int port) throws IOException {
    return connectToAddress(InetAddress.getByName(address), port);
  }

  public HandshakeData connectToAddress(InetAddress address, int port) throws IOException {
    HandshakeData negotiatedHandshake = new HandshakeData();
    Socket socket = openSocketWithRetry(address, port);
    try {
      SocketWriter socketWriter = new SocketWriter(socket.getOutputStream());
      ProtocolReader socketReader = new SocketReader(socket.getInputStream());
      // The reader is configured from a newly created HandshakeData before anything is written.
      socketReader.setVersion(negotiatedHandshake.getVersion());
      socketReader.setCompressed(negotiatedHandshake.isCompressed());
      socketWriter.write(handshakeFlag, extraFlag);
      // An incomplete exchange fails the call, and the finally block still closes the socket.
      if (!socketReader.isComplete())
        throw new IOException("Socket closed unexpectedly.");
    } finally {
      socket.close();
    }
    return negotiatedHandshake;
  }

  public void setHandshakeFlag(boolean handshakeFlag) {
    this.handshakeFlag = handshakeFlag;
  }

  public void setExtraFlag(boolean extraFlag) {
    this.extraFlag = extraFlag;
  }

  public void setRetryCount(int retryCount) {
    this.retryCount = retryCount;
  }

  public void setRetryDelay(long retryDelayMs) {
    this.retryDelayMs = retryDelayMs;
  }

  public void onBeforeConnect(InetAddress address, int port) {
  }

  public void onRetry(IOException e) {
  }

  public final void sleepRetryDelay() throws InterruptedIOException {
    try {
      Thread.sleep(this.retryDelayMs);
    } catch (InterruptedException e) {
      // An interrupted sleep ends the retry loop as an IOException subtype.
      throw new InterruptedIOException();
    }
  }

  // Tries once plus up to retryCount more times, waiting retryDelayMs between attempts.
  public final Socket openSocketWithRetry(InetAddress address, int port) throws IOException {
    int attempts = 0;
    while (true) {
      try {
        onBeforeConnect(address, port);
        return new Socket(address, port);
      } catch (IOException e) {
        attempts++;
        // With retryCount 2, attempts 1 and 2 retry and attempt 3 rethrows: three tries, two
        // sleeps. A count of 0 gives one try.
        if (attempts > this.retryCount) {
          throw e;
        }
        // onRetry runs only when another attempt follows, never after the final failure.
        onRetry(e);
        sleepRetryDelay();
      }
    }
  }

}
