/*
 * Single callback through which a fragment passes data to whoever implements it, packed in a
 * Bundle.
 */
package com.garnovik.newbluecollar.interfaces;

import android.os.Bundle;

/**
 * <pre>
 *     功能描述：Fragment通信的接口
 * </pre>
 */


public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Bundle bundle);
}
