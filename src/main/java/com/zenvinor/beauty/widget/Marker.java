/*
 * An empty marker interface with no methods, so implementing it adds no behaviour.
 */
package com.zenvinor.beauty.widget;

interface Marker {
}
