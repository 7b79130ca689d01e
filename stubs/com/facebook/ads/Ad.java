// Stand-in for Facebook Audience Network (com.facebook.ads), which cannot run here: see README.md.
package com.facebook.ads;

/** An ad that reports to a listener. */
public interface Ad {
}
