package com.android.bigolx;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.bigolx.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: the backend stub (AppTestBase starts it), then MainActivity launched in
 * Robolectric, its host here, and run until the first page of ads is in; prints each row as the
 * screen shows it. Run it with: mvn test -Dtest=StartApp (the plain test run leaves it out).
 */
public class StartApp extends AppTestBase {

    @Test
    public void run() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.ads_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        System.out.println("Deal of the day, " + list.getAdapter().getItemCount() + " ads:");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            System.out.println(text(row, R.id.txt_ads_title) + " | " + text(row, R.id.txt_ads_price) + " | " + text(row, R.id.txt_ads_address));
        }
    }

    private static CharSequence text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText();
    }
}
