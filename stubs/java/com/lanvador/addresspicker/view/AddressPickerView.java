package com.lanvador.addresspicker.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvador.addresspicker.interfaces.PickerResultCallBack;
import com.lanvador.addresspicker.model.AddressListBean;

import java.util.ArrayList;
import java.util.List;

import app.util.UserSession;

/**
 * Stand-in for the address picker's AddressPickerView (not served): a list that steps down the region
 * tree cached in the user session (UserSession.getAreaList(), JSON of AddressListBean) level by level,
 * province, city, county, street, and hands the chosen nodes to the callback at a leaf or the fourth level.
 * Tapping the path line on top goes back one level.
 */
public class AddressPickerView extends LinearLayout {

    private static final int MAX_LEVELS = 4;

    private final TextView pathView;
    private final ListView listView;
    private final AddressListBean[] chosen = new AddressListBean[MAX_LEVELS];
    private List<AddressListBean> roots = new ArrayList<>();
    private List<AddressListBean> shown = new ArrayList<>();
    private int level = 0;
    private PickerResultCallBack callBack;

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pathView = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        pathView.setPadding(pad, pad, pad, pad);
        addView(pathView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(context);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        pathView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (level > 0) {
                    level--;
                    chosen[level] = null;
                    showLevel();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(shown.get(position));
            }
        });
        loadTree();
        showLevel();
    }

    public void setPickerResultCallBack(PickerResultCallBack callBack) {
        this.callBack = callBack;
    }

    private void loadTree() {
        String json = UserSession.getInstance().getAreaList();
        if (!TextUtils.isEmpty(json)) {
            List<AddressListBean> list = new Gson().fromJson(json,
                    new TypeToken<ArrayList<AddressListBean>>() {}.getType());
            if (list != null) {
                roots = list;
            }
        }
    }

    private void choose(AddressListBean item) {
        chosen[level] = item;
        for (int i = level + 1; i < MAX_LEVELS; i++) {
            chosen[i] = null;
        }
        List<AddressListBean> children = item.getChildren();
        if (level + 1 < MAX_LEVELS && children != null && !children.isEmpty()) {
            level++;
            showLevel();
        } else if (callBack != null) {
            callBack.onResult(chosen[0], chosen[1], chosen[2], chosen[3]);
        }
    }

    private void showLevel() {
        shown = level == 0 ? roots : chosen[level - 1].getChildren();
        List<String> labels = new ArrayList<>();
        for (AddressListBean bean : shown) {
            labels.add(bean.getLabel());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        StringBuilder path = new StringBuilder();
        for (int i = 0; i < level; i++) {
            path.append(chosen[i].getLabel()).append(" > ");
        }
        pathView.setText(path.append("请选择").toString());
    }
}
