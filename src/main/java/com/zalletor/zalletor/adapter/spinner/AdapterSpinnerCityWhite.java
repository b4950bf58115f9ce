package com.zalletor.zalletor.adapter.spinner;

import android.content.Context;
import com.zalletor.zalletor.model.City;

import java.util.List;

/**
 * City spinner, by city name.
 */
public class AdapterSpinnerCityWhite extends AdapterSpinnerTextBase<City> {

    public AdapterSpinnerCityWhite(Context context, List<City> cities, boolean viewInGreen) {
        super(context, cities, viewInGreen);
    }

    @Override
    String getText(City item) {
        return item.name;
    }

    /**
     * Index of the city with the same id; a null city or id, or no match, gives 0.
     */
    public int findPosition(City city) {
        if (city == null || city.getId() == null) {
            return 0;
        }
        for (int i = 0; i < getCount(); i++) {
            City item = getItem(i);
            if (item != null && city.getId().equals(item.getId())) {
                return i;
            }
        }
        return 0;
    }
}
