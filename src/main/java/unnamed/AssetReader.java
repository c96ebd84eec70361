/*
 * Loads one packaged app asset into a string.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class AssetReader {
    /**
     * Reads a bundled asset whole, as UTF-8 text.
     */
    public static String read(Context context, String name) throws IOException {
        // try-with-resources closes the stream even when reading throws.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // Decoding only after all bytes are gathered keeps whole any multi-byte UTF-8
            // character that was split across two 1024-byte chunks.
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}
