/*
 * Shows the readings for a chart held in the cache. initData first fills the palace order and
 * creates the adapter. It then reads the "calculateData" entry from CacheHolder and passes it to
 * showCalculateData. That method calls buildTitles on an io thread, and buildTitles asks
 * loadStarDescription for each listed star's text from the star's JSON asset. The resulting rows
 * replace the adapter's data on the main thread and turn on the reference image and background,
 * while an empty object list clears all three instead.
 */
package com.wellenia.pp.mvp.ui.activity;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.mvp.IView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.wellenia.pp.R;
import com.wellenia.pp.mvp.model.entity.CalculateContent;
import com.wellenia.pp.mvp.model.entity.CalculateTitle;
import com.wellenia.pp.mvp.ui.adapter.CalculateTitleAdapter;
import com.wellenia.pp.ziwei.ziweio.StarModel;
import com.wellenia.pp.ziwei.ziweio.ZiWeiFinalObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import helper.ActivityHelper;

import base.MvpActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import module.AppModule;

import org.json.JSONArray;
import org.json.JSONObject;

import event.CalculateDataEvent;

import util.RxUtils;

import cache.CacheHolder;

@SuppressLint("NonConstantResourceId")
@Route(path = "/activity/calculate")
public class CalculateActivity extends MvpActivity<Object> implements IView {

    @BindView(R.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.iv_reference)
    ImageView mIvReference;

    private CalculateTitleAdapter titleAdapter;
    /**
     * Palace names in display order, loaded from R.array.gongming in initData. A name's index in
     * this list is its sort key in buildTitles, so the list must be filled before
     * showCalculateData runs.
     */
    private final ArrayList<String> gongMingNames = new ArrayList<>();
    /**
     * Only these stars get a reading, and any other star in a palace is left out of both the title
     * and the contents. Lookup uses Arrays.binarySearch, which only finds entries reliably while
     * this array stays sorted, so a new name must be inserted at its sorted place.
     */
    private final String[] starNames = {
            "七杀", "右弼", "天刑", "天同", "天机", "天相", "太阳", "太阴", "左辅", "巨门", "廉贞", "擎羊",
            "文昌", "文曲", "武曲", "火星", "破军", "禄存", "紫微", "贪狼", "铃星"
    };

    /**
     * Builds one title row per palace, and each row holds a content entry with reading text for
     * every listed star in it. It runs on an io thread from showCalculateData, so it must not
     * touch views.
     */
    private ArrayList<CalculateTitle> buildTitles(List<ZiWeiFinalObject> objects) {
        Gson dataSource = AppModule.from(CalculateActivity.this).gson();
        // 数据深拷贝
        String json = dataSource.toJson(objects);
        // The JSON round trip yields a separate list, so the sort below does not reorder the list
        // held by the event.
        List<ZiWeiFinalObject> model = dataSource.fromJson(json, new TypeToken<List<ZiWeiFinalObject>>() {
        }.getType());
        // 排序
        Collections.sort(model, new Comparator<ZiWeiFinalObject>() {
            public int compare(ZiWeiFinalObject arg0, ZiWeiFinalObject arg1) {
                // A palace name missing from gongMingNames gives -1 and so sorts ahead of every
                // known one. For example, with names ordered A, B, C, objects in the order C, A
                // come out as A, C.
                int index0 = gongMingNames.indexOf(arg0.getGongMing());
                int index1 = gongMingNames.indexOf(arg1.getGongMing());
                return index0 - index1;
            }
        });

        ArrayList<CalculateTitle> titles = new ArrayList<>();
        for (ZiWeiFinalObject object : model) {
            CalculateTitle title = new CalculateTitle();
            ArrayList<CalculateContent> contents = new ArrayList<>();
            List<StarModel> starList = object.getStarList();
            String gongMing = object.getGongMing();
            String diZhi = object.getGongZi();
            title.setGongMing(gongMing);
            title.setDiZhi(diZhi);
            StringBuilder titleDescription = new StringBuilder();
            for (StarModel starObject : starList) {
                // binarySearch returns a non-negative index only when the name is present.
                if (Arrays.binarySearch(starNames, starObject.getStarName()) > -1) {
                    CalculateContent calculateContent = new CalculateContent();
                    String starName = starObject.getStarName();
                    titleDescription.append(starName).append("星,");
                    calculateContent.setStarName(starName);
                    String contentDescription = loadStarDescription(starName, diZhi, gongMing, starObject.getStarMiao());
                    calculateContent.setContentDescription(contentDescription);
                    contents.add(calculateContent);
                }
            }
            // Each kept star added its name plus "星,", so the last comma is cut: stars 紫微 and 天机
            // give "紫微星,天机星". A palace with no kept star gets no title description but still gets
            // a row with an empty contents list.
            if (titleDescription.length() > 0) {
                title.setTitleDescription(titleDescription.substring(0, titleDescription.length() - 1));
            }
            title.setCalculateContents(contents);
            titles.add(title);
        }
        return titles;
    }

    /**
     * Returns one star's reading for one palace, taken from the asset named after the star, with
     * matching entries joined by newlines. When no key matches, it returns the fixed placeholder
     * text.
     */
    private String loadStarDescription(String starName, String diZhi, String gongMing, String starMiao) {
        // Asset keys end in 宫, so a bare name such as 命 is looked up as 命宫.
        if (!gongMing.endsWith("宫")) {
            gongMing = gongMing + "宫";
        }

        String fileName = starName + ".json";
        StringBuilder builder = new StringBuilder();
        StringBuilder contentBuilder = new StringBuilder();
        // A missing or unreadable asset is swallowed and leaves builder empty. Parsing the empty
        // text then fails in each lookup below, so the placeholder is returned.
        try {
            AssetManager assetManager = getAssets();
            //打开文件输入流
            BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
        } catch (Exception e) {
            //ignore
        }

        // 先按宫名匹配，不行就按地支加宫名匹配，再不行就按星曜亮度加宫名匹配
        JSONArray array = null;
        // Each lookup has its own try, so a missing key just falls through to the next one. For
        // example, with gongMing 命宫, diZhi X and starMiao Y, the keys tried are 命宫, X_命宫 and Y_命宫.
        try {
            array = new JSONObject(builder.toString()).getJSONArray(gongMing);
        } catch (Exception e) {
            // ignore
        }

        if (array == null) {
            try {
                array = new JSONObject(builder.toString()).getJSONArray(diZhi + "_" + gongMing);
            } catch (Exception e) {
                //ignore
            }
        }

        if (array == null) {
            try {
                array = new JSONObject(builder.toString()).getJSONArray(starMiao + "_" + gongMing);
            } catch (Exception e) {
                //ignore
            }
        }

        // Each entry adds its text field plus a newline, and an entry that fails is skipped by the
        // catch. An empty array counts as no match and yields the placeholder.
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                try {
                    JSONObject object = array.optJSONObject(i);
                    contentBuilder.append(object.get("text")).append("\n");
                } catch (Exception e) {
                    //ignore
                }
            }
        } else {
            contentBuilder.append("暂无预测");
        }

        String result = contentBuilder.toString();
        // Cuts the last entry's trailing newline, so two entries read "a\nb". If every entry
        // failed, the result is an empty string rather than the placeholder.
        return result.endsWith("\n") ? result.substring(0, result.length() - 1) : result;
    }

    /**
     * A null user returns at once and leaves the list, image and background as they were.
     */
    private void showCalculateData(CalculateDataEvent calculateData) {
        if (calculateData.getUser() == null) {
            return;
        }

        List<ZiWeiFinalObject> objects = calculateData.getObjects();
        // With no palaces, the list is cleared, the reference image is hidden and the background
        // is made transparent.
        if (objects == null || objects.isEmpty()) {
            titleAdapter.setNewData(null);
            mIvReference.setVisibility(View.GONE);
            mFlContainer.setBackgroundColor(Color.TRANSPARENT);
        } else {
            // buildTitles reads assets and parses JSON, so it runs on the io scheduler, and its
            // result is applied to the views on the main thread.
            Observable.create(new ObservableOnSubscribe<ArrayList<CalculateTitle>>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<ArrayList<CalculateTitle>> emitter) {
                    emitter.onNext(buildTitles(objects));
                }
            }).compose(RxUtils.bindToLifecycle(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ArrayList<CalculateTitle>>() {
                        @Override
                        public void accept(ArrayList<CalculateTitle> titles) {
                            titleAdapter.setNewData(titles);
                            mIvReference.setVisibility(View.VISIBLE);
                            mFlContainer.setBackgroundResource(R.drawable.calculate_background);
                        }
                    });
        }
    }

    public void finishActivity() {
        finish();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ActivityHelper.init(this);
        mTopBar.setTitle("兹学-测算");

        ARouter.getInstance().inject(this);

        // The inflated view_pai_pan layout is placed on the right of the top bar, with the
        // public_dp_16 margin. Its left half only closes this screen, and its right half opens the
        // chart screen before closing.
        View view = View.inflate(this, R.layout.view_pai_pan, null);
        RelativeLayout.LayoutParams rightLParams = mTopBar.generateTopBarTextButtonLayoutParams();
        rightLParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.public_dp_16);
        LinearLayout llLeft = view.findViewById(R.id.linear_layout_left);
        LinearLayout llRight = view.findViewById(R.id.linear_layout_right);
        mTopBar.addRightView(view, R.id.calculate_index, rightLParams);
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the cache at click time and passes its user to the chart screen, then
                // closes this one. Without a cached chart there is nobody to show, so it only closes.
                CalculateDataEvent calculateData = (CalculateDataEvent) CacheHolder.get("calculateData");
                if (calculateData != null) {
                    ARouter.getInstance()
                            .build("/activity/paiPan")
                            .withSerializable("user", calculateData.getUser())
                            .navigation();
                }
                finishActivity();
            }
        });
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // This must run before showCalculateData below, because buildTitles sorts by the indexes
        // in this list.
        String[] array = getResources().getStringArray(R.array.gongming);
        gongMingNames.addAll(Arrays.asList(array));

        // The adapter has to exist before showCalculateData, which writes to it on both of its
        // branches.
        titleAdapter = new CalculateTitleAdapter(R.layout.item_calculate_title);
        mRvContent.setAdapter(titleAdapter);

        // Only data already in the cache is shown. With no cached entry, the list stays empty.
        CalculateDataEvent calculateData = (CalculateDataEvent) CacheHolder.get("calculateData");
        if (calculateData != null) {
            showCalculateData(calculateData);
        }
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_calculate;
    }

    /**
     * Nothing is injected for this screen; buildTitles gets its Gson from AppModule directly.
     */
    @Override
    public void setupActivityComponent(@NonNull AppModule appModule) {

    }
}
