// Stand-in for AutoSize's CancelAdapt: marks a screen left out of adaptation.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
