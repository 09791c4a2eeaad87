/*
 * Builds one commodity price table as an Android fragment. onCreateView inflates the layout and
 * reads two static selections held by other classes: the commodity in Information.currentCommodity
 * and the table kind in Prices.currentTable. It sets a title and the commodity name, then calls
 * exactly one builder method, which fills the TableLayout in code. Each builder puts a bold header
 * row at index 0, then either a single "No data to display" row at index 1 or one row per list
 * entry at indexes 1 to n, in list order. The builders rely on the context, params and view fields
 * that onCreateView assigns first.
 */
package com.branevia.commodities.fragment;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.branevia.commodities.R;
import com.branevia.commodities.model.CBOTFutures;
import com.branevia.commodities.model.CrushMargins;
import com.branevia.commodities.model.ExportCalculations;
import com.branevia.commodities.model.ImportCalculations;
import com.branevia.commodities.model.InternationalPrices;
import com.branevia.commodities.model.NCDEXFutures;
import com.branevia.commodities.model.NCDEXSpots;
import com.branevia.commodities.model.SpotPrices;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Fragment whose fields point at the views of the most recently inflated layout; each onCreateView
 * call reassigns them before any builder runs, so builders always write into the view being
 * returned.
 */
public class CommodityTable extends Fragment {

    /**
     * Target of every builder; rows go in by explicit index, so the header must be inserted at 0
     * before any data row is added at 1 and up.
     */
    TableLayout commodityTable;
    /**
     * Shows the selected commodity's name, with underscores turned into spaces, in every case of
     * the switch.
     */
    TextView commodityName;
    /**
     * Set first to an undated title in onCreateView; most builders later overwrite it with a
     * version that ends in an "As on:" date.
     */
    TextView tableTitle;
    /**
     * The hosting activity, used to construct every row and cell and to load the two cell
     * background drawables; builders assume onCreateView has already set it.
     */
    Context context;
    /**
     * A single LayoutParams instance shared by every cell of every row. Width wraps content,
     * height matches the row, and weight 1 lets cells split the row's leftover width evenly;
     * editing it would change all cells at once.
     */
    private TableRow.LayoutParams params;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_main_price, container, false);
        // The fragment is attached while onCreateView runs, so the activity obtained here is
        // available to every builder called below.
        context = getActivity();
        commodityTable = (TableLayout) view.findViewById(R.id.CommodityTable);
        commodityName = (TextView) view.findViewById(R.id.commodityName);
        tableTitle = (TextView) view.findViewById(R.id.tableTitle);
        // TableRow params
        params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT, 1f);
        // With no selected commodity nothing is built: the table stays as inflated, and the title
        // and name keep their layout text. The builders dereference currentCommodity with no check
        // of their own, so this guard is what protects them.
        if (Information.currentCommodity != null) {
            // Every case follows the same steps: set an undated title, show the name (FOO_BAR
            // shows as FOO BAR), then call the matching builder, which may replace the title. A
            // table kind with no case here leaves the table empty.
            switch (Prices.currentTable) {
                case NcdexFutures: {
                    // Kept only when the futures list is empty; otherwise CreateNcdexFutures
                    // rewrites it with an entry's date.
                    tableTitle.setText("NCDEX FUTURES \n(in INR/Qtl.)");
                    commodityName.setText(Information.currentCommodity.name.replace("_"," "));
                    CreateNcdexFutures();
                    break;
                }
                case NcdexSpot: {
                    // Always replaced, because CreateNcdexSpot writes its own title with a date
                    // whether or not the list has entries.
                    tableTitle.setText("NCDEX SPOT \n(in INR/Qtl.)");
                    commodityName.setText(Information.currentCommodity.name.replace("_"," "));
                    CreateNcdexSpot();
                    break;
                }
                case SpotPrices: {
                    // SpotPrices() always overwrites this with a title that ends in the first
                    // entry's date, or today's date for an empty list.
                    tableTitle.setText("INDIAN MARKET PRICES \n(in INR/Qtl.)");
                    commodityName.setText(Information.currentCommodity.name.replace("_"," "));
                    SpotPrices();
                    break;
                }
                case International: {
                    // Survives only when internationalPrices is empty; International() otherwise
                    // appends an entry's date.
                    tableTitle.setText("INTERNATIONAL PRICES \n(USD/MT)");
                    commodityName.setText(Information.currentCommodity.name.replace("_"," "));
                    International();
                    break;
                }
                case CbotFutures: {
                    // Same pattern: CbotFutures() keeps this text for an empty list and adds an
                    // "As on:" line otherwise.
                    tableTitle.setText("CBOT FUTURES");
                    commodityName.setText(Information.currentCommodity.name.replace("_"," "));
                    CbotFutures();
                    break;
                }
                case CrushMargins: {
                    // CrushMargins() always replaces this with a title that adds a unit line and a
                    // date.
                    tableTitle.setText("CRUSH MARGINS");
                    commodityName.setText(Information.currentCommodity.name.replace("_"," "));
                    CrushMargins();
                    break;
                }
                case ImportCalc: {
                    // ImportCalc() keeps this only for an empty list.
                    tableTitle.setText("IMPORT PARITY");
                    commodityName.setText(Information.currentCommodity.name.replace("_"," "));
                    ImportCalc();
                    break;
                }
                case ExportCalc: {
                    // ExportCalc() keeps this only for an empty list.
                    tableTitle.setText("EXPORT PARITY");
                    commodityName.setText(Information.currentCommodity.name.replace("_"," "));
                    ExportCalc();
                    break;
                }
            }
        }
        // Returned with its table already filled, because every builder runs synchronously inside
        // this call.
        return view;
    }

    /**
     * Builds a four-column futures table of month, current, previous-day and weekly prices. Three
     * header labels come from string resources and one is literal. Only the current price is
     * regrouped as a number. The daily and weekly values appear exactly as received.
     */
    public void CreateNcdexFutures() {
        // count doubles as the insertion index. The header goes in at 0, and count is incremented
        // before each data row is added, so list entry k (counting from 0) lands at index k+1.
        int count = 0;
        TableRow row = new TableRow(context);
        TextView month = new TextView(context);
        month.setText(R.string.month_title);
        month.setTypeface(null, Typeface.BOLD);
        month.setLayoutParams(params);
        month.setTextColor(Color.WHITE);
        // All cells, in the header and in data rows, use the same 10-pixel padding on every side,
        // which keeps the columns lined up.
        month.setPadding(10, 10, 10, 10);
        month.setGravity(Gravity.CENTER);
        // cell_shape is the header background; data cells use cell_shape_row, which sets the
        // header apart from the body.
        month.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView current = new TextView(context);
        current.setText(R.string.last_title);
        current.setTextColor(Color.WHITE);
        current.setTypeface(null, Typeface.BOLD);
        current.setLayoutParams(params);
        current.setPadding(10, 10, 10, 10);
        current.setGravity(Gravity.CENTER);
        current.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView yesterday = new TextView(context);
        yesterday.setText("Previous Date");
        yesterday.setTypeface(null, Typeface.BOLD);
        yesterday.setLayoutParams(params);
        yesterday.setTextColor(Color.WHITE);
        yesterday.setPadding(10, 10, 10, 10);
        yesterday.setGravity(Gravity.CENTER);
        yesterday.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView week = new TextView(context);
        week.setText(R.string.weekly_title);
        week.setTypeface(null, Typeface.BOLD);
        week.setLayoutParams(params);
        week.setPadding(10, 10, 10, 10);
        week.setTextColor(Color.WHITE);
        week.setGravity(Gravity.CENTER);
        week.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        row.addView(month);
        row.addView(current);
        row.addView(yesterday);
        row.addView(week);
        // Inserted at index 0 before any data row, so the data rows can be added at 1, 2, and so
        // on without pushing the header down.
        commodityTable.addView(row, count);
        // For an empty list, one placeholder row sits under the header, and the title keeps the
        // undated text from onCreateView.
        if (Information.currentCommodity.ncdexFutures.size() == 0) {
            TableRow emRow = new TableRow(context);
            TextView empty = new TextView(context);
            empty.setText("No data to display");
            empty.setLayoutParams(params);
            empty.setPadding(10, 10, 10, 10);
            empty.setGravity(Gravity.CENTER);
            empty.setTextSize(16);
            empty.setTextColor(Color.WHITE);
            empty.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
            emRow.addView(empty);
            // Index 1 is the slot directly under the header that was just inserted at 0.
            commodityTable.addView(emRow, 1);
        } else {
            for (NCDEXFutures futures : Information.currentCommodity.ncdexFutures) {
                // count is 0 for the first entry and 1 for the second, so the title is written
                // twice when the list has two or more entries. It ends up showing the second
                // entry's date. From the third entry on, the title is left alone. With a single
                // entry it shows that entry's date.
                if (count <= 1) {
                    tableTitle.setText("NCDEX FUTURES \n(in INR/Qtl.)" + "\nAs on: " + futures.date);
                }
                count++;
                TableRow tr = new TableRow(context);
                // The row spans the table width and wraps its height; the cells inside it use the
                // shared params.
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                TextView monthCell = new TextView(context);
                monthCell.setText(futures.month);
                monthCell.setLayoutParams(params);
                monthCell.setGravity(Gravity.LEFT);
                monthCell.setPadding(10, 10, 10, 10);
                monthCell.setTextColor(Color.WHITE);
                monthCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                TextView currentCell = new TextView(context);
                // A price longer than two characters is treated as a number: it is parsed, then
                // printed with English grouping and at most three fraction digits. So "45230.75"
                // shows as 45,230.75 and "1234.5678" as 1,234.568. Two characters or fewer, such
                // as "NA" or "0", are shown unchanged. A longer value that is not numeric makes
                // parseDouble throw NumberFormatException, and nothing in this method catches it.
                if (futures.current_price.length() > 2) {
                    double d = Double.parseDouble(futures.current_price);
                    // Locale.ENGLISH fixes the separators to comma groups and a dot decimal,
                    // whatever the device locale is.
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    currentCell.setText(value);
                } else {
                    currentCell.setText(futures.current_price);
                }
                currentCell.setLayoutParams(params);
                currentCell.setPadding(10, 10, 10, 10);
                currentCell.setGravity(Gravity.LEFT);
                currentCell.setTextColor(Color.WHITE);
                currentCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                TextView yesterdayCell = new TextView(context);
                // The previous-day and weekly prices skip the number formatting, so whatever text
                // the entry holds is shown as is.
                yesterdayCell.setText(futures.daily_price);
                yesterdayCell.setLayoutParams(params);
                yesterdayCell.setPadding(10, 10, 10, 10);
                yesterdayCell.setGravity(Gravity.LEFT);
                yesterdayCell.setTextColor(Color.WHITE);
                yesterdayCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                TextView weekCell = new TextView(context);
                weekCell.setText(futures.weekly_price);
                // Only the weekly column is right-aligned; the other data cells in this table
                // align left.
                weekCell.setGravity(Gravity.RIGHT);
                weekCell.setPadding(10, 10, 10, 10);
                weekCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                weekCell.setLayoutParams(params);
                weekCell.setTextColor(Color.WHITE);
                tr.addView(monthCell);
                tr.addView(currentCell);
                tr.addView(yesterdayCell);
                tr.addView(weekCell);
                // count was incremented above, so the first entry goes to index 1, directly under
                // the header, and later entries follow in list order.
                commodityTable.addView(tr, count);
            }
        }
    }

    /**
     * Builds a three-column spot table of location, current price and previous-day price. The
     * middle header shows the date of the first entry rather than a label, or today's date when
     * the list is empty, and the title repeats that text.
     */
    public void CreateNcdexSpot() {
        int count = 0;
        TableRow row = new TableRow(context);
        TextView location = new TextView(context);
        location.setText("Location");
        location.setTypeface(null, Typeface.BOLD);
        location.setLayoutParams(params);
        location.setPadding(10, 10, 10, 10);
        location.setGravity(Gravity.CENTER);
        location.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView current = new TextView(context);
        // Only the first entry's date is used, so the dates of later entries never appear in the
        // header.
        if (Information.currentCommodity.ncdexSpots.size() >= 1) {
            current.setText(Information.currentCommodity.ncdexSpots.get(0).date);
        } else {
            // dd/MM/yyyy follows the device's default time zone. For example, the fifth day of the
            // third month shows as 05/03 followed by the four-digit year.
            DateFormat formatdate = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            current.setText(formatdate.format(date));
        }
        // Reads back the text just put on the header cell, so the title and the header always show
        // the same date. Unlike the futures table, the title is dated even when the list is empty.
        tableTitle.setText("NCDEX SPOT PRICES" + "\n(in INR/Qtl.)" + "\nAs on: " + current.getText());
        current.setLayoutParams(params);
        current.setPadding(10, 10, 10, 10);
        current.setGravity(Gravity.CENTER);
        current.setTypeface(null, Typeface.BOLD);
        current.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView daily = new TextView(context);
        if (Information.currentCommodity.ncdexSpots.size() != 0) {
            daily.setText(Information.currentCommodity.ncdexSpots.get(0).daily_date);
        } else {
            DateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            daily.setText(formatDate.format(date));
        }
        daily.setText("Previous Date");
        // This header gets a smaller text size of 11; the other two headers keep the default size.
        daily.setTextSize(11);
        daily.setTypeface(null, Typeface.BOLD);
        daily.setLayoutParams(params);
        daily.setPadding(10, 10, 10, 10);
        daily.setGravity(Gravity.CENTER);
        daily.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        // The text colours of the three headers are set together here, after each cell's other
        // styling.
        location.setTextColor(Color.WHITE);
        current.setTextColor(Color.WHITE);
        daily.setTextColor(Color.WHITE);
        row.addView(location);
        row.addView(current);
        row.addView(daily);
        // The header goes in at 0 and the data rows go in at 1 and up, through the same count
        // scheme as the futures table.
        commodityTable.addView(row, count);
        // An empty list gives only the placeholder row, but the title has already been dated above
        // with today's date.
        if (Information.currentCommodity.ncdexSpots.size() == 0) {
            TableRow emRow = new TableRow(context);
            TextView empty = new TextView(context);
            empty.setText("No data to display");
            empty.setLayoutParams(params);
            empty.setPadding(10, 10, 10, 10);
            empty.setGravity(Gravity.CENTER);
            empty.setTextSize(16);
            empty.setTextColor(Color.WHITE);
            empty.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
            emRow.addView(empty);
            commodityTable.addView(emRow, 1);
        } else {
            // Each entry adds one row; count is incremented before the insert, so n entries fill
            // indexes 1 to n.
            for (NCDEXSpots spots : Information.currentCommodity.ncdexSpots) {
                count++;
                TableRow tr = new TableRow(context);
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                TextView locationCell = new TextView(context);
                locationCell.setText(spots.location);
                locationCell.setLayoutParams(params);
                locationCell.setGravity(Gravity.LEFT);
                locationCell.setPadding(10, 10, 10, 10);
                locationCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                locationCell.setTextColor(Color.WHITE);
                TextView currentCell = new TextView(context);
                // Same length-over-two rule as the futures table: "1500" becomes 1,500, while a
                // short value like "12" stays as it is.
                if (spots.current_price.length() > 2) {
                    double d = Double.parseDouble(spots.current_price);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    currentCell.setText(value);
                } else {
                    currentCell.setText(spots.current_price);
                }
                currentCell.setLayoutParams(params);
                currentCell.setGravity(Gravity.LEFT);
                currentCell.setPadding(10, 10, 10, 10);
                currentCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                currentCell.setTextColor(Color.WHITE);
                TextView dailyCell = new TextView(context);
                // The previous-day price is shown as received, without regrouping.
                dailyCell.setText(spots.daily_price);
                dailyCell.setLayoutParams(params);
                dailyCell.setPadding(10, 10, 10, 10);
                dailyCell.setGravity(Gravity.LEFT);
                dailyCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                dailyCell.setTextColor(Color.WHITE);
                tr.addView(locationCell);
                tr.addView(currentCell);
                tr.addView(dailyCell);
                commodityTable.addView(tr, count);
            }
        }
    }

    /**
     * Builds the four-column Indian market table of state, location, current price and
     * previous-day price. Text sizes are reduced (11, and 9 for location cells) so that four
     * columns fit. As in the spot table, the current-price header shows the first entry's date or
     * today's date, and the title repeats it.
     */
    public void SpotPrices() {
        int count = 0;
        TableRow row = new TableRow(context);
        TextView state = new TextView(context);
        state.setText("State");
        state.setTypeface(null, Typeface.BOLD);
        state.setLayoutParams(params);
        state.setPadding(10, 10, 10, 10);
        state.setGravity(Gravity.CENTER);
        state.setTextSize(11);
        state.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView location = new TextView(context);
        location.setText("Location");
        location.setTypeface(null, Typeface.BOLD);
        location.setLayoutParams(params);
        location.setPadding(10, 10, 10, 10);
        location.setGravity(Gravity.CENTER);
        location.setTextSize(11);
        location.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView current = new TextView(context);
        // Takes the date from the first list entry only; an empty list falls back to the current
        // date below.
        if (Information.currentCommodity.spotPrices.size() != 0) {
            current.setText(Information.currentCommodity.spotPrices.get(0).date);
        } else {
            DateFormat formatDate = new SimpleDateFormat("dd/MM/yyyy");
            Date d = new Date();
            current.setText(formatDate.format(d));
        }
        // Set before the empty check, so an empty list still gets a dated title, using today's
        // date.
        tableTitle.setText("INDIAN MARKET PRICES" + " \n(in INR/Qtl.)" + "\nAs on: " + current.getText());
        current.setLayoutParams(params);
        current.setPadding(10, 10, 10, 10);
        current.setTextSize(11);
        current.setGravity(Gravity.CENTER);
        current.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView daily = new TextView(context);
        daily.setText("Previous Date");
        daily.setTypeface(null, Typeface.BOLD);
        daily.setLayoutParams(params);
        daily.setPadding(10, 10, 10, 10);
        daily.setTextSize(11);
        daily.setGravity(Gravity.CENTER);
        daily.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        state.setTextColor(Color.WHITE);
        location.setTextColor(Color.WHITE);
        current.setTextColor(Color.WHITE);
        daily.setTextColor(Color.WHITE);
        row.addView(state);
        row.addView(location);
        row.addView(current);
        row.addView(daily);
        // The header row goes at index 0; the placeholder row or the data rows follow from index
        // 1.
        commodityTable.addView(row, count);
        if (Information.currentCommodity.spotPrices.size() == 0) {
            TableRow emRow = new TableRow(context);
            TextView empty = new TextView(context);
            empty.setText("No data to display");
            empty.setLayoutParams(params);
            empty.setPadding(10, 10, 10, 10);
            empty.setGravity(Gravity.CENTER);
            // The placeholder uses size 11 to match this table's smaller text; the other tables
            // use 16 for it.
            empty.setTextSize(11);
            empty.setTextColor(Color.WHITE);
            empty.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
            emRow.addView(empty);
            commodityTable.addView(emRow, 1);
        } else {
            // Each entry adds one row; count is incremented first, so the entries land at 1 to n
            // in list order.
            for (SpotPrices prices : Information.currentCommodity.spotPrices) {
                count++;
                TableRow tr = new TableRow(context);
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                TextView stateCell = new TextView(context);
                stateCell.setText(prices.state);
                stateCell.setGravity(Gravity.LEFT);
                stateCell.setLayoutParams(params);
                stateCell.setPadding(10, 10, 10, 10);
                stateCell.setTextSize(11);
                stateCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                stateCell.setTextColor(Color.WHITE);
                TextView locationCell = new TextView(context);
                locationCell.setText(prices.location);
                locationCell.setLayoutParams(params);
                // Location cells use the smallest text in the table and have no right padding,
                // which leaves more of the cell's width for the place name.
                locationCell.setTextSize(9);
                locationCell.setPadding(10, 10, 0, 10);
                locationCell.setGravity(Gravity.LEFT);
                locationCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                locationCell.setTextColor(Color.WHITE);
                TextView currentCell = new TextView(context);
                // A current price over two characters is regrouped, so "3875" shows as 3,875; a
                // shorter value passes through unchanged.
                if (prices.current_price.length() > 2) {
                    double d = Double.parseDouble(prices.current_price);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    currentCell.setText(value);
                } else {
                    currentCell.setText(prices.current_price);
                }
                currentCell.setLayoutParams(params);
                currentCell.setGravity(Gravity.LEFT);
                currentCell.setPadding(10, 10, 10, 10);
                currentCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                currentCell.setTextColor(Color.WHITE);
                currentCell.setTextSize(11);
                TextView dailyCell = new TextView(context);
                // The previous-day price is shown as received, at the same reduced size as the
                // other cells.
                dailyCell.setText(prices.daily_price);
                dailyCell.setGravity(Gravity.LEFT);
                dailyCell.setLayoutParams(params);
                dailyCell.setPadding(10, 10, 10, 10);
                dailyCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                dailyCell.setTextColor(Color.WHITE);
                dailyCell.setTextSize(11);
                tr.addView(stateCell);
                tr.addView(locationCell);
                tr.addView(currentCell);
                tr.addView(dailyCell);
                commodityTable.addView(tr, count);
            }
        }
    }

    /**
     * Builds a four-column table of particulars with current, previous-day and weekly values. In
     * this table all three value columns go through the number formatting. The current-value
     * header shows the first entry's date or today's date, and the title repeats it.
     */
    public void CrushMargins() {
        int count = 0;
        TableRow row = new TableRow(context);
        TextView location = new TextView(context);
        location.setText("Particulars");
        location.setTypeface(null, Typeface.BOLD);
        location.setLayoutParams(params);
        location.setPadding(10, 10, 10, 10);
        location.setGravity(Gravity.CENTER);
        location.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView current = new TextView(context);
        // The header date comes from the first entry; when the list is empty, today's date is
        // formatted as dd/MM/yyyy instead.
        if (Information.currentCommodity.crushMargins.size() != 0) {
            current.setText(Information.currentCommodity.crushMargins.get(0).date);
        } else {
            DateFormat formatdate = new SimpleDateFormat("dd/MM/yyyy");
            Date date = new Date();
            current.setText(formatdate.format(date));
        }
        // Replaces the undated title from onCreateView on every call, adding a unit line that the
        // switch case's text lacks.
        tableTitle.setText("CRUSH MARGINS" + "\n(in INR/Qtl.)" + "\nAs on: " + current.getText());
        current.setLayoutParams(params);
        current.setPadding(10, 10, 10, 10);
        current.setGravity(Gravity.CENTER);
        current.setTypeface(null, Typeface.BOLD);
        current.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView daily = new TextView(context);
        daily.setText("Previous Date");
        daily.setTypeface(null, Typeface.BOLD);
        daily.setLayoutParams(params);
        daily.setPadding(10, 10, 10, 10);
        daily.setGravity(Gravity.CENTER);
        daily.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView weekly = new TextView(context);
        weekly.setText(R.string.weekly_title);
        weekly.setTypeface(null, Typeface.BOLD);
        weekly.setLayoutParams(params);
        weekly.setPadding(10, 10, 10, 10);
        weekly.setGravity(Gravity.CENTER);
        weekly.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        location.setTextColor(Color.WHITE);
        current.setTextColor(Color.WHITE);
        daily.setTextColor(Color.WHITE);
        weekly.setTextColor(Color.WHITE);
        row.addView(location);
        row.addView(current);
        row.addView(daily);
        row.addView(weekly);
        // The header row sits at index 0, ahead of any data row.
        commodityTable.addView(row, count);
        if (Information.currentCommodity.crushMargins.size() == 0) {
            TableRow emRow = new TableRow(context);
            TextView empty = new TextView(context);
            empty.setText("No data to display");
            empty.setLayoutParams(params);
            empty.setPadding(10, 10, 10, 10);
            empty.setGravity(Gravity.CENTER);
            empty.setTextSize(16);
            empty.setTextColor(Color.WHITE);
            empty.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
            emRow.addView(empty);
            commodityTable.addView(emRow, 1);
        } else {
            // The loop variable holds CrushMargins entries; its particulars text fills the first
            // column.
            for (CrushMargins prices : Information.currentCommodity.crushMargins) {
                count++;
                TableRow tr = new TableRow(context);
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                TextView locationCell = new TextView(context);
                locationCell.setText(prices.particulars);
                locationCell.setLayoutParams(params);
                locationCell.setGravity(Gravity.LEFT);
                locationCell.setPadding(10, 10, 10, 10);
                locationCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                locationCell.setTextColor(Color.WHITE);
                TextView currentCell = new TextView(context);
                // Current value: parsed and regrouped when longer than two characters, so "52000"
                // becomes 52,000.
                if (prices.current_price.length() > 2) {
                    double d = Double.parseDouble(prices.current_price);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    currentCell.setText(value);
                } else {
                    currentCell.setText(prices.current_price);
                }
                currentCell.setLayoutParams(params);
                currentCell.setGravity(Gravity.LEFT);
                currentCell.setPadding(10, 10, 10, 10);
                currentCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                currentCell.setTextColor(Color.WHITE);
                TextView dailyCell = new TextView(context);
                // Daily and weekly values follow the same rule. "-125.5" (six characters) becomes
                // -125.5, "1250" becomes 1,250, and a one- or two-character value passes through.
                if (prices.daily.length() > 2) {
                    double d = Double.parseDouble(prices.daily);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    dailyCell.setText(value);
                } else {
                    dailyCell.setText(prices.daily);
                }
                dailyCell.setLayoutParams(params);
                dailyCell.setGravity(Gravity.LEFT);
                dailyCell.setPadding(10, 10, 10, 10);
                dailyCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                dailyCell.setTextColor(Color.WHITE);
                TextView weeklyCell = new TextView(context);
                if (prices.weekly.length() > 2) {
                    double d = Double.parseDouble(prices.weekly);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    weeklyCell.setText(value);
                } else {
                    weeklyCell.setText(prices.weekly);
                }
                weeklyCell.setLayoutParams(params);
                weeklyCell.setPadding(10, 10, 10, 10);
                weeklyCell.setGravity(Gravity.LEFT);
                weeklyCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                weeklyCell.setTextColor(Color.WHITE);
                tr.addView(locationCell);
                tr.addView(currentCell);
                tr.addView(dailyCell);
                tr.addView(weeklyCell);
                // count was incremented at the top of the loop, so the rows take indexes 1 to n
                // below the header.
                commodityTable.addView(tr, count);
            }
        }
    }

    /**
     * Builds a three-column table of country, FOB and CNF (India) prices, and number-formats both
     * price columns. The title gains an "As on:" date only when the list has entries.
     */
    public void International() {
        int count = 0;
        TableRow row = new TableRow(context);
        TextView country = new TextView(context);
        country.setText("Country");
        country.setTypeface(null, Typeface.BOLD);
        country.setLayoutParams(params);
        country.setPadding(10, 10, 10, 10);
        country.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView fob = new TextView(context);
        fob.setText("FOB");
        fob.setTypeface(null, Typeface.BOLD);
        fob.setLayoutParams(params);
        fob.setPadding(10, 10, 10, 10);
        fob.setGravity(Gravity.CENTER);
        fob.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView cnf = new TextView(context);
        cnf.setText("CNF (INDIA)");
        cnf.setTypeface(null, Typeface.BOLD);
        cnf.setLayoutParams(params);
        cnf.setPadding(10, 10, 10, 10);
        cnf.setGravity(Gravity.CENTER);
        cnf.setTextColor(Color.WHITE);
        cnf.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        country.setTextColor(Color.WHITE);
        fob.setTextColor(Color.WHITE);
        cnf.setTextColor(Color.WHITE);
        row.addView(country);
        row.addView(fob);
        row.addView(cnf);
        // The header row is inserted at index 0 before the empty check.
        commodityTable.addView(row, count);
        // An empty list keeps the undated "INTERNATIONAL PRICES" title set in onCreateView.
        if (Information.currentCommodity.internationalPrices.size() == 0) {
            TableRow emRow = new TableRow(context);
            TextView empty = new TextView(context);
            empty.setText("No data to display");
            empty.setLayoutParams(params);
            empty.setPadding(10, 10, 10, 10);
            empty.setGravity(Gravity.CENTER);
            empty.setTextSize(16);
            empty.setTextColor(Color.WHITE);
            empty.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
            emRow.addView(empty);
            commodityTable.addView(emRow, 1);
        } else {
            for (InternationalPrices prices : Information.currentCommodity.internationalPrices) {
                // Because the check runs before the increment, the title is written for the first
                // two entries. With entries A, B and C, it ends up showing B's date, and C leaves
                // it alone.
                if (count <= 1) {
                    tableTitle.setText("INTERNATIONAL PRICES" + "\n(USD/MT)" + "\nAs on: " + prices.date);
                }
                count++;
                TableRow tr = new TableRow(context);
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                TextView countryCell = new TextView(context);
                countryCell.setText(prices.country);
                countryCell.setLayoutParams(params);
                countryCell.setGravity(Gravity.LEFT);
                countryCell.setPadding(10, 10, 10, 10);
                countryCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                countryCell.setTextColor(Color.WHITE);
                TextView fobCell = new TextView(context);
                // FOB over two characters is regrouped, so "1105.5" shows as 1,105.5; a shorter
                // value is shown as given.
                if (prices.fob.length() > 2) {
                    double d = Double.parseDouble(prices.fob);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    fobCell.setText(value);
                } else {
                    fobCell.setText(prices.fob);
                }
                fobCell.setGravity(Gravity.LEFT);
                fobCell.setLayoutParams(params);
                fobCell.setPadding(10, 10, 10, 10);
                fobCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                fobCell.setTextColor(Color.WHITE);
                TextView cnfCell = new TextView(context);
                // CNF uses the same rule as FOB, so both price columns line up in the same number
                // style.
                if (prices.cnf.length() > 2) {
                    double d = Double.parseDouble(prices.cnf);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    cnfCell.setText(value);
                } else {
                    cnfCell.setText(prices.cnf);
                }
                cnfCell.setLayoutParams(params);
                cnfCell.setGravity(Gravity.LEFT);
                cnfCell.setPadding(10, 10, 10, 10);
                cnfCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                cnfCell.setTextColor(Color.WHITE);
                tr.addView(countryCell);
                tr.addView(fobCell);
                tr.addView(cnfCell);
                // Rows land at indexes 1 to n in list order, under the header at 0.
                commodityTable.addView(tr, count);
            }
        }
    }

    /**
     * Builds a five-column table of month, then C/Bu, USD/MT, INR/Qtl and change. Every column
     * except the month goes through the number formatting. The title becomes "CBOT FUTURES" plus
     * an "As on:" date only when the list has entries.
     */
    public void CbotFutures() {
        int count = 0;
        TableRow row = new TableRow(context);
        TextView month = new TextView(context);
        month.setText(R.string.month_title);
        month.setTypeface(null, Typeface.BOLD);
        month.setLayoutParams(params);
        month.setPadding(10, 10, 10, 10);
        month.setGravity(Gravity.CENTER);
        month.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView cbu = new TextView(context);
        cbu.setText("C/Bu");
        cbu.setTypeface(null, Typeface.BOLD);
        cbu.setLayoutParams(params);
        cbu.setPadding(10, 10, 10, 10);
        cbu.setGravity(Gravity.CENTER);
        cbu.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView usd = new TextView(context);
        usd.setText("USD/MT");
        usd.setTypeface(null, Typeface.BOLD);
        usd.setLayoutParams(params);
        usd.setPadding(10, 10, 10, 10);
        usd.setGravity(Gravity.CENTER);
        usd.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView inr = new TextView(context);
        inr.setText("INR/Qtl");
        inr.setTypeface(null, Typeface.BOLD);
        inr.setLayoutParams(params);
        inr.setPadding(10, 10, 10, 10);
        inr.setGravity(Gravity.CENTER);
        inr.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView change = new TextView(context);
        change.setText("Change +/-");
        change.setTypeface(null, Typeface.BOLD);
        change.setLayoutParams(params);
        change.setPadding(10, 10, 10, 10);
        change.setGravity(Gravity.CENTER);
        change.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        month.setTextColor(Color.WHITE);
        cbu.setTextColor(Color.WHITE);
        usd.setTextColor(Color.WHITE);
        inr.setTextColor(Color.WHITE);
        change.setTextColor(Color.WHITE);
        row.addView(month);
        row.addView(cbu);
        row.addView(usd);
        row.addView(inr);
        row.addView(change);
        // All five header cells are added before the row is inserted at index 0.
        commodityTable.addView(row, count);
        // An empty list keeps the undated title, and only the placeholder row appears under the
        // header.
        if (Information.currentCommodity.cbotFutures.size() == 0) {
            TableRow emRow = new TableRow(context);
            TextView empty = new TextView(context);
            empty.setText("No data to display");
            empty.setLayoutParams(params);
            empty.setPadding(10, 10, 10, 10);
            empty.setGravity(Gravity.CENTER);
            empty.setTextSize(16);
            empty.setTextColor(Color.WHITE);
            empty.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
            emRow.addView(empty);
            commodityTable.addView(emRow, 1);
        } else {
            for (CBOTFutures prices : Information.currentCommodity.cbotFutures) {
                // A single entry puts its own date in the title; with two or more entries, the
                // title shows the second entry's date.
                if (count <= 1) {
                    tableTitle.setText("CBOT FUTURES" + "\nAs on: " + prices.date);
                }
                count++;
                TableRow tr = new TableRow(context);
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                TextView monthCell = new TextView(context);
                monthCell.setText(prices.month);
                monthCell.setLayoutParams(params);
                monthCell.setPadding(10, 10, 10, 10);
                monthCell.setGravity(Gravity.LEFT);
                monthCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                monthCell.setTextColor(Color.WHITE);
                TextView cbuCell = new TextView(context);
                // "1012.25" shows as 1,012.25; one- or two-character values are left as received.
                if (prices.cbu.length() > 2) {
                    double d = Double.parseDouble(prices.cbu);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    cbuCell.setText(value);
                } else {
                    cbuCell.setText(prices.cbu);
                }
                cbuCell.setLayoutParams(params);
                cbuCell.setPadding(10, 10, 10, 10);
                cbuCell.setGravity(Gravity.LEFT);
                cbuCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                cbuCell.setTextColor(Color.WHITE);
                TextView usdCell = new TextView(context);
                // USD/MT and INR/Qtl use the same rule, so "38950" in INR/Qtl shows as 38,950.
                if (prices.usd_mt.length() > 2) {
                    double d = Double.parseDouble(prices.usd_mt);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    usdCell.setText(value);
                } else {
                    usdCell.setText(prices.usd_mt);
                }
                usdCell.setLayoutParams(params);
                usdCell.setPadding(10, 10, 10, 10);
                usdCell.setGravity(Gravity.LEFT);
                usdCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                usdCell.setTextColor(Color.WHITE);
                TextView inrCell = new TextView(context);
                if (prices.inr_qtl.length() > 2) {
                    double d = Double.parseDouble(prices.inr_qtl);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    inrCell.setText(value);
                } else {
                    inrCell.setText(prices.inr_qtl);
                }
                inrCell.setLayoutParams(params);
                inrCell.setPadding(10, 10, 10, 10);
                inrCell.setGravity(Gravity.LEFT);
                inrCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                inrCell.setTextColor(Color.WHITE);
                TextView changeCell = new TextView(context);
                // A change such as "-4.5" (four characters) is parsed and shown as -4.5, and a
                // two-character "+3" stays as given, sign included. A longer value with a leading
                // plus, such as "+12.5", is accepted by parseDouble but printed without the plus.
                if (prices.change.length() > 2) {
                    double d = Double.parseDouble(prices.change);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    changeCell.setText(value);
                } else {
                    changeCell.setText(prices.change);
                }
                changeCell.setLayoutParams(params);
                changeCell.setPadding(10, 10, 10, 10);
                changeCell.setGravity(Gravity.LEFT);
                changeCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                changeCell.setTextColor(Color.WHITE);
                tr.addView(monthCell);
                tr.addView(cbuCell);
                tr.addView(usdCell);
                tr.addView(inrCell);
                tr.addView(changeCell);
                // count was incremented at the loop's top, so the first entry goes to index 1.
                commodityTable.addView(tr, count);
            }
        }
    }

    /**
     * Builds a three-column import parity table of country, CNF in USD/MT and truck-loaded cost in
     * Rs/MT. Only the truck-loaded value is number-formatted; CNF is shown as received. The title
     * gains an "As on:" date only when the list has entries.
     */
    public void ImportCalc() {
        int count = 0;
        TableRow row = new TableRow(context);
        TextView country = new TextView(context);
        country.setText("Country");
        country.setTypeface(null, Typeface.BOLD);
        country.setLayoutParams(params);
        country.setPadding(10, 10, 10, 10);
        country.setGravity(Gravity.CENTER);
        country.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView cnf = new TextView(context);
        // The embedded newline puts the unit on a second line of the header cell.
        cnf.setText("CNF \n(USD/MT)");
        cnf.setTypeface(null, Typeface.BOLD);
        cnf.setLayoutParams(params);
        cnf.setPadding(10, 10, 10, 10);
        cnf.setGravity(Gravity.CENTER);
        cnf.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView truckLoaded = new TextView(context);
        truckLoaded.setText("Truck Loaded\n(Rs/MT)");
        truckLoaded.setTypeface(null, Typeface.BOLD);
        truckLoaded.setLayoutParams(params);
        truckLoaded.setPadding(10, 10, 10, 10);
        truckLoaded.setGravity(Gravity.CENTER);
        truckLoaded.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        country.setTextColor(Color.WHITE);
        cnf.setTextColor(Color.WHITE);
        truckLoaded.setTextColor(Color.WHITE);
        row.addView(country);
        row.addView(cnf);
        row.addView(truckLoaded);
        // The header goes in at 0 so that data rows can follow from index 1.
        commodityTable.addView(row, count);
        // An empty list keeps the undated title and shows only the placeholder row.
        if (Information.currentCommodity.importCalculations.size() == 0) {
            TableRow emRow = new TableRow(context);
            TextView empty = new TextView(context);
            empty.setText("No data to display");
            empty.setLayoutParams(params);
            empty.setPadding(10, 10, 10, 10);
            empty.setGravity(Gravity.CENTER);
            empty.setTextSize(16);
            empty.setTextColor(Color.WHITE);
            empty.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
            emRow.addView(empty);
            commodityTable.addView(emRow, 1);
        } else {
            for (ImportCalculations calculations : Information.currentCommodity.importCalculations) {
                // Written for the first two entries only, so with several entries the title shows
                // the second entry's date.
                if (count <= 1) {
                    tableTitle.setText("IMPORT PARITY" + "\nAs on: " + calculations.date);
                }
                count++;
                TableRow tr = new TableRow(context);
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                TextView countryCell = new TextView(context);
                countryCell.setText(calculations.country);
                countryCell.setLayoutParams(params);
                countryCell.setGravity(Gravity.LEFT);
                countryCell.setPadding(10, 10, 10, 10);
                countryCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                countryCell.setTextColor(Color.WHITE);
                TextView cnfCell = new TextView(context);
                // CNF skips the number formatting, so "1050.5" appears exactly as received,
                // without grouping.
                cnfCell.setText(calculations.cnf);
                cnfCell.setLayoutParams(params);
                cnfCell.setPadding(10, 10, 10, 10);
                cnfCell.setGravity(Gravity.LEFT);
                cnfCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                cnfCell.setTextColor(Color.WHITE);
                TextView truckLoadedCell = new TextView(context);
                // A truck-loaded value over two characters is regrouped, so "2450000" becomes
                // 2,450,000.
                if (calculations.truck_loaded.length() > 2) {
                    double d = Double.parseDouble(calculations.truck_loaded);
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.ENGLISH);
                    String value = format.format(d);
                    truckLoadedCell.setText(value);
                } else {
                    truckLoadedCell.setText(calculations.truck_loaded);
                }
                truckLoadedCell.setLayoutParams(params);
                truckLoadedCell.setPadding(10, 10, 10, 10);
                truckLoadedCell.setGravity(Gravity.LEFT);
                truckLoadedCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                truckLoadedCell.setTextColor(Color.WHITE);
                tr.addView(countryCell);
                tr.addView(cnfCell);
                tr.addView(truckLoadedCell);
                // Rows take indexes 1 to n in list order, under the header.
                commodityTable.addView(tr, count);
            }
        }
    }

    /**
     * Builds a three-column export parity table of state, port and FOB in USD/MT. All three values
     * are shown as received, with no number formatting. The title gains an "As on:" date only when
     * the list has entries.
     */
    public void ExportCalc() {
        int count = 0;
        TableRow row = new TableRow(context);
        TextView state = new TextView(context);
        state.setText("State");
        state.setTypeface(null, Typeface.BOLD);
        state.setLayoutParams(params);
        state.setPadding(10, 10, 10, 10);
        state.setGravity(Gravity.CENTER);
        state.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView port = new TextView(context);
        port.setText("Port");
        port.setTypeface(null, Typeface.BOLD);
        port.setLayoutParams(params);
        port.setPadding(10, 10, 10, 10);
        port.setGravity(Gravity.CENTER);
        port.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        TextView fob = new TextView(context);
        fob.setText("FOB (In USD/MT)");
        fob.setTypeface(null, Typeface.BOLD);
        fob.setLayoutParams(params);
        fob.setPadding(10, 10, 10, 10);
        fob.setGravity(Gravity.CENTER);
        fob.setBackground(context.getResources().getDrawable(R.drawable.cell_shape));
        state.setTextColor(Color.WHITE);
        port.setTextColor(Color.WHITE);
        fob.setTextColor(Color.WHITE);
        row.addView(state);
        row.addView(port);
        row.addView(fob);
        // The header row is inserted at index 0 before the data rows or the placeholder row.
        commodityTable.addView(row, count);
        // An empty list leaves the undated "EXPORT PARITY" title and shows only the placeholder
        // row.
        if (Information.currentCommodity.exportCalculations.size() == 0) {
            TableRow emRow = new TableRow(context);
            TextView empty = new TextView(context);
            empty.setText("No data to display");
            empty.setLayoutParams(params);
            empty.setPadding(10, 10, 10, 10);
            empty.setGravity(Gravity.CENTER);
            empty.setTextSize(16);
            empty.setTextColor(Color.WHITE);
            empty.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
            emRow.addView(empty);
            commodityTable.addView(emRow, 1);
        } else {
            for (ExportCalculations calculations : Information.currentCommodity.exportCalculations) {
                if (count <= 1) {
                    // As in the other dated titles, only the first two entries write it, so the
                    // last write is the second entry's date.
                    tableTitle.setText("EXPORT PARITY" + "\nAs on: " + calculations.date);
                }
                count++;
                TableRow tr = new TableRow(context);
                tr.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                TextView stateCell = new TextView(context);
                stateCell.setText(calculations.state);
                stateCell.setLayoutParams(params);
                stateCell.setPadding(10, 10, 10, 10);
                stateCell.setGravity(Gravity.LEFT);
                stateCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                stateCell.setTextColor(Color.WHITE);
                // The FOB cell is created before the port cell, but the cells are added below in
                // state, port, FOB order to match the header.
                TextView fobCell = new TextView(context);
                fobCell.setText(calculations.fob);
                fobCell.setLayoutParams(params);
                fobCell.setPadding(10, 10, 10, 10);
                fobCell.setGravity(Gravity.LEFT);
                fobCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                fobCell.setTextColor(Color.WHITE);
                TextView portCell = new TextView(context);
                portCell.setText(calculations.port);
                portCell.setLayoutParams(params);
                portCell.setPadding(10, 10, 10, 10);
                portCell.setGravity(Gravity.LEFT);
                portCell.setBackground(context.getResources().getDrawable(R.drawable.cell_shape_row));
                portCell.setTextColor(Color.WHITE);
                // The order of these addView calls, not the order the cells were created in, sets
                // the column order.
                tr.addView(stateCell);
                tr.addView(portCell);
                tr.addView(fobCell);
                // Each row is inserted one index below the previous one, starting at 1.
                commodityTable.addView(tr, count);
            }
        }
    }
}
