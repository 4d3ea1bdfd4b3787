// Stand-in for the Adlib ad SDK's ad view container, only as a type: it holds no ad.
package com.mocoplex.adlib;

public class AdlibAdViewContainer {
}
