// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry here serves:
// an error of the consent flow. The stand-in flow never fails, so none is made.
package com.google.android.ump;

public final class FormError {

    private FormError() {
    }
}
