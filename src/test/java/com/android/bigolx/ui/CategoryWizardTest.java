/*
 * Robolectric tests of the category wizard opened from the main screen. They cover picking a
 * category, a subcategory and a brand, the result intent and the static ids the wizard leaves, and
 * the ad list that main loads for the result. They also cover leaving the wizard mid-way and a
 * failed brand load. openWizard keeps the main activity, the recorded start and the wizard's
 * controller in fields, so showResult can return the result to main and a test can drive the
 * wizard's lifecycle. pick and result are static so that FilterTest can drive its own wizard with
 * them.
 */
package com.android.bigolx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.bigolx.AppTestBase;
import com.android.bigolx.R;
import com.android.bigolx.ui.activities.CategorySelectionWizardActivity;
import com.android.bigolx.ui.activities.MainActivity;
import com.android.bigolx.ui.common.IntentConstants.RequestCode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The category wizard's steps and results, and the lists that its choice opens. */
public class CategoryWizardTest extends AppTestBase {

    private MainActivity main;
    /**
     * Kept so that showResult can hand the result back against the same intent, which is how
     * receiveResult finds the request code.
     */
    private IntentForResult started;
    /**
     * Kept so a test can take the wizard through pause, stop and destroy after setup.
     */
    private ActivityController<CategorySelectionWizardActivity> wizardScreen;

    /** Opens the wizard from the main screen's action. */
    private CategorySelectionWizardActivity openWizard() {
        main = Robolectric.setupActivity(MainActivity.class);
        // Drops the starts made at launch, such as the city prompt, so the next recorded start is
        // the wizard's.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).clickMenuItem(R.id.action_category);
        started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RequestCode.SELECT_CATEGORY_REQUEST_CODE, started.requestCode);
        wizardScreen = Robolectric.buildActivity(CategorySelectionWizardActivity.class, started.intent);
        // setup takes the activity through create, start and resume, so the first step is live
        // when it is returned.
        return wizardScreen.setup().get();
    }

    /** Waits for the step's list to show the name, and picks it. */
    static void pick(CategorySelectionWizardActivity wizard, String name) {
        // The whole search runs inside the wait, since each step's list is replaced and filled
        // later. The null checks cover the moments between steps.
        waitFor(() -> {
            RecyclerView list = (RecyclerView) wizard.findViewById(R.id.my_recycler_view);
            for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                // Only laid-out rows have holders, so the name must be among the rows on screen.
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                // Compares the whole row text, case included, so a pick of "Car" never clicks
                // "Cars".
                if (row != null && ((TextView) row.itemView).getText().toString().equals(name)) {
                    row.itemView.performClick();
                    // Returning true ends the wait after one click, so each pick clicks once.
                    return true;
                }
            }
            return false;
        });
    }

    private static Intent result(CategorySelectionWizardActivity wizard) {
        // The result is read only after the wizard is finishing.
        waitFor(wizard::isFinishing);
        // The wizard must finish with code 201, the same code that showResult passes on to main.
        assertEquals(201, shadowOf(wizard).getResultCode());
        return shadowOf(wizard).getResultIntent();
    }

    private RecyclerView showResult(CategorySelectionWizardActivity wizard, int count) {
        // Delivers the wizard's result to main as if the wizard had returned, then waits for the
        // list to hold exactly count rows.
        shadowOf(main).receiveResult(started.intent, 201, result(wizard));
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.ads_recycler_view)).getAdapter().getItemCount() == count);
        return (RecyclerView) main.findViewById(R.id.ads_recycler_view);
    }

    @Test
    public void categorySubcategoryAndBrandOpenTheSubcategorysAds() {
        CategorySelectionWizardActivity wizard = openWizard();
        pick(wizard, "Cars");
        pick(wizard, "Car");
        pick(wizard, "Honda");
        Intent result = result(wizard);
        assertEquals("Cars", result.getStringExtra("key_category_name"));
        assertEquals("Car", result.getStringExtra("key_subcategory_name"));
        assertEquals("Honda", result.getStringExtra("key_brand_name"));
        // The chosen ids also land in static fields, which are read here after the wizard has
        // finished.
        assertEquals("1", CategorySelectionWizardActivity.sCategoryId);
        assertEquals("11", CategorySelectionWizardActivity.sSubCategoryId);
        assertEquals("103", CategorySelectionWizardActivity.sBrandId);

        RecyclerView ads = showResult(wizard, 7);
        assertEquals(List.of("Maruti Swift VXi 2018", "Hyundai Creta SX diesel", "Honda City ZX petrol", "Maruti Alto 800 LXi",
                "Hyundai i20 Asta", "Maruti Swift Dzire", "Honda Amaze petrol"), AdsFlowTest.titles(ads));
        main.onBackPressed();
        // Back from the filtered list brings back the unfiltered first page of ten.
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.ads_recycler_view)).getAdapter().getItemCount() == 10);
    }

    @Test
    public void theWholeCategoryHasNoBrandsAndOpensAllTheCategorysAds() {
        CategorySelectionWizardActivity wizard = openWizard();
        pick(wizard, "Cars");
        pick(wizard, "All Cars");
        Intent result = result(wizard);
        assertEquals("Cars", result.getStringExtra("key_category_name"));
        assertEquals("All Cars", result.getStringExtra("key_subcategory_name"));
        // With no brand step for the whole category, the brand extra is an empty string, not
        // missing.
        assertEquals("", result.getStringExtra("key_brand_name"));
        // The whole category leaves the subcategory id empty, which widens the list to every
        // subcategory.
        assertEquals("", CategorySelectionWizardActivity.sSubCategoryId);

        // The whole-category list holds eight ads, including ones outside the earlier subcategory.
        assertTrue(AdsFlowTest.titles(showResult(wizard, 8)).contains("Tata Ace mini truck"));
    }

    @Test
    public void leavingBeforeTheBrandsComeFinishesNothing() {
        CategorySelectionWizardActivity wizard = openWizard();
        pick(wizard, "Cars");
        pick(wizard, "All Cars");
        // Runs the pending step change now, so the brand load's dialog is up before it is
        // captured.
        wizard.getSupportFragmentManager().executePendingTransactions();
        Dialog progress = ShadowDialog.getLatestDialog();
        wizard.finish();
        // Finishing and destroying the wizard while the brand request is pending means the late
        // reply arrives to a dead activity.
        wizardScreen.pause().stop().destroy();
        waitFor(() -> !progress.isShowing());
        // RESULT_CANCELED is the code when none was set, so the late reply set no result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wizard).getResultCode());
    }

    @Test
    public void aFailedBrandLoadFinishesWithTheNamesChosen() {
        CategorySelectionWizardActivity wizard = openWizard();
        pick(wizard, "Mobiles");
        // Three subcategories listed means the category request finished before the next request
        // is made to fail.
        waitFor(() -> ((RecyclerView) wizard.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount() == 3);
        System.setProperty("https.proxyPort", "1"); // the backend is gone
        pick(wizard, "Mobile Phones");
        Intent result = result(wizard);
        assertEquals("Mobiles", result.getStringExtra("key_category_name"));
        assertEquals("Mobile Phones", result.getStringExtra("key_subcategory_name"));
        // A failed brand load still finishes the wizard, with the names chosen so far and an empty
        // brand.
        assertEquals("", result.getStringExtra("key_brand_name"));
    }
}
