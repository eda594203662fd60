/* Stand-in for the AMap SDK, which is not served: only the members the app calls. */
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
