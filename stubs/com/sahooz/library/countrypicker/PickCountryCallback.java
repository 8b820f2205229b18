// Stand-in for CountryPicker's callback: the picked country.
package com.sahooz.library.countrypicker;

public interface PickCountryCallback {
    void onPick(Country country);
}
