package com.zalletor.zalletor.model;

import com.zalletor.zalletor.R;

/**
 * Playing side of a player, stored in User.side as "l", "r" or "b".
 */
public class Side {
    private static final Side[] SIDES = {
            new Side("l", R.string.side_left),
            new Side("r", R.string.side_right),
            new Side("b", R.string.side_both)
    };

    public final String id;
    /**
     * String resource of the side's name.
     */
    public final int name;

    private Side(String id, int name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Null when id is null or no side has it; case is ignored.
     */
    public static Side findById(String id) {
        if (id == null) return null;
        for (Side side : SIDES) {
            if (side.id.equalsIgnoreCase(id.trim())) return side;
        }
        return null;
    }
}
