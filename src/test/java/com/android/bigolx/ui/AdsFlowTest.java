/*
 * Robolectric tests of the main screen's ad list and the ad detail fragment. They cover paging
 * when the list reaches its end, rebinding a reused row, the detail's fields and image pager, the
 * call and chat actions, and leaving a detail before its data arrives. Each test builds its own
 * MainActivity into the shared activity field. Each test waits on conditions through waitFor,
 * because loading finishes later than the calls that start it. The helpers read the screen back by
 * binding rows by hand, so assertions see the text a user would see, including rows outside the
 * visible window.
 */
package com.android.bigolx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.bigolx.AppTestBase;
import com.android.bigolx.R;
import com.android.bigolx.api.model.response.ads.AdsListCellData;
import com.android.bigolx.ui.activities.MainActivity;
import com.android.bigolx.ui.adapter.AdsRecyclerAdapter;
import com.android.bigolx.ui.fragments.AdsDetailViewFragment;
import com.android.bigolx.ui.fragments.AdsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The deal of the day from the start: paging, an ad's detail, call and chat. */
public class AdsFlowTest extends AppTestBase {

    /**
     * Assigned at the start of each test; openDetail reads it.
     */
    private MainActivity activity;

    /**
     * Casts whatever view has the id to TextView. An id of another view type fails with
     * ClassCastException, and an id missing from root fails with NullPointerException, so callers
     * pass only ids known to be TextViews in that layout.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The titles the list's rows show, in order. */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Makes a fresh holder of the position's own view type for every index instead of
            // using on-screen rows. Rows past the visible window are read too, and the
            // RecyclerView's own children are left untouched.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            // A row without a title view is recorded as the marker instead of failing in text. A
            // list of ten ads plus a loading footer would therefore read as ten titles and one
            // marker.
            titles.add(row.itemView.findViewById(R.id.txt_ads_title) == null ? "<progress>" : text(row.itemView, R.id.txt_ads_title));
        }
        return titles;
    }

    /** The detail's extra-field rows as KEY=value, sorted (their order isn't fixed). */
    private static List<String> extraRows(View detail) {
        ListView fields = (ListView) detail.findViewById(R.id.dynamicFieldsListView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < fields.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a new row for each position, so every
            // key/value pair is read from its own view.
            View row = fields.getAdapter().getView(i, null, fields);
            rows.add(text(row, R.id.txtKey) + "=" + text(row, R.id.txtValue));
        }
        // A null comparator sorts by natural String order, so expected lists are written
        // alphabetically, with BRAND before FUEL before KMS DRIVEN.
        rows.sort(null);
        return rows;
    }

    private View openDetail(String adId) {
        activity.replaceFragment(AdsDetailViewFragment.newInstance(adId), true);
        // Waits until the latest dialog, the one the detail showed while loading, is hidden. That
        // dialog must exist by then, or the condition throws.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Returns the container rather than the fragment's view, so lookups reach whichever
        // fragment ended up there.
        return activity.findViewById(R.id.fragment_container);
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.ads_recycler_view);
        // The first page holds ten ads. Waiting on the exact count avoids reading the list while
        // it is empty or shows only a loading row.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Maruti Swift VXi 2018", titles(list).get(0));

        // Bringing the last row of page one into view starts the next page's request, after which
        // the count reaches 20.
        list.scrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        List<String> titles = titles(list);
        assertEquals("KTM Duke 390 sports bike", titles.get(9));
        assertEquals("3 BHK independent house", titles.get(10));
        // Twenty distinct titles show that page two was appended rather than page one repeated.
        assertEquals(20, titles.stream().distinct().count());
    }

    @Test
    public void aReusedRowShowsNoOlderDateAndAnAdWithoutImagePathBinds() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // The first ad has a date and an area, and the second has neither, so one holder bound to
        // both shows whether old text survives a rebind.
        AdsListCellData dated = new AdsListCellData();
        dated.setBigolx_ad_date("2026-12-15 10:00:00");
        dated.setUser_area("Dwarka");
        AdsListCellData bare = new AdsListCellData();
        // The second ad's image path is empty, so its bind also covers the empty-path case.
        bare.setBigolx_ad_userimage1("");
        // Built directly over the two ads, outside the screen's own list and without a third
        // argument.
        AdsRecyclerAdapter adapter = new AdsRecyclerAdapter(List.of(dated, bare), activity, null);
        // A single holder is created once and then rebound to position 0 and position 1.
        RecyclerView.ViewHolder row = adapter.createViewHolder((RecyclerView) activity.findViewById(R.id.ads_recycler_view), 1);
        adapter.bindViewHolder(row, 0);
        // The address line joins the ad date's day and month with the user's area.
        assertEquals("15 Dec in Dwarka", text(row.itemView, R.id.txt_ads_address));
        adapter.bindViewHolder(row, 1);
        // Empty, not the previous ad's text, so the reused holder has been cleared.
        assertEquals("", text(row.itemView, R.id.txt_ads_address));
    }

    @Test
    public void leavingTheDetailBeforeItsReplyKeepsTheAppRunning() {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.replaceFragment(AdsDetailViewFragment.newInstance("BX1001"), true);
        // Runs the replace now, so the fragment has started and shown its dialog before the dialog
        // is captured.
        activity.getSupportFragmentManager().executePendingTransactions();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Back is pressed while the detail's request is still pending. The test passes only if the
        // late reply crashes nothing and the dialog ends up hidden.
        activity.onBackPressed();
        waitFor(() -> !progress.isShowing());
        // The pop has put the list fragment back in the container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AdsFragment);
    }

    @Test
    public void tappingAnAdShowsItsDetailAndBackReturnsToTheList() {
        activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.ads_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The id text is filled only when the detail reply is bound, so non-empty text marks a
        // finished load. The null check covers the time before the fragment's view exists.
        waitFor(() -> activity.findViewById(R.id.txt_ads_id) != null && !text(activity.getWindow().getDecorView(), R.id.txt_ads_id).isEmpty());

        View detail = activity.findViewById(R.id.fragment_container);
        assertEquals("Maruti Swift VXi 2018", text(detail, R.id.txt_ads_title));
        assertEquals("₹ 450000", text(detail, R.id.txt_ads_price));
        assertEquals("Ravi", text(detail, R.id.txtName));
        assertEquals("9810000001", text(detail, R.id.txtPhone));
        assertEquals("15 Dec in Dwarka", text(detail, R.id.txt_ads_address));
        assertEquals("Single owner, serviced at the dealer.", text(detail, R.id.txt_ads_desc));
        assertEquals("BX1001", text(detail, R.id.txt_ads_id));
        assertEquals(List.of("BRAND=Maruti", "FUEL=Petrol", "KMS DRIVEN=42000", "MODEL=Swift", "YEAR=2018"), extraRows(detail));

        ViewPager pager = (ViewPager) detail.findViewById(R.id.pager);
        // This ad has two images, with one pager page each.
        assertEquals(2, pager.getAdapter().getCount());
        // Child 0 is the image view of the page that is shown. Waiting for a BitmapDrawable means
        // the image has been decoded and set.
        waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        // getPixel returns an ARGB int, so the shown bitmap must be the exact image served for
        // this ad.
        assertEquals(0xFFD32F2F, ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap().getPixel(0, 0));

        activity.onBackPressed();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AdsFragment);
    }

    @Test
    public void aPropertyShowsItsSquareFeetAndNoAreaRow() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // As with the car ad, the keys come back in upper case and sorted.
        assertEquals(List.of("FURNISHED=Semi-furnished", "SQUARE FEET=1800", "TOTAL ROOMS=3"), extraRows(openDetail("BX1011")));
    }

    @Test
    public void callDialsThePhoneAndChatGoesToWhatsAppOnlyWhenInstalled() {
        activity = Robolectric.setupActivity(MainActivity.class);
        View detail = openDetail("BX1001");
        detail.findViewById(R.id.imgBtnCall).performClick();
        // The call button starts ACTION_CALL with a tel: URI built from the ad's phone number.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9810000001", call.getDataString());

        // Drops any recorded starts, so the null check below reflects only the chat click.
        shadowOf(activity).clearNextStartedActivities();
        detail.findViewById(R.id.imgBtnChat).performClick();
        // While the chat package is not installed, the chat click starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registers the chat package with the shadow package manager, so the app's installed check
        // now passes.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        detail.findViewById(R.id.imgBtnChat).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent in EXTRA_INTENT, which holds the SENDTO action, the
        // smsto: URI and the pinned package.
        Intent chat = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, chat.getAction());
        assertEquals("smsto:9810000001", chat.getDataString());
        assertEquals("com.whatsapp", chat.getPackage());
    }

    @Test
    public void anAdWithoutPhoneHidesCallAndAnUnknownAdLeavesTheDetailEmpty() {
        activity = Robolectric.setupActivity(MainActivity.class);
        // An ad without a phone number hides the call button as GONE, so the button also takes no
        // space.
        assertEquals(View.GONE, openDetail("BX1024").findViewById(R.id.imgBtnCall).getVisibility());

        // Keeps the previous dialog so that the next one can be told apart from it.
        Dialog progress = ShadowDialog.getLatestDialog();
        View unknown = openDetail("BX9999");
        assertNotNull(ShadowDialog.getLatestDialog());
        // A new dialog instance shows the unknown id also started a load, and its hidden state
        // shows the failed reply still dismissed it.
        assertTrue(ShadowDialog.getLatestDialog() != progress);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Nothing is bound for an unknown id, so the fields keep empty text.
        assertEquals("", text(unknown, R.id.txt_ads_title));
        assertEquals("", text(unknown, R.id.txt_ads_id));
    }
}
