/*
 * Runs on its own thread and feeds each line of the stream to a LineListener, so onLine is called
 * on this thread, in line order.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a stream line by line and hands each line to the listener, until the stream ends or fails.
 */
public final class StreamReaderThread extends Thread {
    private final InputStream stream;
    private final LineListener listener;

    public StreamReaderThread(InputStream stream, LineListener listener) {
        this.stream = stream;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            // Uses the default charset and never closes the stream; an IOException ends the loop
            // with no report.
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            String line;
            while ((line = reader.readLine()) != null) {
                listener.onLine(line);
            }
        } catch (IOException e) {
        }
    }

    public interface LineListener {
        void onLine(String line);
    }
}
