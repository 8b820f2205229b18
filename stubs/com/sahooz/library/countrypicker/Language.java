// Stand-in for CountryPicker's Language: the language of the country names.
package com.sahooz.library.countrypicker;

public enum Language {
    ENGLISH
}
