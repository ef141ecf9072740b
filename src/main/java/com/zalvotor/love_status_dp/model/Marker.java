/*
 * Declares an empty interface that adds no methods to any type implementing it.
 */
package com.zalvotor.love_status_dp.model;

public interface Marker {
}
