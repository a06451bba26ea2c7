/* Stand-in for android.support.v7.widget.DefaultItemAnimator (recyclerview-v7, served only by Google's Maven
 * repository); the RecyclerView stand-in does not animate its items. */
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
