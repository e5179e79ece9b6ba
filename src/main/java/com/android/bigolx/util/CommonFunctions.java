/*
 * Formats a timestamp string for display, and builds container views for the post-ad and filter
 * screens from category and sub category names. Each builder inflates the same base layout, clears
 * it and adds the field templates its branch chooses. Names match case-insensitively, and the
 * branches are tested in a fixed order, so the first match decides the result. The builders return
 * the container without attaching it to any parent, leaving placement to the caller.
 */
package com.android.bigolx.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.bigolx.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonFunctions {
	/**
	 * Turns text like "2015-03-07 10:20:30" into "07 Mar" (day and short month in the device
	 * locale), or returns null if there is no text or it does not match the input pattern.
	 */
	public static String getFormatedDate(String createdDate) {
		if (createdDate == null) {
			return null;
		}

		SimpleDateFormat mInputFormat = new SimpleDateFormat(
				"yyyy-MM-dd hh:mm:ss");
		String mDate = null;
		DateFormat mOutputFormat = new SimpleDateFormat("dd MMM",
				Locale.getDefault());
		try {
			Date mCreatedDate = mInputFormat.parse(createdDate);
			mDate = mOutputFormat.format(mCreatedDate);
		} catch (ParseException e) {
			e.printStackTrace();
			mDate = null;
		}
		return mDate;
	}

	// Builds the extra post-ad form fields that belong to the given category / sub category.
	public static View getLayoutIdForSubCategory(Context context,
			String catId, String subCatagoryId, String brand) {
		View childView = null;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		LinearLayout mainView = (LinearLayout) layoutInflater.inflate(R.layout.post_ad_final_template, null, false);
		// Clearing the base template keeps it only as a container, so the result holds just the
		// templates added below.
		mainView.removeAllViews();
		// Both ids must be non-null because equalsIgnoreCase is called on them. The sub category
		// lists are tested before the category, so catId "Jobs" with subCatagoryId "Car" gets the
		// vehicle template, not the jobs one.
		if(subCatagoryId.equalsIgnoreCase("Commercial Vehicles") || subCatagoryId.equalsIgnoreCase("Car") || subCatagoryId.equalsIgnoreCase("Motorcycles") || subCatagoryId.equalsIgnoreCase("Sports Bikes") || subCatagoryId.equalsIgnoreCase("Scooters"))
		{
			childView = layoutInflater.inflate(R.layout.template_postad_pyfm, null, false);
			// Commercial Vehicles shares the vehicle template but hides its model spinner; the
			// other four vehicle sub categories set it visible.
			if(subCatagoryId.equalsIgnoreCase("Commercial Vehicles"))
			{
				childView.findViewById(R.id.spinnerModel).setVisibility(View.GONE);
			}
			else{
				childView.findViewById(R.id.spinnerModel).setVisibility(View.VISIBLE);
			}
			mainView.addView(childView);
		}
		else if(subCatagoryId.equalsIgnoreCase("Education Courses & Classes") || subCatagoryId.equalsIgnoreCase("Services") || subCatagoryId.equalsIgnoreCase("Business Listings") || subCatagoryId.equalsIgnoreCase("Events & Entertainment"))
		{
			if(catId.equalsIgnoreCase("Packers & movers"))
			{
				
			}
		}
		else if(catId.equalsIgnoreCase("Jobs"))
		{
			childView = layoutInflater.inflate(R.layout.template_postad_jobs, null, false);
			mainView.addView(childView);
		}
		else if(subCatagoryId.equalsIgnoreCase("House for Sale") || subCatagoryId.equalsIgnoreCase("Flat for Rent") || subCatagoryId.equalsIgnoreCase("Flat For Sale") || subCatagoryId.equalsIgnoreCase("House Rent"))
		{
			childView = layoutInflater.inflate(R.layout.template_postad_realstate, null, false);
			mainView.addView(childView);
		}
		else if(subCatagoryId.equalsIgnoreCase("Commercial Space Offices & Shops") || subCatagoryId.equalsIgnoreCase("Land & Plots"))
		{
			childView = layoutInflater.inflate(R.layout.template_postad_price, null, false);
			View childView1 = layoutInflater.inflate(R.layout.template_postad_sqrft, null, false);
			// The price and area templates are added in that order, so the area fields follow the
			// price fields in the container.
			mainView.addView(childView);
			mainView.addView(childView1);
		}
		else if(subCatagoryId.equalsIgnoreCase("PG & Roommates"))
		{
			childView = layoutInflater.inflate(R.layout.template_postad_price, null, false);
			View childView1 = layoutInflater.inflate(R.layout.template_postad_furnished, null, false);
			mainView.addView(childView);
			mainView.addView(childView1);
		}
		else if(subCatagoryId.equalsIgnoreCase("Children Doctors") || subCatagoryId.equalsIgnoreCase("Hotels") || subCatagoryId.equalsIgnoreCase("Business promotions"))
		{
			
		}
		else
		{
			// Any sub category not named in the branches above gets a lone price field; for
			// example "Laptops" yields just template_postad_price.
			childView = layoutInflater.inflate(R.layout.template_postad_price, null, false);
			mainView.addView(childView);
		}
		return mainView;
	}
	/**
	 * Builds the search filter fields for a category name. The goods categories in the first list
	 * get a price-from/to range, and Cars, Bikes, Real Estate and Jobs get their own templates.
	 * Any other name, such as "Services", returns an empty container, and catId must be non-null.
	 */
	public static View getLayoutIdForFilter(Context context, String catId) {
		
		View childView = null;
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		LinearLayout mainView = (LinearLayout) layoutInflater.inflate(R.layout.post_ad_final_template, null, false);
		mainView.removeAllViews();
		if(catId.equalsIgnoreCase("Mobiles") || catId.equalsIgnoreCase("Pets") || catId.equalsIgnoreCase("Electrical & Hardware") || catId.equalsIgnoreCase("Electronics & Home Appliances") || catId.equalsIgnoreCase("Furniture")  || catId.equalsIgnoreCase("Packers & Movers") || catId.equalsIgnoreCase("Baby World") || catId.equalsIgnoreCase("Books") || catId.equalsIgnoreCase("Sports & Hobbies") || catId.equalsIgnoreCase("Fashions"))
		{
			childView = layoutInflater.inflate(R.layout.template_price_fromto, null, false);
			mainView.addView(childView);
		}
		else if(catId.equalsIgnoreCase("Cars") || catId.equalsIgnoreCase("Bikes"))
		{
			childView = layoutInflater.inflate(R.layout.template_cars, null, false);
			mainView.addView(childView);
		}
		else if(catId.equalsIgnoreCase("Real Estate"))
		{
			childView = layoutInflater.inflate(R.layout.template_realstate, null, false);
			mainView.addView(childView);
		}
		else if(catId.equalsIgnoreCase("Jobs"))
		{
			childView = layoutInflater.inflate(R.layout.template_jobs, null, false);
			mainView.addView(childView);
		}
		return mainView;
	}
}
