/* Stand-in for android.support.v4.content.ContextCompat (support-v4 >= 23, served only by Google's Maven repository;
 * the support-v4 r7 jar on the class path lacks it): the members the app uses. */
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        return context.getResources().getColor(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
