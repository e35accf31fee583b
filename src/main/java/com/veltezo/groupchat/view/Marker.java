/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.veltezo.groupchat.view;

public interface Marker {
}
