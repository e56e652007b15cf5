/*
 * Saves the indicator's current, selected and last positions with the view's saved state so they
 * survive the view being rebuilt. The view fills a new instance through the setters when saving
 * and reads the getters when restoring. CREATOR lets the platform rebuild an instance from a
 * Parcel.
 */
package com.rd.draw.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {

    public static final Creator<PositionSavedState> CREATOR = new Creator<PositionSavedState>() {
        @Override
        public PositionSavedState createFromParcel(Parcel in) {
            return new PositionSavedState(in);
        }

        @Override
        public PositionSavedState[] newArray(int size) {
            return new PositionSavedState[size];
        }
    };

    public int getLastPosition() {
        return lastPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private int currentPosition;
    private int selectedPosition;

    private int lastPosition;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The write order of current, selected and last must match the read order in the Parcel
        // constructor; otherwise the values would be swapped on restore.
        dest.writeInt(currentPosition);
        dest.writeInt(selectedPosition);
        dest.writeInt(lastPosition);
    }

    public PositionSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Calling super first consumes the base state before the three ints are read.
     */
    private PositionSavedState(Parcel in) {
        super(in);
        currentPosition = in.readInt();
        selectedPosition = in.readInt();
        lastPosition = in.readInt();
    }
}
