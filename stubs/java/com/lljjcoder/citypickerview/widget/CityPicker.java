// Stand-in for the CityPicker library, which no registry serves: a dialog with three lists
// (province / city / district) over the small data file citypicker/cities.json on the class path,
// with 取消 and 确定. 确定 gives onSelected(province, city, district, district code); 取消, a tap
// outside or back gives onCancel(). The lists do not wrap, so the *Cyclic settings are accepted
// without effect.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library, whose wheels select whatever row scrolls into their middle, these lists
 * change a choice only when a row is tapped; scrolling alone leaves every selection as it was.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title = "选择地区";
        private String titleBackgroundColor = "#e9e9e9";
        private int backgroundPop = 0xa0000000;
        private String confirmTextColor = "#000000";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int sp) {
            textSize = sp;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            titleBackgroundColor = color;
            return this;
        }

        /** The colour that covers the screen behind the picker. */
        public Builder backgroundPop(int color) {
            backgroundPop = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            cancelTextColor = color;
            return this;
        }

        /** The province first selected (the first one when not found). */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int color) {
            textColor = color;
            return this;
        }

        /**
         * The library makes the province wheel wrap from its last row back to its first with this
         * flag; here the flag is ignored, as are cityCyclic and districtCyclic below.
         */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        /** How many rows each list shows at once. */
        public Builder visibleItemsCount(int count) {
            visibleItemsCount = count;
            return this;
        }

        /** Space above and below each row, in dp. */
        public Builder itemPadding(int dp) {
            itemPadding = dp;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    /** A province, city or district with its code and the places under it. */
    private static class Place {
        final String name;
        final String code;
        final List<Place> children = new ArrayList<>();

        Place(JSONObject json) throws JSONException {
            name = json.getString("name");
            code = json.optString("code");
            JSONArray below = json.has("city") ? json.getJSONArray("city") : json.optJSONArray("district");
            for (int i = 0; below != null && i < below.length(); i++) {
                children.add(new Place(below.getJSONObject(i)));
            }
        }
    }

    private static List<Place> provinces;

    private final Builder options;
    private OnCityItemClickListener listener;

    private CityPicker(Builder options) {
        this.options = options;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private static synchronized List<Place> provinces() {
        if (provinces == null) {
            try (InputStream in = CityPicker.class.getClassLoader().getResourceAsStream("citypicker/cities.json")) {
                if (in == null) throw new IOException("citypicker/cities.json is not on the class path");
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) text.write(buffer, 0, n);
                JSONArray json = new JSONArray(text.toString("UTF-8"));
                List<Place> list = new ArrayList<>();
                for (int i = 0; i < json.length(); i++) list.add(new Place(json.getJSONObject(i)));
                provinces = list;
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("cannot read the city data", e);
            }
        }
        return provinces;
    }

    public void show() {
        final Context context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        final Column districts = new Column(null);
        final Column cities = new Column(districts);
        final Column provinceColumn = new Column(cities);
        provinceColumn.set(provinces(), options.province, options.city, options.district);

        TextView cancel = button("取消", options.cancelTextColor, density);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView confirm = button("确定", options.confirmTextColor, density);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Place district = districts.current();
                Place last = options.onlyShowProvinceAndCity || district == null ? cities.current() : district;
                if (listener != null) {
                    listener.onSelected(provinceColumn.current().name, cities.current().name,
                            options.onlyShowProvinceAndCity || district == null ? "" : district.name, last.code);
                }
            }
        });
        TextView title = new TextView(context);
        title.setText(options.title);
        title.setTextSize(17);
        title.setTextColor(Color.parseColor(options.confirmTextColor));
        title.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.parseColor(options.titleBackgroundColor));
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));
        bar.addView(title, new LinearLayout.LayoutParams(0, (int) (44 * density), 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (44 * density)));

        View sample = provinceColumn.getView(0, null, null);
        sample.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int listHeight = sample.getMeasuredHeight() * options.visibleItemsCount;
        LinearLayout lists = new LinearLayout(context);
        for (Column column : Arrays.asList(provinceColumn, cities, districts)) {
            lists.addView(column.list, new LinearLayout.LayoutParams(0, listHeight, 1));
        }
        districts.list.setVisibility(options.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true); // taps on the panel do not reach the cover behind it
        panel.addView(bar);
        panel.addView(lists);
        FrameLayout cover = new FrameLayout(context);
        cover.setBackgroundColor(options.backgroundPop);
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        cover.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        dialog.setContentView(cover);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) listener.onCancel();
            }
        });
        dialog.show();
    }

    private TextView button(String text, String color, float density) {
        TextView button = new TextView(options.context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        button.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        return button;
    }

    /** One list; choosing a row fills the next list with the places under it. */
    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        final ListView list;
        final Column next;
        List<Place> places = Collections.emptyList();
        int selected;

        Column(Column next) {
            this.next = next;
            list = new ListView(options.context);
            list.setDivider(null);
            list.setAdapter(this);
            list.setOnItemClickListener(this);
        }

        /** Shows places, selecting names[0] (else the first), and fills the next lists from names[1..]. */
        void set(List<Place> places, String... names) {
            this.places = places;
            selected = 0;
            for (int i = 0; i < places.size(); i++) {
                if (names.length > 0 && places.get(i).name.equals(names[0])) selected = i;
            }
            notifyDataSetChanged();
            list.setSelection(Math.max(0, selected - options.visibleItemsCount / 2));
            if (next != null) {
                next.set(current() == null ? Collections.<Place>emptyList() : current().children,
                        names.length > 1 ? Arrays.copyOfRange(names, 1, names.length) : new String[0]);
            }
        }

        Place current() {
            return places.isEmpty() ? null : places.get(selected);
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selected = position;
            notifyDataSetChanged();
            if (next != null) next.set(current().children);
        }

        @Override
        public int getCount() {
            return places.size();
        }

        @Override
        public Object getItem(int position) {
            return places.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(options.context);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, options.itemPadding,
                    options.context.getResources().getDisplayMetrics());
            row.setPadding(pad, pad, pad, pad);
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setTextSize(options.textSize);
            row.setTextColor(options.textColor);
            row.setText(places.isEmpty() ? "" : places.get(position).name);
            row.setBackgroundColor(position == selected ? 0xffe0e0e0 : Color.TRANSPARENT);
            return row;
        }
    }
}
