/* Stand-in for the Facebook Audience Network SDK, which needs its ad server: called members
 * only. There is no ad server here, so no ad ever loads. */
package com.facebook.ads;

public interface Ad {
}
