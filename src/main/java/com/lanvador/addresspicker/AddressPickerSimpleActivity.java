/*
 * Shows an address picker in a window pinned to the bottom of the screen, at full width and two
 * thirds of the display height, and returns the choice to the caller. launch starts it for a
 * result with REQUEST_CODE. When the picker view reports a province, city, country and street,
 * they go back as Serializable extras with RESULT_OK, and the activity finishes.
 */
package com.lanvador.addresspicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanvador.addresspicker.interfaces.PickerResultCallBack;
import com.lanvador.addresspicker.model.AddressListBean;
import com.lanvador.addresspicker.view.AddressPickerView;

public class AddressPickerSimpleActivity extends AppCompatActivity {

    private AddressPickerView pickerView;

    /**
     * Callers match this in onActivityResult; it is public and not final, so any code can change
     * it before launch.
     */
    public static int REQUEST_CODE = 1008;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_act_address_picker);
        pickerView = (AddressPickerView) findViewById(R.id.pickerView);
        pickerView.setPickerResultCallBack(new PickerResultCallBack() {

            @Override
            public void onResult(AddressListBean province, AddressListBean city, AddressListBean country,
                          AddressListBean street) {
                Intent intent = new Intent();
                // The caller must read the results back under these exact keys.
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("country", country);
                intent.putExtra("street", street);
                setResult(RESULT_OK, intent);
                finish();
            }

        });
        sizeWindowToBottom();
    }

    private void sizeWindowToBottom() {
        Window window = getWindow();
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        int height = dm.heightPixels;
        window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = window.getAttributes(); //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // For a display 1920 pixels high this gives 1280; integer math truncates any remainder.
        p.height = height * 2 / 3;
        window.setAttributes(p);
    }

    public static void launch(Activity activity){
        activity.startActivityForResult(new Intent(activity, AddressPickerSimpleActivity.class), REQUEST_CODE);
    }
}
