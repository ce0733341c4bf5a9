package com.seltavex.apollo.common.view.citypicker;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.seltavex.apollo.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CityPickerSelectListener;

/**
 * 省市选择: a province column and a city column (layout city_picker). Choosing a province fills
 * the city column with its cities. The data is res/raw/province_city, one province a line:
 * "省:市,市,…".
 */
public class CityPicker extends LinearLayout {
    private ScrollerNumberPicker provincePicker;
    private ScrollerNumberPicker cityPicker;
    private List<String> provinces = new ArrayList<String>();
    private List<List<String>> cities = new ArrayList<List<String>>();
    private int selectedId = 0;

    /**
     * what 1: the province changed; the city column gets the cities of the selected province.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                cityPicker.setData(cities.get(selectedId));
                cityPicker.setDefault(0);
            }
        }
    };

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.city_picker, this);
        provincePicker = (ScrollerNumberPicker) findViewById(R.id.province);
        cityPicker = (ScrollerNumberPicker) findViewById(R.id.city);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    getResources().openRawResource(R.raw.province_city), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                provinces.add(line.substring(0, colon));
                cities.add(Arrays.asList(line.substring(colon + 1).split(",")));
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        provincePicker.setData(provinces);
        cityPicker.setData(cities.get(0));
        provincePicker.setOnSelectListener(new CityPickerSelectListener(this));
    }

    public String getProvinceString() {
        return provincePicker.getSelectedText();
    }

    public String getCityString() {
        return cityPicker.getSelectedText();
    }

    public static int getSelectedId(CityPicker picker) {
        return picker.selectedId;
    }

    public static void setSelectedId(CityPicker picker, int id) {
        picker.selectedId = id;
    }

    /**
     * The city column: a province change is taken only while it shows a selection.
     */
    public static ScrollerNumberPicker getCheckedPicker(CityPicker picker) {
        return picker.cityPicker;
    }

    /**
     * The province column, whose selection is kept within its list.
     */
    public static ScrollerNumberPicker getLinkedPicker(CityPicker picker) {
        return picker.provincePicker;
    }
}
