/*
 * Binds MenuEntry rows to the mylist layout: icon, title and description, with the two texts drawn
 * in a font loaded from the app's assets. A row view is inflated and its child views are cached in
 * a ViewHolder tag only when no recycled view is given; recycled views only get new values.
 */
package com.zalmevex.ne.airtelcareniger;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MenuItemAdapter extends ArrayAdapter<MenuEntry> {

        Context context;
        Typeface typeface;

        public MenuItemAdapter(Context context, int resourceId,
                             List<MenuEntry> items) {
        super(context, resourceId, items);
        this.context = context;

        // The font is read once per adapter instance, not once per row; if the asset file is
        // missing, createFromAsset throws.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "fonts/montserrat_regular.ttf");
    }

    /*private view holder class*/
    private class ViewHolder {
        ImageView icon;
        TextView title;
        TextView description;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        MenuEntry rowItem = getItem(position);

        LayoutInflater mInflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The font is applied only when a view is first inflated; a recycled view keeps it and
        // needs only the three setters below.
        if (convertView == null) {
        // Always inflates R.layout.mylist, whatever resource id was passed to the constructor, so
        // both must name the same layout.
        convertView = mInflater.inflate(R.layout.mylist, null);
        holder = new ViewHolder();

            holder.description = (TextView) convertView.findViewById(R.id.desc);
            holder.title = (TextView) convertView.findViewById(R.id.title);

            holder.title.setTypeface(typeface);
            holder.description.setTypeface(typeface);

            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        holder.description.setText(rowItem.getDescription());

        holder.title.setText(rowItem.getTitle());

        holder.icon.setImageResource(rowItem.getImageId());

        return convertView;
        }
        }
