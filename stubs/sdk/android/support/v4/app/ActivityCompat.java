/* Stand-in for android.support.v4.app.ActivityCompat of support-v4 >= 23 (served only by Google's Maven repository):
 * the served support-v4 r7 has an ActivityCompat without checkSelfPermission, which the newer one inherits from
 * ContextCompat, as here. It takes the place of r7's class; the app calls no other member of it. */
package android.support.v4.app;

import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {
}
