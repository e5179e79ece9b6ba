/*
 * Robolectric test of choosing a city and an area. The main screen's city action opens
 * AreaSelectionWizardActivity for a city, and that result makes main open the same activity again
 * for an area. The area result sets the application's city, saves the area and reloads the list
 * for them. The wizards are built from the recorded intents and their results fed back with
 * receiveResult, so no real activity switch happens. A second MainActivity then checks that the
 * choice survives a restart through UserPrefs.
 */
package com.android.bigolx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.bigolx.AppTestBase;
import com.android.bigolx.BigOlxApplication;
import com.android.bigolx.R;
import com.android.bigolx.ui.activities.AreaSelectionWizardActivity;
import com.android.bigolx.ui.activities.MainActivity;
import com.android.bigolx.ui.common.IntentConstants.RequestCode;
import com.android.bigolx.util.UserPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

/** Choosing the city and area from the main screen, saved and applied to the shown list. */
public class CityAreaTest extends AppTestBase {

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Builds every row as view type 0 and casts it to TextView, so the helper fits lists
            // whose rows are single text views. Binding each position by hand reads off-screen
            // rows too.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            names.add(((TextView) row.itemView).getText().toString());
        }
        return names;
    }

    /** Types into the wizard's search field and waits until the step lists the expected names. */
    private static void search(AreaSelectionWizardActivity wizard, String text, List<String> expected) {
        // The support SearchView's text box may not exist right after setup, hence the wait before
        // typing.
        waitFor(() -> wizard.findViewById(android.support.v7.appcompat.R.id.search_src_text) != null);
        ((TextView) wizard.findViewById(android.support.v7.appcompat.R.id.search_src_text)).setText(text);
        RecyclerView list = (RecyclerView) wizard.findViewById(R.id.my_recycler_view);
        // The wait repeats until the names equal the expected list exactly, order included.
        waitFor(() -> names(list).equals(expected));
    }

    @Test
    public void cityAndAreaAreChosenSavedAndTheListReloadedForThem() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView ads = (RecyclerView) main.findViewById(R.id.ads_recycler_view);
        waitFor(() -> ads.getAdapter().getItemCount() == 10);
        // With no saved city, the start asks for one; the city action asks again.
        assertEquals(RequestCode.SELECT_CITY_REQUEST_CODE, shadowOf(main).getNextStartedActivityForResult().requestCode);
        // The city action records a second start under the same request code.
        shadowOf(main).clickMenuItem(R.id.action_city);
        IntentForResult cityStep = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RequestCode.SELECT_CITY_REQUEST_CODE, cityStep.requestCode);

        AreaSelectionWizardActivity cities = Robolectric.buildActivity(AreaSelectionWizardActivity.class, cityStep.intent).setup().get();
        // The city step opens with a fixed list of five cities. Searching reaches cities beyond
        // it, as "pun" does.
        List<String> staticCities = List.of("Delhi", "Mumbai", "Bangalore", "Chennai", "Kolkata");
        assertEquals(staticCities, names((RecyclerView) cities.findViewById(R.id.my_recycler_view)));
        search(cities, "pun", List.of("Pune"));
        // Clearing the search brings back the fixed list.
        search(cities, "", staticCities);
        // "del" matches a name starting with a capital letter, so matching ignores case.
        search(cities, "del", List.of("Delhi"));
        ((RecyclerView) cities.findViewById(R.id.my_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // A tap on a city finishes the wizard at once.
        assertTrue(cities.isFinishing());

        // The wizard's own code and intent are passed back, and main's handling of them decides to
        // start the area step.
        shadowOf(main).receiveResult(cityStep.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        IntentForResult areaStep = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RequestCode.SELECT_AREA_REQUEST_CODE, areaStep.requestCode);
        // The same activity class serves the area step, and the request code tells main which
        // result it receives.
        assertEquals(AreaSelectionWizardActivity.class.getName(), areaStep.intent.getComponent().getClassName());

        AreaSelectionWizardActivity areas = Robolectric.buildActivity(AreaSelectionWizardActivity.class, areaStep.intent).setup().get();
        // The area step lists nothing until something is searched.
        assertEquals(List.of(), names((RecyclerView) areas.findViewById(R.id.my_recycler_view)));
        // Matching is by substring, so "a" hits all three areas.
        search(areas, "a", List.of("Dwarka", "Saket", "Karol Bagh"));
        search(areas, "", List.of());
        search(areas, "sak", List.of("Saket"));
        ((RecyclerView) areas.findViewById(R.id.my_recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();

        shadowOf(main).receiveResult(areaStep.intent, shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
        // The application's static city is set from the result.
        assertEquals("Delhi", BigOlxApplication.cityName);
        waitFor(() -> AdsFlowTest.titles(ads).equals(List.of("Maruti Swift VXi 2018", "Honda City ZX petrol", "Hyundai i20 Asta",
                "Hero Splendor Plus", "3 BHK independent house", "2 BHK flat with parking", "Field sales executive",
                "Samsung Galaxy S21 128GB", "Phone charger and cable set", "Queen size bed with mattress")));

        // Started again, the app keeps the city and doesn't ask for one.
        BigOlxApplication.cityName = "";
        // Main must restore the city from saved preferences, because the static field was just
        // cleared.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Delhi", BigOlxApplication.cityName);
        assertEquals("Saket", new UserPrefs(again).getUserArea());
        // No city prompt is started when a city is already saved.
        assertNull(shadowOf(again).getNextStartedActivityForResult());
    }
}
