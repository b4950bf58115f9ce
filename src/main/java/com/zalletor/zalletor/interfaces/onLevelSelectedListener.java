package com.zalletor.zalletor.interfaces;

import com.zalletor.zalletor.model.LevelSetting;

/** Told which level the user picked in a level dialog, and at which position of the list. */
public interface onLevelSelectedListener {
    void onLevelSelected(LevelSetting levelSetting, int position);
}
