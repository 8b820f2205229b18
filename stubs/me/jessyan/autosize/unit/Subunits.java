// Stand-in for AutoSize's Subunits.
package me.jessyan.autosize.unit;

public enum Subunits {
    NONE, PT, IN, MM
}
