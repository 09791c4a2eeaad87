/*
 * Pops up a dialog listing the sub-products of a parent commodity and opens the Information screen
 * for the one tapped. newInstance puts the parent name in the "commodity_name" argument, and
 * onCreateView reads it back. For the soyabean, rapeseed and sunflower cases it adds clickable
 * TextViews to the list at runtime. Each tap builds an Information fragment whose "commodity_name"
 * is the sub-product with underscores, such as "Soyabean_Oil", passes it to the host's
 * replaceFragment and then dismisses the dialog. The host activity must be a NavigationDrawer,
 * since every listener casts getActivity() to it.
 */
package com.branevia.commodities.fragment;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branevia.commodities.R;
import com.branevia.commodities.view.NavigationDrawer;

public class ShowSubCategories extends DialogFragment {

    Bundle bundle;
    Context context;
    /**
     * Reused across the branches. In the sunflower case only subCategoryTxt is created, and the
     * other two stay null.
     */
    TextView subCategoryTxt;
    TextView subCategoryTxt1;
    TextView subCategoryTxt2;

    LinearLayout subcategoryList;
    /**
     * Android re-creates fragments through this no-argument constructor, so the name travels in
     * the arguments bundle set by newInstance rather than as a constructor parameter.
     */
    public ShowSubCategories(){

    }

    /**
     * Passing "RapeSeed" selects the rapeseed list, because onCreateView compares that exact
     * spelling.
     */
    public static ShowSubCategories newInstance(String commodityName) {

        ShowSubCategories yourDialogFragment = new ShowSubCategories();
        Bundle args = new Bundle();
        args.putString("commodity_name", commodityName);
        yourDialogFragment.setArguments(args);
        return yourDialogFragment;

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.popup_subcategories, container, false);
        context = getActivity();

        subcategoryList = (LinearLayout)view.findViewById(R.id.subcategory_list);
        bundle = this.getArguments();

            // With no arguments, or with a name that matches none of the branches, nothing is
            // added and the list stays as the layout defines it.
            if(bundle != null){
                // Exact, case-sensitive match: "Soyabean" gives the three soyabean rows, but
                // "soyabean" or "Soyabean Seed" gives none.
                if(bundle.get("commodity_name").equals("Soyabean")){
                    subCategoryTxt = new TextView(context);
                    subCategoryTxt.setText("Soyabean Seed");
                    // setPadding takes pixels, so the 25 px top and bottom spacing does not scale
                    // with screen density.
                    subCategoryTxt.setPadding(5,25,5,25);
                    subCategoryTxt.setTextColor(getResources().getColor(R.color.colorAccent));
                    subCategoryTxt1 = new TextView(context);
                    subCategoryTxt1.setText("Soyabean Oil");
                    subCategoryTxt1.setTextColor(getResources().getColor(R.color.colorAccent));
                    subCategoryTxt1.setPadding(5,25,5,25);
                    subCategoryTxt2 = new TextView(context);
                    subCategoryTxt2.setText("Soyabean Meal");
                    subCategoryTxt2.setTextColor(getResources().getColor(R.color.colorAccent));
                    subCategoryTxt2.setPadding(5,25,5,25);
                    subcategoryList.addView(subCategoryTxt);
                    subcategoryList.addView(subCategoryTxt1);
                    subcategoryList.addView(subCategoryTxt2);

                    subCategoryTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The name passed on is the underscore form, not the label shown: the
                            // row reading "Soyabean Seed" opens "Soyabean_Seed".
                            Fragment fragment = new Information();
                            Bundle args = new Bundle();
                            args.putString("commodity_name", "Soyabean_Seed");
                            fragment.setArguments(args);

                            ((NavigationDrawer) ShowSubCategories.this.getActivity()).replaceFragment(fragment);

                            // Dismissed after the replace so the dialog does not stay on top of
                            // the new screen.
                            ShowSubCategories.this.dismiss();
                        }
                    });

                    subCategoryTxt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Fragment fragment = new Information();
                            Bundle args = new Bundle();
                            args.putString("commodity_name", "Soyabean_Oil");
                            fragment.setArguments(args);

                            ((NavigationDrawer) ShowSubCategories.this.getActivity()).replaceFragment(fragment);
                            ShowSubCategories.this.dismiss();
                        }
                    });

                    subCategoryTxt2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Fragment fragment = new Information();
                            Bundle args = new Bundle();
                            args.putString("commodity_name", "Soyabean_Meal");
                            fragment.setArguments(args);

                            ((NavigationDrawer) ShowSubCategories.this.getActivity()).replaceFragment(fragment);
                            ShowSubCategories.this.dismiss();
                        }
                    });

                }else if(bundle.get("commodity_name").equals("RapeSeed")) {
                    // Reached only for the exact spelling "RapeSeed" with a capital S. The names
                    // it passes on are spelled "Rapeseed".
                    subCategoryTxt = new TextView(context);
                    subCategoryTxt.setText("Rapeseed");
                    subCategoryTxt.setPadding(5, 25, 5, 25);
                    subCategoryTxt.setTextColor(getResources().getColor(R.color.colorAccent));
                    subCategoryTxt1 = new TextView(context);
                    subCategoryTxt1.setText("Rapeseed Oil");
                    subCategoryTxt1.setPadding(5, 25, 5, 25);
                    subCategoryTxt1.setTextColor(getResources().getColor(R.color.colorAccent));
                    subCategoryTxt2 = new TextView(context);
                    subCategoryTxt2.setPadding(5, 25, 5, 25);
                    subCategoryTxt2.setText("Rapeseed Meal");
                    subCategoryTxt2.setTextColor(getResources().getColor(R.color.colorAccent));
                    subcategoryList.addView(subCategoryTxt);
                    subcategoryList.addView(subCategoryTxt1);
                    subcategoryList.addView(subCategoryTxt2);

                    subCategoryTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Fragment fragment = new Information();
                            Bundle args = new Bundle();
                            args.putString("commodity_name", "Rapeseed");
                            fragment.setArguments(args);

                            ((NavigationDrawer) ShowSubCategories.this.getActivity()).replaceFragment(fragment);
                            ShowSubCategories.this.dismiss();
                        }
                    });

                    subCategoryTxt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Fragment fragment = new Information();
                            Bundle args = new Bundle();
                            args.putString("commodity_name", "Rapeseed_Oil");
                            fragment.setArguments(args);

                            ((NavigationDrawer) ShowSubCategories.this.getActivity()).replaceFragment(fragment);
                            ShowSubCategories.this.dismiss();
                        }
                    });

                    subCategoryTxt2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Fragment fragment = new Information();
                            Bundle args = new Bundle();
                            args.putString("commodity_name", "Rapeseed_Meal");
                            fragment.setArguments(args);

                            ((NavigationDrawer) ShowSubCategories.this.getActivity()).replaceFragment(fragment);
                            ShowSubCategories.this.dismiss();
                        }
                    });
                }else if(bundle.getString("commodity_name").contains("Sunflower")){
                    // Unlike the first two branches, this one uses contains. Any name including
                    // "Sunflower", capitalised that way, gets the single Sunflower Oil row.
                    subCategoryTxt = new TextView(context);
                    subCategoryTxt.setText("Sunflower Oil");
                    subCategoryTxt.setPadding(5,25,5,25);
                    subCategoryTxt.setTextColor(getResources().getColor(R.color.colorAccent));
                    subcategoryList.addView(subCategoryTxt);

                    subCategoryTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Fragment fragment = new Information();
                            Bundle args = new Bundle();
                            // Sunflower_Oil is the only destination this dialog offers for
                            // sunflower names.
                            args.putString("commodity_name", "Sunflower_Oil");
                            fragment.setArguments(args);

                            ((NavigationDrawer) ShowSubCategories.this.getActivity()).replaceFragment(fragment);
                            ShowSubCategories.this.dismiss();
                        }
                    });
                }
            }
        // Returned whether or not any row was added.
        return view;
    }
}
