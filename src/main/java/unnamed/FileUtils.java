/*
 * Deletes a file; File.delete reports failure by returning false, which is ignored here.
 */
package unnamed;

import java.io.File;

public final class FileUtils {
    public static void delete(File file) {
        file.delete();
    }
}
