package com.lanvador.addresspicker.interfaces;

import com.lanvador.addresspicker.model.AddressListBean;

/**
 * Stand-in for the address picker's result callback (not served): receives the chosen node of each
 * level; a level the tree does not reach is null.
 */
public interface PickerResultCallBack {
    void onResult(AddressListBean province, AddressListBean city, AddressListBean country,
                  AddressListBean street);
}
