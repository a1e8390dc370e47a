// Stand-in for the country-picker library's PickActivity: lists countries; a tap returns extra "country" (Country JSON) with RESULT_OK.
package com.sahooz.library.countrypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickActivity extends Activity {

    static final List<Country> COUNTRIES = Arrays.asList(
            new Country(86, "中国"), new Country(852, "中国香港"), new Country(853, "中国澳门"),
            new Country(886, "中国台湾"), new Country(1, "美国 / 加拿大"), new Country(44, "英国"),
            new Country(81, "日本"), new Country(82, "韩国"), new Country(65, "新加坡"),
            new Country(60, "马来西亚"), new Country(61, "澳大利亚"), new Country(49, "德国"),
            new Country(33, "法国"));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> rows = new ArrayList<>();
        for (Country c : COUNTRIES) {
            rows.add(c.name + "  +" + c.code);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("country", COUNTRIES.get(position).toJson()));
            finish();
        });
        setContentView(list);
    }
}
