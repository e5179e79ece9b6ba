/*
 * Robolectric tests of CommonFunctions' view builders and date formatter. getLayoutIdForFilter
 * returns the filter inputs for a category, and getLayoutIdForSubCategory returns the ad-posting
 * inputs for a subcategory. Both results are checked by the ids they hold and, in some cases, by
 * their child count. holds states each case's present and absent ids in one call.
 */
package com.android.bigolx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.bigolx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The field templates that a category or subcategory gets, and the list's date format. */
@RunWith(RobolectricTestRunner.class)
public class CommonFunctionsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Asserts which of the ids the view holds: those listed before null, and not those after it. */
    private static void holds(View view, Integer... ids) {
        // Ids before the null separator must be found and ids after it must not. The id's number
        // is the failure message.
        boolean present = true;
        for (Integer id : ids) {
            if (id == null) {
                present = false;
            } else {
                assertEquals(String.valueOf(id), present, view.findViewById(id) != null);
            }
        }
    }

    private View subcategory(String category, String subcategory) {
        // The last argument is an empty string in every case here.
        return CommonFunctions.getLayoutIdForSubCategory(context, category, subcategory, "");
    }

    @Test
    public void filterFieldsFollowTheCategory() {
        holds(CommonFunctions.getLayoutIdForFilter(context, "Mobiles"), R.id.edtFromPrice, R.id.edtToPrice, null, R.id.edtFromKms);
        // Lower-case "cars" still gets the car fields, so the category match ignores case.
        holds(CommonFunctions.getLayoutIdForFilter(context, "cars"), R.id.edtFromPrice, R.id.edtFromKms, R.id.edtToKms,
                R.id.edtFuel, R.id.edtFromYear, R.id.edtToYear, null, R.id.edtFromArea);
        holds(CommonFunctions.getLayoutIdForFilter(context, "Real Estate"), R.id.edtFromPrice, R.id.edtFromArea, R.id.edtToArea,
                R.id.edtFurnished, R.id.edtRooms, null, R.id.edtFromKms);
        holds(CommonFunctions.getLayoutIdForFilter(context, "Jobs"), R.id.edtFromSalary, R.id.edtToSalary, R.id.edtSalaryPeriod,
                R.id.edtPosition, null, R.id.edtFromPrice);
        // An unknown category gives an empty container rather than null.
        assertEquals(0, ((ViewGroup) CommonFunctions.getLayoutIdForFilter(context, "Other")).getChildCount());
    }

    @Test
    public void postAdFieldsFollowTheSubcategory() {
        View car = subcategory("Cars", "Car");
        holds(car, R.id.edtPrice, R.id.edtYear, R.id.edtFuel, R.id.edtKms, R.id.spinnerModel);
        // The model spinner is visible for cars but set to GONE for commercial vehicles, not
        // removed from the layout.
        assertEquals(View.VISIBLE, car.findViewById(R.id.spinnerModel).getVisibility());
        assertEquals(View.GONE, subcategory("Cars", "Commercial Vehicles").findViewById(R.id.spinnerModel).getVisibility());
        holds(subcategory("Jobs", "Sales"), R.id.edtFromSalary, R.id.edtPosition, null, R.id.edtPrice);
        holds(subcategory("Real Estate", "Flat for Rent"), R.id.edtPrice, R.id.edtRooms, R.id.edtFurnished, R.id.edtSqft);

        ViewGroup plots = (ViewGroup) subcategory("Real Estate", "Land & Plots");
        // Two children, a price block and a square-feet block, each found by its own child index.
        assertEquals(2, plots.getChildCount());
        assertNotNull(plots.getChildAt(0).findViewById(R.id.edtPrice));
        assertNotNull(plots.getChildAt(1).findViewById(R.id.edtSqft));
        ViewGroup rooms = (ViewGroup) subcategory("Real Estate", "PG & Roommates");
        assertEquals(2, rooms.getChildCount());
        assertNotNull(rooms.getChildAt(0).findViewById(R.id.edtPrice));
        assertNotNull(rooms.getChildAt(1).findViewById(R.id.edtFurnished));

        ViewGroup other = (ViewGroup) subcategory("Mobiles", "Mobile Phones");
        // A subcategory without fields of its own gets only the price block.
        assertEquals(1, other.getChildCount());
        holds(other, R.id.edtPrice, null, R.id.edtSqft, R.id.spinnerModel);
        // Services get no inputs at all.
        assertEquals(0, ((ViewGroup) subcategory("Services", "Services")).getChildCount());
    }

    @Test
    public void datesShowDayAndMonthOrNothing() {
        assertEquals("07 Mar", CommonFunctions.getFormatedDate("2015-03-07 10:20:30"));
        // Unparseable text gives null rather than throwing.
        assertNull(CommonFunctions.getFormatedDate("yesterday"));
    }
}
