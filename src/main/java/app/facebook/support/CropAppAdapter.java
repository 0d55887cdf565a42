/*
 * Fills rows of the platform's select-dialog layout from ChooserItem entries, with each item's
 * label as the text and its icon at the left.
 */
package app.facebook.support;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the crop apps, each with its label and icon.
 */
final class CropAppAdapter extends ArrayAdapter<ChooserItem> {

    CropAppAdapter(Context context, ArrayList<ChooserItem> items) {
        super(context, android.R.layout.select_dialog_item, items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on that layout's root being a TextView; the base adapter inflates it or
        // reuses it.
        TextView row = (TextView) super.getView(position, convertView, parent);
        ChooserItem item = getItem(position);
        row.setText(item.label);
        row.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        return row;
    }
}
