/*
 * Builds small status descriptors and passes them between Android components as Parcelables. Each
 * descriptor pairs an int status id with a string resource for its label and a color resource.
 * getAll gives the selectable list in a fixed order, and findById rebuilds one descriptor from a
 * stored id. The Parcel constructor and writeToParcel move the three ints in the same order.
 */
package com.zalletor.zalletor.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletor.zalletor.R;

import java.util.ArrayList;
import java.util.List;

public class StatusUtil implements Parcelable {
    /**
     * Marks the placeholder entry that stands for no real status; findById has no case for it and
     * returns null.
     */
    public static final int EMPTY_VALUE = -1;
    public static final int CLOSE = 0;
    public static final int OPEN = 1;
    public static final int PLAYING = 2;
    public static final int SCHEDULED = 3;

    public int id;
    /**
     * name and color hold resource ids, not text or ARGB values, so they must be resolved through
     * the app's Resources before display.
     */
    public int name;
    public int color;

    public StatusUtil() {
    }

    /**
     * Builds new objects on every call, in the order OPEN, PLAYING, CLOSE, with the placeholder
     * first when showDefault is true; SCHEDULED is never included. With setColor false, every
     * entry's color is transparent. For example, getAll(true, false) returns four items whose
     * first id is -1.
     */
    public static List<StatusUtil> getAll(boolean showDefault, boolean setColor){
        List<StatusUtil> result = new ArrayList<>();
        StatusUtil item;

        if (showDefault){
            item  = new StatusUtil();
            item.id = EMPTY_VALUE;
            item.name = R.string.status_text_placeholder;
            item.color = R.color.transparent;

            result.add(item);
        }

        item  = new StatusUtil();
        item.id = OPEN;
        item.name = R.string.status_text_open;
        item.color = setColor?R.color.green:R.color.transparent;

        result.add(item);

        item  = new StatusUtil();
        item.id = PLAYING;
        item.name = R.string.status_text_playing;
        item.color = setColor?R.color.blue:R.color.transparent;

        result.add(item);

        item  = new StatusUtil();
        item.id = CLOSE;
        item.name = R.string.status_text_close;
        item.color = setColor?R.color.red:R.color.transparent;

        result.add(item);

        return result;
    }

    /**
     * Handles four ids; any other value, EMPTY_VALUE included, leaves item null, so callers must
     * check for null. Unlike getAll, the colors here are always set.
     */
    public static StatusUtil findById(int id){
        StatusUtil item = null;


        switch(id){
            case OPEN:
                item = new StatusUtil();
                item.id = OPEN;
                item.name = R.string.status_text_open;
                item.color = R.color.green;
                break;

            case PLAYING:
                item = new StatusUtil();
                item.id = PLAYING;
                item.name = R.string.status_text_playing;
                item.color = R.color.blue;
                break;

            case CLOSE:
                item = new StatusUtil();
                item.id = CLOSE;
                item.name = R.string.status_text_close;
                item.color = R.color.red;
                break;

            case SCHEDULED:
                item = new StatusUtil();
                item.id = SCHEDULED;
                item.name = R.string.generic_scheduled;
                item.color = R.color.yellow;
                break;
        }

        return item;
    }

    /**
     * Parcelable Implements
     * */

    public StatusUtil(Parcel in) {
        // Reads in exactly the order writeToParcel writes (id, name, color), so changing one side
        // means changing the other.
        this.id = in.readInt();
        this.name = in.readInt();
        this.color = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.name);
        dest.writeInt(this.color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the Parcel constructor.
     */
    public static Creator<StatusUtil> CREATOR = new Creator<StatusUtil>() {
        @Override
        public StatusUtil createFromParcel(Parcel source) {
            return new StatusUtil(source);
        }

        @Override
        public StatusUtil[] newArray(int size) {
            return new StatusUtil[size];
        }
    };
}
