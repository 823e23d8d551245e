/*
 * Exercises the util helpers under Robolectric: FullscreenHelper hiding and showing the bars, the
 * item offsets that GridSpacingItemDecoration and DividerItemDecoration hand out, and the
 * callbacks of PaginationScrollListener. list() builds a RecyclerView with fixed-height rows and
 * lays it out at a fixed size, so the children that exist and the places a scroll lands come out
 * the same on each run. offsets() then asks a decoration for the insets of one child of that
 * laid-out list.
 */
package id.rensalia.muslimedia;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import id.rensalia.muslimedia.util.DividerItemDecoration;
import id.rensalia.muslimedia.util.FullscreenHelper;
import id.rensalia.muslimedia.util.GridSpacingItemDecoration;
import id.rensalia.muslimedia.util.PaginationScrollListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and window.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** A laid-out list of count rows, each 100 px high, in a 300 by 500 px frame. */
    private RecyclerView list(RecyclerView.LayoutManager layoutManager, int count) {
        // The list has no parent, so nothing but layout() sizes it.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // With rows 100 px high in a 500 px frame, five rows fit, and 20 rows give 2000 px
                // of content.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return count;
            }
        });
        // Laying out before returning is what makes getChildAt return real rows in offsets().
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // EXACTLY specs fix the size whatever the rows ask for, and layout() then places the list
        // at the origin.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 500);
    }

    private static Rect offsets(RecyclerView.ItemDecoration decoration, RecyclerView list, int child) {
        Rect rect = new Rect();
        // getChildAt counts only attached children, so child must be below the number of rows laid
        // out.
        decoration.getItemOffsets(rect, list.getChildAt(child), list, new RecyclerView.State());
        return rect;
    }

    @Test
    public void fullscreenHidesAndShowsTheSystemBarsAndTheViews() {
        View bar = new View(activity);
        FullscreenHelper helper = new FullscreenHelper(activity, bar);
        helper.hideUi();
        // The system UI flags are compared as whole integers, so any change to the set
        // FullscreenHelper applies changes these expected numbers.
        assertEquals(5894, activity.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(View.GONE, bar.getVisibility());
        helper.showUi();
        assertEquals(256, activity.getWindow().getDecorView().getSystemUiVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void gridSpacingSharesTheGapsBetweenColumns() {
        RecyclerView list = list(new GridLayoutManager(activity, 3), 6);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 12);
        // Rects read left, top, right, bottom. With spacing 12 over 3 columns the expectations fit
        // a left of 12 - column*12/3 and a right of (column+1)*12/3: column 0 gets 12 and 4,
        // column 1 gets 8 and 8, column 2 gets 4 and 12.
        assertEquals(new Rect(12, 12, 4, 12), offsets(decoration, list, 0));
        assertEquals(new Rect(8, 12, 8, 12), offsets(decoration, list, 1));
        assertEquals(new Rect(4, 12, 12, 12), offsets(decoration, list, 2));
        // Child 3 starts the second row, so its top is 0 and only the first row carries the top
        // gap.
        assertEquals(new Rect(12, 0, 4, 12), offsets(decoration, list, 3));
    }

    @Test
    public void dividersPutATopGapOnTheFirstRowOnly() {
        RecyclerView list = list(new LinearLayoutManager(activity), 3);
        DividerItemDecoration decoration = new DividerItemDecoration(8);
        // Later rows get no top, so two neighbouring rows are 8 px apart rather than 16.
        assertEquals(new Rect(8, 8, 8, 8), offsets(decoration, list, 0));
        assertEquals(new Rect(8, 0, 8, 8), offsets(decoration, list, 1));
    }

    @Test
    public void paginationLoadsNearTheEndAndTogglesTheControls() {
        RecyclerView list = list(new LinearLayoutManager(activity), 20);
        List<String> calls = new ArrayList<>();
        list.addOnScrollListener(new PaginationScrollListener() {
            public void onHide() { calls.add("hide"); }
            public void onLoadMore() { calls.add("more"); }
            public void onShow() { calls.add("show"); }
        });
        // Scrolling 1000 px puts row 10 first, still short of the point where the listener reacts.
        list.scrollBy(0, 1000);
        layout(list);
        assertEquals(new ArrayList<String>(), calls);
        // 20 rows, 5 or 6 visible: the next page is asked for once row 13 is the first one shown.
        list.scrollBy(0, 300);
        assertEquals("[more, hide]", calls.toString());
        // The list is already near its 1500 px scroll limit, and neither call is repeated.
        list.scrollBy(0, 300);
        assertEquals("[more, hide]", calls.toString());
        // Scrolling up 60 px in two steps brings "show"; the test does not check after the first
        // step alone.
        list.scrollBy(0, -30);
        list.scrollBy(0, -30);
        assertEquals("[more, hide, show]", calls.toString());
    }
}
