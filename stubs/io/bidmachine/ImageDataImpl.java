// Stand-in for the BidMachine SDK (io.bidmachine), which no registry here serves:
// an image asset of a native ad, given by its URL.
package io.bidmachine;

public final class ImageDataImpl {
    private final String url;

    public ImageDataImpl(String url) {
        this.url = url;
    }
}
