/*
 * Thin static wrappers that forward an Icon to a notification's big-picture style and a flag value
 * to a content-info builder.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;
import android.view.ContentInfo;

public final class ApiHelper {

    public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
        style.bigPicture(icon);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
