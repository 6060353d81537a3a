// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize.internal), which no registry here
// serves: an activity that implements it is adapted to its own design size instead of the global one.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    /** true: getSizeInDp is the design width; false: the design height. */
    boolean isBaseOnWidth();

    /** The design size in dp; 0 takes the global design width or height. */
    float getSizeInDp();
}
