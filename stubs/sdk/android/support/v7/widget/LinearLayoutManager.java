/* Stand-in for android.support.v7.widget.LinearLayoutManager (recyclerview-v7, served only by Google's Maven
 * repository): vertical only; reports which items the RecyclerView stand-in shows. */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    public int findLastVisibleItemPosition() {
        if (recyclerView == null) return -1;
        int bottom = recyclerView.getScrollY() + recyclerView.getHeight();
        int last = -1;
        for (int i = 0; i < recyclerView.content.getChildCount(); i++) {
            View child = recyclerView.content.getChildAt(i);
            if (child.getTop() < bottom || recyclerView.getHeight() == 0) last = i;
        }
        return last;
    }
}
