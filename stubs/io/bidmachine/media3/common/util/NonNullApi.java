// Stand-in for the BidMachine SDK (io.bidmachine), which no registry here serves:
// the annotation (from its copy of media3) that marks a scope's types non-null by default.
package io.bidmachine.media3.common.util;

import java.lang.annotation.Documented;

@Documented
public @interface NonNullApi {
}
