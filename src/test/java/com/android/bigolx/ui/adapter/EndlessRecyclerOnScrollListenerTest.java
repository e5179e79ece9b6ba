package com.android.bigolx.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** When the list asks for the next page: the rows it holds (a progress row among them) and the last one shown. */
@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerOnScrollListenerTest {

    private int rows;
    private int lastShown;
    private final List<Integer> asked = new ArrayList<>();
    private final EndlessRecyclerOnScrollListener listener = new EndlessRecyclerOnScrollListener(
            new LinearLayoutManager(RuntimeEnvironment.getApplication()) {
                @Override
                public int getItemCount() {
                    return rows;
                }

                @Override
                public int findLastVisibleItemPosition() {
                    return lastShown;
                }
            }) {
        @Override
        public void onLoadMore(int current_page) {
            asked.add(current_page);
            rows++; // the adapter's progress row
        }
    };

    private void scroll(int rows, int lastShown) {
        this.rows = rows;
        this.lastShown = lastShown;
        listener.onScrolled(null, 0, 1);
    }

    @Test
    public void asksForEachPageOnceUntilItsRowsArrive() {
        scroll(1, 0);   // only the progress row while page 1 loads
        scroll(10, 4);  // page 1 in, its end not yet shown
        assertEquals(List.of(), asked);
        scroll(10, 8);
        scroll(11, 10);
        scroll(11, 10);
        assertEquals(List.of(2), asked);
        scroll(20, 19); // page 2 in, shown to its end
        assertEquals(List.of(2, 3), asked);
        scroll(20, 19); // page 3 came back empty: no more pages
        scroll(20, 19);
        assertEquals(List.of(2, 3), asked);
    }

    @Test
    public void startsAgainAtPageOneWhenTheListIsEmptiedOrReplaced() {
        scroll(10, 9);
        scroll(20, 19);
        scroll(0, -1);  // emptied for a reload: page 1 on its way
        scroll(10, 9);
        assertEquals(List.of(2, 3, 2), asked);
        scroll(10, 9);  // page 2 came back empty
        scroll(15, 9);  // a longer list replaced it
        assertEquals(List.of(2, 3, 2), asked);
        scroll(15, 14);
        assertEquals(List.of(2, 3, 2, 2), asked);
    }
}
