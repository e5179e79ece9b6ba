/*
 * Robolectric tests of the ad filter. start opens the main screen and waits for its first page.
 * filter clicks the filter action, fills FilterAdsActivity, optionally picks a whole category
 * through the category wizard, applies the filter and hands the result to main. The tests then
 * wait for the list to show the filtered titles in order, page past the first ten or show a toast
 * on no match. They also check that a new city and area drop the filter.
 */
package com.android.bigolx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.bigolx.AppTestBase;
import com.android.bigolx.R;
import com.android.bigolx.ui.activities.AreaSelectionWizardActivity;
import com.android.bigolx.ui.activities.CategorySelectionWizardActivity;
import com.android.bigolx.ui.activities.FilterAdsActivity;
import com.android.bigolx.ui.activities.MainActivity;
import com.android.bigolx.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Filtering the shown list, and leaving the filter for a new city. */
public class FilterTest extends AppTestBase {

    private MainActivity main;
    private RecyclerView ads;

    private void start() {
        main = Robolectric.setupActivity(MainActivity.class);
        // Drops launch-time starts such as the city prompt, so filter's next recorded start is the
        // filter screen.
        shadowOf(main).clearNextStartedActivities();
        ads = (RecyclerView) main.findViewById(R.id.ads_recycler_view);
        waitFor(() -> ads.getAdapter().getItemCount() == 10);
    }

    /** Opens the list's filter action, lets the filter screen be filled, applies it. */
    private void filter(String search, int sort, String category, String... fields) {
        shadowOf(main).clickMenuItem(R.id.action_filter);
        IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The filter screen is built from the recorded intent and set up to resumed.
        FilterAdsActivity screen = Robolectric.buildActivity(FilterAdsActivity.class, started.intent).setup().get();
        if (category != null) {
            screen.findViewById(R.id.btnCategory).performClick();
            IntentForResult wizardStart = shadowOf(screen).getNextStartedActivityForResult();
            CategorySelectionWizardActivity wizard = Robolectric.buildActivity(CategorySelectionWizardActivity.class, wizardStart.intent).setup().get();
            CategoryWizardTest.pick(wizard, category);
            // Choosing the category's "All" entry ends the wizard without a brand step.
            CategoryWizardTest.pick(wizard, "All " + category);
            waitFor(wizard::isFinishing);
            // The wizard's result goes back to the filter screen, not to main.
            shadowOf(screen).receiveResult(wizardStart.intent, shadowOf(wizard).getResultCode(), shadowOf(wizard).getResultIntent());
        }
        ((TextView) screen.findViewById(R.id.edtSearch)).setText(search);
        ((Spinner) screen.findViewById(R.id.spinnerSort)).setSelection(sort);
        // fields holds view-id names and values in pairs, so an odd count indexes past the end.
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) screen.findViewById(main.getResources().getIdentifier(fields[i], "id", main.getPackageName()))).setText(fields[i + 1]);
        }
        screen.findViewById(R.id.btnApply).performClick();
        // Main receives RESULT_OK together with the filter screen's result intent.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    @Test
    public void filtersTheCitysAdsAndPagesThroughTheResult() {
        // Saving a city first skips the city prompt and limits the list to that city's ads.
        new UserPrefs(RuntimeEnvironment.getApplication()).saveCity("Delhi");
        start();
        // Sort index 2 with no search and no category. byPrice is the order that sort gives the
        // city's ads.
        filter("", 2, null);
        List<String> byPrice = List.of("3 BHK independent house", "Honda City ZX petrol", "Hyundai i20 Asta", "Maruti Swift Dzire",
                "Maruti Swift VXi 2018", "Hero Splendor Plus", "Samsung Galaxy S21 128GB", "2 BHK flat with parking",
                "Field sales executive", "Queen size bed with mattress");
        waitFor(() -> AdsFlowTest.titles(ads).equals(byPrice));
        ads.scrollToPosition(9);
        // Scrolling to the tenth row loads the filtered list's next page, which adds one ad for
        // eleven in all.
        waitFor(() -> AdsFlowTest.titles(ads).size() == 11 && AdsFlowTest.titles(ads).get(10).equals("Phone charger and cable set"));

        // The pairs fill the price range and fuel inputs of the Cars filter layout.
        filter("swift", 2, "Cars", "edtFromPrice", "400000", "edtToPrice", "600000", "edtFuel", "petrol");
        waitFor(() -> AdsFlowTest.titles(ads).equals(List.of("Maruti Swift Dzire", "Maruti Swift VXi 2018")));
    }

    @Test
    public void noMatchEmptiesTheListAndANewCityLeavesTheFilter() {
        start();
        filter("no such thing", 0, null);
        // A search with no match shows this toast text.
        waitFor(() -> "Search not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ads.getAdapter().getItemCount());

        shadowOf(main).clickMenuItem(R.id.action_city);
        IntentForResult cityStep = shadowOf(main).getNextStartedActivityForResult();
        // Feeds main a city result directly, code 101 with the city name, without running the
        // wizard.
        shadowOf(main).receiveResult(cityStep.intent, 101, new Intent(main, AreaSelectionWizardActivity.class).putExtra("key_city_name", "Kolkata"));
        IntentForResult areaStep = shadowOf(main).getNextStartedActivityForResult();
        // Main must go on to ask for an area.
        assertNotNull(areaStep);
        shadowOf(main).receiveResult(areaStep.intent, 102, new Intent().putExtra("key_city_name", "Kolkata").putExtra("key_area_name", "Salt Lake"));
        // The list shows the new city's two ads without the earlier search, so the filter has been
        // dropped.
        waitFor(() -> AdsFlowTest.titles(ads).equals(List.of("Samsung Galaxy A52", "Steel wardrobe")));
    }
}
